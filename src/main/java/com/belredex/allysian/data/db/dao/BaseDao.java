package com.belredex.allysian.data.db.dao;

import java.util.List;

/**
 * Subclasses supply insert and update for entity T. insertOrUpdate depends on insert returning -1
 * for a row that already exists.
 */
abstract class BaseDao<T> {

    public abstract Long insert(T obj);

    public abstract List<Long> insert(List<T> obj);

    public abstract int update(T obj);

    public abstract int update(List<T> objList);

    // Insert returns -1 when the row already exists; fall back to an update then.
    public void insertOrUpdate(T obj) {
        long id = insert(obj);
        if (id == -1) update(obj);
    }
}
