package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J9/J10: the unlock and finished-drama dialogs run the action of the button pressed, once the dialog is gone. */
@RunWith(RobolectricTestRunner.class)
public class PlayDialogsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void unlockDialogRoutesItsButtons() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> ran = new ArrayList<>();
        UnlockDramaDialog dialog = new UnlockDramaDialog(host);
        dialog.setOpenRunnable(() -> ran.add("open"));
        dialog.setCloseRunnable(() -> ran.add("close"));
        dialog.setGotoMemberRunnable(() -> ran.add("member"));
        dialog.show(new DramaProgress(), DramaProgress.Episode.create(3, true), 1);
        idle();

        // the membership button leaves the dialog up
        dialog.findViewById(R.id.iv_member).performClick();
        idle();
        assertEquals(List.of("member"), ran);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.iv_open).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("member", "open"), ran);
        StatusSettle.await(); // the dialog asked for the balance count
    }

    @Test
    public void overDialogCloseRunsTheCloseAction() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> ran = new ArrayList<>();
        DramaOverDramaDialog dialog = new DramaOverDramaDialog(host);
        dialog.setOpenRunnable(() -> ran.add("open"));
        dialog.setCloseRunnable(() -> ran.add("close"));
        dialog.show();
        idle();

        dialog.findViewById(R.id.iv_close).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("close"), ran);
    }
}
