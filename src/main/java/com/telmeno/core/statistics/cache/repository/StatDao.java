/*
 * Operations on the cached stats. StatDao_Impl implements them on the Room database and runs each
 * write in its own transaction.
 */
package com.telmeno.core.statistics.cache.repository;

import java.util.List;

/**
 * Access to the {@code stat} table.
 */
public interface StatDao {
    void insert(Stat stat);

    void insertAll(List<Stat> stats);

    List<Stat> loadAll();

    int count();

    void deleteBySessionIds(List<String> sessionIds);

    void deleteAll();

    /** drops rows already uploaded and rows older than {@link StatDatabase#MAX_AGE_MS} */
    void cleanUp();
}
