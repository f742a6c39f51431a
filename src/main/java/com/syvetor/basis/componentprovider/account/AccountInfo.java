package com.syvetor.basis.componentprovider.account;

/** The signed-in account as the server sends it. */
public class AccountInfo {
    /** Login token. */
    public String token;
    /** Key the request bodies of this account are encrypted with. */
    public String key;
    /** Registration time, milliseconds. */
    public long registerTime;
}
