/*
 * Counts activities that are started but not yet stopped, to detect when the app comes to the
 * foreground or goes to the background, and reacts to each change. register installs lifecycle
 * callbacks that keep activityCount, lastStopTime and lastStartTime. When the count goes from 0 to
 * 1, the app may route to a launch screen if it stayed in the background longer than the session
 * timeout. When it goes from 1 to 0, the app may schedule launchTask and the repeating tickTask on
 * the main thread; both are removed on the next return to the foreground. All state lives in the
 * one instance built by SingletonHolder.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.ActivityTracker;
import com.syvetor.basis.utils.ActivityUtils;
import com.syvetor.basis.utils.CacheStore;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.UserPrefs;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用前后台切换的跟踪器，
 * 主要用于处理启动页的逻辑
 */
public class AppForegroundTracker {

    /**
     * Copies the holder's instance during class initialization, so getInstance returns the same
     * object on every call.
     */
    private static final AppForegroundTracker INSTANCE = SingletonHolder.INSTANCE;

    // 应用前后台切换里面的Activity数量，每有一个Activity经历了onStart并未经历
    // onstop就加1，每有一个Activity经历onStop但是未经历onStart就减1，
    // 这样每次该值从0变为1就可以判定应用从后台切换到前台了，每次该值从1变为0就可以判定应用从前台切换到后台了，从此同时跟踪Activity的生命周期就可以细粒度的跟踪到应用的前后台切换了
    private int activityCount;

    // 上一次应用进入后台的时间
    private long lastStopTime = -1;

    /**
     * Built once in the constructor, so the reference posted in onActivityStopped is the same one
     * removed in onActivityStarted.
     */
    private Runnable launchTask;

    private Runnable tickTask;
    /**
     * Set on each return to the foreground and subtracted from lastStopTime to get the time spent
     * in the background.
     */
    private long lastStartTime = System.currentTimeMillis();
    /**
     * Rises by 10 on each tick and is never reset here, so it keeps counting across background
     * periods; it is only logged.
     */
    private int elapsedSeconds = 0;

    // 当该列表中的Activity可见时，启动启动页的逻辑就不执行了
    private static final List<String> skipActivities = new ArrayList<>();

    static {
        // These entries are compared with getLocalClassName by exact match in isSkippedActivity.
        skipActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        skipActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        skipActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        skipActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        skipActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        skipActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        skipActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private AppForegroundTracker() {
        this.launchTask = () -> goToLaunchActivity();
        this.tickTask = () -> tick();
    }

    public static AppForegroundTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Runs from launchTask while the app is in the background. It starts LaunchActivity with the
     * held context, posts a RelaunchEvent on the default EventBus, stores a flag in CacheStore
     * with apply, and logs elapsedSeconds.
     */
    private void goToLaunchActivity() {
        ActivityUtils.startActivity(ContextHolder.getContext(), new Intent(ContextHolder.getContext(), LaunchActivity.class));
        EventBus.getDefault().post(new RelaunchEvent());

        CacheStore cacheStore = CacheStore.getInstance(ContextHolder.getContext());
        cacheStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        cacheStore.apply();

        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedSeconds);
    }

