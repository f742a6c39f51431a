package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvetor.basis.utils.CacheStore;
import com.syvetor.drama.review.bean.NoteBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.NoteFactory;
import unnamed.NoteManager;

/**
 * The browser's notes. The nav bar's listener (the activity) saves a finished note through NoteManager into
 * NoteStore, which keeps the list as JSON under a hidden (empty) CacheStore key.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBrowseNotesTest {

    private WebBrowseActivity page;

    @Before
    public void openThePageWithNoNotes() {
        CacheStore.getInstance(RuntimeEnvironment.getApplication()).putString("", "").apply();
        page = Robolectric.buildActivity(WebBrowseActivity.class, new Intent().putExtra("", "example.org"))
                .setup().get();
    }

    @Test
    public void aFinishedNoteIsSavedOnceAndItsContentsGrowUnderItsId() {
        page.onAddNoteTo(); // no text selected: a warning, nothing saved
        assertFalse(NoteManager.getInstance().hasNotes());
        assertFalse(NoteManager.getInstance().saveContent(1, NoteFactory.createNoteContent("x", "y"))); // no note yet

        NoteBean note = NoteFactory.createNoteWithContent("title", "first", "https://example.org/a");
        page.onFinish(note);
        note.setTitle("renamed");
        page.onFinish(note); // the same id replaces the stored note
        List<NoteBean> notes = NoteManager.getInstance().getNotes();
        assertEquals(1, notes.size());
        assertEquals("renamed", notes.get(0).getTitle());

        assertTrue(NoteManager.getInstance().saveContent(note.getId(),
                NoteFactory.createNoteContent("second", "https://example.org/b")));
        assertEquals(2, NoteManager.getInstance().getNotes().get(0).getContents().size());
        assertFalse(NoteManager.getInstance().saveContent(0, NoteFactory.createNoteContent("x", "y")));
        assertFalse(NoteManager.getInstance().saveContent(note.getId() + 1, NoteFactory.createNoteContent("x", "y")));
    }

    @Test
    public void collectModeStopsAtTheGuideFlagWhereTheNotesShareTheEmptyKey() {
        page.onFinish(NoteFactory.createEmptyNote("title"));
        // showGuide reads the guide flag with getBoolean("") where the notes JSON is stored
        ClassCastException stop = assertThrows(ClassCastException.class, page::onEnterCollectMode);
        assertEquals("isEnabled", frameIn(stop, "unnamed.NoteStore").getMethodName());
    }

    private static StackTraceElement frameIn(Throwable e, String className) {
        for (StackTraceElement el : e.getStackTrace()) {
            if (el.getClassName().equals(className)) return el;
        }
        throw new AssertionError("not thrown in " + className, e);
    }
}
