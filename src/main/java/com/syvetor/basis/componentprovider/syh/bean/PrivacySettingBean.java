/*
 * Holds nine public boolean flags and no logic; each flag starts false in Java, so a row stays
 * hidden unless something sets its flag.
 */
package com.syvetor.basis.componentprovider.syh.bean;

import java.io.Serializable;

/** Which rows the privacy settings screen shows. */
public class PrivacySettingBean implements Serializable {
    public boolean showPrivacy;
    public boolean showUserTerm;
    public boolean showSDKList;
    public boolean showPermission;
    public boolean showRollback;
    public boolean showFeedback;
    public boolean showLogoutAccount;
    public boolean showPushMessage;
    public boolean userDataList;
}
