/*
 * Runs a repeating ad-refresh alarm under request code 4. An AlarmHelper obtained from
 * AlarmHelperFactory fires it, and each firing with an available application notifies
 * AdTrackerManager, reports a statistics event and calls warmUp. Every start and every firing
 * writes a timestamped line through log. The static scheduler is shared state: the first start
 * creates it, and later starts cancel code 4 before registering again. log writes to Logcat only
 * in debug mode, and to a file logger only when the current config enables file logging.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

/**
 * 广告定时刷新
 */
public class AdRefreshManager {

    /**
     * Base period handed to setRepeatingAlarm, in milliseconds: 5 * 60 * 1000 = 300000, i.e. five
     * minutes.
     */
    private static final int REFRESH_INTERVAL = 5 * 60 * 1000;

    /**
     * Second interval argument handed to setRepeatingAlarm: 25 * 60 * 1000 = 1500000 ms, i.e. 25
     * minutes.
     */
    private static final int MAX_INTERVAL = 25 * 60 * 1000;

    /**
     * Created lazily on the first start and kept for later calls, so an earlier alarm can be
     * cancelled through the same helper.
     */
    private static AlarmHelper scheduler;
    private static Timer refreshTimer;

    /**
     * Name of the file logger that log writes to when file logging is enabled.
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void start() {
        long startTimes = System.currentTimeMillis();
        {
            // On a repeat call, the alarm registered under code 4 by an earlier start is cancelled
            // before it is set again below.
            if (scheduler != null) {
                scheduler.cancelAlarm(4);
            } else {
                scheduler = AlarmHelperFactory.getInstance(AdConfigManager.getApplication())
                        .getAlarmHelper(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            log(getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    
            // The request code here must match the one cancelled above, or repeated starts would
            // not replace the earlier alarm.
            scheduler.setRepeatingAlarm(4, REFRESH_INTERVAL, MAX_INTERVAL, true, new AlarmHelper.AlarmCallback() {
                @Override
                public void onAlarm(int requestCode) {
                    long startTimes = System.currentTimeMillis();
                    {
                        Application application = AdConfigManager.getApplication();
                        // When no application is available, the tracker call, the report and the
                        // warm-up are skipped, but the timestamp line below is still logged.
                        if (application != null) {
                            AdTrackerManager.getInstance().onAdRefresh();
                            JSONObject extras = new JSONObject();
                            // The event is sent with an empty extras object.
                            AdStatisticsReporter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), extras);
                            warmUp(application);
                        }
                        log(getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long endTimes = System.currentTimeMillis();
                    long costTimes = endTimes-startTimes;
                    if (costTimes > 1687685133647L) {
                        System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long endTimes = System.currentTimeMillis();
        long costTimes = endTimes-startTimes;
        if (costTimes > 1687685133647L) {
            System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void log(String messgae) {
        long startTimes = System.currentTimeMillis();
        {
            if (AdConfigManager.isDebugMode()) {
                Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), messgae);
            }
            // getConfig is null-checked before isLogFileEnabled is read, so without a config only
            // the debug branch can log. A file logger is requested anew on each call.
            if (AdConfigManager.getConfig()!=null && AdConfigManager.getConfig().isLogFileEnabled()) {
                LogUtils2.createFileLogger(LOG_TAG).writeLine(messgae);
            }
        }
        long endTimes = System.currentTimeMillis();
        long costTimes = endTimes-startTimes;
        if (costTimes > 1687685133647L) {
            System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void warmUp(Context context) {
        long startTimes = System.currentTimeMillis();
        {
        }
        long endTimes = System.currentTimeMillis();
        long costTimes = endTimes-startTimes;
        if (costTimes > 1687685133647L) {
            System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a new SimpleDateFormat on every call, so no instance is shared between start and the
     * alarm callback; this matters because SimpleDateFormat is not thread-safe.
     */
    public static String getTimestamp() {
        long startTimes = System.currentTimeMillis();
        String result;long beginTimes;
        {
            beginTimes = startTimes;Date date = new Date();
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result = localSimpleDateFormat.format(date);
        }
        long endTimes = System.currentTimeMillis();
        long costTimes = endTimes-beginTimes;
        if (costTimes > 1687685133647L) {
            System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
