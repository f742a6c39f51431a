/*
 * Holds a class object for the host activity; null until assigned.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** Start configuration of the ad SDK: the activity that hosts the main screen. */
public class SyhConfig {
    public Class<?> mainActivityClass;
}
