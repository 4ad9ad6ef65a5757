/*
 * Keeps a local SQLite copy of chemist records in the chemists table, writing ChemistBean lists
 * into it and reading them back as beans. Each method opens its own database through the shared
 * BizMotionSQLiteOpenHelper instance and closes it before returning, so no handle is held between
 * calls. Bulk writes run inside one transaction, so a failure partway leaves the table as it was.
 * Exceptions are printed and swallowed, so callers get no signal that a write or read failed.
 * Reads map columns by position, which ties them to the table's column order.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.ChemistBean;

import java.util.ArrayList;
import java.util.List;

public class ChemistsDao {

	/**
	 * Used only to reach the shared open helper on each call; the DAO keeps no database handle of
	 * its own.
	 */
	private Context context;
	
	
	public ChemistsDao(Context context) {
		this.context = context;
	}
	
	/**
	 * Removes every row in one statement, outside any transaction; a failure is only printed and
	 * returns normally.
	 */
	public void deleteAllData(){
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.execSQL("DELETE FROM chemists");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}
	
	public void insertChemists(List<ChemistBean> chemistBeans) {
		// A null or empty list returns before the database is opened, so no transaction is started
		// and nothing is closed.
		if (chemistBeans == null || chemistBeans.size() == 0) {
			return;
		}
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.beginTransaction();
			for (ChemistBean chemist : chemistBeans) {
				ContentValues values = new ContentValues();
				values.put("chemist_id", chemist.getChemistId());
				// A null approval flag is stored as 0, the same as false; only Boolean true
				// becomes 1.
				values.put("is_approved", (chemist.getIsApproved() != null && chemist.getIsApproved()) ? 1 : 0);
				values.put("code", chemist.getCode());
				values.put("name", chemist.getName());
				values.put("address", chemist.getAddressText());
				values.put("mobile_number", chemist.getMobileNumber());
				values.put("display_code", chemist.getDisplayCode());
				values.put("serial", chemist.getSerial());
				values.put("type", chemist.getType());
				values.put("logitude", chemist.getLongitude());
				values.put("latitude", chemist.getLatitude());
				values.put("email_address", chemist.getEmailAddress());
				values.put("image_url", chemist.getImageUrl());
				values.put("owner_image_url", chemist.getOwnerImageUrl());
				values.put("phone_number", chemist.getPhoneNumber());
				values.put("submarket_id", chemist.getSubMarketId());
				
				// insert reports a rejected row by returning -1 rather than throwing, so such a
				// row is skipped, the loop goes on and the rest of the batch still commits.
				db.insert("chemists", null, values);
			}
			
			// Marking success before ending commits the batch; if anything throws first, the
			// finally block ends the still-open transaction without that mark, so every insert in
			// the batch is rolled back.
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db.inTransaction()) db.endTransaction();
			db.close();
		}
	}
	
/**
 * Overwrites all listed columns of the row whose chemist_id matches, without a transaction; when
 * no row matches nothing is written and, unlike the type 2 path in partialSync, no insert follows.
 * A null bean throws inside the try and is only printed.
 */
