/*
 * A plain row object that StatDao_Impl binds and reads column by column, using the field names as
 * the column names.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.annotation.NonNull;

/**
 * One cached stat event (a row of the {@code stat} table).
 */
public class Stat {
    /** unique id of the row */
    @NonNull
    public String sessionId = "";
    public String eventName;
    /** the event's properties, JSON text */
    public String content;
    /**
     * Milliseconds since the epoch, compared by cleanUp with the current time; loadAll orders rows
     * by it.
     */
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return "Stat{" + eventName + ", " + sessionId + ", " + statCacheTime + "}";
    }
}
