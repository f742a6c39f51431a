/*
 * An immutable pair of strings, fixed at construction and only read afterwards.
 */
package com.telmeno.core.base.common.ad;

/**
 * Where an ad page was opened from: the activity entrance (scene) and the ad position.
 */
public class SceneAdPath {
    /**
     * Either may be null; the class neither checks nor combines them.
     */
    private final String activityEntrance;
    private final String activitySource;

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }
}
