/*
 * Defines the "appointments" table. Public constants name its columns for other code,
 * getCreateScript builds the CREATE TABLE statement, and onCreate runs it. onUpgrade drops and
 * rebuilds the table, so any schema version change loses every stored row of this table.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class AppointmentsDBTableHelper implements DBTableHelper {
	public static final String TABLE_NAME = "appointments";

	/**
	 * Several constants differ from their stored names: DOCTOR_NAME is "dortor_name", VISITORS_ID
	 * is "visitor_id" and PRESCRIPTION_SEEN_PRODUCTS_ID is "prescription_seen". SQL should
	 * therefore go through the constants rather than names guessed from them.
	 */
	public static final String LOCAL_ID = "id";
	public static final String APPOINTMENT_ID = "appointment_id";
	public static final String DOCTOR_ID = "doctor_id";
	public static final String DOCTOR_NAME = "dortor_name";
	public static final String DOCTOR_DEGREE = "dortor_degree";
	/**
	 * The product, sample, promotional, visitor and quantity columns are all TEXT, so each list is
	 * kept as one text value per row.
	 */
	public static final String PRODUCTS_ID = "products";
	public static final String SAMPLE_PRODUCTS_ID = "sample_products";
	public static final String SAMPLE_PRODUCTS_QTY = "sample_product_qty";
	public static final String PROMOTIONAL_PRODUCTS_ID = "promotional_products";
	public static final String PROMOTIONAL_PRODUCTS_QTY = "promotional_products_qty";
	public static final String VISITORS_ID = "visitor_id";
	public static final String CREATED_DATE = "created_date";
	public static final String MODIFIED_DATE = "modified_date";
	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longitude";
	public static final String COMMENT = "comment";
	public static final String DOC_REQUIREMENT = "doctor_requirement";
	public static final String RX_SEEN_STAR = "rx_seen_star";
	public static final String RX_SEEN_OTHERS = "rx_seen_others";
	public static final String REMINDER_PRODUCTS_ID = "reminder_products";
	public static final String NEW_SAMPLE_PRODUCTS_ID = "new_sample_products";
	public static final String NEW_SAMPLE_PRODUCTS_QTY = "new_sample_product_qty";
	public static final String PPM_PRODUCTS_ID = "ppm_products";
	public static final String PPM_PRODUCTS_QTY = "ppm_product_qty";
	public static final String WORK_STATUS = "work_status";
	public static final String MARKET_STATUS = "market_status";
	public static final String PRESCRIPTION_SEEN_PRODUCTS_ID = "prescription_seen";


	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(getCreateScript(TABLE_NAME));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs for any version change, whatever the values of oldVersion and newVersion.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	/**
	 * Takes the table name as a parameter, so the same columns could be created under another
	 * name. onCreate passes TABLE_NAME.
	 */
	@Override
	public String getCreateScript(String tableName) {
		// Column positions follow this statement, not the order of the constants; for example,
		// PROMOTIONAL_PRODUCTS_QTY comes after DOC_REQUIREMENT. In SQLite, LOCAL_ID as INTEGER
		// PRIMARY KEY aliases the rowid, so an insert without it gets a new id. DOUBLE columns get
		// REAL affinity.
		return "CREATE TABLE " + tableName + " (" 
				+ LOCAL_ID + " INTEGER PRIMARY KEY, "
				+ APPOINTMENT_ID + " INTEGER, "
				+ DOCTOR_ID + " INTEGER, "
				+ DOCTOR_NAME + " TEXT,"
				+ DOCTOR_DEGREE + " TEXT,"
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
                + PROMOTIONAL_PRODUCTS_QTY + " TEXT, "
				+ RX_SEEN_STAR+ " INTEGER, "
				+ RX_SEEN_OTHERS+ " INTEGER, "
				+ REMINDER_PRODUCTS_ID + " TEXT,"
				+ NEW_SAMPLE_PRODUCTS_ID + " TEXT,"
                + NEW_SAMPLE_PRODUCTS_QTY + " TEXT,"
				+ PPM_PRODUCTS_ID + " TEXT,"
				+ PPM_PRODUCTS_QTY + " TEXT,"
				+ WORK_STATUS + " TEXT,"
				+ MARKET_STATUS + " TEXT,"
				+ PRESCRIPTION_SEEN_PRODUCTS_ID+" TEXT"
				+ ")";
	}
}
