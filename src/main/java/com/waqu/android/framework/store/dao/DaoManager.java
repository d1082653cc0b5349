/*
 * Holds the shared database and a cache of DAO instances. init must run before any DAO query, or
 * getDb throws. getDao builds each DAO class once through its no-argument constructor and returns
 * that same instance afterwards; it is synchronized so two threads cannot create two copies.
 */
package com.waqu.android.framework.store.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public class DaoManager {

    private static SQLiteDatabase db;
    private static final Map<Class<?>, AbstractDao<?>> DAOS = new HashMap<Class<?>, AbstractDao<?>>();

    public static void init(SQLiteDatabase database) {
        db = database;
    }

    public static SQLiteDatabase getDb() {
        if (db == null) {
            throw new IllegalStateException("DaoManager.init was not called");
        }
        return db;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends AbstractDao<?>> T getDao(Class<T> clazz) {
        AbstractDao<?> dao = DAOS.get(clazz);
        if (dao == null) {
            try {
                // Needs an accessible no-argument constructor; any failure is rethrown as a
                // RuntimeException.
                dao = clazz.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new RuntimeException("cannot create " + clazz.getName(), e);
            }
            DAOS.put(clazz, dao);
        }
        return (T) dao;
    }
}
