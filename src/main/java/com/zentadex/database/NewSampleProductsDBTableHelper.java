/*
 * Defines the new_sample_products table with an integer key, an integer code and a text name.
 * onCreate creates it, and onUpgrade drops it and recreates it empty.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class NewSampleProductsDBTableHelper implements DBTableHelper {
    
    public static final String TABLE_NAME = "new_sample_products";
    public static final String SAMPLE_PPM_ID = "sample_ppm_id";
    public static final String CODE = "code";
    public static final String NAME = "name";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME );
        onCreate( db );
    }
    /**
     * For example, getCreateScript("t") returns CREATE TABLE t (sample_ppm_id INTEGER PRIMARY KEY,
     * code INTEGER,name TEXT).
     */
    public String getCreateScript(String tableName){
        return "CREATE TABLE "
                    + tableName
                    + " ("
                    + SAMPLE_PPM_ID + " INTEGER PRIMARY KEY, "
                    + CODE+ " INTEGER,"
                    +NAME +" TEXT"
                + ")";
    }
}
