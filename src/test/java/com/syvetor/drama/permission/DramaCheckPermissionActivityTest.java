/*
 * Robolectric tests that drive the permission page through its static requestPermission entry,
 * which launches the page as an activity and reports the outcome through a callback. Each test
 * seeds the shared CacheStore entry the page reads its denial time from, then builds the page from
 * the captured launch intent. It checks what the page does on create and which callback answers
 * were recorded. A failure is located by walking the exception's stack trace to the first frame
 * inside the page class.
 */
package com.syvetor.drama.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syvetor.basis.utils.CacheStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The permission gate. Its denial time is kept under a hidden (empty) CacheStore key, the same key under which
 * NoteStore keeps the notes as a JSON string.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaCheckPermissionActivityTest {

    /**
     * Collects callback answers in call order, each ended by a semicolon, so a test can compare
     * the whole sequence as one string; an empty buffer means neither callback ran.
     */
    private final StringBuilder answers = new StringBuilder();

    /**
     * Registers a recording callback through the static entry point and returns the intent it
     * launched, after checking that the intent targets the permission page. Robolectric only
     * records the start, so the caller must build the activity from this intent itself.
     */
    private Intent requestPermission() {
        Application app = RuntimeEnvironment.getApplication();
        DramaCheckPermissionActivity.requestPermission(new DramaCheckPermissionActivity.PermissionCallback() {
            @Override
            public void onAllowed() {
                answers.append("allowed;");
            }

            @Override
            public void onRejected() {
                answers.append("rejected;");
            }
        });
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DramaCheckPermissionActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void theGateStopsReadingTheDenialTimeWhereAStringSharesTheEmptyKey() {
        // A String under the key the page reads with getLong makes that read throw
        // ClassCastException instead of returning a time.
        CacheStore.getInstance(RuntimeEnvironment.getApplication()).putString("", "[]").apply();
        Intent started = requestPermission();
        try {
            Robolectric.buildActivity(DramaCheckPermissionActivity.class, started).create();
            fail("the denial time is read with getLong where a String is stored");
        } catch (ClassCastException e) {
            // The expected frame is the page's own, checked by method name and position in the
            // source, so a throw from elsewhere in the page fails the test.
            StackTraceElement at = stopIn(e);
            assertEquals("hasDenied", at.getMethodName());
            assertEquals(159, at.getLineNumber());
        }
        // The read throws before the page decides anything, so no callback answer is recorded.
        assertEquals("", answers.toString());
    }

    @Test
    public void aDenialWithinADayRejectsAtOnceAnOlderOneGoesOnToTheEmptyStatementText() {
        CacheStore store = CacheStore.getInstance(RuntimeEnvironment.getApplication());
        // One second ago lies inside the one-day window, so create rejects at once and finishes
        // the page.
        store.putLong("", System.currentTimeMillis() - 1000L).apply();
        DramaCheckPermissionActivity page = Robolectric.buildActivity(DramaCheckPermissionActivity.class,
                requestPermission()).create().get();
        assertTrue(page.isFinishing());
        assertEquals("rejected;", answers.toString());

        // 86400000 ms is 24 hours; one second more puts the denial outside the window, so the page
        // goes on to build its statement text instead of rejecting.
        store.putLong("", System.currentTimeMillis() - 86400000L - 1000L).apply();
        try {
            Robolectric.buildActivity(DramaCheckPermissionActivity.class, requestPermission()).create();
            fail("setSpan(0, 5) on the empty statement text");
        } catch (IndexOutOfBoundsException e) {
            assertEquals(75, stopIn(e).getLineNumber());
        }
        // Still only the first rejection: the second page threw before it answered.
        assertEquals("rejected;", answers.toString());
    }

    /**
     * Stack traces list the innermost frame first, so this returns the deepest frame in the page
     * class and skips the framework frames below it. If the page never appears, it throws an
     * AssertionError that wraps the original exception.
     */
    private static StackTraceElement stopIn(Throwable e) {
        for (StackTraceElement el : e.getStackTrace()) {
            if (el.getClassName().equals(DramaCheckPermissionActivity.class.getName())) return el;
        }
        throw new AssertionError("not thrown in the permission page", e);
    }
}
