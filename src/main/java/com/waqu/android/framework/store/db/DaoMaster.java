/*
 * Defines the SQLite schema. The six tables share the same columns (id as text primary key, json
 * and time), matching what AbstractDao reads and writes. OpenHelper creates them on a new
 * database. On a version change it hands the database to the supplied listener, or without one
 * drops and recreates every table, losing the stored rows.
 */
package com.waqu.android.framework.store.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DaoMaster {

    /**
     * Raising this makes existing databases go through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Each name must match a DAO's table string; a table missing from this list is never created.
     */
    public static final String[] TABLES = {
            "topic", "video_kept", "video_his", "video_zerom", "playlist_kept", "feedback"
    };

    public interface DatabaseOnUpgradeListener {
        void onUpgrade(SQLiteDatabase db);
    }

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        for (String table : TABLES) {
            // With ifNotExists false, running this against an existing table raises an
            // SQLException.
            db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + table
                    + " (id TEXT PRIMARY KEY, json TEXT, time INTEGER)");
        }
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        for (String table : TABLES) {
            db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + table);
        }
    }

    public static class OpenHelper extends SQLiteOpenHelper {
        private final DatabaseOnUpgradeListener listener;

        public OpenHelper(Context context, String name, DatabaseOnUpgradeListener listener) {
            super(context, name, null, SCHEMA_VERSION);
            this.listener = listener;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (listener != null) {
                listener.onUpgrade(db);
            } else {
                dropAllTables(db, true);
                createAllTables(db, false);
            }
        }
    }
}
