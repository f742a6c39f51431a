/*
 * Public mutable fields; adEnabled defaults to false.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** State of the ad SDK handed to the main screen's business service (user id and whether ads are on). */
public class SyhInfo {
    public String userId;
    public boolean adEnabled;
}
