/*
 * Spreads Runnables across two HandlerThreads. Each thread has a CountingHandler that tracks how
 * many messages it has queued but not yet dispatched. Every post goes to the handler with the
 * fewest pending messages, so work follows queue length rather than a fixed rotation. start()
 * creates the threads and fills the handlers array, so it must run before post, postOrRun,
 * postDelayed or cancel, which all read that array.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class HandlerThreadPool
{
	private static final int THREAD_COUNT = 2;
	private static final String threadNamePrefix = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
			new byte[]{});

	private final CountingHandler[] handlers = new CountingHandler[THREAD_COUNT];

	public void start()
	{
		HandlerThread thread;
		for (int ii = 0; ii < THREAD_COUNT; ii++)
		{
			thread = new HandlerThread(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}) + ii);
			thread.start();
			handlers[ii] = new CountingHandler(thread.getLooper());
		}
	}

	public void post(Runnable runnable)
	{
		postOrRun(runnable, false);
	}

	public void postOrRun(final Runnable runnable, boolean alwaysPost)
	{
		if (runnable == null)
		{
			return;
		}
		Handler handler = pickLeastBusyHandler();
		if (handler != null)
		{
			// The runnable runs inline only when the caller is already on the chosen handler's
			// thread and alwaysPost is false, which is what post() passes.
			if (Looper.myLooper() == handler.getLooper() && !alwaysPost)
			{
				runnable.run();
			}
			else
			{
				handler.post(runnable);
			}
		}
	}

	public void postDelayed(Runnable runnable, long delay)
	{
		if (runnable == null)
		{
			return;
		}
		CountingHandler handler = pickLeastBusyHandler();
		if (handler != null)
		{
			handler.postDelayed(runnable, delay);
		}
	}

	public void cancel(Runnable runnable)
	{
		if (runnable == null)
		{
			return;
		}
		// A runnable may be queued on either thread, so removal is tried on every handler.
		for (CountingHandler handler : handlers)
		{
			handler.removeCallbacks(runnable);
		}
	}

	private CountingHandler pickLeastBusyHandler()
	{
		CountingHandler result = null;
		if (handlers.length > 0)
		{
			result = handlers[0];
			for (CountingHandler handler : handlers)
			{
				// Strict less-than keeps the earlier handler on ties: with counts 0 and 0,
				// handlers[0] wins; with 3 and 1, handlers[1] wins.
				if (handler.pendingMessages < result.pendingMessages)
				{
					result = handler;
				}
			}
		}
		return result;
	}

	/**
	 * 记录待处理消息数的Handler，用于挑选最空闲的线程
	 */
	private static class CountingHandler extends Handler
	{
		private int pendingMessages;

		CountingHandler(Looper looper)
		{
			super(looper);
			pendingMessages = 0;
		}

		@Override
		public boolean sendMessageAtTime(Message msg, long uptimeMillis)
		{
			// Handler's post and postDelayed both end in sendMessageAtTime, so every scheduled
			// runnable raises the count, and dispatchMessage lowers it after the runnable
			// finishes.
			pendingMessages++;
			return super.sendMessageAtTime(msg, uptimeMillis);
		}

		@Override
		public void dispatchMessage(Message msg)
		{
			super.dispatchMessage(msg);
			pendingMessages--;
		}
	}
}
