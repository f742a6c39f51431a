/*
 * Builds the whole bar in code as three stacked rows (navigation, collect actions and the note
 * panel) and shows one set by mode. refreshMode maps the mode to visibilities, so every mode
 * change goes through setMode. showNoteList loads a NoteListRequest into the panel, and a tap on a
 * listed note selects it. Done appends the request's passage to a copy of the selected note's
 * contents and hands the note to the listener. Only the toggle and Cancel switch mode here; every
 * other action is just reported to the host.
 */
package com.syvetor.drama.review.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.drama.review.adapter.NoteContentListAdapter;
import com.syvetor.drama.review.adapter.NoteViewHolder;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;
import com.syvetor.drama.review.bean.NoteListRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The top bar of WebBrowseActivity: navigation (back, home, url, refresh), the browse/collect toggle,
 * the collect actions, and the note panel where a selected passage is added to a note.
 * Modes: {@link #MODE_BROWSE}, {@link #MODE_COLLECT}, {@link #MODE_CHOOSE_NOTE}, {@link #MODE_NEW_NOTE}.
 */
public class NoteNavBar extends LinearLayout {

    public static final int MODE_BROWSE = 1;
    public static final int MODE_COLLECT = 2;
    public static final int MODE_CHOOSE_NOTE = 3;
    public static final int MODE_NEW_NOTE = 4;

    /**
     * Each callback fires after the bar's own state change, e.g. onEnterCollectMode after
     * setMode(MODE_COLLECT). onAddNoteTo, onCreateNote and onFinish change nothing here, so the
     * host must call showNoteList and setMode itself.
     */
    public interface NoteNavBarListener {
        void onBack();

        void onHome();

        void onRefreshLoading();

        void onEnterCollectMode();

        void onQuitCollectMode();

        void onAddNoteTo();

        void onQuiteSelectNote();

        void onCreateNote();

        void onCancel();

        /**
         * Receives the selected note, whose contents have already been replaced by a new list
         * ending with the request's passage.
         */
        void onFinish(NoteBean noteBean);

        /**
         * Gets MODE_COLLECT or MODE_BROWSE, whichever mode was just set.
         */
        void onToggleBrowseType(int type);
    }

    /**
     * Nullable, and every click checks it. Clicks before setListener are ignored, apart from the
     * mode changes made by the toggle and Cancel.
     */
    private NoteNavBarListener listener;
    /**
     * Starts in browse mode; the constructor's refreshMode applies it before any host call.
     */
    private int mode = MODE_BROWSE;
    /**
     * Only stored and displayed; the bar never loads it.
     */
    private String url;

    private TextView homeTv;
    private TextView urlTv;
    private TextView toggleTv;
    private View collectBar;
    private View notePanel;
    private TextView noteTitleTv;
    private RecyclerView noteListRv;
    private TextView newNoteTv;

    /**
     * A non-static inner class, because it reads selectedNote and calls selectNote on this bar.
     */
    private final NoteListAdapter noteListAdapter = new NoteListAdapter();
    private final NoteContentListAdapter contentListAdapter = new NoteContentListAdapter();
    /**
     * The request on show; finish takes the passage to add from it, and reset clears it.
     */
    private NoteListRequest request;
    /**
     * The note Done will extend. It is chosen by a tap in choose mode, or taken from the request
     * in new-note mode, and it also drives the row highlight.
     */
    private NoteBean selectedNote;

    public NoteNavBar(Context context) {
        this(context, null);
    }

    public NoteNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // init must create the views before refreshMode reads them, so this order is required.
        init(context);
        refreshMode();
    }

    private void init(Context context) {
        LinearLayout bar = row(context);
        bar.addView(button(context, "Back", v -> {
            if (listener != null) listener.onBack();
        }));
        homeTv = button(context, "Home", v -> {
            if (listener != null) listener.onHome();
        });
        // Hidden until setFromHome(true) is called.
        homeTv.setVisibility(GONE);
        bar.addView(homeTv);
        urlTv = new TextView(context);
        urlTv.setSingleLine(true);
        urlTv.setEllipsize(TextUtils.TruncateAt.END);
        urlTv.setGravity(Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 lets the url take whatever the buttons leave, ellipsized at the
        // end.
        bar.addView(urlTv, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(button(context, "Refresh", v -> {
            if (listener != null) listener.onRefreshLoading();
        }));
        // Its label is filled in by refreshMode according to the mode.
        toggleTv = button(context, "", v -> toggleBrowseType());
        bar.addView(toggleTv);
        addView(bar);

        LinearLayout collect = row(context);
        collect.addView(button(context, "Add to note", v -> {
            if (listener != null) listener.onAddNoteTo();
        }));
        collect.addView(button(context, "Clear", v -> {
            if (listener != null) listener.onQuiteSelectNote();
        }));
        collectBar = collect;
        addView(collectBar);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(VERTICAL);
        noteTitleTv = new TextView(context);
        noteTitleTv.setPadding(dp(12), dp(6), dp(12), dp(6));
        panel.addView(noteTitleTv);
        noteListRv = new RecyclerView(context);
        noteListRv.setLayoutManager(new LinearLayoutManager(context));
        noteListRv.setAdapter(noteListAdapter);
        panel.addView(noteListRv, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Lists the selected note's passages. It is visible whenever the panel is, unlike the note
        // list.
        RecyclerView contentRv = new RecyclerView(context);
        contentRv.setLayoutManager(new LinearLayoutManager(context));
        contentRv.setAdapter(contentListAdapter);
        panel.addView(contentRv, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout actions = row(context);
        newNoteTv = button(context, "New note", v -> {
            if (listener != null) listener.onCreateNote();
        });
        actions.addView(newNoteTv);
        // A weighted spacer that pushes Cancel and Done to the right end of the row.
        actions.addView(new View(context), new LayoutParams(0, 1, 1f));
        actions.addView(button(context, "Cancel", v -> cancel()));
        actions.addView(button(context, "Done", v -> finish()));
        panel.addView(actions);
        notePanel = panel;
        addView(notePanel);
    }

    public void setListener(NoteNavBarListener listener) {
        this.listener = listener;
    }

    public void setFromHome(boolean fromHome) {
        homeTv.setVisibility(fromHome ? VISIBLE : GONE);
    }

    public boolean isBrowseMode() {
        return mode == MODE_BROWSE;
    }

    public void setUrl(String url) {
        this.url = url;
        urlTv.setText(url);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Does not call the listener; only the bar's own toggle and Cancel report mode changes.
     */
    public void setMode(int mode) {
        this.mode = mode;
        refreshMode();
    }

    /** Empties the note panel. */
    public void reset() {
        // Leaves the mode untouched, so the panel stays visible until a caller also calls setMode.
        request = null;
        selectedNote = null;
        noteTitleTv.setText("");
        // A null list just empties the adapter's copy.
        noteListAdapter.setNotes(null);
        contentListAdapter.setNoteContentList(new ArrayList<>());
        contentListAdapter.notifyDataSetChanged();
    }

    public void showNoteList(NoteListRequest noteListRequest) {
        // Clears the previous request first, so a null request leaves an empty panel and no stale
        // selection carries over.
        reset();
        // Stored before selectNote runs, because selectNote reads the request's passage.
        request = noteListRequest;
        if (noteListRequest == null) {
            return;
        }
        if (noteListRequest.getType() == NoteListRequest.TYPE_CHOOSE_NOTE) {
            noteListAdapter.setNotes(noteListRequest.getNotes());
        } else {
            // Any type other than choose selects the request's note directly. For example,
            // TYPE_NEW_NOTE with a fresh note shows its title and passages at once, with no tap
            // needed before Done.
            selectNote(noteListRequest.getNote());
        }
        // Only refreshes visibilities and does not change the mode; the host must setMode to
        // MODE_CHOOSE_NOTE or MODE_NEW_NOTE for the panel to appear.
        refreshMode();
    }

    /**
     * Records the note, shows its title, and hands its passages (an empty list when null) to the
     * adapter along with the request's passage. A null note clears the selection but leaves the
     * panel as reset left it.
     */
    private void selectNote(NoteBean note) {
        selectedNote = note;
        if (note == null) {
            return;
        }
        noteTitleTv.setText(note.getTitle());
        contentListAdapter.setDataAndNotify(
                note.getContents() != null ? note.getContents() : new ArrayList<>(),
                request != null ? request.getContent() : null);
    }

    /**
     * Every mode other than browse, including the two panel modes, toggles back to browse and
     * empties the panel. The listener hears the new mode first, then the enter or quit callback.
     */
    private void toggleBrowseType() {
        if (mode == MODE_BROWSE) {
            setMode(MODE_COLLECT);
            if (listener != null) {
                listener.onToggleBrowseType(MODE_COLLECT);
                listener.onEnterCollectMode();
            }
        } else {
            reset();
            setMode(MODE_BROWSE);
            if (listener != null) {
                listener.onToggleBrowseType(MODE_BROWSE);
                listener.onQuitCollectMode();
            }
        }
    }

    /**
     * Empties the panel and returns to collect mode, not browse; the listener is told after the
     * switch.
     */
    private void cancel() {
        reset();
        setMode(MODE_COLLECT);
        if (listener != null) {
            listener.onCancel();
        }
    }

    /** Adds the passage to the chosen (or new) note and hands the note on. */
    private void finish() {
        // Done does nothing until both a note and a request are present. For example, tapping Done
        // in choose mode before tapping any note is ignored.
        if (selectedNote == null || request == null) {
            return;
        }
        // Builds a new list instead of adding to the note's own, so the list the note held before
        // is left as it was; the note then gets the new list.
        List<NoteContentBean> contents = new ArrayList<>();
        if (selectedNote.getContents() != null) {
            contents.addAll(selectedNote.getContents());
        }
        NoteContentBean content = request.getContent();
        if (content != null) {
            contents.add(content);
            // The note's update time follows the passage's: a passage with updateTime 500 leaves
            // the note at 500. Without a passage, the note keeps its old time and just gets the
            // copied list.
            selectedNote.setUpdateTime(content.getUpdateTime());
        }
        selectedNote.setContents(contents);
        // Neither resets the panel nor changes the mode; the listener decides what follows.
        if (listener != null) {
            listener.onFinish(selectedNote);
        }
    }

    /**
     * Maps the mode to visibilities. MODE_NEW_NOTE shows the panel with its passage list but hides
     * the note list and New note. MODE_COLLECT shows only the collect row under the bar. The
     * toggle label names the mode a tap would switch to.
     */
    private void refreshMode() {
        toggleTv.setText(mode == MODE_BROWSE ? "Collect" : "Browse");
        collectBar.setVisibility(mode == MODE_COLLECT ? VISIBLE : GONE);
        boolean panel = mode == MODE_CHOOSE_NOTE || mode == MODE_NEW_NOTE;
        notePanel.setVisibility(panel ? VISIBLE : GONE);
        noteListRv.setVisibility(mode == MODE_CHOOSE_NOTE ? VISIBLE : GONE);
        newNoteTv.setVisibility(mode == MODE_CHOOSE_NOTE ? VISIBLE : GONE);
    }

    private LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(8), dp(4), dp(8), dp(4));
        return row;
    }

    private TextView button(Context context, String text, OnClickListener click) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(8), dp(6), dp(8), dp(6));
        tv.setOnClickListener(click);
        return tv;
    }

    /**
     * Converts dp to pixels for the current display, truncating toward zero.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** The notes a passage can be added to; a click picks one and shows its passages. */
    private class NoteListAdapter extends RecyclerView.Adapter<NoteViewHolder> {
        /**
         * The adapter's own copy of the notes, so later changes to the caller's list reach it only
         * through setNotes.
         */
        private final List<NoteBean> notes = new ArrayList<>();

        void setNotes(List<NoteBean> list) {
            notes.clear();
            if (list != null) {
                notes.addAll(list);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView name = new TextView(parent.getContext());
            name.setId(R.id.note_name_tv);
            name.setPadding(dp(12), dp(8), dp(12), dp(8));
            name.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new NoteViewHolder(name);
        }

        @Override
        public void onBindViewHolder(@NonNull NoteViewHolder holder, int position) {
            final NoteBean note = notes.get(position);
            holder.noteNameTv.setText(note.getTitle());
            // The highlight compares by identity with selectedNote, so an equal but different
            // object is not marked.
            holder.noteNameTv.setSelected(note == selectedNote);
            holder.itemView.setOnClickListener(v -> {
                // A full refresh, so the previously selected row also loses its highlight.
                selectNote(note);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return notes.size();
        }
    }
}
