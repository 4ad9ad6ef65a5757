/*
 * Defines the submarket table's four columns and builds its create script. An upgrade drops the
 * table and recreates it empty, so stored sub-markets do not survive a schema version change.
 * SubmarketDao writes literal column names that match these constants.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Sub-markets last listed in the doctor search filter (SubmarketDao).
 */
public class SubmarketDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "submarket";
    public static final String SUBMARKET_ID="submarket_id";
    public static final String CODE="code";
    public static final String SUBMARKET_NAME="submarket_name";
    public static final String DISPLAY_CODE="display_code";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drop must come first: the create script has no IF NOT EXISTS, so running it against
        // an existing table would fail.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME );
        onCreate( db );
    }

    @Override
    public String getCreateScript(String tableName) {
        // submarket_id is INTEGER PRIMARY KEY, so SQLite uses it as the rowid and rejects a second
        // row with the same id.
        return "CREATE TABLE "
                + tableName
                + " ("
                + SUBMARKET_ID + " INTEGER PRIMARY KEY,"
                + CODE + " TEXT,"
                + SUBMARKET_NAME + " TEXT,"
                + DISPLAY_CODE + " TEXT"
                +")";
    }
}
