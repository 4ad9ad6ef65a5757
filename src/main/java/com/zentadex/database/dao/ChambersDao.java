/*
 * Reads and writes doctor chamber rows in the chambers table, with each row tied to a doctor by
 * doctor_id. deleteAllData and the first insertChambers overload open and close the shared
 * database themselves. The remaining methods take a SQLiteDatabase from the caller and leave it
 * open, so they can join the caller's wider work and the caller must close it. updateChambers
 * applies a sync instruction to each chamber, and getChambersList rebuilds ChamberBean objects for
 * one doctor.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.ChamberBean;

import java.util.ArrayList;
import java.util.List;

public class ChambersDao {

	private Context context;

	public ChambersDao(Context context) {
		this.context = context;
	}

	public void deleteAllData() {
		SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			database.execSQL("DELETE FROM chambers");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}

	/**
	 * Inserts one row per bean, all under the same doctorId. A null list throws inside the try;
	 * the exception is printed and the database is still closed.
	 */
	public void insertChambers(List<ChamberBean> chamberBeanList, long doctorId) {
		SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			for (ChamberBean bean : chamberBeanList) {
				ContentValues values = new ContentValues();
				values.put("doctor_id", doctorId);
				values.put("chamber_id",
						bean.getChamberId());
				values.put("name", bean.getName());
				values.put("address", bean.getAddress());
				values.put("logitude",
						bean.getLongitude());
				values.put("latitude", bean.getLatitude());
				values.put("mobile", bean.getMobile());
				values.put("phone", bean.getPhone());
				values.put("image_url", bean.getImageUrl());

				database.insert("chambers", null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}

	public void insertChambers(SQLiteDatabase database,
			List<ChamberBean> chamberBeanList, long doctorId) {
		// A null or empty list returns before the database is touched, unlike the overload above.
		if (chamberBeanList == null || chamberBeanList.size() == 0)
			return;
		try {
			for (ChamberBean bean : chamberBeanList) {
				ContentValues values = new ContentValues();
				values.put("doctor_id", doctorId);
				values.put("chamber_id",
						bean.getChamberId());
				values.put("name", bean.getName());
				values.put("address", bean.getAddress());
				values.put("logitude",
						bean.getLongitude());
				values.put("latitude", bean.getLatitude());
				values.put("mobile", bean.getMobile());
				values.put("phone", bean.getPhone());
				values.put("image_url", bean.getImageUrl());

				database.insert("chambers", null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateChambers(SQLiteDatabase database,
			List<ChamberBean> chamberBeanList, long doctorId) {
		if (chamberBeanList == null || chamberBeanList.size() == 0)
			return;
		try {
			for (ChamberBean bean : chamberBeanList) {
				ContentValues values = new ContentValues();
				values.put("doctor_id", doctorId);
				values.put("chamber_id",
						bean.getChamberId());
				values.put("name", bean.getName());
				values.put("address", bean.getAddress());
				values.put("logitude",
						bean.getLongitude());
				values.put("latitude", bean.getLatitude());
				values.put("mobile", bean.getMobile());
				values.put("phone", bean.getPhone());
				values.put("image_url", bean.getImageUrl());

				// Sync type: 1 = add, 2 = update, 3 = delete
				if (bean.getSyncType() == 1) {
					database.insert("chambers", null,
							values);
				} else if (bean.getSyncType() == 2) {
					// Update and delete match on chamber_id alone, so doctorId only affects the
					// values written. A bean whose sync type is not 1, 2 or 3 is skipped.
					database.update("chambers", values,
							"chamber_id=?",
							new String[] { "" + bean.getChamberId() });

				} else if (bean.getSyncType() == 3) {
					database.delete("chambers",
							"chamber_id=?",
							new String[] { "" + bean.getChamberId() });
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<ChamberBean> getChambersList(SQLiteDatabase database,
			long doctorId) {
		List<ChamberBean> chamberBeanList = new ArrayList<ChamberBean>();
		ChamberBean bean;

		// Filters by doctor_id and reads columns by position starting at index 1: chamber_id,
		// name, address, longitude, latitude, mobile, phone and image_url. Column 0 is never read,
		// and doctorId is not copied onto the beans.
		Cursor cursor = database.query("chambers", null,
				"doctor_id=?",
				new String[] { "" + doctorId }, null, null, null);
		try {
			while (cursor.moveToNext()) {
				bean = new ChamberBean();
				bean.setChamberId(cursor.getLong(1));
				bean.setName(cursor.getString(2));
				bean.setAddress(cursor.getString(3));
				bean.setLongitude(cursor.getDouble(4));
				bean.setLatitude(cursor.getDouble(5));
				bean.setMobile(cursor.getString(6));
				bean.setPhone(cursor.getString(7));
				bean.setImageUrl(cursor.getString(8));

				chamberBeanList.add(bean);

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Only the cursor is closed; the database stays open for the caller.
			if (cursor != null)
				cursor.close();
		}
		return chamberBeanList;
	}

	/**
	 * Changes only the image_url column of the row matched by chamber_id. doctorId plays no part
	 * in the query, and the bean's other fields are ignored.
	 */
	public void updateChambersAddress(SQLiteDatabase database, ChamberBean bean,
			long doctorId) {
		try {
			ContentValues values = new ContentValues();
			values.put("image_url", bean.getImageUrl());
			database.update("chambers", values,
					"chamber_id=?",
					new String[] { "" + bean.getChamberId() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
