/*
 * A single name and value pair; both start null.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** Request of the news channel tabs: a parameter name and its value. */
public class TabRequest {
    public String key;
    public String value;
}