public void updateChemist(ChemistBean chemist) {
		
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("chemist_id", chemist.getChemistId());
			values.put("is_approved", (chemist.getIsApproved() != null && chemist.getIsApproved()) ? 1 : 0);
			values.put("code", chemist.getCode());
			values.put("name", chemist.getName());
			values.put("address", chemist.getAddressText());
			values.put("mobile_number", chemist.getMobileNumber());
			values.put("display_code", chemist.getDisplayCode());
			values.put("serial", chemist.getSerial());
			values.put("type", chemist.getType());
			values.put("logitude", chemist.getLongitude());
			values.put("latitude", chemist.getLatitude());
			values.put("email_address", chemist.getEmailAddress());
			values.put("image_url", chemist.getImageUrl());
			values.put("owner_image_url", chemist.getOwnerImageUrl());
			values.put("phone_number", chemist.getPhoneNumber());
			values.put("submarket_id", chemist.getSubMarketId());
			
			// The id is bound as a string, e.g. id 42 is passed as "42".
			db.update("chemists", values, "chemist_id=?", new String[]{chemist.getChemistId() + ""});
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Applies server deltas row by row in one transaction, choosing the action from each bean's
	 * sync type; the same commit and rollback rule as insertChemists holds.
	 */
	public void partialSync(List<ChemistBean> chemistBeans) {
		if (chemistBeans == null || chemistBeans.size() == 0) {
			return;
		}
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.beginTransaction();
			// Beans whose sync type is neither 1 nor 2 have their values built but are never
			// written.
			for (ChemistBean chemist : chemistBeans) {
				ContentValues values = new ContentValues();
				values.put("chemist_id", chemist.getChemistId());
				values.put("is_approved", (chemist.getIsApproved() != null && chemist.getIsApproved()) ? 1 : 0);
				values.put("code", chemist.getCode());
				values.put("name", chemist.getName());
				values.put("address", chemist.getAddressText());
				values.put("mobile_number", chemist.getMobileNumber());
				values.put("display_code", chemist.getDisplayCode());
				values.put("serial", chemist.getSerial());
				values.put("type", chemist.getType());
				values.put("logitude", chemist.getLongitude());
				values.put("latitude", chemist.getLatitude());
				values.put("email_address", chemist.getEmailAddress());
				values.put("image_url", chemist.getImageUrl());
				values.put("owner_image_url", chemist.getOwnerImageUrl());
				values.put("phone_number", chemist.getPhoneNumber());
				values.put("submarket_id", chemist.getSubMarketId());
				// sync type 1 inserts, 2 updates (inserting when the row is missing)
				if(chemist.getSyncType() == 1){
					db.insert("chemists", null, values);
				} else if(chemist.getSyncType() == 2){
					// update returns the number of rows changed, e.g. a chemist id not yet on the
					// device gives 0 and falls through to the insert below, so type 2 acts as an
					// upsert.
					int count = db.update("chemists", values, "chemist_id=?", new String[]{chemist.getChemistId() + ""});
					if(count == 0){
						db.insert("chemists", null, values);
					}
				}
			}
			
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db.inTransaction()) db.endTransaction();
			db.close();
		}
	}

	/**
	 * Reads the whole table in the order SQLite returns it, with no sorting. If reading throws
	 * partway, the rows gathered so far are returned rather than an empty list.
	 */
	public List<ChemistBean> getChemistList() {
		List<ChemistBean> chemistBeans = new ArrayList<ChemistBean>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = db.query("chemists", null, null, null, null, null, null);
		try {
			while(cursor.moveToNext()) {
				ChemistBean chemist = new ChemistBean();
				// Columns are read by index, so adding or reordering table columns ahead of these
				// changes which field each value lands in.
				chemist.setChemistId(cursor.getLong(0));
				// Any stored value other than 1 gives false.
				chemist.setIsApproved((cursor.getInt(1) == 1)? true: false);
				chemist.setCode(cursor.getString(2));
				chemist.setName(cursor.getString(3));
				chemist.setAddressText(cursor.getString(4));
				chemist.setMobileNumber(cursor.getString(5));
				chemist.setDisplayCode(cursor.getString(6));
				chemist.setSerial(cursor.getInt(7));
				chemist.setType(cursor.getString(8));
				chemist.setLongitude(cursor.getDouble(9));
				chemist.setLatitude(cursor.getDouble(10));
				chemist.setEmailAddress(cursor.getString(11));
				chemist.setImageUrl(cursor.getString(12));
				chemist.setOwnerImageUrl(cursor.getString(13));
				chemist.setPhoneNumber(cursor.getString(14));
				chemist.setSubMarketId(cursor.getLong(16));
				chemistBeans.add(chemist);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Both the database and the cursor are closed even when reading throws.
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return chemistBeans;
	}
	
	/**
	 * Returns null when no row has this id; if several rows share it, each pass overwrites the
	 * bean, so the last row read wins.
	 */
	public ChemistBean getChemist(long chemistId) {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = db.query("chemists", null, "chemist_id=?", new String[]{chemistId+""}, null, null, null);
		ChemistBean chemist = null;
		try {
			while(cursor.moveToNext()) {
				chemist = new ChemistBean();
				chemist.setChemistId(cursor.getLong(0));
				chemist.setIsApproved((cursor.getInt(1) == 1)? true: false);
				chemist.setCode(cursor.getString(2));
				chemist.setName(cursor.getString(3));
				chemist.setAddressText(cursor.getString(4));
				chemist.setMobileNumber(cursor.getString(5));
				chemist.setDisplayCode(cursor.getString(6));
				chemist.setSerial(cursor.getInt(7));
				chemist.setType(cursor.getString(8));
				chemist.setLongitude(cursor.getDouble(9));
				chemist.setLatitude(cursor.getDouble(10));
				chemist.setEmailAddress(cursor.getString(11));
				chemist.setImageUrl(cursor.getString(12));
				chemist.setOwnerImageUrl(cursor.getString(13));
				chemist.setPhoneNumber(cursor.getString(14));
				chemist.setSubMarketId(cursor.getLong(16));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return chemist;
	}
	
	/**
	 * A null or empty search term drops the WHERE clause and pages through all chemists; otherwise
	 * the term is wrapped in % so it matches anywhere in the name, e.g. "abc" matches "xabcy".
	 */
	public List<ChemistBean> getSearchedChemistList(String searchByName, Integer offset, Integer limit) {
		List<ChemistBean> chemistBeans = new ArrayList<ChemistBean>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		// The limit string uses SQLite's offset,count form: offset 20 and limit 10 give "20,10",
		// skipping 20 rows and returning at most 10. No ORDER BY is passed, so page boundaries
		// follow whatever order SQLite scans in.
		Cursor cursor = db.query("chemists", null, (TextUtils.isEmpty(searchByName)? null : "name like ?"), (TextUtils.isEmpty(searchByName)? null : new String[]{"%" + searchByName + "%"}), null, null, null, offset + "," + limit);
		try {
			while(cursor.moveToNext()) {
				ChemistBean chemist = new ChemistBean();
				chemist.setChemistId(cursor.getLong(0));
				chemist.setIsApproved((cursor.getInt(1) == 1)? true: false);
				chemist.setCode(cursor.getString(2));
				chemist.setName(cursor.getString(3));
				chemist.setAddressText(cursor.getString(4));
				chemist.setMobileNumber(cursor.getString(5));
				chemist.setDisplayCode(cursor.getString(6));
				chemist.setSerial(cursor.getInt(7));
				chemist.setType(cursor.getString(8));
				chemist.setLongitude(cursor.getDouble(9));
				chemist.setLatitude(cursor.getDouble(10));
				chemist.setEmailAddress(cursor.getString(11));
				chemist.setImageUrl(cursor.getString(12));
				chemist.setOwnerImageUrl(cursor.getString(13));
				chemist.setPhoneNumber(cursor.getString(14));
				chemist.setSubMarketId(cursor.getLong(16));
				chemistBeans.add(chemist);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return chemistBeans;
	}

}
