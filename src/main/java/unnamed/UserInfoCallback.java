/*
 * Receives either the fetched UserInfoBean or a failure reason.
 */
package unnamed;

import com.telmeno.core.base.common.account.UserInfoBean;

public interface UserInfoCallback {

    void onUserInfo(UserInfoBean user);

    void onFailure(String reason);
}
