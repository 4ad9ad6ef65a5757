/*
 * Creates and rebuilds the competitor_products table, which holds competitor product codes, names,
 * prices, packs, brands and types.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Competitor products (CompetitorProductsDao reads the columns by position in this order).
 */
public class CompetirotProductsDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "competitor_products";
    public static final String PRODUCT_ID="product_id";
    public static final String CODE="code";
    public static final String PRODUCT_NAME="product_name";
    public static final String MAX_RETAIL_PRICE="max_retail_price";
    public static final String TRADE_PRICE="tradePrice";
    public static final String PACK="pack";
    public static final String PHARMACY_ID="pharmacy_id";
    public static final String PRODUCT_BRAND="product_brand";
    public static final String PRODUCT_TYPE="product_type";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops and recreates the table on every call, whatever the version numbers, so all stored
        // rows are lost.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME );
        onCreate( db );
    }

    @Override
    public String getCreateScript(String tableName) {
        // tableName is joined into the SQL unquoted, so it must be a plain identifier; onCreate
        // passes TABLE_NAME. product_id is an INTEGER PRIMARY KEY, which SQLite uses as the row
        // id, so a second row with the same id is rejected by a plain insert. The DOUBLE columns
        // get REAL affinity.
        return "CREATE TABLE "
                + tableName
                + " ("
                + PRODUCT_ID + " INTEGER PRIMARY KEY,"
                + CODE + " TEXT,"
                + PRODUCT_NAME + " TEXT,"
                + MAX_RETAIL_PRICE + " DOUBLE,"
                + TRADE_PRICE + " DOUBLE,"
                + PACK + " TEXT,"
                + PHARMACY_ID + " INTEGER,"
                + PRODUCT_BRAND + " TEXT,"
                + PRODUCT_TYPE + " TEXT"
                +")";
    }
}
