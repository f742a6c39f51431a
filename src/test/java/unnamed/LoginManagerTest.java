/*
 * Drives LoginManager.loginWithCallback and AppAccountManager.authorizeAlipay with packages
 * installed in Robolectric's package manager, so the code finds the needed app present.
 * UMShareAPI.setTestSignedInUser decides whether sign-in answers with a user: null means none, and
 * it is reset to null after each test. Callbacks are recorded as strings in order, so one
 * assertion covers which callbacks ran and in what order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Sign-in through the stand-ins answers not signed in, and the answer reaches the caller's callback. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    /**
     * Adds a PackageInfo carrying only the package name, which is enough for code that looks the
     * package up by name.
     */
    private static void install(Activity activity, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @After
    public void tearDown() {
        UMShareAPI.setTestSignedInUser(null);
    }

    /**
     * Returns the list the callbacks fill. It is read straight after the call, so the login
     * callbacks must have run before loginWithCallback returns.
     */
    private static List<String> loginWithCallback(Activity activity) {
        List<String> calls = new ArrayList<>();
        LoginManager.getInstance().loginWithCallback("task", activity, new LoginCallback() {
            @Override
            public void onLoginStart(LOGIN_STYLE style) {
                calls.add("start " + style);
            }

            @Override
            public void onLoginFailed() {
                calls.add("failed");
            }

            @Override
            public void onLoginSuccess() {
                calls.add("success");
            }
        });
        return calls;
    }

    @Test
    public void wechatLoginFailsWhenNotSignedInAndSucceedsWhenWechatAnswersAUser() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        install(activity, "com.tencent.mm");

        // onLoginStart reports the WEIXIN style, and with no signed-in user the login then fails.
        assertEquals("[start WEIXIN, failed]", loginWithCallback(activity).toString());

        // An empty map is still a non-null user, which turns the same call into a success.
        UMShareAPI.setTestSignedInUser(new HashMap<String, String>());
        assertEquals("[start WEIXIN, success]", loginWithCallback(activity).toString());
    }

    @Test
    public void alipayAuthorisationFailureReachesTheCallersOnFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        install(activity, "com.eg.android.AlipayGphone");
        List<String> calls = new ArrayList<>();

        AppAccountManager.getInstance().authorizeAlipay(activity, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean authInfo) {
                calls.add("success");
            }

            @Override
            public void onFailure(String reason) {
                calls.add("failure");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        // authorizeAlipay answers later, so the test waits: up to 100 passes, each moving the
        // looper clock 50 ms and sleeping 20 ms, stopping at the first callback.
        for (int i = 0; i < 100 && calls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is set again rather than dropped, and the loop carries on to
                // its limit.
                Thread.currentThread().interrupt();
            }
        }

        // Only onFailure may have run, not onCancel or onSuccess.
        assertEquals("[failure]", calls.toString());
    }
}
