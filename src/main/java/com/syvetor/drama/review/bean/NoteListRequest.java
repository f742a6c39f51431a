/*
 * Immutable carrier from the caller into NoteNavBar.showNoteList. The type decides which field is
 * read: notes when choosing, note for a new note. content is the passage that Done appends to the
 * selected note.
 */
package com.syvetor.drama.review.bean;

import java.util.List;

/**
 * What the note panel of the nav bar shows: {@link #TYPE_CHOOSE_NOTE} lists the existing notes to add
 * the passage to; {@link #TYPE_NEW_NOTE} shows a new note that will hold it.
 */
public class NoteListRequest {

    public static final int TYPE_CHOOSE_NOTE = 1;
    public static final int TYPE_NEW_NOTE = 2;

    /**
     * NoteNavBar handles any value other than TYPE_CHOOSE_NOTE like TYPE_NEW_NOTE.
     */
    private final int type;
    /**
     * Kept by reference and not copied here; NoteNavBar copies it into its own adapter list.
     */
    private final List<NoteBean> notes;
    private final NoteBean note;
    private final NoteContentBean content;

    public NoteListRequest(int type, List<NoteBean> notes, NoteBean note, NoteContentBean content) {
        this.type = type;
        this.notes = notes;
        this.note = note;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public List<NoteBean> getNotes() {
        return notes;
    }

    public NoteBean getNote() {
        return note;
    }

    public NoteContentBean getContent() {
        return content;
    }
}
