/*
 * Holds back actions while other keys are active: runForKey runs an action at once when no key is
 * active or its own key is active, and otherwise queues it. beginKey and endKey add and remove
 * active keys, and removing the last one runs every queued action in order and empties the queue.
 * All key and task changes are posted to the main thread, so they happen one at a time there. A
 * separate enabled flag notifies registered callbacks each time it is set.
 */
package unnamed;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 预加载开关
 */
public class PreloadGate {
    /**
     * Actions deferred by tryRun, run once activeKeys becomes empty.
     */
    private final List<Runnable> pendingTasks = new CopyOnWriteArrayList<>();
    private final List<String> activeKeys = new CopyOnWriteArrayList<>();
    private final List<ResultCallback4<Boolean>> callbacks = new CopyOnWriteArrayList<>();
    private boolean enabled;

    private PreloadGate() {
    }

    public static PreloadGate getInstance() {
        return InstanceHolder.instance;
    }

    public void runForKey(String key, Runnable action) {
        MainThreadUtils.runOnMainThread(() -> tryRun(key, action), false);
    }

    private void tryRun(String key, Runnable action) {
        // For example, after beginKey("a"), runForKey("b", t) queues t while runForKey("a", u)
        // runs u at once; endKey("a") then empties the set and runs t.
        boolean ok = activeKeys.isEmpty() || activeKeys.contains(key);
        if (!ok) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            pendingTasks.add(action);
        } else {
            action.run();
        }
    }

    public void beginKey(String key) {
        MainThreadUtils.runOnMainThread(() -> addKey(key), false);
    }

    private void addKey(String key) {
        // A null key is ignored, and a duplicate is not added twice, so one endKey call always
        // removes a key no matter how often beginKey was called.
        if (key != null) {
            if (activeKeys.contains(key)) {
                return;
            }
            activeKeys.add(key);
        }
    }

    public void endKey(String key) {
        MainThreadUtils.runOnMainThread(() -> removeKey(key), false);
    }

    private void removeKey(String key) {
        activeKeys.remove(key);
        // Also reached when the key was not active, so ending an unknown key while the set is
        // empty still flushes the queue.
        if (activeKeys.isEmpty()) {
            for (Runnable r : pendingTasks) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                r.run();
            }
            pendingTasks.clear();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Every registered callback is called on each set, even when the value does not change, on the
     * caller's thread.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        for (ResultCallback4<Boolean> call : callbacks) {
            call.onResult(this.enabled);
        }
    }

    public void addCallback(ResultCallback4<Boolean> callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(ResultCallback4<Boolean> callback) {
        if (callback != null) {
            callbacks.remove(callback);
        }
    }

    private static class InstanceHolder {

        private static final PreloadGate instance = new PreloadGate();
    }
}
