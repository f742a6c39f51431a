/*
 * Declares the stat cache's Room database, with its file name, table name, schema version and
 * maximum row age. It also declares the dao accessor that StatDatabase_Impl implements.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.RoomDatabase;

import java.util.concurrent.TimeUnit;

/**
 * The Room database of the stat cache. Its implementation {@code StatDatabase_Impl} is written by hand
 * (the build runs no annotation processor); Room finds it by that name.
 */
public abstract class StatDatabase extends RoomDatabase {
    static final String NAME = "core_stat_cache.db";
    static final String TABLE = "stat";
    static final int VERSION = 1;
    /**
     * Seven days, 604,800,000 ms, is the age limit that cleanUp applies.
     */
    static final long MAX_AGE_MS = TimeUnit.DAYS.toMillis(7);

    public abstract StatDao statDao();
}
