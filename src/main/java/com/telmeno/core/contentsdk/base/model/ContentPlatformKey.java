/*
 * Four public string fields, filled by fastjson in ContentNetworkController; any of them may be
 * null.
 */
package com.telmeno.core.contentsdk.base.model;

/**
 * The keys of one content platform for one domain, as the server sends them (kept by ContentPlatformKeyStore).
 */
public class ContentPlatformKey {
    public String appId;
    public String appKey;
    public String appPartner;
    public String appSecureKey;
}
