/*
 * Defines the survey_site table, which lists survey sites with their depot id, name and code.
 * onCreate creates it, and onUpgrade drops it and recreates it empty.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class SurveySiteDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "survey_site";
    /**
     * DB_ID is the INTEGER PRIMARY KEY and row key. The site and depot ids are separate TEXT
     * columns with no uniqueness rule, so the same site id can appear in several rows.
     */
    public static final String DB_ID="db_id";
    public static final String SURVEY_SITE_ID="survey_site_id";
    public static final String SURVEY_SITE_NAME="survey_site_name";
    public static final String SURVEY_SITE_CODE="survey_site_code";
    public static final String DEPOT_ID="depot_id";
    public static final String DEPOT_NAME="depot_name";
    public static final String DEPOT_CODE="depot_code";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME );
        onCreate( db );
    }

    @Override
    public String getCreateScript(String tableName) {
        return "CREATE TABLE "
                + tableName
                + " ("
                + DB_ID + " INTEGER PRIMARY KEY, "
                + SURVEY_SITE_ID + " TEXT,"
                + SURVEY_SITE_NAME+ " TEXT,"
                + SURVEY_SITE_CODE + " TEXT,"
                + DEPOT_ID + " TEXT,"
                + DEPOT_NAME + " TEXT,"
                + DEPOT_CODE + " TEXT"
                +")";
    }
}
