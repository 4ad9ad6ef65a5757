/*
 * Defines the "chemist_ccr" table for chemist call records, whose columns mirror the fields of
 * ChemistAppoinmentDetails. onCreate runs the script from getCreateScript. onUpgrade drops and
 * rebuilds the table, discarding stored records on any version change.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class CCRDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "chemist_ccr";

    /**
     * As INTEGER PRIMARY KEY, this column aliases SQLite's rowid, so an insert without it gets a
     * new id.
     */
    public static final String LOCAL_ID = "id";
    public static final String CCR_ID = "ccr_id";
    public static final String CHEMIST_ID = "chemist_id";
    public static final String CHEMIST_NAME = "chemist_name";
    public static final String CHEMIST_ADDRESS = "chemist_address";
    public static final String CREATED_DATE = "created_date";
    public static final String MODIFIED_DATE = "modified_date";
    public static final String COMMENT = "comment";
    public static final String VISIT_SHIFT = "visit_shift";
    /**
     * The product list is kept as a single text value in this column.
     */
    public static final String PRODUCTS_ID = "products";
    public static final String CHEMIST_CODE = "chemist_code";
	public static final String ACCOMPANY_WITH = "accompany_with";
	/**
	 * Declared TEXT although ChemistAppoinmentDetails holds the value as a Double, so values must
	 * be converted between the two types on reads and writes.
	 */
	public static final String ORDER_VALUE = "order_value";
	public static final String NO_ORDER_REASON = "no_order_reason";


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping before recreating lets onCreate's plain CREATE TABLE succeed. Without the drop,
        // the create would fail because the table already exists.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    @Override
    public String getCreateScript(String tableName) {
        return "CREATE TABLE " + tableName + " ("
                + LOCAL_ID + " INTEGER PRIMARY KEY, "
                + CCR_ID + " INTEGER, "
                + CHEMIST_ID + " INTEGER, "
                + CHEMIST_NAME + " TEXT,"
                + CHEMIST_ADDRESS + " TEXT,"
                + CREATED_DATE + " TEXT,"
                + MODIFIED_DATE + " TEXT,"
                + COMMENT + " TEXT,"
                + VISIT_SHIFT + " TEXT,"
                + PRODUCTS_ID + " TEXT,"
                + CHEMIST_CODE + " TEXT, "
                + ACCOMPANY_WITH + " TEXT, "
                + ORDER_VALUE + " TEXT, "
                + NO_ORDER_REASON + " TEXT "
				+ ")";
    }
}
