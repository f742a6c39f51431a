/*
 * Plain holder for an authorisation result; the constructor stores both ids as given, with no null
 * or format check.
 */
package com.syvetor.basis.componentprovider.account.alipay;

/** Result of an Alipay authorisation: the Alipay user id and the auth code (open id) to bind. */
public class AlipayAuthBean {
    public String aliUserId;
    public String aliOpenId;

    public AlipayAuthBean(String aliUserId, String aliOpenId) {
        this.aliUserId = aliUserId;
        this.aliOpenId = aliOpenId;
    }
}