    /**
     * Reschedules itself every 10000 ms until onActivityStarted removes tickTask. With a trigger
     * time of 25 s, ticks log 10 and 20, the launch at 25 s logs 20, and ticking continues at 30.
     */
    private void tick() {
        elapsedSeconds += 10;
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedSeconds);
        MainThreadUtils.postDelayedOnMainThread(tickTask, 10000L);
    }

    /**
     * 注册应用前后台切换的记录，处理应用由后台切换到前台时是否启动启动页的逻辑
     *
     * @param app 应用的上下文，传入application的上下文即可
     */
    public void register(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
                String activityName = activity.getLocalClassName();
                // Only activities whose local class name contains one of two decoded markers go to
                // ActivityTracker here. The name the activity config says to ignore returns early,
                // which also skips the MainActivity check below.
                if (activityName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || activityName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals(ComponentProvider.Companion.getInstance().getActivityConfig().getIgnoredActivityName(), activityName)) {
                        return;
                    } else {
                        ActivityTracker.getInstance().onActivityCreated(activity);
                    }
                }
                // Creating MainActivity clears lastStopTime, so the next return to the foreground
                // is not treated as coming back from the background.
                if (activity instanceof MainActivity) {
                    lastStopTime = -1;
                    // enableAnalytics runs only while the user has not agreed.
                    if (!UserPrefs.getInstance().isAgreed()) {
                        SdkInitializer.getInstance().enableAnalytics();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityTracker.getInstance().onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityTracker.getInstance().onActivityDestroyed(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
                ++activityCount;
                // Only the change from 0 to 1 counts as the app coming to the foreground; a second
                // activity starting while one is visible changes nothing.
                if (activityCount == 1) {
                    // 通知UsageTimer重新启动应用使用时长的统计
                    UsageTimer.getInstance().resume();
                    // 应用从后台切换到前台
                    lastStartTime = System.currentTimeMillis();

                    // -1 means no background period is pending, as on the first start after
                    // MainActivity is created.
                    if (lastStopTime != -1) {
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + isSkippedActivity(activity));
                        if (!isSkippedActivity(activity)) {
                            // The timeout is given in seconds and used in milliseconds; a negative
                            // value falls back to DEFAULT_BACKGROUND_TIMEOUT. For example, 30
                            // becomes 30000 ms, so a stop at t=0 and a start at t=45000 route to
                            // the launch page if launching is enabled and the user has agreed.
                            long sessionTimeoutProvided = UserPrefs.getInstance().getSessionTimeoutSeconds() * 1000L;
                            long sessionTimeout = sessionTimeoutProvided < 0 ? ConfigKeys.DEFAULT_BACKGROUND_TIMEOUT : sessionTimeoutProvided;
                            // 应用从后台切换到前台的时间大于启动页触发时长，则启动启动页界面
                            if (lastStartTime - lastStopTime > sessionTimeout &&
                                    UserPrefs.getInstance().isLaunchEnabled() &&
                                    UserPrefs.getInstance().isAgreed()) {
                                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // The app state handler can veto the route; navigation uses no
                                // transition animation.
                                if (!ComponentProvider.Companion.getInstance().getAppStateHandler().isLaunchSuppressed()) {
                                    ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withTransition(0, 0).navigation(activity);
                                }
                            }
                        }
                        // Reset even when the activity is skipped, so one background period is
                        // checked at most once.
                        lastStopTime = -1;
                    }
                    // Pending background tasks are cancelled on every return to the foreground,
                    // whether or not lastStopTime was set.
                    MainThreadUtils.removeFromMain(launchTask);
                    MainThreadUtils.removeFromMain(tickTask);

                    // onAppForeground is not sent when the first visible activity is a skipped
                    // one, while onAppBackground below has no such check.
                    if (!isSkippedActivity(activity)) {
                        ComponentProvider.Companion.getInstance().getAppStateHandler().onAppForeground();
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
                --activityCount;
                if (activityCount == 0) {
                    // 通知UsageTimer临时停止统计应用使用时长
                    UsageTimer.getInstance().stop();

                    // 记录应用进入后台切换的时间
                    lastStopTime = System.currentTimeMillis();

                    CacheStore cacheStore = CacheStore.getInstance(ContextHolder.getContext());
                    // Scheduling happens only when the exit flag is false, the user is not VIP and
                    // the trigger time is positive. For example, 60 posts launchTask after 60000
                    // ms and the first tick after 10000 ms.
                    boolean isExitWithConfirmed = cacheStore.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    int triggerTimeSeconds = cacheStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isExitWithConfirmed + triggerTimeSeconds);
                    if (!isExitWithConfirmed) {
                        if (!UserPrefs.getInstance().isVip() && triggerTimeSeconds > 0) {
                            MainThreadUtils.postDelayedOnMainThread(launchTask, triggerTimeSeconds * 1000);
                            MainThreadUtils.postDelayedOnMainThread(tickTask, 10000L);
                        }
                    }
                    ComponentProvider.Companion.getInstance().getAppStateHandler().onAppBackground();
                }
            }
        });
    }

    /**
     * Tries an exact match on the local class name first. For classes whose full name contains
     * SKIP_CHECK_PACKAGE, it then calls a static method on SKIP_CHECK_CLASS by reflection, passing
     * the activity. Any exception, including unboxing a null result, returns false.
     */
    private boolean isSkippedActivity(Activity activity) {
        if (skipActivities.contains(activity.getLocalClassName())) {
            return true;
        }

        if (activity.getClass().getName().contains(ConfigKeys.SKIP_CHECK_PACKAGE)) {
            try {
                return (Boolean) Class.forName(ConfigKeys.SKIP_CHECK_CLASS).getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Activity.class).invoke(null, activity);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * The nested holder creates the single instance when the holder class is first initialized.
     */
    private static class SingletonHolder {
        private static final AppForegroundTracker INSTANCE = new AppForegroundTracker();
    }
}
