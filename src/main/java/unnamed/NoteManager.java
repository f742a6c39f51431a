/*
 * Lazily created singleton that forwards note reads, note saves and the enabled flag to one
 * NoteStore. saveNoteWithContent builds a note holding a single content entry before delegating to
 * saveNote. hasNotes relies on the store returning null when nothing usable is stored.
 */
package unnamed;

import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记管理
 */
public class NoteManager {

    public static NoteManager instance = null;

    private NoteStore myAdConfig = new NoteStore();

    /**
     * 禁止外部实例化
     */
    private NoteManager() {

    }

    /**
     * Double-checked creation: the outer check avoids locking once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static NoteManager getInstance() {
        if (instance == null) {
            synchronized (NoteManager.class) {
                if (instance == null) {
                    instance = new NoteManager();
                }
            }
        }
        return instance;
    }

    public String getNotesJson() {
        return myAdConfig.getNotesJson();
    }

    public List<NoteBean> getNotes() {
        return myAdConfig.getNotes();
    }

    /**
     * True for any non-null list, including an empty one. The store returns null when nothing is
     * stored or the stored JSON fails to parse.
     */
    public boolean hasNotes() {
        if (getNotes() == null) {
            return false;
        }
        return true;
    }

    public boolean saveNotesJson(String notes) {
        // The string is turned into a note by NoteFactory.createEmptyNote and saved through the
        // normal replace-or-append path.
        return saveNote(NoteFactory.createEmptyNote(notes));
    }

    public boolean saveNoteWithContent(String notes, String content, String url) {

        // One timestamp is reused, so the note and its single content share identical create and
        // update times.
        long createTime = System.currentTimeMillis();
        NoteBean newNote = new NoteBean();
        newNote.setTitle(notes);
        newNote.setCreateTime(createTime);
        newNote.setUpdateTime(createTime);

        List<NoteContentBean> contents = new ArrayList<>();
        NoteContentBean newContent = new NoteContentBean();
        newContent.setCreateTime(createTime);
        newContent.setUpdateTime(createTime);
        newContent.setContent(content);
        newContent.setUrl(url);
        contents.add(newContent);
        newNote.setContents(contents);
        return saveNote(newNote);
    }

    public boolean saveNote(NoteBean noteBean) {
        return myAdConfig.saveNote(noteBean);
    }

    /**
     * False when the store rejects noteId 0, a null content or a note id it cannot find.
     */
    public boolean saveContent(int noteId, NoteContentBean contentBean) {
        return myAdConfig.saveContent(noteId, contentBean);
    }

    public boolean isEnabled() {
        return myAdConfig.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        myAdConfig.setEnabled(enabled);
    }

}
