/*
 * Defines the product_brand table with an integer key plus a text code and name. onCreate creates
 * it, and onUpgrade drops and recreates it, discarding its rows.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class ProductBrandDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "product_brand";
    public static final String PRODUCT_BRAND_ID="product_brand_id";
    public static final String PRODUCT_BRAND_CODE="product_brand_code";
    public static final String PRODUCT_BRAND_NAME="product_brand_name";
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
     * The code column is TEXT, so a code such as 007 keeps its leading zeros, unlike the INTEGER
     * code columns of the sample and PPM product tables.
     */
    @Override
    public String getCreateScript(String tableName) {
        return "CREATE TABLE "
                + tableName
                + " ("
                + PRODUCT_BRAND_ID + " INTEGER PRIMARY KEY, "
                + PRODUCT_BRAND_CODE + " TEXT,"
                + PRODUCT_BRAND_NAME + " TEXT"
                +")";
    }

}
