// Stand-in for Umeng social UMShareAPI (com.umeng.socialize): third-party sign-in is not rebuilt, so it answers not signed in; not the real library.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers at once through the listener, after onStart. With no signed-in user (the default) both
 * getPlatformInfo and deleteOauth answer onCancel. Only a test may sign a user in, through
 * {@link #setTestSignedInUser(Map)}: then getPlatformInfo answers onComplete with that user's data, and
 * deleteOauth answers onComplete and signs the user out. Main code never calls the hook.
 */
public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_INFO = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> testSignedInUser;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * The activity is ignored here; the real call opens the platform's app to sign in and answers
     * later, not before returning.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (testSignedInUser == null) {
            listener.onCancel(platform, ACTION_GET_INFO);
        } else {
            listener.onComplete(platform, ACTION_GET_INFO, new HashMap<>(testSignedInUser));
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        boolean signedIn = testSignedInUser != null;
        testSignedInUser = null;
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (signedIn) {
            listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
        } else {
            listener.onCancel(platform, ACTION_DELETE);
        }
    }

    /** Test hook only: the signed-in user's data (null signs out). Defaults to null (not signed in). */
    public static void setTestSignedInUser(Map<String, String> userData) {
        testSignedInUser = userData;
    }
}
