/*
 * Creates and rebuilds the prescription_campaign table, which pairs a numeric campaign id with its
 * display text.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Prescription campaigns (PrescriptionCampaignDao).
 */
public class PrescriptionCampaignDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "prescription_campaign";
    public static final String CAMPAIGN_ID="campaign_id";
    public static final String CAMPAIGN_DISPLAY_TEXT="campaign_display_text";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All stored campaigns are lost on each call, because the table is dropped and recreated
        // empty whatever the version numbers.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME );
        onCreate( db );
    }

    @Override
    public String getCreateScript(String tableName) {
        // campaign_id is the SQLite row id, so a repeated id fails a plain insert.
        return "CREATE TABLE "
                + tableName
                + " ("
                + CAMPAIGN_ID + " INTEGER PRIMARY KEY,"
                + CAMPAIGN_DISPLAY_TEXT + " TEXT"
                +")";
    }
}
