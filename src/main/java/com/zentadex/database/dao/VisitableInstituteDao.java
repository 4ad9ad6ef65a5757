/*
 * Reads and writes the visitable_institute SQLite table as VisitableInstituteMobileBean objects,
 * through the database returned by BizMotionSQLiteOpenHelper.getInstance. Each method opens its
 * own database handle and closes it in a finally block, so calls share no open connection; the
 * only stored state is the Context. insertVisitableInstitutes turns beans into rows, storing three
 * boolean flags as the text "true" or "false". The two readers turn rows back into beans with the
 * same column names and parse those flags by comparing with "true". Exceptions are printed and
 * swallowed, so callers get no error signal beyond an empty or partial result.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.VisitableInstituteMobileBean;

import java.util.ArrayList;
import java.util.List;

public class VisitableInstituteDao {

	/**
	 * Kept only so each method can fetch the helper singleton when it runs; no database or cursor
	 * is held between calls.
	 */
	private Context context;
	
	public VisitableInstituteDao(Context context) {
		this.context = context;
	}
	
	/**
	 * Removes every row with no WHERE clause and no transaction; a failure is printed, nothing is
	 * returned, and the caller cannot tell whether the table was cleared.
	 */
	public void deleteAllData() {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.execSQL("DELETE FROM visitable_institute");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}
	
	/**
	 * Appends one row per bean and never removes existing rows, so storing the same list twice
	 * yields two rows per bean; deleteAllData is the shown way to empty the table first.
	 */
	public void insertVisitableInstitutes(List<VisitableInstituteMobileBean> visitableInstituteMobileBeans) {
		
		// Null or empty input returns before any database handle is opened, so nothing is written
		// and nothing needs closing.
		if (visitableInstituteMobileBeans == null || visitableInstituteMobileBeans.size() == 0) return;

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			// All inserts share one transaction: the whole batch commits at
			// setTransactionSuccessful followed by endTransaction, or an exception jumps to the
			// finally block, which ends the still-open transaction without success and rolls back
			// every row of this call.
			db.beginTransaction();
			ContentValues cv;
			for (VisitableInstituteMobileBean visitableInstituteMobileBean : visitableInstituteMobileBeans) {
				// A fresh ContentValues per bean keeps columns set for the previous bean from
				// carrying over into the next row.
				cv = new ContentValues();
				cv.put("daily_committed_fresh_order", visitableInstituteMobileBean.getDailyCommittedFreshOrder());
				cv.put("number_of_pd_doctor", visitableInstituteMobileBean.getNumberOfPDDoctor());
				cv.put("committed_daily_discharge_prescription", visitableInstituteMobileBean.getCommittedDailyDischargePrescription());
				cv.put("daily_discharge_prescription", visitableInstituteMobileBean.getDailyDischargePrescription());
				cv.put("committed_daily_prescription", visitableInstituteMobileBean.getCommittedDailyPrescription());
				cv.put("total_daily_prescription", visitableInstituteMobileBean.getTotalDailyPrescription());
				cv.put("number_of_patients", visitableInstituteMobileBean.getNumberOfPatients());
				cv.put("daily_discharge", visitableInstituteMobileBean.getDailyDischarge());
				cv.put("number_of_bed", visitableInstituteMobileBean.getNumberOfBed());
				// db_id is never put here, so the key that getVisitableInstitute searches by is
				// assigned by the table, not taken from the bean.
				cv.put("institute_id", visitableInstituteMobileBean.getInstituteId());
				cv.put("market_id", visitableInstituteMobileBean.getMarketId());
				cv.put("area_id", visitableInstituteMobileBean.getAreaId());
				cv.put("depot_id", visitableInstituteMobileBean.getDepotId());
				cv.put("market_division_id", visitableInstituteMobileBean.getMarketDivisionId());
				cv.put("department_id", visitableInstituteMobileBean.getDepartmentId());
				cv.put("visitable_institute_id", visitableInstituteMobileBean.getVisitableInstituteId());
				cv.put("institute_name", visitableInstituteMobileBean.getInstituteName());
				cv.put("institute_code", visitableInstituteMobileBean.getInstituteCode());
				
				cv.put("department_name", visitableInstituteMobileBean.getDepartmentName());
				cv.put("department_code", visitableInstituteMobileBean.getDepartmentCode());
				cv.put("market_division_code", visitableInstituteMobileBean.getMarketDivisionCode());
				cv.put("market_code", visitableInstituteMobileBean.getMarketCode());
				cv.put("area_code", visitableInstituteMobileBean.getAreaCode());
				cv.put("depot_code", visitableInstituteMobileBean.getDepotCode());
				cv.put("market_division_name", visitableInstituteMobileBean.getMarketDivisionName());
				cv.put("area_name", visitableInstituteMobileBean.getAreaName());
				cv.put("depot_name", visitableInstituteMobileBean.getDepotName());
				cv.put("market_name", visitableInstituteMobileBean.getMarketName());
				cv.put("department_type", visitableInstituteMobileBean.getDepartmentType());
				cv.put("ward", visitableInstituteMobileBean.getWard());
				cv.put("unit", visitableInstituteMobileBean.getUnit());
				cv.put("door_type", visitableInstituteMobileBean.getDoorType());
				cv.put("institute_department", visitableInstituteMobileBean.getInstituteDepartment());
				cv.put("institute_category", visitableInstituteMobileBean.getInstituteCategory());

				
				cv.put("visitable_institute_name", visitableInstituteMobileBean.getVisitableInstituteName());
				cv.put("visitable_institute_code", visitableInstituteMobileBean.getVisitableInstituteCode());
				
				// The three flags are boxed Booleans and null counts as false; for example,
				// getDeleted() returning null and isActive() returning TRUE store deleted as
				// "false" and active as "true". Both readers depend on these exact strings.
				cv.put("deleted", visitableInstituteMobileBean.getDeleted() != null && visitableInstituteMobileBean.getDeleted() == true ? "true" : "false");
				cv.put("active", visitableInstituteMobileBean.isActive() != null && visitableInstituteMobileBean.isActive() == true ? "true" : "false");
				cv.put("approved", visitableInstituteMobileBean.isApproved() != null && visitableInstituteMobileBean.isApproved() == true ? "true" : "false");
				
				// SQLiteDatabase.insert reports a rejected row by returning -1 instead of
				// throwing; the result is not checked, so such a row is skipped and the rest of
				// the batch can still commit.
				db.insert("visitable_institute", null, cv);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This is true only after an exception, because the success path has already called
			// endTransaction; ending here without setTransactionSuccessful discards the batch, and
			// the database is closed afterwards.
			if (db.inTransaction()) db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Returns every row as a bean, in whatever order SQLite yields since no ordering is requested;
	 * an empty table gives an empty list, never null.
	 */
	public List<VisitableInstituteMobileBean> getVisitableInstituteList() {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		// A null projection selects all columns, so each getColumnIndex lookup below can find its
		// name.
		Cursor c = db.query("visitable_institute", null, null, null, null, null, null);
		List<VisitableInstituteMobileBean> visitableInstituteMobileBeans = new ArrayList<VisitableInstituteMobileBean>();
		try {
			while(c.moveToNext()) {
				VisitableInstituteMobileBean visitableInstituteMobileBean = new VisitableInstituteMobileBean();
				
				// Each setter pairs with the column name written in insertVisitableInstitutes; a
				// renamed or added column must be changed there, here, and in
				// getVisitableInstitute. Counts are read with getInt and ids with getLong,
				// matching the bean's setters.
				visitableInstituteMobileBean.setDailyCommittedFreshOrder(c.getInt(c.getColumnIndex("daily_committed_fresh_order")));
				visitableInstituteMobileBean.setNumberOfPDDoctor(c.getInt(c.getColumnIndex("number_of_pd_doctor")));
				visitableInstituteMobileBean.setCommittedDailyDischargePrescription(c.getInt(c.getColumnIndex("committed_daily_discharge_prescription")));
				visitableInstituteMobileBean.setDailyDischargePrescription(c.getInt(c.getColumnIndex("daily_discharge_prescription")));
				visitableInstituteMobileBean.setCommittedDailyPrescription(c.getInt(c.getColumnIndex("committed_daily_prescription")));
				visitableInstituteMobileBean.setTotalDailyPrescription(c.getInt(c.getColumnIndex("total_daily_prescription")));
				visitableInstituteMobileBean.setNumberOfPatients(c.getInt(c.getColumnIndex("number_of_patients")));
				visitableInstituteMobileBean.setDailyDischarge(c.getInt(c.getColumnIndex("daily_discharge")));
				visitableInstituteMobileBean.setNumberOfBed(c.getInt(c.getColumnIndex("number_of_bed")));
				visitableInstituteMobileBean.setInstituteId(c.getLong(c.getColumnIndex("institute_id")));
				visitableInstituteMobileBean.setMarketId(c.getLong(c.getColumnIndex("market_id")));
				visitableInstituteMobileBean.setAreaId(c.getLong(c.getColumnIndex("area_id")));
				visitableInstituteMobileBean.setDepotId(c.getLong(c.getColumnIndex("depot_id")));
				visitableInstituteMobileBean.setMarketDivisionId(c.getLong(c.getColumnIndex("market_division_id")));
				visitableInstituteMobileBean.setDepartmentId(c.getLong(c.getColumnIndex("department_id")));
				visitableInstituteMobileBean.setVisitableInstituteId(c.getLong(c.getColumnIndex("visitable_institute_id")));
				visitableInstituteMobileBean.setInstituteName(c.getString(c.getColumnIndex("institute_name")));
				visitableInstituteMobileBean.setInstituteCode(c.getString(c.getColumnIndex("institute_code")));
				
				visitableInstituteMobileBean.setDepartmentName(c.getString(c.getColumnIndex("department_name")));
				visitableInstituteMobileBean.setDepartmentCode(c.getString(c.getColumnIndex("department_code")));
				visitableInstituteMobileBean.setMarketDivisionCode(c.getString(c.getColumnIndex("market_division_code")));
				visitableInstituteMobileBean.setMarketCode(c.getString(c.getColumnIndex("market_code")));
				visitableInstituteMobileBean.setAreaCode(c.getString(c.getColumnIndex("area_code")));
				visitableInstituteMobileBean.setDepotCode(c.getString(c.getColumnIndex("depot_code")));
				visitableInstituteMobileBean.setMarketDivisionName(c.getString(c.getColumnIndex("market_division_name")));
				visitableInstituteMobileBean.setAreaName(c.getString(c.getColumnIndex("area_name")));
				visitableInstituteMobileBean.setDepotName(c.getString(c.getColumnIndex("depot_name")));
				visitableInstituteMobileBean.setMarketName(c.getString(c.getColumnIndex("market_name")));
				visitableInstituteMobileBean.setDepartmentType(c.getString(c.getColumnIndex("department_type")));
				visitableInstituteMobileBean.setWard(c.getString(c.getColumnIndex("ward")));
				visitableInstituteMobileBean.setUnit(c.getString(c.getColumnIndex("unit")));
				visitableInstituteMobileBean.setDoorType(c.getString(c.getColumnIndex("door_type")));
				visitableInstituteMobileBean.setInstituteDepartment(c.getString(c.getColumnIndex("institute_department")));
				visitableInstituteMobileBean.setInstituteCategory(c.getString(c.getColumnIndex("institute_category")));
				
				visitableInstituteMobileBean.setVisitableInstituteName(c.getString(c.getColumnIndex("visitable_institute_name")));
				visitableInstituteMobileBean.setVisitableInstituteCode(c.getString(c.getColumnIndex("visitable_institute_code")));
				
				// Flags come back as Booleans by exact comparison with "true", matching what the
				// insert stores. If one of these columns held NULL, getString would return null
				// and equals would throw; the catch then ends the loop, and only the rows already
				// added are returned.
				visitableInstituteMobileBean.setDeleted(c.getString(c.getColumnIndex("deleted")).equals("true"));
				visitableInstituteMobileBean.setActive(c.getString(c.getColumnIndex("active")).equals("true"));
				visitableInstituteMobileBean.setApproved(c.getString(c.getColumnIndex("approved")).equals("true"));
				
				visitableInstituteMobileBeans.add(visitableInstituteMobileBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs after success or failure: the database is closed first and then the cursor, and
			// the list built so far is returned.
			db.close();
			if (c != null) c.close();
		}
		return visitableInstituteMobileBeans;
	}
	
	/**
	 * Looks up rows whose db_id equals dbId, passed as a bound argument built by string
	 * concatenation (42 becomes "42"). The result is null when no row matches.
	 */
	public VisitableInstituteMobileBean getVisitableInstitute(long dbId) {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor c = db.query("visitable_institute", null, "db_id=?", new String[]{dbId + ""}, null, null, null);

		VisitableInstituteMobileBean visitableInstituteMobileBean = null;
		
		try {
		// If several rows match, each pass replaces the bean, so the last row read is the one
		// returned.
		while(c.moveToNext()) {
			visitableInstituteMobileBean = new VisitableInstituteMobileBean();
			visitableInstituteMobileBean.setDailyCommittedFreshOrder(c.getInt(c.getColumnIndex("daily_committed_fresh_order")));
			visitableInstituteMobileBean.setNumberOfPDDoctor(c.getInt(c.getColumnIndex("number_of_pd_doctor")));
			visitableInstituteMobileBean.setCommittedDailyDischargePrescription(c.getInt(c.getColumnIndex("committed_daily_discharge_prescription")));
			visitableInstituteMobileBean.setDailyDischargePrescription(c.getInt(c.getColumnIndex("daily_discharge_prescription")));
			visitableInstituteMobileBean.setCommittedDailyPrescription(c.getInt(c.getColumnIndex("committed_daily_prescription")));
			visitableInstituteMobileBean.setTotalDailyPrescription(c.getInt(c.getColumnIndex("total_daily_prescription")));
			visitableInstituteMobileBean.setNumberOfPatients(c.getInt(c.getColumnIndex("number_of_patients")));
			visitableInstituteMobileBean.setDailyDischarge(c.getInt(c.getColumnIndex("daily_discharge")));
			visitableInstituteMobileBean.setNumberOfBed(c.getInt(c.getColumnIndex("number_of_bed")));
			visitableInstituteMobileBean.setInstituteId(c.getLong(c.getColumnIndex("institute_id")));
			visitableInstituteMobileBean.setMarketId(c.getLong(c.getColumnIndex("market_id")));
			visitableInstituteMobileBean.setAreaId(c.getLong(c.getColumnIndex("area_id")));
			visitableInstituteMobileBean.setDepotId(c.getLong(c.getColumnIndex("depot_id")));
			visitableInstituteMobileBean.setMarketDivisionId(c.getLong(c.getColumnIndex("market_division_id")));
			visitableInstituteMobileBean.setDepartmentId(c.getLong(c.getColumnIndex("department_id")));
			visitableInstituteMobileBean.setVisitableInstituteId(c.getLong(c.getColumnIndex("visitable_institute_id")));
			visitableInstituteMobileBean.setInstituteName(c.getString(c.getColumnIndex("institute_name")));
			visitableInstituteMobileBean.setInstituteCode(c.getString(c.getColumnIndex("institute_code")));
			
			visitableInstituteMobileBean.setDepartmentName(c.getString(c.getColumnIndex("department_name")));
			visitableInstituteMobileBean.setDepartmentCode(c.getString(c.getColumnIndex("department_code")));
			visitableInstituteMobileBean.setMarketDivisionCode(c.getString(c.getColumnIndex("market_division_code")));
			visitableInstituteMobileBean.setMarketCode(c.getString(c.getColumnIndex("market_code")));
			visitableInstituteMobileBean.setAreaCode(c.getString(c.getColumnIndex("area_code")));
			visitableInstituteMobileBean.setDepotCode(c.getString(c.getColumnIndex("depot_code")));
			visitableInstituteMobileBean.setMarketDivisionName(c.getString(c.getColumnIndex("market_division_name")));
			visitableInstituteMobileBean.setAreaName(c.getString(c.getColumnIndex("area_name")));
			visitableInstituteMobileBean.setDepotName(c.getString(c.getColumnIndex("depot_name")));
			visitableInstituteMobileBean.setMarketName(c.getString(c.getColumnIndex("market_name")));
			visitableInstituteMobileBean.setDepartmentType(c.getString(c.getColumnIndex("department_type")));
			visitableInstituteMobileBean.setWard(c.getString(c.getColumnIndex("ward")));
			visitableInstituteMobileBean.setUnit(c.getString(c.getColumnIndex("unit")));
			visitableInstituteMobileBean.setDoorType(c.getString(c.getColumnIndex("door_type")));
			visitableInstituteMobileBean.setInstituteDepartment(c.getString(c.getColumnIndex("institute_department")));
			visitableInstituteMobileBean.setInstituteCategory(c.getString(c.getColumnIndex("institute_category")));
			
			visitableInstituteMobileBean.setVisitableInstituteName(c.getString(c.getColumnIndex("visitable_institute_name")));
			visitableInstituteMobileBean.setVisitableInstituteCode(c.getString(c.getColumnIndex("visitable_institute_code")));
			
			// Same flag parsing as the list reader. If it throws, the partly filled bean from this
			// pass is still returned, because it was assigned before its setters ran.
			visitableInstituteMobileBean.setDeleted(c.getString(c.getColumnIndex("deleted")).equals("true"));
			visitableInstituteMobileBean.setActive(c.getString(c.getColumnIndex("active")).equals("true"));
			visitableInstituteMobileBean.setApproved(c.getString(c.getColumnIndex("approved")).equals("true"));
		}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the database and then the cursor on every path, including when no row
			// matched.
			db.close();
			if (c != null) c.close();
		}
		return visitableInstituteMobileBean;
	}
}
