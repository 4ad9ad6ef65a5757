/*
 * Keeps a local copy of survey sites, each tied to a depot, in the survey_site table. insertData
 * loads a whole list inside one transaction, deleteAllData empties the table, and the two readers
 * return either all rows or only those of one depot. Each call opens the shared helper's database
 * and closes it in finally. Exceptions are printed rather than passed on, so a failed read returns
 * whatever rows were collected before the failure.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.SurveySiteBean;

import java.util.ArrayList;
import java.util.List;

public class SurveySiteDao {
	private Context context;
	
	public SurveySiteDao(Context context){
		this.context = context;
	}
	
	/**
	 * Removes every survey site row, whatever its depot.
	 */
	public void deleteAllData() {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try{
			db.execSQL("DELETE FROM survey_site");
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			db.close();
		}
		
	}
	
	public void insertData(List<SurveySiteBean> itemList){
		// Null or empty input returns before any database is opened.
		if(itemList==null || itemList.size()==0) return;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try{
			// Putting all inserts in one transaction means they are committed together, or none
			// are if an exception interrupts the loop.
			db.beginTransaction();
			for(SurveySiteBean bean : itemList){
				ContentValues values = new ContentValues();
				values.put("depot_id", bean.getDepotId());
				values.put("depot_code", bean.getDepotCode());
				values.put("depot_name", bean.getDepotName());
				values.put("survey_site_id", bean.getSurveySiteId());
				values.put("survey_site_code", bean.getSurveySiteCode());
				values.put("survey_site_name", bean.getSurveySiteName());
				db.insert("survey_site", null, values);
		    }
			// Marking success before endTransaction commits the rows; without the mark,
			// endTransaction would roll them back.
			db.setTransactionSuccessful();
			db.endTransaction();
			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// A transaction is still open here only when an exception skipped the endTransaction
			// above; ending it without the success mark rolls back every insert from this call.
			if (db.inTransaction()) db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Columns are looked up by name, so this reader does not depend on column order.
	 */
	public List<SurveySiteBean> getAllSurveySites() {
        List<SurveySiteBean> list = new ArrayList<SurveySiteBean>();
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = db.query("survey_site", null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
            	SurveySiteBean bean = new SurveySiteBean();
            	bean.setDepotId(cursor.getLong(cursor.getColumnIndex("depot_id")));
            	bean.setDepotName(cursor.getString(cursor.getColumnIndex("depot_name")));
            	bean.setDepotCode(cursor.getString(cursor.getColumnIndex("depot_code")));
            	bean.setSurveySiteId(cursor.getLong(cursor.getColumnIndex("survey_site_id")));
            	bean.setSurveySiteName(cursor.getString(cursor.getColumnIndex("survey_site_name")));
            	bean.setSurveySiteCode(cursor.getString(cursor.getColumnIndex("survey_site_code")));
            	list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
            if(cursor!=null)cursor.close();
        }
        return list;
    }
	
	/**
	 * Returns only rows whose depot_id equals depotID; a null depotID becomes the string "null"
	 * through String.valueOf.
	 */
	public List<SurveySiteBean> getSurveySiteListByDepotID(Long depotID) {
        List<SurveySiteBean> list = new ArrayList<SurveySiteBean>();
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        // The depot id is passed as a bound argument rather than joined into the SQL text.
        Cursor cursor = db.query("survey_site", null, "depot_id=?", 
        		new String[] {String.valueOf(depotID) }, null, null, null);
        try {
            while (cursor.moveToNext()) {
            	SurveySiteBean bean = new SurveySiteBean();
            	bean.setDepotId(cursor.getLong(cursor.getColumnIndex("depot_id")));
            	bean.setDepotName(cursor.getString(cursor.getColumnIndex("depot_name")));
            	bean.setDepotCode(cursor.getString(cursor.getColumnIndex("depot_code")));
            	bean.setSurveySiteId(cursor.getLong(cursor.getColumnIndex("survey_site_id")));
            	bean.setSurveySiteName(cursor.getString(cursor.getColumnIndex("survey_site_name")));
            	bean.setSurveySiteCode(cursor.getString(cursor.getColumnIndex("survey_site_code")));
            	list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
            if(cursor!=null)cursor.close();
        }
        return list;
    }
}
