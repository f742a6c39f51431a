/*
 * Drives PrivacySettingActivity under Robolectric. A PrivacySettingBean passed as an intent extra
 * picks which rows show, and clicks on those rows are checked against PrefsStore, UserPrefs and
 * the activities they start. Before each test, setUp gives ContextHolder the application and
 * initialises AdConfigManager, ahead of any activity that open() builds.
 */
package com.syvetor.syhsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.syvetor.basis.componentprovider.syh.bean.PrivacySettingBean;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.UserPrefs;
import com.syvetor.syhsdk.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdParams;
import com.telmeno.core.adcore.web.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.PrefsStore;

/**
 * The privacy settings show the rows the bean asks for, keep the notification switch, and the news switch
 * restarts the app after the confirm dialog. Extras and store keys are hidden strings, as in the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {
    /**
     * Serves as the extra key for the bean and as both the PrefsStore name and key for the
     * notification flag. The checks only pass if the activity uses this same decoded value.
     */
    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ContextHolder.setApplication(app);
        AdConfigManager.init(app, new AdParams());
    }

    private PrivacySettingActivity open(PrivacySettingBean bean) {
        // Robolectric's setup() takes the activity through create, start and resume, so the rows
        // are laid out and clickable when open returns.
        Intent intent = new Intent(app, PrivacySettingActivity.class).putExtra(HIDDEN, bean);
        return Robolectric.buildActivity(PrivacySettingActivity.class, intent).setup().get();
    }

    @Test
    public void switchesAreKeptAndTheNewsSwitchRestartsTheApp() {
        PrivacySettingBean bean = new PrivacySettingBean();
        bean.showPushMessage = true;
        bean.showPrivacy = true;
        PrivacySettingActivity activity = open(bean);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notification_panel).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.privacy_panel).getVisibility());
        // Only the flagged rows are visible; the SDK list and logout rows stay GONE because their
        // flags are left unset.
        assertEquals(View.GONE, activity.findViewById(R.id.sdk_list_panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.setting_logout_account).getVisibility());

        activity.findViewById(R.id.setting_open_notification).performClick();
        // The click writes true under HIDDEN at once, with no looper idling before the read.
        assertTrue(new PrefsStore(app, HIDDEN).getBooleanOrDefault(HIDDEN, false));

        // The current state is read first, so the check holds whichever way the switch starts.
        boolean newsOn = UserPrefs.getInstance().isNewsSwitchOn();
        activity.findViewById(R.id.setting_open_news).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Only confirming the dialog flips the switch; the main looper is then idled so any work
        // posted by the confirm runs before the checks.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!newsOn, UserPrefs.getInstance().isNewsSwitchOn());
        // The screen finishes itself, and the next activity started on the application is the
        // restart entry point named below.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals("com.jakewharton.processphoenix.PhoenixActivity", restart.getComponent().getClassName());
    }

    @Test
    public void rowsOpenThePrivacyPageAndWithdrawTheConsent() {
        PrivacySettingBean bean = new PrivacySettingBean();
        bean.showPrivacy = true;
        bean.showRollback = true;
        PrivacySettingActivity activity = open(bean);

        // Clicking the privacy row opens CommonWebViewActivity from the activity itself.
        activity.findViewById(R.id.privacy_panel).performClick();
        assertEquals(CommonWebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Consent is set first so the rollback click has something to withdraw; afterwards
        // isPrivacyAgreed must read false.
        UserPrefs.getInstance().setPrivacyAgreed();
        activity.findViewById(R.id.rollback_panel).performClick();
        assertFalse(UserPrefs.getInstance().isPrivacyAgreed());
    }
}
