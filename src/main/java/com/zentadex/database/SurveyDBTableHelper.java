/*
 * Defines the survey SQLite table: constants naming its columns, a create script built from them,
 * and onCreate/onUpgrade hooks that execute it. Each row carries a local id, survey and doctor
 * ids, and institute, department, sub-market, campaign and survey-site references, plus location
 * and dates. onUpgrade drops and then recreates the table, so rows do not survive an upgrade.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class SurveyDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "survey";
    public static final String LOCAL_ID="id";
    public static final String SURVEY_ID="survey_id";
    public static final String DOCTOR_ID="doctor_id";
    /**
     * Both doctor constants map to dortor_name and dortor_degree, the same strings
     * InstituteVisitDBTableHelper uses.
     */
    public static final String DOCTOR_NAME="dortor_name";
    public static final String DOCTOR_DEGREE="dortor_degree";
    public static final String PRODUCTS_ID="products";
    public static final String SURVEY_TYPE="survey_type";
    public static final String CLUSTER_NAME="cluster_name";
    public static final String INSTITUTE_NAME="institute_name";
    public static final String INSTITUTE_ID="institute_id";
    public static final String CREATED_DATE="created_date";
    public static final String MODIFIED_DATE="modified_date";
    public static final String IMAGE_URL="image_url";
    public static final String LATITUDE="latitude";
    public static final String LONGITUDE="longitude";
    /**
     * The department is kept in three columns: INSTITUTE_DEPT_ID as INTEGER, and INSTITUTE_DEPT
     * and INSTITUTE_DEPARTMENT_NAME (column inst_dept_name) as TEXT.
     */
    public static final String INSTITUTE_DEPT_ID="institute_dept_id";
    public static final String TREATMENT_TYPE="treatment_type";
    public static final String SUBMARKET_ID="submarket_id";
    public static final String INSTITUTE_DEPT="institute_dept";
    public static final String SUBMARKET_NAME="submarket_name";
    public static final String CAMPAIGN_ID="campaign_id";
    public static final String CAMPAIGN_DISPLAY_TEXT="campaign_display_text";
    /**
     * Stored here as INTEGER, whereas the survey_site table keeps survey_site_id as TEXT.
     */
    public static final String SURVEY_SITE_ID="survey_site_id";
    public static final String INSTITUTE_DEPARTMENT_NAME="inst_dept_name";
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
     * Column strings come from the constants, so renaming a column means changing only its
     * constant. An existing database keeps its old column until onUpgrade rebuilds the table.
     */
    public String getCreateScript(String tableName){
        return "CREATE TABLE "
                + tableName
                + " ("
                + LOCAL_ID + " INTEGER PRIMARY KEY, "
                + SURVEY_ID + " INTEGER, "
                + DOCTOR_ID + " INTEGER, "
                + DOCTOR_NAME + " TEXT,"
                +DOCTOR_DEGREE+" TEXT,"
                + PRODUCTS_ID + " TEXT,"
                + SURVEY_TYPE + " TEXT,"
                + CLUSTER_NAME + " TEXT,"
                + INSTITUTE_NAME + " TEXT,"
                + INSTITUTE_ID + " INTEGER, "
                + CREATED_DATE + " TEXT,"
                + MODIFIED_DATE + " TEXT,"
                + IMAGE_URL + " TEXT,"
                + LATITUDE + " DOUBLE,"
                + LONGITUDE + " DOUBLE,"
                + INSTITUTE_DEPT_ID+ " INTEGER, "
                + INSTITUTE_DEPT+ " TEXT,"
                + TREATMENT_TYPE+ " TEXT,"
                + SUBMARKET_ID + " INTEGER, "
                + SUBMARKET_NAME+ " TEXT,"
                + CAMPAIGN_ID + " INTEGER,"
                + CAMPAIGN_DISPLAY_TEXT+ " TEXT,"
                +SURVEY_SITE_ID+" INTEGER, "
                +INSTITUTE_DEPARTMENT_NAME + " TEXT"
                +")";
    }
}
