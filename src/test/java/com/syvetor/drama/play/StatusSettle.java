package com.syvetor.drama.play;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.drama.datacenter.DramaDataCenter;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Waits for the data centre's user-status request to answer (it fails at the hidden URL). A test that starts one
 * calls this before it ends: the request's answer is delivered on this test's main looper, and a request left in
 * flight would keep the shared data centre "loading" for every later test in the JVM.
 */
public final class StatusSettle {
    private StatusSettle() {
    }

    public static void await() throws InterruptedException {
        boolean[] answered = {false};
        DramaDataCenter.Companion.getInstance().fetchMovieTicketCounts((a, b) -> {
            answered[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        for (int i = 0; i < 300 && !answered[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!answered[0]) {
            throw new AssertionError("the status request did not answer");
        }
    }

    /**
     * Waits for the drama notification's stop at the hidden notification service (README), thrown inside the status
     * answer, which comes from another thread; then clears the status loop that it stopped.
     */
    public static NullPointerException notificationStop() throws Exception {
        NullPointerException stop = null;
        for (int i = 0; i < 300 && stop == null; i++) {
            try {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            } catch (NullPointerException e) {
                stop = e;
            }
        }
        clearStoppedLoop();
        return stop;
    }

    /**
     * A callback that threw inside the data centre's status-callback loop (DramaDataCenter.checkStatus) left its
     * "loading" flag set: the shared data centre would wait forever; clear it as the loop would have.
     */
    public static void clearStoppedLoop() throws ReflectiveOperationException {
        DramaDataCenter center = DramaDataCenter.Companion.getInstance();
        Field loading = DramaDataCenter.class.getDeclaredField("statusLoading");
        loading.setAccessible(true);
        ((AtomicBoolean) loading.get(center)).set(false);
        Field waiting = DramaDataCenter.class.getDeclaredField("statusCallbacks");
        waiting.setAccessible(true);
        ((Collection<?>) waiting.get(center)).clear();
    }
}
