/*
 * Creates and rebuilds the institute_department table of department ids and names.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Institute departments (InstituteDepartmentDao).
 */
public class InstituteDeptDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "institute_department";
    public static final String INSTITUTE_DEPT_ID="institute_dept_id";
    public static final String INSTITUTE_DEPT_NAME="institute_dept_name";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any call discards all stored departments by dropping the table, then recreates it empty
        // through onCreate.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME );
        onCreate( db );
    }

    @Override
    public String getCreateScript(String tableName) {
        // Only institute_dept_id is constrained. Names may repeat or be null, since the TEXT
        // column has no NOT NULL.
        return "CREATE TABLE "
                + tableName
                + " ("
                + INSTITUTE_DEPT_ID + " INTEGER PRIMARY KEY,"
                + INSTITUTE_DEPT_NAME + " TEXT"
                +")";
    }
}
