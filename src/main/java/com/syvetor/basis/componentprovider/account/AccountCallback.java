/*
 * Callback pair for an account request: the account on success, a message otherwise.
 */
package com.syvetor.basis.componentprovider.account;

/** Answer of an account request. */
public interface AccountCallback {
    void onSuccess(AccountInfo info);

    void onError(String message);
}
