/*
 * Lists a note's contents in a RecyclerView, ordered by creation time, with the last row marked as
 * new. setDataAndNotify replaces the list and may append one item after sorting. It then sends
 * change, insert and remove notifications sized from the old and new counts.
 */
package com.syvetor.drama.review.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.TimeUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteContentBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NoteContentListAdapter extends RecyclerView.Adapter<NoteContentViewHolder> {

    /**
     * Never reassigned; the setters clear and refill it, and getNoteContentList hands out this
     * same live list.
     */
    private List<NoteContentBean> mNoteContentList = new ArrayList<>();

    @NonNull
    @Override
    public NoteContentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new NoteContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_note_content, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NoteContentViewHolder viewHolder, int i) {
        // The last row gets the new icon, a prefix from R.string.space, and the just-now label in
        // place of its stored time.
        if (isLastItem(i)) {
            viewHolder.newIconTv.setVisibility(View.VISIBLE);
            String newIcon =
                    ContextHolder.getContext().getResources().getString(R.string.space);
            viewHolder.noteContentTv.setText(newIcon + mNoteContentList.get(i).getContent());
            viewHolder.timeTv.setText(ContextHolder.getContext().getResources().getString(R.string.just_now));
        } else {
            viewHolder.newIconTv.setVisibility(View.GONE);
            viewHolder.noteContentTv.setText(mNoteContentList.get(i).getContent());

            long updateTime = mNoteContentList.get(i).getUpdateTime();
            // An updateTime of 0 or less sets no time text in this branch.
            if (updateTime > 0) {
                String time = TimeUtils.formatTime(updateTime);
                viewHolder.timeTv.setText(TextUtils.isEmpty(time) ? "" : time);
            }
        }
    }

    private boolean isLastItem(int pos) {
        return pos == mNoteContentList.size() - 1;
    }

    @Override
    public int getItemCount() {
        return mNoteContentList == null ? 0 : mNoteContentList.size();
    }

    public List<NoteContentBean> getNoteContentList() {
        return mNoteContentList;
    }

    /**
     * noteList must be non-null; its items are copied and sorted in ascending createTime order.
     */
    public void setNoteContentList(List<NoteContentBean> noteList) {
        mNoteContentList.clear();
        mNoteContentList.addAll(noteList);

        Collections.sort(mNoteContentList, new Comparator<NoteContentBean>() {
            @Override
            public int compare(NoteContentBean o1, NoteContentBean o2) {
                return compareByCreateTime(o1, o2);
            }

            int compareByCreateTime(NoteContentBean o1, NoteContentBean o2) {
                return Long.compare(o1.getCreateTime(), o2.getCreateTime());
            }
        });
    }

    /**
     * content is appended after sorting, so it always lands last and shows as the new row. For
     * example, 3 rows before and 5 after notifies rows 0 to 2 as changed and inserts 2 at position
     * 3. With 5 before and 2 after, rows 0 to 1 change and 3 are removed from position 2.
     */
    public void setDataAndNotify(List<NoteContentBean> noteList, NoteContentBean content) {
        int preSize = mNoteContentList.size();
        if (noteList != null) {
            setNoteContentList(noteList);
        }

        if (content != null) {
            mNoteContentList.add(content);
        }

        // Coming from an empty list, every row is reported as inserted.
        if (preSize == 0) {
            notifyItemRangeInserted(0, mNoteContentList.size());
        } else {
            int size = mNoteContentList.size();
            notifyItemRangeChanged(0, Math.min(size, preSize));
            if (size > preSize) {
                notifyItemRangeInserted(preSize, size - preSize);
            } else if (size < preSize) {
                notifyItemRangeRemoved(size, preSize - size);
            }
        }
    }
}
