/*
 * The task id travels with the request, and the result comes back through loginCallback rather
 * than as a return value.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

/**
 * Sign-in asked for by a task: picks the available third-party login and reports through {@link LoginCallback}.
 */
public interface ThirdPartyLoginApi {
    void loginWithCallback(String taskId, Context context, LoginCallback loginCallback);
}
