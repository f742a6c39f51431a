/*
 * A server config entry mapping a user group to a splash timeout.
 */
package com.syvetor.basis.bean;

/** Splash timeout (seconds) of one user group, from the server config. */
public class FirstSplashTimeoutBean {
    public Integer userGroup;
    public Integer timeout;
}
