/*
 * Keeps up to 100 watched drama ids in MMKV as a JSON array, newest first, with no duplicates.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the dramas the user watched, newest first, kept in MMKV.
 */
public class HistoryIdStore {

    private static final String STORE_ID = "drama_history_ids";
    private static final String KEY_IDS = "ids";
    private static final int MAX_IDS = 100;

    private HistoryIdStore() {
    }

    /**
     * Returns a new list on each call; a missing store, empty value or unparsable JSON all give an
     * empty list.
     */
    public static synchronized List<String> getIds() {
        MMKV kv = MMKV.mmkvWithID(STORE_ID);
        String json = kv == null ? null : kv.decodeString(KEY_IDS, null);
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            List<String> ids = JSON.parseArray(json, String.class);
            return ids == null ? new ArrayList<>() : ids;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /** Puts {@code dramaId} first in the history. */
    public static synchronized void addId(String dramaId) {
        if (dramaId == null || dramaId.isEmpty()) {
            return;
        }
        List<String> ids = getIds();
        ids.remove(dramaId);
        ids.add(0, dramaId);
        while (ids.size() > MAX_IDS) {
            ids.remove(ids.size() - 1);
        }
        MMKV kv = MMKV.mmkvWithID(STORE_ID);
        if (kv != null) {
            kv.encode(KEY_IDS, JSON.toJSONString(ids));
        }
    }
}
