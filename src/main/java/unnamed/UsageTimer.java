/*
 * A singleton that adds up app usage time in milliseconds and saves it through CacheStore. start
 * records the uptime clock and schedules this Runnable 60 seconds later on a private
 * HandlerThread. Each firing credits a full minute and restarts, so a long session is stored in
 * one-minute chunks. stop credits the partial chunk and cancels the pending firing; resume and
 * pause just forward to start and stop.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.basis.utils.CacheStore;
import com.syvetor.basis.utils.ContextHolder;

public class UsageTimer implements Runnable, TimerControl
{
	private static final String totalDurationKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
	/**计时最大单次时间，超过1分钟则放弃计时*/
	private static final int MAX_SESSION_MS         = 60 * 1000;

	private TimerHandler handler;
	/**
	 * The running total, seeded from CacheStore when the singleton is built (default 0). saveUsage
	 * adds to it and writes it back.
	 */
	private long storedUsageMillis = CacheStore.getInstance(ContextHolder.getContext())
			.getLong(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
	private long startTime;

	public static UsageTimer getInstance()
	{
		return UsageTimerHolder.INSTANCE;
	}

	private static class UsageTimerHolder
	{
		private static final UsageTimer INSTANCE = new UsageTimer();
	}


	private UsageTimer()
	{
		HandlerThread handlerThread = new HandlerThread(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		handlerThread.start();
		handler = new TimerHandler(handlerThread.getLooper());
	}

	public long getTotalUsageMillis()
	{
		long sessionUsageMillis = 0;
		// A startTime of 0 means no session is running, so only the stored total is returned.
		if (startTime != 0)
		{
			sessionUsageMillis = SystemClock.uptimeMillis() - startTime;
		}

		return sessionUsageMillis + CacheStore.getInstance(ContextHolder.getContext()).getLong(totalDurationKey, 0L);
	}

	public static class TimerHandler extends Handler
	{
		public TimerHandler(Looper looper)
		{
			super(looper);
		}
	}

	@Override
	public void resume()
	{
		start();
	}

	@Override
	public void start()
	{
		startTime = SystemClock.uptimeMillis();
		handler.postDelayed(this, MAX_SESSION_MS);
	}

	@Override
	public void pause()
	{
		stop();
	}

	@Override
	public void stop()
	{
		long interval = 0;

		if (startTime != 0)
		{
			interval = SystemClock.uptimeMillis() - startTime;
			startTime = 0;

			// For example, stopping 25 000 ms after start saves 25 000. An interval of 60 000 ms
			// or more is dropped rather than saved.
			if (interval < MAX_SESSION_MS)
			{
				saveUsage(interval);
			}
		}

		handler.removeCallbacks(this);
	}

	@Override
	public void run()
	{
		// 已经过了一分钟，按照一分钟计算
		startTime = 0;
		// startTime is cleared before saving, and start() then restamps it and reposts, so the
		// next chunk is measured from this moment.
		saveUsage(MAX_SESSION_MS);
		start();
	}

	private void saveUsage(long delta)
	{
		CacheStore cacheStore = CacheStore.getInstance(ContextHolder.getContext());
		storedUsageMillis += delta;
		cacheStore.putLong(totalDurationKey, storedUsageMillis);
		cacheStore.save();
	}


}
