/*
 * Defines the speciality_brand_matrix table. Each row stores a speciality, its department type and
 * up to seven product brand code/name pairs. onCreate runs the create script, and onUpgrade drops
 * the table and recreates it empty.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class SpecialityBrandMatrixDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "speciality_brand_matrix";
    public static final String SPECIALITY_CODE="speciality_code";
    public static final String SPECIALITY_NAME="speciality_name";
    public static final String DEPARTMENT_TYPE="department_type";
    /**
     * Pair n is PRODUCT_BRAND_CODEn with PRODUCT_BRAND_NAMEn. Adding an eighth pair needs two
     * constants and two columns in getCreateScript.
     */
    public static final String PRODUCT_BRAND_CODE1="product_brand_code1";
    public static final String PRODUCT_BRAND_NAME1="product_brand_name1";
    public static final String PRODUCT_BRAND_CODE2="product_brand_code2";
    public static final String PRODUCT_BRAND_NAME2="product_brand_name2";
    public static final String PRODUCT_BRAND_CODE3="product_brand_code3";
    public static final String PRODUCT_BRAND_NAME3="product_brand_name3";
    public static final String PRODUCT_BRAND_CODE4="product_brand_code4";
    public static final String PRODUCT_BRAND_NAME4="product_brand_name4";
    public static final String PRODUCT_BRAND_CODE5="product_brand_code5";
    public static final String PRODUCT_BRAND_NAME5="product_brand_name5";
    public static final String PRODUCT_BRAND_CODE6="product_brand_code6";
    public static final String PRODUCT_BRAND_NAME6="product_brand_name6";
    public static final String PRODUCT_BRAND_CODE7="product_brand_code7";
    public static final String PRODUCT_BRAND_NAME7="product_brand_name7";



    /**
     * Fails if the table already exists, so on an existing database it depends on the DROP in
     * onUpgrade having run first.
     */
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
     * No column is declared PRIMARY KEY, so SQLite keeps only its implicit rowid and nothing stops
     * two rows from sharing a speciality_code.
     */
    @Override
    public String getCreateScript(String tableName) {
        return "CREATE TABLE "
                + tableName
                + " ("
                + SPECIALITY_CODE + " TEXT,"
                + SPECIALITY_NAME + " TEXT,"
                + DEPARTMENT_TYPE + " TEXT,"
                +PRODUCT_BRAND_CODE1+ " TEXT,"
                +PRODUCT_BRAND_NAME1+ " TEXT,"
                +PRODUCT_BRAND_CODE2+ " TEXT,"
                +PRODUCT_BRAND_NAME2+ " TEXT,"
                +PRODUCT_BRAND_CODE3+ " TEXT,"
                +PRODUCT_BRAND_NAME3+ " TEXT,"
                +PRODUCT_BRAND_CODE4+ " TEXT,"
                +PRODUCT_BRAND_NAME4+ " TEXT,"
                +PRODUCT_BRAND_CODE5+ " TEXT,"
                +PRODUCT_BRAND_NAME5+ " TEXT,"
                +PRODUCT_BRAND_CODE6+ " TEXT,"
                +PRODUCT_BRAND_NAME6+ " TEXT,"
                +PRODUCT_BRAND_CODE7+ " TEXT,"
                +PRODUCT_BRAND_NAME7+ " TEXT"
                +")";
    }
}
