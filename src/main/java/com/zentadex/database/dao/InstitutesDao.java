/*
 * Keeps the Institutes table: a bulk insert of a list, a partial sync that inserts or updates each
 * record by its sync type, and reads of all rows, of rows matching a search term, or of one row by
 * institute_id. Both write methods run their whole batch in one transaction, so an exception part
 * way rolls back every row of that call. Each method gets the database from
 * BizMotionSQLiteOpenHelper and closes it in finally, printing exceptions instead of rethrowing
 * them. getInstituteList and getInstitute read columns by position, in the order institute_id,
 * code, institute_name, address.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.InstituteBean;

import java.util.ArrayList;
import java.util.List;

public class InstitutesDao {

	private Context context;
	
	public InstitutesDao(Context context) {
		this.context = context;
	}
	
	public void deleteAllData(){
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			String deleteCommand = "DELETE FROM Institutes";
			db.execSQL(deleteCommand);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.close();
		}
	}
	
	public void insertInstitute(List<InstituteBean> institutes) {
		// A null or empty list returns before the database is opened.
		if(institutes == null || institutes.size() == 0) return;
		
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.beginTransaction();
			for (InstituteBean institute : institutes) {
				
				ContentValues values = new ContentValues();
			    values.put("institute_id", institute.getInstituteId());
			    values.put("code", institute.getCode());
			    values.put("institute_name", institute.getInstituteName());
			    values.put("address", institute.getAddress());
			    db.insert("Institutes", null, values);
			}
			db.setTransactionSuccessful();
			// After a successful commit the transaction is already ended, so the inTransaction
			// check in finally skips a second end; after an exception, finally ends it without the
			// success flag, which rolls the batch back.
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(db.inTransaction()) db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Records whose sync type is neither 1 nor 2 are skipped without any write.
	 */
	public void partialSync(List<InstituteBean> institutes) {
		if(institutes == null || institutes.size() == 0) return;
		
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.beginTransaction();
			for (InstituteBean institute : institutes) {
				
				ContentValues values = new ContentValues();
			    values.put("institute_id", institute.getInstituteId());
			    values.put("code", institute.getCode());
			    values.put("institute_name", institute.getInstituteName());
			    values.put("address", institute.getAddress());
			    // sync type 1 inserts; 2 updates, inserting when no row matched
			    if(institute.getSyncType() == 1){
			    	db.insert("Institutes", null, values);
			    }else if(institute.getSyncType() == 2){
			    	// Matches on institute_id: for institute 42 with sync type 2 and no stored
			    	// row, update returns 0, so the row is inserted instead.
			    	int count = db.update("Institutes", values, 
							    		"institute_id=?", 
							    		new String[]{institute.getInstituteId()+""});
			    	if(count == 0) db.insert("Institutes", null, values);
			    }
			    
			}
			// Here the transaction is ended only in finally, which commits because the success
			// flag is set.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(db.inTransaction()) db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Returns every row in query order; an empty table gives an empty list.
	 */
	public List<InstituteBean> getInstituteList(){
		List<InstituteBean> traineeList = new ArrayList<InstituteBean>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor c = db.query("Institutes", null, null, null, null, null, null);
	
		try {
			while (c.moveToNext()) {
				InstituteBean institute = new InstituteBean();
				institute.setInstituteId(c.getLong(0));
				institute.setCode(c.getString(1));
				institute.setInstituteName(c.getString(2));
				institute.setAddress(c.getString(3));				
				traineeList.add(institute);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.close();
			if(c != null) c.close();
		}
		return traineeList;
	}



	/**
	 * A null or empty term selects all rows. Otherwise the term is wrapped as "%term%", so "card"
	 * matches any name or code containing it. The values are bound as arguments, and SQLite's LIKE
	 * ignores ASCII case by default.
	 */
	public List<InstituteBean> getSearchedInstituteList(String searchTerm){
		List<InstituteBean> traineeList = new ArrayList<InstituteBean>();
		String whereClause = null;
		String[] whereArgs = null;
		if(!TextUtils.isEmpty(searchTerm)){
			whereClause = "institute_name LIKE ? OR code LIKE ?";
			whereArgs = new String[]{"%"+searchTerm+"%", "%"+searchTerm+"%"};
		}

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor c = db.query("Institutes", null, whereClause, whereArgs, null, null, null, null);

		try {
			while (c.moveToNext()) {
				InstituteBean institute = new InstituteBean();
				// Columns are found by name here, so this method does not depend on column order.
				institute.setInstituteId(c.getLong(c.getColumnIndex("institute_id")));
				institute.setCode(c.getString(c.getColumnIndex("code")));
				institute.setInstituteName(c.getString(c.getColumnIndex("institute_name")));
				institute.setAddress(c.getString(c.getColumnIndex("address")));
				traineeList.add(institute);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.close();
			if(c != null) c.close();
		}
		return traineeList;
	}

	/**
	 * Returns null when no row has the id; if several rows share it, the last one read is
	 * returned.
	 */
	public InstituteBean getInstitute(long instituteId){
		InstituteBean institute = null;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor c = db.query("Institutes", null, "institute_id=?", new String[]{instituteId +""}, null, null, null);

		try {
			while (c.moveToNext()) {
				institute = new InstituteBean();
				institute.setInstituteId(c.getLong(0));
				institute.setCode(c.getString(1));
				institute.setInstituteName(c.getString(2));
				institute.setAddress(c.getString(3));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.close();
			if(c != null) c.close();
		}
		return institute;
	}
}
