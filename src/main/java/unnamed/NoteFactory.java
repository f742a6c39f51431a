/*
 * Builds new note beans with one read of the current time, so creation and update stamps are
 * always equal. createNoteContent makes a single content entry. createNoteWithContent wraps one
 * such entry, with uniqueId stored as its url, in a titled note. createEmptyNote gives a titled
 * note whose contents list is a non-null empty ArrayList.
 */
package unnamed;

import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;

import java.util.ArrayList;
import java.util.List;

public class NoteFactory {
    public static NoteContentBean createNoteContent(String content, String url) {
        final long time = System.currentTimeMillis();
        NoteContentBean noteContentBean = new NoteContentBean();
        noteContentBean.setCreateTime(time);
        noteContentBean.setUpdateTime(time);
        noteContentBean.setContent(content);
        noteContentBean.setUrl(url);
        return noteContentBean;
    }
    /**
     * 创建一个包含一条内容的笔记
     * @param title 标题
     * @param content 内容
     * @param uniqueId 内容的url
     * @return 新笔记
     */
    public static NoteBean createNoteWithContent(String title, String content, String uniqueId) {
        final long time = System.currentTimeMillis();
        NoteBean noteBean = new NoteBean();
        noteBean.setTitle(title);
        noteBean.setCreateTime(time);
        noteBean.setUpdateTime(time);
        // The contents list holds exactly one entry, built the same way createNoteContent builds
        // one.
        final List<NoteContentBean> contents = new ArrayList<>();
        final NoteContentBean contentBean = new NoteContentBean();
        contentBean.setCreateTime(time);
        contentBean.setUpdateTime(time);
        contentBean.setContent(content);
        contentBean.setUrl(uniqueId);
        contents.add(contentBean);
        noteBean.setContents(contents);
        return noteBean;
    }

    /**
     * 创建一个空的笔记
     * @return 新笔记
     */
    public static NoteBean createEmptyNote(String title) {
        final long time = System.currentTimeMillis();
        NoteBean noteBean = new NoteBean();
        noteBean.setTitle(title);
        noteBean.setCreateTime(time);
        noteBean.setUpdateTime(time);
        // An empty ArrayList rather than null, so the note's contents can be iterated or appended
        // to at once.
        final List<NoteContentBean> contents = new ArrayList<>();
        noteBean.setContents(contents);
        return noteBean;
    }
}
