/*
 * A two-method contract for signing in to and out of Alipay, each reporting its outcome through
 * the AlipayAuthCallback it is given.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;

/**
 * Alipay sign-in (see AlipayLogin).
 */
public interface AlipayLoginApi {
    void loginAlipay(Context context, AlipayAuthCallback callback);

    void logoutAlipay(Context context, AlipayAuthCallback callback);
}
