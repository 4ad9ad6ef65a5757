/*
 * Defines the "chemists" table of chemist profiles, with identity, approval, contact, location,
 * owner, image and submarket columns. onCreate runs the script from getCreateScript. onUpgrade
 * drops and rebuilds the table, losing the stored chemists.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class ChemistsDBTableHelper implements DBTableHelper {
	public static final String TABLE_NAME = "chemists";

	/**
	 * Primary key and rowid alias, so inserting a chemist_id that is already present fails under
	 * SQLite's default conflict handling.
	 */
	public static final String CHEMIST_ID = "chemist_id";
	/**
	 * Stored as INTEGER, since SQLite has no separate boolean type.
	 */
	public static final String IS_APPROVED = "is_approved";
	public static final String CODE = "code";
	public static final String NAME = "name";
	public static final String ADDRESS = "address";
	public static final String DISPLAY_CODE = "display_code";
	public static final String LATITUDE = "latitude";
	/**
	 * The stored column name is "logitude", so queries must use this constant.
	 */
	public static final String LONGITUDE = "logitude";
	public static final String MOBILE_NUMBER = "mobile_number";
	public static final String PHONE_NUMBER = "phone_number";
	public static final String OWNER_NAME = "owner_name";
	public static final String TYPE = "type";
	public static final String SERIAL = "serial";
	public static final String EMAIL = "email_address";
	public static final String IMAGE_URL = "image_url";
	public static final String OWNER_IMAGE_URL = "owner_image_url";
	public static final String SUBMARKET_ID = "submarket_id";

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
		// Column positions follow this statement, not the order of the constants; for example,
		// MOBILE_NUMBER comes before DISPLAY_CODE and PHONE_NUMBER comes near the end.
		return "CREATE TABLE " + tableName + " (" + CHEMIST_ID + " INTEGER PRIMARY KEY, "
				+ IS_APPROVED + " INTEGER,"+ CODE + " TEXT,"+ NAME + " TEXT," + ADDRESS + " TEXT,"
				+ MOBILE_NUMBER + " TEXT," + DISPLAY_CODE + " TEXT," + SERIAL
				+ " TEXT," + TYPE + " TEXT," + LONGITUDE + " DOUBLE," + LATITUDE
				+ " DOUBLE," + EMAIL + " TEXT," + IMAGE_URL + " TEXT," 
				+ OWNER_IMAGE_URL + " TEXT," 
				+ PHONE_NUMBER + " TEXT,"+ OWNER_NAME + " TEXT," + SUBMARKET_ID + " INTEGER)";
	}

}
