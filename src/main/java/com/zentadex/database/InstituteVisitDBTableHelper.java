/*
 * Defines the SQLite schema of the institute_visit table as column-name constants plus a create
 * script, and creates or rebuilds the table through onCreate and onUpgrade. onUpgrade drops the
 * table and then calls onCreate, so any upgrade leaves it empty with the current columns.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class InstituteVisitDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "institute_visit";
    public static final String APPOINTMENT_ID="appointment_id";
    /**
     * The id column is INTEGER PRIMARY KEY, so SQLite assigns it when an insert omits it.
     * APPOINTMENT_ID is an ordinary column with no uniqueness rule.
     */
    public static final String LOCAL_ID="id";
    public static final String INSTITUTE_ID="institute_id";
    /**
     * Both doctor constants map to the column strings dortor_name and dortor_degree, so SQL must
     * use the constants for the names to match the table.
     */
    public static final String DOCTOR_NAME="dortor_name";
    public static final String DOCTOR_DEGREE="dortor_degree";
    public static final String PRODUCTS_ID="products";
    public static final String SAMPLE_PRODUCTS_ID="sample_products";
    public static final String PROMOTIONAL_PRODUCTS_ID="promotional_products";
    /**
     * Quantities are stored as TEXT, so SQLite does no numeric check or arithmetic on them.
     */
    public static final String SAMPLE_PRODUCTS_QTY="sample_product_qty";
    public static final String PROMOTIONAL_PRODUCTS_QTY="promotional_product_qty";
    public static final String VISITORS_ID="visitor_id";
    public static final String CREATED_DATE="created_date";
    public static final String MODIFIED_DATE="modified_date";
    public static final String LATITUDE="latitude";
    public static final String LONGITUDE="longitude";
    public static final String COMMENT="comment";
    public static final String DOC_REQUIREMENT="doctor_requirement";
    public static final String INSTITUTE_NAME="institute_name";
    public static final String DOCTOR_VISIT="doctor_visit";
    public static final String RX_SEEN="rx_seen";
    public static final String FROM_TIME="from_time";
    public static final String TO_TIME="to_time";
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Throws if the table already exists, which is why onUpgrade drops it before calling this.
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME );
        onCreate( db );
    }
    /**
     * Column order here differs from the constant order: promotional_product_qty comes after
     * institute_name. This matters only to code that reads columns by position.
     */
    public String getCreateScript(String tableName){
        return "CREATE TABLE "
                + tableName
                + " ("
                + LOCAL_ID + " INTEGER PRIMARY KEY, "
                + APPOINTMENT_ID + " INTEGER, "
                + INSTITUTE_ID + " INTEGER, "
                + DOCTOR_NAME + " TEXT,"
                +DOCTOR_DEGREE+" TEXT,"
                + PRODUCTS_ID + " TEXT,"
                + SAMPLE_PRODUCTS_ID + " TEXT,"
                + SAMPLE_PRODUCTS_QTY + " TEXT,"
                + PROMOTIONAL_PRODUCTS_ID + " TEXT,"
                + VISITORS_ID + " TEXT,"
                + CREATED_DATE + " TEXT,"
                + MODIFIED_DATE + " TEXT,"
                + LATITUDE + " DOUBLE,"
                + LONGITUDE + " DOUBLE,"
                + COMMENT + " TEXT,"
                + DOC_REQUIREMENT + " TEXT,"
                + INSTITUTE_NAME + " TEXT,"
                + PROMOTIONAL_PRODUCTS_QTY + " TEXT,"
                + DOCTOR_VISIT + " INTEGER,"
                + RX_SEEN+ " INTEGER,"
                + FROM_TIME + " TEXT,"
                + TO_TIME + " TEXT"
                +")";
    }
}
