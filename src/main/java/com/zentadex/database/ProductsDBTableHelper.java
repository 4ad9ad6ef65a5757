/*
 * Defines the products SQLite table as column-name constants plus a create script. onCreate runs
 * the script, and onUpgrade reruns it after dropping the table, so an upgrade empties the table.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class ProductsDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "products";
    public static final String PRODUCT_ID="product_id";
    public static final String IS_APPROVED="is_approved";
    public static final String CODE="code";
    public static final String NAME="name";
    /**
     * MRP and TP keep upper-case column strings. SQLite matches identifiers case-insensitively, so
     * mrp in a query finds the same column.
     */
    public static final String MRP="MRP";
    public static final String PACK="pack";
    public static final String TP="TP";
    public static final String IS_ACTIVE="is_active";
    /**
     * STOCK is declared TEXT while BOX_RX is DOUBLE, so stock values come back as strings and need
     * parsing before arithmetic.
     */
    public static final String STOCK="stock";
    public static final String BOX_RX="box_rx";
    public static final String DEPARTMENT_TYPE="department_type";
    /**
     * Holds values matching product_brand_id in product_brand, but no foreign key is declared, so
     * SQLite does not check them.
     */
    public static final String PRODUCT_BRAND_ID="product_brand_id";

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
                + PRODUCT_ID + " INTEGER PRIMARY KEY, "
                +IS_APPROVED+ " INTEGER,"
                +CODE+" TEXT,"
                +NAME+" TEXT,"
                +MRP+" DOUBLE,"
                +PACK+" TEXT,"
                +TP+" DOUBLE,"
                +IS_ACTIVE+" INTEGER,"
                +STOCK+" TEXT,"
                +BOX_RX+" DOUBLE,"
                +DEPARTMENT_TYPE+" TEXT,"
                +PRODUCT_BRAND_ID + " INTEGER"
                +")";
    }
}
