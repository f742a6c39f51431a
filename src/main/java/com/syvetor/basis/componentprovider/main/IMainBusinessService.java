/*
 * Contract between the main activity and the business module behind it, covering app lifecycle,
 * main-activity lifecycle, back presses, permissions, remote config, tabs and debug switches. The
 * activity passes itself into each lifecycle hook, so an implementation need not keep its own
 * activity reference. A tab can be supplied two ways: returned at once by createTabFragment, or
 * delivered later through FragmentCallback by loadTabFragment.
 */
package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.syh.bean.SyhInfo;
import com.telmeno.core.debugtools.model.DebugModel;

import org.json.JSONObject;

import unnamed.PermissionRequestListener;
import unnamed.RouteInfo;

/** The hooks the main activity calls on the business module that fills it. */
public interface IMainBusinessService {
    void init(Context context);

    boolean isEnabled();

    void onAppCreate();

    void onAppExit();

    void onAppForeground();

    void onAppBackground();

    void onMainActivityCreate(Activity activity);

    void onMainActivityIntent(Activity activity, Intent intent);

    void onMainActivityResume(Activity activity);

    void onMainActivityPause(Activity activity);

    void onMainActivityStop(Activity activity);

    void onMainActivitySaveState(Activity activity, Bundle bundle);

    void onMainActivityDestroy(Activity activity);

    /**
     * The activity hands over both follow-up actions, so the implementation decides whether a back
     * press navigates back or exits.
     */
    void onMainActivityBack(Activity activity, Runnable onBack, Runnable onExit);

    boolean interceptBack();

    void checkPermission(PermissionRequestListener listener);

    void onConfigLoaded(JSONObject config);

    void updateSyhInfo(SyhInfo info);

    boolean isTabVisible(String tab);

    /**
     * The fragment arrives through the callback rather than a return value, so the implementation
     * may deliver it later.
     */
    void loadTabFragment(Activity activity, RouteInfo routeInfo, FragmentCallback callback);

    LayoutBaseFragment createTabFragment(RouteInfo routeInfo);

    DebugModel getDebugModel();

    /**
     * Returns a boxed Boolean, so a caller that unboxes it must handle null.
     */
    Boolean getSwitchState();

    void setSwitch(boolean on);

    void refresh();

    boolean isAutoPlay();

    boolean needLogin();

    /** Receives the tab fragment the business module made. */
    interface FragmentCallback {
        void addFragment(LayoutBaseFragment fragment);
    }
}
