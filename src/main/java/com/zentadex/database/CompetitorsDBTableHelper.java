/*
 * Creates and rebuilds the competitors table, which maps a numeric id to a company name.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Competitor companies (CompetitorsDao); competitor_id matches competitor_products.pharmacy_id.
 */
public class CompetitorsDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "competitors";
    public static final String COMPETITOR_ID="competitor_id";
    public static final String COMPETITOR_NAME="competitor_name";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any call drops the table with its rows and creates it empty again, whatever the
        // versions.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME );
        onCreate( db );
    }

    @Override
    public String getCreateScript(String tableName) {
        // competitor_id is an INTEGER PRIMARY KEY, so it is the SQLite row id: ids are unique, and
        // a repeated id fails a plain insert.
        return "CREATE TABLE "
                + tableName
                + " ("
                + COMPETITOR_ID + " INTEGER PRIMARY KEY,"
                + COMPETITOR_NAME + " TEXT"
                +")";
    }
}
