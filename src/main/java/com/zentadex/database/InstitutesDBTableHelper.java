/*
 * Creates and rebuilds the table of institutes, each with a numeric id, a code, a name and an
 * address.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Institutes (InstitutesDao reads the columns by position in this order).
 */
public class InstitutesDBTableHelper implements DBTableHelper {
    /**
     * SQLite matches table names without regard to case, so this name also clashes with a table
     * called institutes.
     */
    public static final String TABLE_NAME = "Institutes";
    public static final String INSTITUTE_ID="institute_id";
    public static final String CODE="code";
    public static final String INSTITUTE_NAME="institute_name";
    public static final String ADDRESS="address";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every call drops the table with all its rows and creates it empty again, whatever the
        // versions.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME );
        onCreate( db );
    }

    @Override
    public String getCreateScript(String tableName) {
        return "CREATE TABLE "
                + tableName
                + " ("
                + INSTITUTE_ID + " INTEGER PRIMARY KEY,"
                + CODE + " TEXT,"
                + INSTITUTE_NAME + " TEXT,"
                + ADDRESS + " TEXT"
                +")";
    }
}
