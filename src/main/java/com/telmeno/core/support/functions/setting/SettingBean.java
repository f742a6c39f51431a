/*
 * Nine independent booleans with plain getters and setters, one per page entry. Nothing links one
 * flag to another, so each is set and read on its own.
 */
package com.telmeno.core.support.functions.setting;

/**
 * Which entries the privacy settings page shows.
 */
public class SettingBean {
    /**
     * Every flag is a primitive boolean, so any flag that is never set reads as false.
     */
    private boolean showPrivacy;
    private boolean showUserTerm;
    private boolean showSDKList;
    private boolean showPermission;
    private boolean showRollback;
    private boolean showFeedback;
    private boolean showLogoutAccount;
    private boolean showPushMessage;
    /**
     * Named without the show prefix, so its accessors are isUserDataList and setUserDataList,
     * unlike the isShowX and setShowX pattern of the other eight.
     */
    private boolean userDataList;

    public boolean isShowPrivacy() {
        return showPrivacy;
    }

    public void setShowPrivacy(boolean showPrivacy) {
        this.showPrivacy = showPrivacy;
    }

    public boolean isShowUserTerm() {
        return showUserTerm;
    }

    public void setShowUserTerm(boolean showUserTerm) {
        this.showUserTerm = showUserTerm;
    }

    /**
     * The SDK part keeps its capitals, so the accessor pair is isShowSDKList and setShowSDKList
     * around the field showSDKList.
     */
    public boolean isShowSDKList() {
        return showSDKList;
    }

    public void setShowSDKList(boolean showSDKList) {
        this.showSDKList = showSDKList;
    }

    public boolean isShowPermission() {
        return showPermission;
    }

    public void setShowPermission(boolean showPermission) {
        this.showPermission = showPermission;
    }

    public boolean isShowRollback() {
        return showRollback;
    }

    public void setShowRollback(boolean showRollback) {
        this.showRollback = showRollback;
    }

    public boolean isShowFeedback() {
        return showFeedback;
    }

    public void setShowFeedback(boolean showFeedback) {
        this.showFeedback = showFeedback;
    }

    public boolean isShowLogoutAccount() {
        return showLogoutAccount;
    }

    public void setShowLogoutAccount(boolean showLogoutAccount) {
        this.showLogoutAccount = showLogoutAccount;
    }

    public boolean isShowPushMessage() {
        return showPushMessage;
    }

    public void setShowPushMessage(boolean showPushMessage) {
        this.showPushMessage = showPushMessage;
    }

    public boolean isUserDataList() {
        return userDataList;
    }

    public void setUserDataList(boolean userDataList) {
        this.userDataList = userDataList;
    }
}
