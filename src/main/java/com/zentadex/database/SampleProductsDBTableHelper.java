/*
 * Creates and rebuilds the sample_products table, with one row per product id holding a code, a
 * name and a pack.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table sample_products. PromotionalProductsDao is the DAO that reads and writes it (SampleProductsDao uses promotional_products); columns are read by position.
 */
public class SampleProductsDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "sample_products";
    public static final String PRODUCT_ID="product_id";
    public static final String CODE="code";
    public static final String NAME="name";
    public static final String PACK="pack";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each call drops the table with all its rows and recreates it empty, whatever the version
        // numbers.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME );
        onCreate( db );
    }

    @Override
    public String getCreateScript(String tableName) {
        // Only product_id is unique. It is the SQLite row id, so inserting a product id that is
        // already present fails unless the insert replaces the row.
        return "CREATE TABLE "
                + tableName
                + " ("
                + PRODUCT_ID + " INTEGER PRIMARY KEY,"
                + CODE + " TEXT,"
                + NAME + " TEXT,"
                + PACK + " TEXT"
                +")";
    }
}
