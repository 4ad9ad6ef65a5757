/*
 * Creates and rebuilds the field_forces table, one row per numeric id with a full name.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Field force persons (ids and names as in FieldForceSummaryBean); no DAO reads or writes it.
 */
public class FieldForcesDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "field_forces";
    public static final String FIELD_FORCE_ID="field_force_id";
    public static final String FULL_NAME="full_name";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table with all its rows and recreates it empty, whatever version numbers are
        // passed in.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME );
        onCreate( db );
    }

    @Override
    public String getCreateScript(String tableName) {
        // The id column is an INTEGER PRIMARY KEY, which is the SQLite row id, so each id appears
        // at most once.
        return "CREATE TABLE "
                + tableName
                + " ("
                + FIELD_FORCE_ID + " INTEGER PRIMARY KEY,"
                + FULL_NAME + " TEXT"
                +")";
    }
}
