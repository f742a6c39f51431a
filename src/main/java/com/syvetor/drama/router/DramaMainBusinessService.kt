/*
 * Supplies the drama module's behaviour to the main shell: app foreground and background hooks,
 * main activity lifecycle hooks, config parsing, permission checks and tab fragment routing. A
 * main-thread Handler and the paused flag together schedule a sound notification 5 seconds after
 * the app comes to the foreground; going to the background first cancels it. An intent extra
 * captured in onMainActivityIntent is posted as a sticky EventBus event on the next resume, once
 * per intent. Review mode, read from UserPrefs, hides tabs, starts notifications when the main
 * activity is destroyed and routes the tab to a fixed fragment.
 */
package com.syvetor.drama.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.syvetor.basis.componentprovider.syh.bean.SyhInfo
import com.syvetor.basis.utils.ContextHolder
import com.syvetor.basis.utils.ImmersiveHelper
import com.syvetor.basis.utils.UserPrefs
import com.syvetor.drama.R
import com.syvetor.drama.debug.DebugSettings
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.permission.DramaCheckPermissionActivity
import com.syvetor.drama.util.FlagCache
import com.syvetor.drama.util.SettingsStore
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.debugtools.model.DebugModel
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.PermissionRequestListener
import unnamed.PlayStatsStore
import unnamed.RouteInfo
import unnamed.TextHolder2

class DramaMainBusinessService : SensorMainBusinessService() {

