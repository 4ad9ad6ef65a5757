/*
 * Defines the new_ppm_products table, which has the same three columns as new_sample_products
 * under its own table name. onUpgrade drops it and recreates it empty.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class PPMProductsDBTableHelper implements DBTableHelper {
    
    public static final String TABLE_NAME = "new_ppm_products";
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
     * sample_ppm_id is the INTEGER PRIMARY KEY, so inserting a row whose id already exists fails
     * unless a conflict strategy is given.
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
