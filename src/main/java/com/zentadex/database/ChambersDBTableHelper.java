/*
 * Defines the "chambers" table of doctor chambers, with address, location, contact numbers and an
 * image URL. Upgrades drop and recreate it.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class ChambersDBTableHelper implements DBTableHelper {
	public static final String TABLE_NAME = "chambers";

	/**
	 * Neither id column is a key or unique, so the same doctor and chamber pair can be inserted
	 * more than once.
	 */
	public static final String DOCTOR_ID = "doctor_id";
	public static final String CHAMBER_ID = "chamber_id";
	public static final String NAME = "name";
	public static final String ADDRESS = "address";
	/**
	 * The stored column name is "logitude", so SQL must use this constant rather than the
	 * spelled-out word.
	 */
	public static final String LONGITUDE = "logitude";
	public static final String LATITUDE = "latitude";
	public static final String MOBILE = "mobile";
	public static final String PHONE = "phone";
	public static final String CHAMBER_IMAGE_URL = "image_url";

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(getCreateScript(TABLE_NAME));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	@Override
	public String getCreateScript(String tableName) {
		return "CREATE TABLE " + tableName + " (" + DOCTOR_ID + " INTEGER, " + CHAMBER_ID
				+ " INTEGER, " + NAME + " TEXT," + ADDRESS + " TEXT," + LONGITUDE
				+ " DOUBLE," + LATITUDE + " DOUBLE," + MOBILE + " TEXT,"
                + PHONE + " TEXT,"+CHAMBER_IMAGE_URL+" TEXT)";
	}

}
