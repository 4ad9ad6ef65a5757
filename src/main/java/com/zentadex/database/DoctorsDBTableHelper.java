/*
 * Defines the SQLite schema of the doctors table: one public constant per column name, a create
 * script built from them, and hooks that run that script. onCreate executes the script for
 * TABLE_NAME. onUpgrade drops the table and then calls onCreate, so every stored doctor row is
 * lost on any upgrade.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class DoctorsDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "doctors";
    public static final String DOCTOR_ID = "doctor_id";
    public static final String NAME = "name";
    public static final String OFFICE_ADDRESS = "office_address";
    public static final String DEGREE = "degree";
    public static final String PROFILE_IMAGE_URL = "profile_image_url";
    public static final String MOBILE_NUMBER = "mobile_number";
    public static final String EMAIL_ADDRESS = "email_address";
    public static final String CHAMBER1 = "chamber1";
    public static final String CHAMBER2 = "chamber2";
    public static final String CODE = "code";
    public static final String OLD_CODE = "old_code";
    public static final String SPECIAL_NOTES = "special_notes";
    public static final String SPECIALITY = "speciality";
    public static final String FOUR_PCODE = "four_pcode";
    public static final String INSTITUTE = "institute";
    public static final String ADDRESS_IMAGE_URL = "address_image";
    public static final String HIT_RX_PERCENT="hit_rx_percent";
    public static final String HOP_WEEK = "hop_week";
    /**
     * The constant name differs from the stored column string (project_doctor here, doctor_type
     * for IS_DOCTORTYPE, address_image for ADDRESS_IMAGE_URL), so SQL must use the constant's
     * value rather than a string built from its name.
     */
    public static final String IS_PDNPD = "project_doctor";
    public static final String IS_DOCTORTYPE = "doctor_type";
    /**
     * Brand data sits in three parallel slots: slot n is BRANDIDn, BRANDNAMEn and BRANDnMONTHLYRX
     * together. Adding a slot means adding all three constants and their columns in
     * getCreateScript.
     */
    public static final String BRANDID1 = "brand1";
    public static final String BRANDID2 = "brand2";
    public static final String BRANDID3 = "brand3";
    public static final String BRANDNAME1 = "brandname1";
    public static final String BRANDNAME2 = "brandname2";
    public static final String BRANDNAME3 = "brandname3";
    public static final String BRAND1MONTHLYRX = "brand1monthlyrx";
    public static final String BRAND2MONTHLYRX = "brand2monthlyrx";
    public static final String BRAND3MONTHLYRX = "brand3monthlyrx";
    public static final String SUBMARKET_ID = "submarket_id";
    public static final String SPECIALITY_CODE = "speciality_code";
    @Override
    public void onCreate(SQLiteDatabase db) {
        // CREATE TABLE throws an SQLException if the table already exists, so this must only run
        // when the table is absent.
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not consulted: every upgrade discards all rows and
        // rebuilds an empty table with the current columns.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME );
        onCreate( db );

    }
    /**
     * The table name is a parameter and is concatenated unquoted. DOCTOR_ID is INTEGER PRIMARY
     * KEY, which aliases SQLite's rowid, so an insert that leaves it out gets a new id. DOUBLE
     * columns get REAL affinity.
     */
    public String getCreateScript(String tableName){
        return "CREATE TABLE "
                + tableName
                + " ("
                + DOCTOR_ID + " INTEGER PRIMARY KEY, "
                + NAME + " TEXT,"
                + OFFICE_ADDRESS + " TEXT,"
                + DEGREE + " TEXT,"
                + PROFILE_IMAGE_URL + " TEXT,"
                + MOBILE_NUMBER + " TEXT,"
                + EMAIL_ADDRESS + " TEXT,"
                + CHAMBER1 + " TEXT,"
                + CHAMBER2 + " TEXT,"
                + CODE + " TEXT,"
                + OLD_CODE + " TEXT,"
                + SPECIAL_NOTES + " TEXT,"
                + SPECIALITY + " TEXT,"
                + FOUR_PCODE + " TEXT,"
                + INSTITUTE + " INTEGER,"
                + ADDRESS_IMAGE_URL + " TEXT,"
                + HIT_RX_PERCENT+ " DOUBLE, "
                + HOP_WEEK + " INTEGER, "
                + IS_PDNPD + " TEXT, "
                + IS_DOCTORTYPE+ " TEXT, "

                + BRANDID1+ " INTEGER, "
                + BRANDID2+ " INTEGER, "
                + BRANDID3+ " INTEGER, "
                + BRANDNAME1 + " TEXT, "
                + BRANDNAME2+ " TEXT, "
                + BRANDNAME3+ " TEXT, "
                + BRAND1MONTHLYRX+ " INTEGER, "
                + BRAND2MONTHLYRX+ " INTEGER, "
                + BRAND3MONTHLYRX+ " INTEGER, "
                + SUBMARKET_ID + " INTEGER, "
                + SPECIALITY_CODE + " TEXT"
                +")";
    }
}
