/*
 * Supplies Room with the open helper, invalidation tracker and dao for the stat database.
 * createOpenHelper wraps a RoomOpenHelper delegate in the SupportSQLiteOpenHelper that the
 * configuration's factory creates. The delegate creates or drops the single table. On open it
 * hands the database to Room and starts invalidation tracking. The dao is created lazily, once per
 * database instance.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * The Room implementation of {@link StatDatabase}, written as Room's processor would write it.
 */
public final class StatDatabase_Impl extends StatDatabase {
    /**
     * Passed as both the identity hash and the legacy hash that RoomOpenHelper checks the opened
     * file against.
     */
    private static final String IDENTITY_HASH = "core_stat_cache_v1";
    /**
     * Column order and types match what StatDao_Impl binds and reads; sessionId is the primary key
     * that INSERT OR REPLACE relies on.
     */
    static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `" + TABLE + "` ("
            + "`sessionId` TEXT NOT NULL, `eventName` TEXT, `content` TEXT, `statCacheTime` INTEGER NOT NULL, "
            + "`uploadEnable` INTEGER NOT NULL, `uploadSuccess` INTEGER NOT NULL, PRIMARY KEY(`sessionId`))";
    private volatile StatDao dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries VERSION, which Room compares with the version stored in the file.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_TABLE);
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `" + TABLE + "`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // The open database is stored in Room's mDatabase before the invalidation tracker
                // is initialized on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The schema is always reported valid, so an existing table is never compared with
                // CREATE_TABLE.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only the stat table is tracked, with no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), TABLE);
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `" + TABLE + "`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete, a full WAL checkpoint runs, and VACUUM runs only outside a
            // transaction because SQLite refuses VACUUM inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    public StatDao statDao() {
        // A double check on the volatile field makes concurrent callers share a single
        // StatDao_Impl.
        if (dao == null) {
            synchronized (this) {
                if (dao == null) {
                    dao = new StatDao_Impl(this);
                }
            }
        }
        return dao;
    }
}
