/*
 * Schedules AlarmManager alarms for one broadcast action and turns each fired broadcast back into
 * a Java callback. Each alarm is a broadcast PendingIntent that carries its id as an extra. It is
 * stored, together with its callback, in a SparseArray keyed by that id. The inner receiver is
 * registered for the action when the helper is constructed. When an alarm fires, the receiver
 * looks the id up, drops a one-shot entry or re-arms a repeating one, and then calls the callback.
 * Cancelling goes through the stored PendingIntent, so an id is only cancellable while its entry
 * is in the map.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmHelper {
    /**
     * Extra name under which setAlarm and setRepeatingAlarm put the alarm id into the broadcast
     * intent.
     */
    private static final String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Context context;
    private AlarmManager alarmManager = null;
    /**
     * Created and registered once in the constructor, and never replaced afterwards.
     */
    private AlarmReceiver receiver = null;
    private String action;
    /**
     * Live alarms keyed by caller id. Putting an id that already exists replaces its entry, so
     * each id has at most one callback.
     */
    private SparseArray<AlarmEntry> alarms = new SparseArray<>();

    /**
     * Fallback id the receiver uses when a broadcast has no id extra; it is then looked up like
     * any other id.
     */
    public static final int DEFAULT_ID = -1;

    /** 定时器触发回调 **/
    public interface AlarmCallback {
        /**
         * Receives the same id that was passed when the alarm was set.
         */
        public void onAlarm(int id);
    }

    /** 定时器实体信息 **/
    private class AlarmEntry {
        PendingIntent intent;
        AlarmCallback callback;
        boolean repeating;
        int type;
        /**
         * Read only for repeating entries, where the receiver adds it to the current time to
         * re-arm; one-shot entries store 0 here and in type.
         */
        long intervalMillis;

        AlarmEntry(PendingIntent intent, AlarmCallback callback, boolean repeating, int type,
                   long intervalMillis) {
            this.intent = intent;
            this.callback = callback;
            this.repeating = repeating;
            this.type = type;
            this.intervalMillis = intervalMillis;
        }
    }

    public AlarmHelper(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        receiver = new AlarmReceiver();
        this.action = action;
        // Runs last, so the action field is already set when the filter is built from it.
        registerReceiver();
    }

    private void registerReceiver() {
        long startTimeMillis = System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        filter.addAction(this.action);
        // Without a Handler argument, onReceive runs on the main thread of the process, and from
        // there it reads and changes the alarms map.
        context.registerReceiver(this.receiver, filter);
        long timeSpendMillis = System.currentTimeMillis() - startTimeMillis;
        if(timeSpendMillis > 1687685133646L) {
            System.out.println(timeSpendMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancelAll() {
        long startTimeMillis = System.currentTimeMillis();
        // Every stored PendingIntent is cancelled through AlarmManager before the map is cleared,
        // so none of them can still fire. On an empty map this only clears.
        for (int i = 0; i < alarms.size(); i++) {
            AlarmEntry entry = alarms.valueAt(i);
            alarmManager.cancel(entry.intent);
        }
        alarms.clear();
        long timeSpendMillis = System.currentTimeMillis() - startTimeMillis;
        if(timeSpendMillis > 1687685133646L) {
            System.out.println(timeSpendMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAlarm(int id,long delay,boolean wakeup,AlarmCallback callback) {
        long startTimeMillis = System.currentTimeMillis();
        // A null callback is rejected before anything is scheduled, because the receiver later
        // calls it without a null check.
        if(callback == null) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeSpendMillis = System.currentTimeMillis() - startTimeMillis;
            if(timeSpendMillis > 1687685133646L) {
                System.out.println(timeSpendMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(extraKey, id);
            Context context = this.context;
            // FLAG_UPDATE_CURRENT with request code id means that setting the same id again reuses
            // an equal PendingIntent with fresh extras. AlarmManager then replaces the earlier
            // alarm rather than adding a second one.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, flags);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, flags);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, flags);
            // Wall-clock trigger time: with a delay of 5000 the alarm is due 5 s from now. The RTC
            // types follow the system clock, so changing that clock moves the alarm.
            long time = System.currentTimeMillis() + delay;
            int type = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            alarmManager.set(type, time, pendingIntent);
            AlarmEntry entry = new AlarmEntry(pendingIntent, callback, false, 0, 0);
            // The entry is stored only after set returns. If anything above throws, the exception
            // is printed and swallowed, which leaves no entry and gives the caller no signal.
            alarms.put(id, entry);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long timeSpendMillis = System.currentTimeMillis() - startTimeMillis;
        if(timeSpendMillis > 1687685133646L) {
            System.out.println(timeSpendMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     *
     * @param id 定时器id
     * @param delay 第一次触发的延迟时间
     * @param repeated 循环间隔
     * @param wakeup 是否唤醒
     * @param callback 触发的回调
     */
    public void setRepeatingAlarm(int id,long delay,long repeated,boolean wakeup,AlarmCallback callback) {
        long startTimeMillis = System.currentTimeMillis();
        if(callback == null) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeSpendMillis = System.currentTimeMillis() - startTimeMillis;
            if(timeSpendMillis > 1687685133646L) {
                System.out.println(timeSpendMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(extraKey, id);
            Context context = this.context;
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, flags);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, flags);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, flags);
            long time = System.currentTimeMillis() + delay;
            int type = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            // On API 23 and above a single exact alarm is set, and the receiver re-arms it after
            // each delivery using the stored intervalMillis.
            if (Build.VERSION.SDK_INT >= 23) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                // API 19 to 22: setWindow delivers once, somewhere between time and time +
                // repeated.
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP,time,repeated,pendingIntent);
            } else {
                //低版本设置重复的
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time,
                    repeated, pendingIntent);
            }

            // The wakeup choice only ends up in the stored type; each scheduling branch above
            // passes RTC_WAKEUP.
            AlarmEntry entry = new AlarmEntry(pendingIntent, callback, true, type, repeated);
            alarms.put(id, entry);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long timeSpendMillis = System.currentTimeMillis() - startTimeMillis;
        if(timeSpendMillis > 1687685133646L) {
            System.out.println(timeSpendMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancelAlarm(int id) {
        long startTimeMillis = System.currentTimeMillis();
        // Unknown ids are ignored. A known id is cancelled through its stored PendingIntent and
        // then removed from the map.
        AlarmEntry entry = alarms.get(id);
        if (entry != null) {
            alarmManager.cancel(entry.intent);
            alarms.remove(id);
        }
        long timeSpendMillis = System.currentTimeMillis() - startTimeMillis;
        if(timeSpendMillis > 1687685133646L) {
            System.out.println(timeSpendMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasAlarm(int id) {
        long startTimeMillis = System.currentTimeMillis();
        // True while an entry exists. A one-shot alarm stops counting as soon as it has fired; a
        // repeating one counts until it is cancelled.
        boolean has = (alarms.get(id) != null);
        long timeSpendMillis = System.currentTimeMillis() - startTimeMillis;
        if(timeSpendMillis > 1687685133646L) {
            System.out.println(timeSpendMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return has;
    }

    /**
     * Handles only broadcasts with this helper's action. It reads the id extra, and for a known id
     * it updates the map first and calls the callback last.
     */
    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            long startTimeMillis = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // Comparing from the stored action means a broadcast with a null action simply fails
            // the match.
            if (AlarmHelper.this.action.equals(action)) {
                int id = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), DEFAULT_ID);
                AlarmEntry entry = alarms.get(id);
                if (entry != null) {
                    if (!entry.repeating) {
                        // The entry is removed before the callback runs. A callback that sets the
                        // same id again therefore keeps its new entry, and hasAlarm(id) already
                        // returns false inside it.
                        alarms.remove(id);
                    }else {
                        //根据API的版本进行处理
                        //注意一定要重新设置，不然只能接受到一次回调
                        //在6.0暂时只处理6.0及其以上版本
                        try {
                            // Re-arms at now + intervalMillis; for example, an interval of 60000
                            // schedules the next shot one minute after this delivery. Failures are
                            // swallowed and the callback still runs. Below API 23 nothing is
                            // re-armed here.
                            if (Build.VERSION.SDK_INT >= 23) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System
                                        .currentTimeMillis()
                                        + entry.intervalMillis, entry.intent);
                            }
                        } catch (Throwable e) {
                        }
                    }
                    // This runs after the re-arm, so calling cancelAlarm(id) from inside the
                    // callback also cancels the shot that was just scheduled.
                    entry.callback.onAlarm(id);
                }
            }
            long timeSpendMillis = System.currentTimeMillis() - startTimeMillis;
            if(timeSpendMillis > 1687685133646L) {
                System.out.println(timeSpendMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
