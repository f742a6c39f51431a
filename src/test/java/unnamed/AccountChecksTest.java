/*
 * Runs three separate checks. AppAccountManager.requestAccountInfo must end in onError and leave
 * no cached account. VipStatusChecker.loadPrejudgeNature must answer with the bean's channel flag
 * when vipCache is not set. AdConfigManager.init, given an app key, must report a failed CDID
 * lookup through its result callback. vipCache is static and cleared after each test, and
 * asynchronous answers are awaited by sleeping and advancing the main looper in 20 ms steps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.basis.componentprovider.account.AccountCallback;
import com.syvetor.basis.componentprovider.account.AccountInfo;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The account request fails at the empty server URL and no account is kept; the VIP check stays in force; the ad
 * framework's start asks for the CDID.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountChecksTest {

    @After
    public void tearDown() {
        VipStatusChecker.vipCache = null;
    }

    @Test
    public void accountRequestFailsAndKeepsNoAccount() throws InterruptedException {
        List<String> calls = new ArrayList<>();
        AppAccountManager.getInstance().requestAccountInfo(new AccountCallback() {
            @Override
            public void onSuccess(AccountInfo info) {
                calls.add("success");
            }

            @Override
            public void onError(String message) {
                calls.add("error");
            }
        });
        // Up to 200 passes, about four seconds of real time. Each pass also moves the looper clock
        // 20 ms, so delayed posts run too, and the loop stops at the first callback.
        for (int i = 0; i < 200 && calls.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        // Comparing the list's text checks that onError ran exactly once and that onSuccess never
        // ran.
        assertEquals("[error]", calls.toString());
        assertNull(AppAccountManager.getInstance().getCachedAccount());
    }

    @Test
    public void signedOutUserWithoutVipFlagIsJudgedByTheChannelAlone() {
        PrejudgeNatureBean bean = new PrejudgeNatureBean();
        List<Boolean> answers = new ArrayList<>();

        bean.isNatureChannel = false;
        // answers is read with no idling, so the callback must run before loadPrejudgeNature
        // returns.
        new VipStatusChecker().loadPrejudgeNature(bean, answers::add);
        bean.isNatureChannel = true;
        new VipStatusChecker().loadPrejudgeNature(bean, answers::add);

        // Answers come in call order: false for the bean's first flag, true for the second.
        assertEquals("[false, true]", answers.toString());
    }

    @Test
    public void adFrameworkStartAsksTheDeviceIdSdkForTheCdid() {
        List<String> results = new ArrayList<>();
        com.telmeno.core.adcore.core.AdParams params = new com.telmeno.core.adcore.core.AdParams();
        params.setShuzilmAppKey("app-key");
        // Each callback is recorded as the success flag and the CDID joined by a space. A failure
        // with no id gives "false null".
        params.setResultCallback((success, cdid) -> results.add(success + " " + cdid));

        // results is read straight after init, so the callback has to have fired by the time init
        // returns.
        com.telmeno.core.adcore.core.AdConfigManager.init(org.robolectric.RuntimeEnvironment.getApplication(), params);

        // the device-id stand-in has no id: one retry, then the caller hears that no CDID came
        assertEquals(List.of("false null"), results);
    }
}
