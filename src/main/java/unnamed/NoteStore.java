/*
 * Persists the whole note list as one JSON string in a single CacheStore entry. Every change
 * re-reads that string, parses it with fastjson, edits the list and serializes all of it back.
 * saveNote replaces or appends a note matched by id, and saveContent does the same one level
 * deeper, inside one note's content list. A separate boolean entry holds the enabled flag, which
 * defaults to true.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.syvetor.basis.utils.CacheStore;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class NoteStore {

    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Key shared by the read path and the write path for the serialized list.
     */
    private final String notesKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Obtained once, when the store is constructed, from the context ContextHolder supplies at
     * that point.
     */
    private final CacheStore prefs = CacheStore.getInstance(ContextHolder.getContext());

    /**
     * 获取所有
     */
    public List<NoteBean> getNotes() {
        String string = prefs.getString(notesKey, "");
        // A missing key reads as the empty default, and that yields null rather than an empty
        // list.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        List<NoteBean> list = null;
        // Malformed JSON is printed and also yields null, so callers see it the same way as an
        // empty store.
        try {
            list = JSONArray.parseArray(string, NoteBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getNotesJson() {
        return prefs.getString(notesKey, "");
    }

    /**
     * Returns false only when serialization throws; the result of the write itself is not checked.
     */
    private boolean saveList(List<NoteBean> notesJson) {
        String jsonString = "";
        try {
            jsonString = JSONArray.toJSONString(notesJson);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.loge(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return false;
        }
        saveNotesJson(jsonString);
        return true;
    }

    public void saveNotesJson(String string) {
        prefs.putString(notesKey, string);
        prefs.apply();
    }

    public boolean saveNote(NoteBean newNote) {
        // Each save re-reads and reparses the whole stored list.
        List<NoteBean> list = getNotes();
        // With no usable list, the note becomes the only entry. When the stored JSON was
        // unparseable, that JSON is overwritten by this one-note list.
        if (list == null) {
            List<NoteBean> newList = new ArrayList<>();
            newList.add(newNote);
            LogUtils.logd(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));

            return saveList(newList);
        }
        // Matching is by id equality, and the first match is replaced in place so it keeps its
        // position; for example, stored ids [1, 2, 3] and a note with id 2 replace index 1.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == newNote.getId()) {
                //找到了
                list.set(i, newNote);
                LogUtils.logd(TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + newNote.getId());

                return saveList(list);
            }
        }
        LogUtils.logd(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + newNote.getId());

        // An id with no match is appended at the end of the list.
        list.add(newNote);
        return saveList(list);
    }

    public boolean saveContent(int selectedNoteId, NoteContentBean contentBean) {
        // Id 0 is rejected before any read.
        if (selectedNoteId == 0) {
            LogUtils.loge(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return false;
        }
        if (contentBean == null) {
            LogUtils.loge(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return false;
        }
        List<NoteBean> notes = getNotes();
        int position = -1;
        // The null check in the loop condition lets an empty store fall through to position -1.
        for (int i = 0; notes != null && i < notes.size(); i++) {
            if (notes.get(i).getId() == selectedNoteId) {
                position = i;
                break;
            }
        }
        if (position == -1) {

            LogUtils.loge(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));

            return false;
        }
        List<NoteContentBean> list = notes.get(position).getContents();
        //找出当前id所在 内容列表的index
        int index = -1;
        // Unlike the note search, this loop does not break, so when content ids repeat the last
        // match is the one replaced.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == contentBean.getId()) {
                //找到了当前内容的id
                index = i;
            }
        }
        if (index == -1) {
            //新添加
            list.add(contentBean);
            LogUtils.loge(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));

        } else {
            //找到了
            list.set(index, contentBean);
            LogUtils.loge(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));

        }
        notes.get(position).setContents(list);
        // The whole note list, including the edited content list, is serialized and written again.
        return saveList(notes);
    }

    public void setEnabled(boolean enabled) {
        prefs.putBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), enabled);
        prefs.apply();
    }

    public boolean isEnabled() {
        // Reads as true when the flag has never been written.
        return prefs.getBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
    }

}
