/*
 * Keeps one process-wide level value behind a lazily created singleton. The value reads 0 until
 * setLevelValue is first called.
 */
package com.syvetor.drama.util;

/**
 * Holds the user's group level from the last status reply; membership features compare against it.
 */
public class DramaGroupManager {

    /**
     * volatile is what lets the double-checked locking in getInstance publish a fully built
     * instance to other threads.
     */
    private static volatile DramaGroupManager instance;

    /**
     * volatile so a level set on one thread is seen by readers on others; there is no other
     * locking around it.
     */
    private volatile int levelValue;

    private DramaGroupManager() {
    }

    public static DramaGroupManager getInstance() {
        if (instance == null) {
            synchronized (DramaGroupManager.class) {
                if (instance == null) {
                    instance = new DramaGroupManager();
                }
            }
        }
        return instance;
    }

    public void setLevelValue(int levelValue) {
        this.levelValue = levelValue;
    }

    public int getLevelValue() {
        return levelValue;
    }
}