    /**
     * Created lazily, so no Handler exists until a foreground or background hook needs one.
     */
    private val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }
    private val mainHandler: Handler
        get() = mainHandlerLazy.value

    /**
     * Set on background and cleared on foreground; the delayed task checks it again as a second
     * guard besides the removed callbacks.
     */
    private var paused = false

    override fun onAppForeground() {
        paused = false
        if (UserPrefs.getInstance().isNotificationEnabled()) {
            // Clearing pending messages first leaves only one scheduled notification after
            // repeated foreground events; for example, events at 0 s and 3 s produce a single post
            // at 8 s.
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed({
                if (!paused) {
                    DramaNotificationManagement.getInstance().postSoundNotification()
                }
            }, 5000)
        }
    }

    override fun onAppBackground() {
        paused = true
        // Drops the pending notification if the app leaves the foreground within the 5 second
        // window.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun init(context: Context?) {
    }

    override fun getDebugModel(): DebugModel? {
        return DebugSettings.createDebugModel()
    }

    override fun onMainActivityCreate(activity: Activity) {
        ImmersiveHelper.setImmersive(activity)
        BarUtils.setStatusBarVisibility(activity, false)
        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_ffffff))
    }

    override fun onMainActivityDestroy(activity: Activity?) {
        if (UserPrefs.getInstance().isReviewMode()) {
            DramaNotificationManagement.getInstance().startNotification()
        }

        // FlagCache.cachedValue is cleared only when stats exist with at least one recorded app
        // start; recordUsage runs in every case.
        val stats = PlayStatsStore.getStats()
        if (stats != null && stats.totalAppStartCount > 0) {
            FlagCache.cachedValue = false
        }
        PlayStatsStore.recordUsage()
    }

    /**
     * notificationShown limits the resume post to one per intent, and onMainActivityIntent resets
     * it.
     */
    private var notificationShown = false
    private var pendingDramaId: String? = null

    override fun onMainActivityIntent(activity: Activity?, intent: Intent?) {
        notificationShown = false
        // Reads the extra from the activity's current intent, not from the intent parameter; a
        // missing activity or extra makes the pending id null.
        pendingDramaId = activity?.intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onMainActivityResume(activity: Activity?) {
        if (!notificationShown) {
            // Posting to the main looper defers the sticky event until the current resume callback
            // has returned; a null pending id posts nothing but still sets the flag.
            Handler(Looper.getMainLooper()).post {
                pendingDramaId?.let { EventBus.getDefault().postSticky(TextHolder2(it)) }
            }
            notificationShown = true
        }
    }

    /**
     * Shows the status bar again after onMainActivityCreate hid it, and makes it transparent.
     */
    override fun onMainActivityStop(activity: Activity) {
        BarUtils.setStatusBarVisibility(activity, true)
        BarUtils.transparentStatusBar(activity)
    }

    /**
     * Every tab is hidden in review mode, whatever its name.
     */
    override fun isTabVisible(s: String?): Boolean {
        return !UserPrefs.getInstance().isReviewMode()
    }

    /**
     * Stores three strings from a nested config object, and a missing key stores an empty string;
     * a null config or a missing nested object leaves the stored values unchanged.
     */
    override fun onConfigLoaded(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            val reportParam = jsonObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (reportParam != null) {
                SettingsStore.getInstance().primaryCache = reportParam.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                SettingsStore.getInstance().secondaryCache = reportParam.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                SettingsStore.getInstance().tertiaryCache = reportParam.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            }
        }
    }

    override fun getSwitchState(): Boolean? {
        return null
    }

    /**
     * Reports exactly one of onRequestStart or onAlreadyGranted right away; the final allow or
     * reject arrives later through PermissionResultListener.
     */
    override fun checkPermission(listener: PermissionRequestListener?) {
        if (DramaCheckPermissionActivity.needRequestPermission(ContextHolder.getApplication())) {
            listener?.onRequestStart()
            DramaCheckPermissionActivity.requestPermission(PermissionResultListener(listener))
        } else {
            listener?.onAlreadyGranted()
        }
    }

    /**
     * In review mode the route is ignored and a fixed path is opened. Otherwise, a url containing
     * the marker is passed as a string extra to another route, and any other url is opened
     * directly. A null route or url, or a result that is not a LayoutBaseFragment, adds nothing.
     */
    override fun loadTabFragment(activity: Activity?, routeInfo: RouteInfo?, callback: IMainBusinessService.FragmentCallback?) {
        if (UserPrefs.getInstance().isReviewMode()) {
            val avgECPM = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).navigation()
            if (avgECPM is LayoutBaseFragment) {
                callback?.addFragment(avgECPM)
            }
        } else if (null != routeInfo) {
            if (null != routeInfo.url) {
                if (routeInfo.url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    val theBest = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), routeInfo.url).navigation()
                    if (theBest is LayoutBaseFragment) {
                        callback?.addFragment(theBest)
                    }
                } else {
                    val theBest = ARouter.getInstance().build(Uri.parse(routeInfo.url)).navigation()
                    if (theBest is LayoutBaseFragment) {
                        callback?.addFragment(theBest)
                    }
                }
            }
        }
    }

    /**
     * Forwards the permission activity's result to the caller's optional listener.
     */
    class PermissionResultListener(private val listener: PermissionRequestListener?) :
            DramaCheckPermissionActivity.PermissionCallback {
        override fun onAllowed() {
            listener?.onAllowed()
        }

        override fun onRejected() {
            listener?.onRejected()
        }
    }

    /**
     * Returns null; tab fragments come only through the callback in loadTabFragment.
     */
    override fun createTabFragment(routeInfo: RouteInfo?): LayoutBaseFragment? {
        return null
    }

    override fun onAppExit() {
    }

    override fun onAppCreate() {
    }

    override fun isEnabled() = true
    override fun updateSyhInfo(info: SyhInfo?) {
    }

    override fun onMainActivityPause(activity: Activity?) {
    }
    override fun onMainActivitySaveState(activity: Activity?, bundle: Bundle?) {
    }
    override fun onMainActivityBack(activity: Activity?, onBack: Runnable?, onExit: Runnable?) {
    }

    override fun refresh() {

    }

    override fun isAutoPlay(): Boolean {
        return false
    }

    override fun needLogin(): Boolean {
        return false
    }

    override fun setSwitch(on: Boolean) {
    }

    override fun interceptBack(): Boolean {
        return false
    }

}
