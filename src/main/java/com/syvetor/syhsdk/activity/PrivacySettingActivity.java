/*
 * Shows a settings screen whose rows are shown or hidden by a PrivacySettingBean passed in the
 * launching intent, and routes row taps to support pages or ad framework actions. onCreate reads
 * the two switch states first, then copies the intent flags into a SettingBean, binds views and
 * listeners, and finally applies visibility and switch icons, so each step depends on the ones
 * before it. The notification switch toggles and saves at once. The news switch changes only after
 * the user confirms a dialog, which saves it and restarts the app.
 */
package com.syvetor.syhsdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvetor.basis.base.dialog.CommonConfirmDialog;
import com.syvetor.basis.componentprovider.syh.bean.PrivacySettingBean;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.syvetor.basis.utils.UserPrefs;
import com.syvetor.syhsdk.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdFramework;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.support.functions.SupportPages;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.PrefsStore;
import com.syvetor.basis.utils.StatusBarUtils;

public class PrivacySettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Preference store opened in onCreate; it holds the notification switch state, which onClick
     * writes back.
     */
    private PrefsStore mSharePrefenceUtils;
    private ImageView mSettingBack;
    /**
     * Rows whose visibility comes from mSettingBean in setViews; every row except
     * mNotificationPanel also gets this activity as its click listener.
     */
    private RelativeLayout mNotificationPanel, mPrivacyPanel, mUserTermPanel,
            mSdkListPanel, mPermissionPanel,
            mRollbackPanel, mFeedbackPanel;
    private TextView mSettingLogoutAccount;
    private ImageView mOpenNotification;
    private ImageView mSettingOpenNews;
    /**
     * Always non-null after parseIntent, even when the intent carries no bean.
     */
    private SettingBean mSettingBean;
    private boolean mOpenSwitch;//通知开关状态
    private boolean mOpenNewsSwitch;//快报通知开关状态
    private RelativeLayout mUserDataList;

    /**
     * Index 0 is the on image and index 1 the off image; both switch icons use this array.
     */
    private static int[] mDrawableId = {
            R.mipmap.ssdk_setting_switch_on,
            R.mipmap.ssdk_setting_switch_off
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarLightMode(this, false);
        setContentView(R.layout.weather_support_activity_setting);
        // The notification state comes from this store and defaults to off when the key is absent.
        // It and the news state must be loaded before setViews paints the icons.
        mSharePrefenceUtils = new PrefsStore(AdConfigManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        mOpenSwitch = mSharePrefenceUtils.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        mOpenNewsSwitch = UserPrefs.getInstance().isNewsSwitchOn();

        // parseIntent fills mSettingBean and initView binds the views; setViews needs both, so
        // this order must be kept.
        parseIntent();
        initView();
        setViews();
    }

    private void parseIntent() {
        PrivacySettingBean settingBean = (PrivacySettingBean)getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSettingBean = new SettingBean();
        // If the extra is missing, every flag stays at the SettingBean defaults.
        if (settingBean != null) {
            mSettingBean.setShowPrivacy(settingBean.showPrivacy);
            mSettingBean.setShowUserTerm(settingBean.showUserTerm);
            mSettingBean.setShowSDKList(settingBean.showSDKList);
            mSettingBean.setShowPermission(settingBean.showPermission);
            mSettingBean.setShowRollback(settingBean.showRollback);
            mSettingBean.setShowFeedback(settingBean.showFeedback);
            mSettingBean.setShowLogoutAccount(settingBean.showLogoutAccount);
            mSettingBean.setShowPushMessage(settingBean.showPushMessage);
            mSettingBean.setUserDataList(settingBean.userDataList);
        }
    }

    private void initView() {
        mSettingBack = findViewById(R.id.setting_back);

        mNotificationPanel = findViewById(R.id.notification_panel);
        mPrivacyPanel = findViewById(R.id.privacy_panel);
        mUserTermPanel = findViewById(R.id.user_term_panel);
        mSdkListPanel = findViewById(R.id.sdk_list_panel);
        mPermissionPanel = findViewById(R.id.permission_panel);
        mRollbackPanel = findViewById(R.id.rollback_panel);
        mFeedbackPanel = findViewById(R.id.feedback_panel);
        mSettingLogoutAccount = findViewById(R.id.setting_logout_account);

        //开启通知以及开启快报通知
        mOpenNotification = findViewById(R.id.setting_open_notification);
        mSettingOpenNews = findViewById(R.id.setting_open_news);
        mUserDataList = findViewById(R.id.user_data_panel);

        mSettingBack.setOnClickListener(this);
        mPrivacyPanel.setOnClickListener(this);
        mUserTermPanel.setOnClickListener(this);
        mSdkListPanel.setOnClickListener(this);
        mPermissionPanel.setOnClickListener(this);
        mRollbackPanel.setOnClickListener(this);
        mFeedbackPanel.setOnClickListener(this);
        mSettingLogoutAccount.setOnClickListener(this);
        mOpenNotification.setOnClickListener(this);
        mSettingOpenNews.setOnClickListener(this);
        mUserDataList.setOnClickListener(this);
    }

    private void setViews() {

        mNotificationPanel.setVisibility(mSettingBean.isShowPushMessage() ? View.VISIBLE : View.GONE);
        mPrivacyPanel.setVisibility(mSettingBean.isShowPrivacy() ? View.VISIBLE : View.GONE);
        mUserTermPanel.setVisibility(mSettingBean.isShowUserTerm() ? View.VISIBLE : View.GONE);
        mSdkListPanel.setVisibility(mSettingBean.isShowSDKList() ? View.VISIBLE : View.GONE);
        mPermissionPanel.setVisibility(mSettingBean.isShowPermission() ? View.VISIBLE : View.GONE);
        mRollbackPanel.setVisibility(mSettingBean.isShowRollback() ? View.VISIBLE : View.GONE);
        mFeedbackPanel.setVisibility(mSettingBean.isShowFeedback() ? View.VISIBLE : View.GONE);
        mSettingLogoutAccount.setVisibility(mSettingBean.isShowLogoutAccount() ? View.VISIBLE : View.GONE);
        mUserDataList.setVisibility(mSettingBean.isUserDataList() ? View.VISIBLE : View.GONE);

        // The notification icon is painted only when its row is shown, while the news icon is
        // always painted.
        if (mSettingBean.isShowPushMessage()) {
            updateNotificationSwitch();
        }
        updateNewsSwitch();
    }

    @Override
    public void onClick(View view) {
        // Exactly one branch runs for a matching id; an unmatched id does nothing but the tracking
        // call below.
        int i = view.getId();
        if (i == R.id.setting_back) {
            finish();
        } else if (i == R.id.privacy_panel) {
            SupportPages.openPrivacyPolicy(this);
        } else if (i == R.id.user_term_panel) {
            SupportPages.openUserTerms(this);
        } else if (i == R.id.sdk_list_panel) {
            SupportPages.openSdkList(this);
        } else if (i == R.id.permission_panel) {
            SupportPages.openPermissionSettings(this);
        } else if (i == R.id.rollback_panel) {
            AdFramework.withdrawConsent(this);
        } else if (i == R.id.feedback_panel) {
            SupportPages.openFeedback(this);
        } else if (i == R.id.setting_logout_account) {
            AdFramework.signOut(this);
        } else if (i == R.id.setting_open_notification) {
            // Flips the state, repaints the icon and saves the state at once; this switch needs no
            // restart.
            mOpenSwitch = !mOpenSwitch;
            updateNotificationSwitch();
            mSharePrefenceUtils.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), mOpenSwitch);
        } else if (i == R.id.setting_open_news) {
            // The news switch is not changed here; the dialog's second button changes it.
            showRestartDialog();
        } else if (i == R.id.user_data_panel) {
            SupportPages.openPersonalDataList(this);
        }
        // Runs after the branch for every click, including the back button, which has already
        // called finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updateNotificationSwitch() {
        mOpenNotification.setImageResource(mOpenSwitch ? mDrawableId[0] : mDrawableId[1]);
    }

    private void updateNewsSwitch() {
        mSettingOpenNews.setImageResource(mOpenNewsSwitch ? mDrawableId[0] : mDrawableId[1]);
    }

    /**
     * Builds a two-button confirmation. The first button only dismisses the dialog and leaves the
     * switch unchanged; the second flips the news switch.
     */
    private void showRestartDialog() {
        CommonConfirmDialog dialog = new CommonConfirmDialog(this);
        dialog.setTitleText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setSubTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setBtnAText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setBtnBText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setOnBtnClickListener(new CommonConfirmDialog.OnBtnClickListener() {
            @Override
            public void onBtnAClick() {
                dialog.dismiss();
            }

            @Override
            public void onBtnBClick() {
                // The new value is saved before finishing and restarting, so the restarted app
                // reads it. The icon is not repainted because the activity closes.
                mOpenNewsSwitch = !mOpenNewsSwitch;
                UserPrefs.getInstance().setNewsSwitchOn(mOpenNewsSwitch);
                finish();
                ProcessPhoenix.restartApp(ContextHolder.getContext());
            }
        });
        dialog.show();
    }
}
