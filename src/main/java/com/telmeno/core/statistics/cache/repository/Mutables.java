/*
 * Opens the stat database lazily on the first call and then shares one instance. dao returns that
 * database's StatDao.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Room;

import com.telmeno.core.base.CoreContext;

/**
 * Entry to the stat cache: the Room database and its dao, opened on first use.
 * Callers run it on their own worker thread.
 */
public final class Mutables {
    private static volatile StatDatabase sDatabase;

    private Mutables() {
    }

    public static StatDatabase database() {
        if (sDatabase == null) {
            synchronized (Mutables.class) {
                if (sDatabase == null) {
                    // With fallbackToDestructiveMigration, Room drops and recreates the table
                    // instead of failing when the stored version differs, which loses the cached
                    // stats.
                    sDatabase = Room.databaseBuilder(CoreContext.getContext(), StatDatabase.class, StatDatabase.NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return sDatabase;
    }

    public static StatDao dao() {
        return database().statDao();
    }
}
