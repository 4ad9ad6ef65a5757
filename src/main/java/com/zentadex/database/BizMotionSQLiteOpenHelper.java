/*
 * Single shared SQLiteOpenHelper for the "bizmotion_db" database. It hands table creation and
 * upgrades to a fixed list of table helpers, called in array order.
 */
package com.zentadex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BizMotionSQLiteOpenHelper extends SQLiteOpenHelper{
	private static final String DATABASE_NAME = "bizmotion_db";
	/**
	 * When a device holds a lower version, SQLiteOpenHelper calls onUpgrade.
	 * AppointmentsDBTableHelper, CCRDBTableHelper, ChambersDBTableHelper and ChemistsDBTableHelper
	 * then drop and recreate their tables, losing their rows.
	 */
	private static final int DATABASE_VERSION = 20;
	
	/**
	 * A table helper left out of this array never has its table created or upgraded.
	 */
	private DBTableHelper[] tables = {
			new DoctorsDBTableHelper(),
			new ChambersDBTableHelper(),
			new ProductsDBTableHelper(),
			new ChemistsDBTableHelper(),
			new OrdersDBTableHelper(),
			new CompetitorsDBTableHelper(),
			new CompetirotProductsDBTableHelper(),
			new InstitutesDBTableHelper(),
			new DepotsDBTableHelper(),
			new SurveyDBTableHelper(),
			new PromotionalProductsDBTableHelper(),
			new SampleProductsDBTableHelper(),
			new FieldForcesDBTableHelper(),
			new TourPlanDBTableHelper(),
			new AppointmentsDBTableHelper(),
			new AccompanyDBTableHelper(),
			new InstituteDeptDBTableHelper(),
			new SubmarketDBTableHelper(),
			new PrescriptionCampaignDBTableHelper(),
			new  VisitableInstituteDBTableHelper(),
			new SurveySiteDBTableHelper(),
			new  InstituteVisitDBTableHelper(),
			new NewSampleProductsDBTableHelper(),
			new PPMProductsDBTableHelper(),
			new MonthlyTourPlanDBTableHelper(),
			new ProductBrandDBTableHelper(),
			new SpecialityBrandMatrixDBTableHelper(),
			new CCRDBTableHelper(),
	};
	
	
	private static BizMotionSQLiteOpenHelper instance;
	
	/**
	 * Builds the one instance lazily. Only the context from the first call is used, and later
	 * contexts are ignored.
	 */
	public static BizMotionSQLiteOpenHelper getInstance(Context context){
		if(instance==null){
			instance = new BizMotionSQLiteOpenHelper(context);
		}
		return instance;
	}
	
	private BizMotionSQLiteOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for(DBTableHelper t: tables){
			t.onCreate(db);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every helper receives the same version numbers and decides for itself what to do with
		// them.
		for(DBTableHelper t: tables){
			t.onUpgrade(db, oldVersion, newVersion);
		}
	}

}
