/*
 * Creates and rebuilds the depots table, which holds a numeric id, a name and a code for each
 * depot.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Depots (DepotsDao).
 */
public class DepotsDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "depots";
    public static final String DEPOT_ID="depot_id";
    public static final String DEPOT_NAME="depot_name";
    public static final String DEPOT_CODE="depot_code";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every call loses all stored depots, because the table is dropped and recreated empty
        // whatever oldVersion and newVersion are.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME );
        onCreate( db );
    }

    @Override
    public String getCreateScript(String tableName) {
        // depot_code has no UNIQUE constraint, so two depots may share a code; only depot_id is
        // unique.
        return "CREATE TABLE "
                + tableName
                + " ("
                + DEPOT_ID + " INTEGER PRIMARY KEY,"
                + DEPOT_NAME + " TEXT,"
                + DEPOT_CODE + " TEXT"
                +")";
    }
}
