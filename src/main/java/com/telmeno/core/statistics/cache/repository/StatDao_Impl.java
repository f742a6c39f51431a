/*
 * Implements the stat table operations on RoomDatabase without generated code. Inserts go through
 * an EntityInsertionAdapter that binds the six columns in table order. Reads walk a cursor and map
 * each row field by field. Deletes compile a statement and bind their arguments through execute.
 * Every call first asserts it is not inside a suspending transaction. Each write sits between
 * beginTransaction and endTransaction with setTransactionSuccessful before the end, so an
 * exception rolls it back.
 */
package com.telmeno.core.statistics.cache.repository;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The Room implementation of {@link StatDao}, written as Room's processor would write it; all values are
 * bound as parameters.
 */
final class StatDao_Impl implements StatDao {
    private static final String TABLE = StatDatabase.TABLE;
    private final RoomDatabase db;
    private final EntityInsertionAdapter<Stat> insertion;

    StatDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertion = new EntityInsertionAdapter<Stat>(db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a second stat with the same sessionId overwrite the
                // first row rather than fail on the primary key.
                return "INSERT OR REPLACE INTO `" + TABLE + "` (`sessionId`,`eventName`,`content`,`statCacheTime`,"
                        + "`uploadEnable`,`uploadSuccess`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Stat value) {
                stmt.bindString(1, value.sessionId);
                // eventName and content may be null and are then stored as SQL NULL; sessionId is
                // non-null and bound directly.
                bindNullable(stmt, 2, value.eventName);
                bindNullable(stmt, 3, value.content);
                stmt.bindLong(4, value.statCacheTime);
                // Booleans are stored as 1 and 0 in INTEGER columns, and loadAll reads any
                // non-zero value back as true.
                stmt.bindLong(5, value.uploadEnable ? 1 : 0);
                stmt.bindLong(6, value.uploadSuccess ? 1 : 0);
            }
        };
    }

    private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insert(Stat stat) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertion.insert(stat);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<Stat> stats) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertion.insert(stats);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<Stat> loadAll() {
        db.assertNotSuspendingTransaction();
        List<Stat> result = new ArrayList<>();
        // Rows come back oldest first. Try-with-resources closes the cursor even when a column
        // lookup throws.
        try (Cursor c = db.query(new SimpleSQLiteQuery("SELECT * FROM `" + TABLE + "` ORDER BY `statCacheTime`"))) {
            // Column indexes are resolved once before the loop; getColumnIndexOrThrow throws if
            // the table lacks a column.
            int iSession = c.getColumnIndexOrThrow("sessionId");
            int iEvent = c.getColumnIndexOrThrow("eventName");
            int iContent = c.getColumnIndexOrThrow("content");
            int iTime = c.getColumnIndexOrThrow("statCacheTime");
            int iEnable = c.getColumnIndexOrThrow("uploadEnable");
            int iSuccess = c.getColumnIndexOrThrow("uploadSuccess");
            while (c.moveToNext()) {
                Stat stat = new Stat();
                stat.sessionId = c.getString(iSession);
                stat.eventName = c.isNull(iEvent) ? null : c.getString(iEvent);
                stat.content = c.isNull(iContent) ? null : c.getString(iContent);
                stat.statCacheTime = c.getLong(iTime);
                stat.uploadEnable = c.getInt(iEnable) != 0;
                stat.uploadSuccess = c.getInt(iSuccess) != 0;
                result.add(stat);
            }
        }
        return result;
    }

    @Override
    public int count() {
        db.assertNotSuspendingTransaction();
        try (Cursor c = db.query(new SimpleSQLiteQuery("SELECT COUNT(*) FROM `" + TABLE + "`"))) {
            // An empty cursor yields 0.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    @Override
    public void deleteBySessionIds(List<String> sessionIds) {
        // A null or empty list returns without touching the database.
        if (sessionIds == null || sessionIds.isEmpty()) {
            return;
        }
        StringBuilder sql = new StringBuilder("DELETE FROM `" + TABLE + "` WHERE `sessionId` IN (");
        // One placeholder per id: three ids give "IN (?,?,?)", bound as text by execute.
        for (int i = 0; i < sessionIds.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(')');
        execute(sql.toString(), sessionIds.toArray());
    }

    @Override
    public void deleteAll() {
        execute("DELETE FROM `" + TABLE + "`");
    }

    @Override
    public void cleanUp() {
        // Removes rows already uploaded and rows cached more than MAX_AGE_MS ago. With 7 days, a
        // row cached 604,800,001 ms before now goes. The cutoff is a long, so execute binds it as
        // a number.
        execute("DELETE FROM `" + TABLE + "` WHERE `uploadSuccess` = 1 OR `statCacheTime` < ?",
                System.currentTimeMillis() - StatDatabase.MAX_AGE_MS);
    }

    private void execute(String sql, Object... args) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = db.compileStatement(sql);
        // Arguments fill placeholders 1 to n in order: null as NULL, Long and Integer as integers,
        // and anything else by its toString.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                stmt.bindNull(i + 1);
            } else if (arg instanceof Long || arg instanceof Integer) {
                stmt.bindLong(i + 1, ((Number) arg).longValue());
            } else {
                stmt.bindString(i + 1, arg.toString());
            }
        }
        // The statement is compiled and bound before the transaction starts; only its execution
        // runs inside it.
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
