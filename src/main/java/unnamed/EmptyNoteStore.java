/*
 * Note store stub whose reads return null and whose saves always report failure.
 */
package unnamed;

import com.syvetor.drama.review.bean.NoteBean;

import java.util.List;

public class EmptyNoteStore {
/**
     * 获取所有
     */
    public List<NoteBean> getNotes() {
        return null;
    }

    public boolean saveNote(NoteBean noteBean) {
        return false;
    }
}
