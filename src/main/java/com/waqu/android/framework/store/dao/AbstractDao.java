/*
 * Generic key-value store over SQLite. Each row holds a string id, the object as Gson JSON and its
 * save time in milliseconds. Subclasses give the table name, the class and keyOf, and the database
 * comes from DaoManager, which must already be initialised. saveOrUpdate replaces any row with the
 * same id, get and getAll parse the JSON back, and getAll returns the most recently saved rows
 * first.
 */
package com.waqu.android.framework.store.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDao<T> {

    private static final Gson GSON = new Gson();

    protected final String table;
    protected final Class<T> type;

    protected AbstractDao(String table, Class<T> type) {
        this.table = table;
        this.type = type;
    }

    protected abstract String keyOf(T t);

    protected SQLiteDatabase db() {
        return DaoManager.getDb();
    }

    public void saveOrUpdate(T t) {
        // Null objects and null keys are ignored without error, and nothing is written.
        if (t == null) {
            return;
        }
        String key = keyOf(t);
        if (key == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("id", key);
        values.put("json", GSON.toJson(t));
        // Refreshed on every save, so getAll orders rows by their last save, not their first
        // insert.
        values.put("time", System.currentTimeMillis());
        // CONFLICT_REPLACE makes a second save with the same key overwrite the row instead of
        // adding one.
        db().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public T get(String id) {
        if (id == null) {
            return null;
        }
        Cursor cursor = db().query(table, new String[] { "json" }, "id=?", new String[] { id }, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                // Reads only the first match. DaoMaster makes id the primary key, so there is at
                // most one.
                return GSON.fromJson(cursor.getString(0), type);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    public List<T> getAll() {
        List<T> list = new ArrayList<T>();
        Cursor cursor = db().query(table, new String[] { "json" }, null, null, null, null, "time DESC");
        try {
            while (cursor.moveToNext()) {
                T t = GSON.fromJson(cursor.getString(0), type);
                // Rows whose JSON parses to null are skipped.
                if (t != null) {
                    list.add(t);
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public void delete(String id) {
        if (id == null) {
            return;
        }
        db().delete(table, "id=?", new String[] { id });
    }

    public int count() {
        // Narrows the long count to int.
        return (int) DatabaseUtils.queryNumEntries(db(), table);
    }
}
