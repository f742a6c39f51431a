/*
 * Coordinates ad loads per scene so that a preload and a normal load for the same scene do not run
 * at once. AdSession.preload and cancelPreload call loadAsync, which runs doLoad on one background
 * thread and answers through the callback: true means "busy, do not load now" and false means "go
 * ahead and load". A preload claims a scene in pendingByScene, and normal loads that arrive
 * meanwhile are queued behind it. When that preload reports loaded or failed, each queued session
 * is released and the scene entry is dropped. A normal load marks its scene in loadingScenes until
 * its own load ends, and preloads for that scene are skipped meanwhile.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 广告预加载管理
 */
public class AdPreloader {

    /**
     * Scene id to a map whose single key is the preloading session's key and whose value lists the
     * keys of normal loads waiting on that preload; the scene entry is removed when the preload
     * finishes.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<AdKey, CopyOnWriteArrayList<AdKey>>> pendingByScene = new ConcurrentHashMap<>();
    /**
     * Scene ids with a normal (non-preload) load in flight; a preload for any of these scenes is
     * answered busy and skipped.
     */
    private final CopyOnWriteArrayList<String> loadingScenes = new CopyOnWriteArrayList<>();
    /**
     * One worker thread, so doLoad calls run one after another and their check-then-put steps on
     * the shared collections never interleave with each other.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static AdPreloader getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The callback fires on the executor thread, not on the caller's thread, which is why
     * AdSession posts its actual load back to the main thread.
     */
    public void loadAsync(AdSession session, ResultCallback4<Boolean> callback) {
        executor.execute(() -> doLoad(session, callback));
    }

    private void doLoad(AdSession session, ResultCallback4<Boolean> callback) {
        final String sceneId = session.getSceneId();
        // Without a scene id nothing is tracked; false lets the caller load straight away.
        if (TextUtils.isEmpty(sceneId)) {
            callback.onResult(false);
            return;
        }

        AdKey key = new AdKey();
        key.wrapper = session;
        if (session.isPreloading()) {
            // A normal load for this scene is already running, so the preload is dropped and
            // reported busy.
            if (loadingScenes.contains(sceneId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        session.getSceneId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                callback.onResult(true);
                return;
            }

            // 预加载逻辑：仅针对相同的场景进行去重
            ConcurrentHashMap<AdKey, CopyOnWriteArrayList<AdKey>> pending;
            // ConcurrentHashMap holds no null values, so a null here only appears if the entry was
            // removed between containsKey and get.
            if (pendingByScene.containsKey(sceneId)) {
                pending = pendingByScene.get(sceneId);
                if (pending == null) {
                    // 如果获取到的值为null，则创建一个新的map
                    pending = new ConcurrentHashMap<>();
                }
            } else {
                pending = new ConcurrentHashMap<>();
                pendingByScene.put(sceneId, pending);
            }

            // 如果有正在预加载的广告，不重复预加载（只针对相同的场景）
            if (!pending.isEmpty()) {
                callback.onResult(true);
                return;
            }

            // Claims the scene with this preload's key and an empty waiting list before the
            // listener is attached, so a normal load arriving next finds it and queues.
            pending.put(key, new CopyOnWriteArrayList<AdKey>());
            key.wrapper.addListener(new WrapperListener(session) {

                @Override
                public void onAdLoaded() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            session.getSceneId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // For example, preload P claims scene A, then normal load N arrives and is
                    // queued; when P loads, the loop below calls N.release(), which starts N's
                    // load, and scene A is freed for the next preload.
                    List<AdKey> pendingList = findPending(session);
                    if (pendingList == null) {
                        return;
                    }
                    for (AdKey k : pendingList) {
                        k.wrapper.release();
                    }
                    // Dropping the scene entry lets a later preload for this scene start and stops
                    // further normal loads from queuing here.
                    pendingByScene.remove(session.getSceneId());
                }

                @Override
                public void onAdFailed(String msg) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            session.getSceneId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    List<AdKey> pendingList = findPending(session);
                    if (pendingList == null) {
                        return;
                    }
                    for (AdKey k : pendingList) {
                        k.wrapper.release();
                    }
                    // Failure frees the queued loads just like success, so waiters are never left
                    // stuck behind a failed preload.
                    pendingByScene.remove(session.getSceneId());
                }
            });
            // False tells AdSession.preload to start its own push-cache load now.
            callback.onResult(false);
            return;
        }

        // 非预加载：若相同场景正在预加载，则排队等待其完成
        ConcurrentHashMap<AdKey, CopyOnWriteArrayList<AdKey>> pending;
        if (pendingByScene.containsKey(sceneId)) {
            pending = pendingByScene.get(sceneId);
            if (pending != null && !pending.isEmpty()) {
                // 取出第一个key
                Iterator<AdKey> it = pending.keySet().iterator();
                if (it.hasNext()) {
                    //取第一个key
                    AdKey k = it.next();
                    CopyOnWriteArrayList<AdKey> list = pending.get(k);
                    if (list == null) {
                        list = new CopyOnWriteArrayList<>();
                        pending.put(k, list);
                    }
                    // The queued key's session is released by the preload's listener once that
                    // preload ends; true tells the caller not to load now.
                    list.add(key);
                    callback.onResult(true);
                    return;
                }
            }
        }


        // Reached when no preload is pending for the scene; the listener frees the scene once this
        // load ends, whether it loaded or failed.
        key.wrapper.addListener(new WrapperListener(session) {

            @Override
            public void onAdLoaded() {
                loadingScenes.remove(sceneId);
            }

            @Override
            public void onAdFailed(String msg) {
                loadingScenes.remove(sceneId);
            }
        });

        // Marked after the listener is attached; a preload for this scene is skipped until the
        // listener removes it.
        loadingScenes.add(sceneId);
        callback.onResult(false);
    }

    /**
     * Returns the waiting list of the first key in the scene's map that has one, which is the
     * pending preload's list; null when the scene id is null, unknown, or its map is empty.
     */
    private List<AdKey> findPending(AdSession session) {
        String sceneId = session.getSceneId();
        if (sceneId == null) {
            return null;
        }
        if (pendingByScene.containsKey(sceneId)) {
            ConcurrentHashMap<AdKey, CopyOnWriteArrayList<AdKey>> pending = pendingByScene.get(sceneId);
            if (pending == null || pending.isEmpty()) {
                return null;
            }
            for (AdKey k : pending.keySet()) {
                CopyOnWriteArrayList<AdKey> list = pending.get(k);
                if (list != null) {
                    return list;
                }
            }
        }

        return null;
    }

    private static class InstanceHolder {

        private static final AdPreloader instance = new AdPreloader();
    }

    /**
     * Map key for a session; wrapper must be set before the key is stored, since equals and
     * hashCode read it without a null check.
     */
    private static class AdKey {

        private AdSession wrapper;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AdKey)) {
                return false;
            }
            AdKey key = (AdKey) obj;
            // AdSession defines no equals of its own, so two keys are equal only when they wrap
            // the same session object.
            return wrapper.equals(key.wrapper);
        }

        @Override
        public int hashCode() {
            return wrapper.hashCode();
        }
    }

    /**
     * Listener that keeps the session it was made for; being an IAdListener2, it can be passed to
     * AdSession.addListener, and doLoad overrides only the load outcome callbacks.
     */
    private static class WrapperListener extends AdListenerAdapter {

        final AdSession wrapper;

        public WrapperListener(AdSession wrapper) {
            this.wrapper = wrapper;
        }
    }
}
