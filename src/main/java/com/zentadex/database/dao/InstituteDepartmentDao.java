/*
 * Fills the institute_department table with department id/name pairs from the server. The data
 * comes either as a full load after deleteAllData or as partialSync records applied by sync type.
 * There is no read method here. Each write opens the shared database, wraps its rows in one
 * transaction, closes the database and prints any exception.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.InstituteDepartmentBean;

import java.util.List;

/**
 * Writes the institute_department table.
 */
public class InstituteDepartmentDao {

	private Context context;

	public InstituteDepartmentDao(Context context) {
		this.context = context;
	}

	public void deleteAllData() {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.execSQL("DELETE FROM institute_department");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Null or empty input returns early. Otherwise every department is inserted in a single
	 * transaction, which commits only if nothing throws.
	 */
	public void insertInstitute(List<InstituteDepartmentBean> departments) {
		if (departments == null || departments.size() == 0) {
			return;
		}
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.beginTransaction();
			for (InstituteDepartmentBean department : departments) {
				db.insert("institute_department", null, toValues(department));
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
	 * Sync type 1 inserts; 2 updates, inserting when no row matched; other types are skipped.
	 */
	public void partialSync(List<InstituteDepartmentBean> departments) {
		if (departments == null || departments.size() == 0) {
			return;
		}
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.beginTransaction();
			for (InstituteDepartmentBean department : departments) {
				ContentValues values = toValues(department);
				// Example: department 5 with type 2 updates row 5's name. If row 5 is missing, the
				// update count is 0 and the same values are inserted instead.
				if (department.getSyncType() == 1) {
					db.insert("institute_department", null, values);
				} else if (department.getSyncType() == 2) {
					int count = db.update("institute_department", values, "institute_dept_id=?",
							new String[]{department.getInstituteDepartmentId() + ""});
					if (count == 0) {
						db.insert("institute_department", null, values);
					}
				}
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// An exception leaves the transaction open without success; ending it here throws away
			// every change made by this call.
			if (db.inTransaction()) db.endTransaction();
			db.close();
		}
	}

	/**
	 * Insert and update write the same two columns, and institute_dept_id is also the key the
	 * update matches on.
	 */
	private ContentValues toValues(InstituteDepartmentBean department) {
		ContentValues values = new ContentValues();
		values.put("institute_dept_id", department.getInstituteDepartmentId());
		values.put("institute_dept_name", department.getInstituteDepartmentName());
		return values;
	}
}
