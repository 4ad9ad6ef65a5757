/*
 * Creates and rebuilds the accompany table, whose rows map an id, kept as text, to a display name.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Persons who can accompany the user on visits, keyed by their id (AccompanyDao).
 */
public class AccompanyDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "accompany";
    public static final String ACCOMPANY_ID="accompany_id";
    public static final String ACCOMPANY_NAME="accompany_name";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every call, whatever the two version numbers, drops the table with all its rows and
        // recreates it empty, so the data has to be fetched again.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME );
        onCreate( db );
    }

    @Override
    public String getCreateScript(String tableName) {
        // The key is TEXT and compares as text, so ids such as 7 and 07 are two different rows.
        return "CREATE TABLE "
                + tableName
                + " ("
                + ACCOMPANY_ID + " TEXT PRIMARY KEY,"
                + ACCOMPANY_NAME + " TEXT"
                +")";
    }
}
