/*
 * Defines the orders SQLite table: column-name constants, a create script built from them, and
 * onCreate/onUpgrade hooks that execute it. onUpgrade drops the table before calling onCreate,
 * because CREATE TABLE fails on an existing table, so stored orders do not survive an upgrade.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class OrdersDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "orders";
    /**
     * The id column is the INTEGER PRIMARY KEY and so SQLite's rowid, assigned on insert when
     * omitted. ORDER_ID is a separate plain column.
     */
    public static final String LOCAL_ID="id";
    public static final String ORDER_ID="order_id";
    public static final String CHEMIST_ID="chemist_id";
    /**
     * Products and amounts are two separate TEXT columns, so any pairing between them is kept by
     * the code that writes them, not by the table.
     */
    public static final String PRODUCTS_ID="products";
    public static final String AMOUNTS="amounts";
    public static final String CHEMIST_NAME="chemist_name";
    /**
     * TOTAL_PRICE, LATITUDE and LONGITUDE are declared DOUBLE, which SQLite maps to REAL affinity.
     * The dates are plain TEXT.
     */
    public static final String TOTAL_PRICE="total_price";
    public static final String CREATED_DATE="created_date";
    public static final String MODIFIED_DATE="modified_date";
    public static final String LATITUDE="latitude";
    public static final String LONGITUDE="longitude";
    public static final String PAYMENT_TYPE="payment_type";
    public static final String CHEMIST_ADDRESS="chemist_address";
    public static final String CHEMIST_CODE="chemist_code";
    public static final String DELIVERY_DATE="delivery_date";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME );
        onCreate( db );
    }
     public String getCreateScript(String tableName){
       return "CREATE TABLE "
                + tableName
                + " ("
                + LOCAL_ID + " INTEGER PRIMARY KEY, "
                + ORDER_ID+ " INTEGER, "
                + CHEMIST_ID + " INTEGER, "
                + PRODUCTS_ID + " TEXT,"
                + AMOUNTS + " TEXT,"
                + CHEMIST_NAME + " TEXT,"
                + TOTAL_PRICE + " DOUBLE,"
                + CREATED_DATE + " TEXT,"
                + MODIFIED_DATE + " TEXT,"
                + LATITUDE + " DOUBLE,"
                + LONGITUDE + " DOUBLE,"
                +PAYMENT_TYPE + " TEXT,"
                +CHEMIST_ADDRESS+" TEXT,"
                +CHEMIST_CODE+" TEXT,"
                +DELIVERY_DATE+" TEXT"
                + ")";
    }

}
