/*
 * One shared, synchronized tracker. startMonitor records an ad under a key and makes it the
 * latest, and stopMonitor tells whether that key was still recorded. saveResuourceId remembers
 * every resource id per network, and isClickSame compares each click with the one before it using
 * the latest monitored key. Records are never cleared here, so the resource sets grow for the life
 * of the process.
 */
package com.telmeno.core.adcore.ad.loader.manager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Watches a reward video between its load and its show: whether what was shown is what was monitored (same view),
 * whether the same resource was shown before, and whether two clicks came on the same ad.
 */
public final class AdActionControl {
    private static final AdActionControl INSTANCE = new AdActionControl();

    private final Map<String, List<String>> monitors = new HashMap<>();
    private final Map<String, Set<String>> shownResources = new HashMap<>();
    /**
     * Set only by startMonitor and not cleared by stopMonitor, so clicks keep comparing against
     * the last started ad.
     */
    private String lastMonitorKey;
    private long lastClickTime;
    private String lastClickKey;
    private boolean clickSame;

    private AdActionControl() {
    }

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    /** Starts watching the ad under the key, with the ids that identify its views. */
    public synchronized void startMonitor(String key, List<String> ids) {
        // A repeated key replaces its ids; storing null ids makes the later stopMonitor return
        // false, because remove then yields null.
        monitors.put(key, ids);
        lastMonitorKey = key;
    }

    /** Stops watching; true when the ad was being watched (it is shown with the view that was loaded). */
    public synchronized boolean stopMonitor(String key) {
        return monitors.remove(key) != null;
    }

    /** Records a shown resource; true when the same resource of the network was shown before. */
    public synchronized boolean saveResuourceId(String source, String resourceId) {
        // A null id is neither recorded nor counted as a repeat.
        if (resourceId == null) {
            return false;
        }
        Set<String> ids = shownResources.get(source);
        if (ids == null) {
            ids = new HashSet<>();
            shownResources.put(source, ids);
        }
        // add returns false when the id is already present, so ("a", "r1") returns false the first
        // time and true the second.
        return !ids.add(resourceId);
    }

    /** Whether the latest click came on the same ad as the click before it. */
    public synchronized boolean isClickSame() {
        long now = System.currentTimeMillis();
        // Both clicks must see the same latest key and come less than 1000 ms apart; with one key,
        // clicks at 0 and 800 are the same, and clicks at 0 and 1200 are not.
        clickSame = lastMonitorKey != null && lastMonitorKey.equals(lastClickKey) && now - lastClickTime < 1000;
        // Updated on every call, so a third click is compared with the second, not the first.
        lastClickKey = lastMonitorKey;
        lastClickTime = now;
        return clickSame;
    }
}
