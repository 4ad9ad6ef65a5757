package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * One table of the local database; BizMotionSQLiteOpenHelper runs every helper on create and upgrade.
 */
public interface DBTableHelper {

	void onCreate(SQLiteDatabase db);

	void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

	String getCreateScript(String tableName);
}
