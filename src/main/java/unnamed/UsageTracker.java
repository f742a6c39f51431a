/*
 * Tracks how long and how often one target activity is used, and hands those figures to an
 * asynchronous task on a repeating schedule. The daily use count and its day of year are kept in a
 * PrefsStore and reloaded at construction. The visible and hidden callbacks start and measure a
 * visibility interval that lastStartTime anchors. Each timer tick runs PeriodicReporter, which
 * reports the elapsed milliseconds and the count, then posts tickTask to the main thread to reset
 * the interval. The restarting flag, set when the activity is hidden, makes that reset stop timing
 * rather than start a new interval.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

import java.util.Calendar;

public class UsageTracker {
    /**
     * Tag passed to every LogUtils2 call in this class.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SECONDARY_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TERTIARY_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * An activity is excluded when its simple class name contains any entry as a substring.
     */
    public static final String[] EXCLUDED_NAMES = new String[]{
    };
    /**
     * First report comes 60,000 ms after the timer is scheduled, then one every 180,000 ms.
     */
    private static final int DELAY_MS = 60 * 1000;
    private static final int PERIOD_MS = 180 * 1000;
    private final String targetActivity; // Canonical name of the monitored activity
    /**
     * One shared instance, so every report posts the same reset step.
     */
    private final Runnable tickTask = () -> onTick(); // Posted to the main thread after each report
    private PrefsStore prefs; // Stores usage stats
    private int dailyCount; // Daily usage counter
    private int lastDay; // Day of year of the last counted use
    private RepeatingTimer timer; // Handles periodic reporting
    /**
     * Zero means no interval is being timed, and onActivityVisible relies on that to decide
     * whether to start one.
     */
    private long lastStartTime = 0L; // Timestamp when activity became visible
    /**
     * Written by the visible and hidden callbacks and by reportUsage, read by the logs and by the
     * report.
     */
    private long durationMillis = 0L; // Duration since visibility
    /**
     * Set by onActivityHidden and cleared by the next resetTiming.
     */
    private boolean restarting = false; // Flag to manage timer restart logic

    public UsageTracker(String targetActivity) {
        this.targetActivity = targetActivity;
        // Needs AdConfigManager to already have a context, because loadState opens the preferences
        // from it.
        loadState(); // Load usage stats during initialization
    }

    // Runs on the main thread after each periodic report
    private void onTick() {
        long startTime = System.currentTimeMillis();
        LogUtils2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetTiming(); // Reset the timing for the next period
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133342L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Loads saved usage statistics from preferences
    private void loadState() {
        long startTime = System.currentTimeMillis();
        prefs = new PrefsStore(AdConfigManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        dailyCount = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastDay = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // A stored day that differs from today drops the count to 0 in memory only; nothing is
        // written until saveState runs.
        if (lastDay != currentDay) {
            dailyCount = 0;
            lastDay = currentDay;
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133342L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Counts a use of the target activity
    public void onActivityResumed(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (!isTargetActivity(activity)) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1687685133342L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The count is updated before saving so that the stored value includes this use.
        updateDailyCount(true); // Increment daily counter
        saveState(); // Save the updated usage statistics
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133342L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Updates the daily counter
    private void updateDailyCount(boolean increment) {
        long startTime = System.currentTimeMillis();
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // On a new day the count restarts at 1 whichever flag is passed, so a report on a new day
        // also yields 1.
        if (lastDay == currentDay) {
            if (increment) dailyCount++;
        } else {
            dailyCount = 1;
            lastDay = currentDay;
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133342L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Saves usage statistics to preferences
    private void saveState() {
        long startTime = System.currentTimeMillis();
        // The count and its day are always written together so a later load can tell whether the
        // count belongs to today.
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyCount);
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), lastDay);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133342L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Checks if the RepeatingTimer has been created
    private boolean isTimerRunning() {
        long startTime = System.currentTimeMillis();
        boolean running = timer != null;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133342L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return running;
    }

    // Called when an activity becomes visible
    public void onActivityVisible(Activity activity, int context) {
        long startTime = System.currentTimeMillis();
        // The timer is created at most once, and only when the target activity itself becomes
        // visible; other activities only go on past this point after that.
        if (timer == null && isTargetActivity(activity)) {
            timer = new RepeatingTimer();
            // Schedules PeriodicReporter with the delay and period above.
            timer.schedule(new PeriodicReporter(), DELAY_MS, PERIOD_MS);
            LogUtils2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (isTimerRunning()) {
            LogUtils2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A nonzero start means an interval is already running, so this only refreshes the
            // measured duration.
            if (lastStartTime != 0) {
                durationMillis = getElapsedMillis();
                LogUtils2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getDurationSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String activityName = activity.getClass().getSimpleName();
                // An excluded activity never starts an interval, so its time is not counted from
                // here.
                if (!isExcludedActivity(activityName)) {
                    // The start time is set before the timer is told to start, so a report cannot
                    // read a zero start from this path.
                    lastStartTime = System.currentTimeMillis();
                    if (timer != null) {
                        timer.startTimer();
                    }
                    LogUtils2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils2.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activityName);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133342L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Called when an activity becomes hidden
    public void onActivityHidden(Activity activity, int context) {
        long startTime = System.currentTimeMillis();
        // Until the target activity has created the timer there is no interval to measure.
        if (!isTimerRunning()) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1687685133342L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Measured before branching so that both the zero and the nonzero context paths log the
        // same duration.
        durationMillis = getElapsedMillis();
        // Only a context of 0 can stop the timer; any other value just logs the duration.
        if (context == 0) {
            if (isExcludedActivity(activity.getClass().getSimpleName())) {
                LogUtils2.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1687685133342L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            LogUtils2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Set before runAndStop so that, if a report and its tick follow, resetTiming clears
            // the start time instead of opening a new interval.
            restarting = true;
            timer.runAndStop();
        }
        LogUtils2.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getDurationSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133342L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Checks if the activity is excluded
    private boolean isExcludedActivity(String activityName) {
        long startTime = System.currentTimeMillis();
        for (String excluded : EXCLUDED_NAMES) {
            // For example, an entry Splash would match SplashActivity and MySplashScreen.
            if (activityName.contains(excluded)) {
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1687685133342L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133342L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    // Reports the current usage statistics
    private void reportUsage() {
        long startTime = System.currentTimeMillis();
        // Duration and count are fixed before the async task is built, and being primitives they
        // are passed by value, so later changes do not affect this report.
        durationMillis = getElapsedMillis();
        // False, so a report does not count as a use.
        updateDailyCount(false);
        saveState();
        CachedExecutor.executeAsync(new com.telmeno.core.common.a(durationMillis, dailyCount));
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133342L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Checks if the given activity matches the target
    private boolean isTargetActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Compares the fully qualified name, so a subclass or a same-named class in another
        // package does not match.
        boolean result = activity.getClass().getCanonicalName().equals(targetActivity);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133342L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Resets the timing variables
    private void resetTiming() {
        long startTime = System.currentTimeMillis();
        // After a hide the interval ends and start is zeroed, so the next visible call starts
        // fresh.
        if (restarting) {
            restarting = false;
            lastStartTime = 0L;
        } else {
            // Otherwise the next interval starts now, so consecutive reports cover separate
            // stretches of time.
            lastStartTime = System.currentTimeMillis();
        }
        durationMillis = 0L;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133342L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    // Returns the duration of activity visibility in seconds
    private int getDurationSeconds() {
        long startTime = System.currentTimeMillis();
        // Integer division truncates, so 59,999 ms logs as 59 seconds.
        int duration = (int) (durationMillis / 1000L);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133342L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    // Returns the elapsed time since last start in milliseconds
    private long getElapsedMillis() {
        long startTime = System.currentTimeMillis();
        // With lastStartTime at 1,000,000 and now at 1,060,000, this returns 60,000.
        long elapsed = System.currentTimeMillis() - lastStartTime;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133342L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elapsed;
    }

    // Handles periodic reporting
    private class PeriodicReporter implements Runnable {
        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            // The report reads the current interval first; the reset is then posted to the main
            // thread, so it runs after the figures have been taken.
            reportUsage();
            MainThreadUtils.runOnMainThread(tickTask);
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1687685133341L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
