/*
 * Keeps prescription campaigns (id and display text) in prescription_campaign. Callers clear the
 * table with deleteAllData and reload it with insertData, and getPrescriptionCampaignList turns
 * the rows back into beans. Each method opens and closes the shared database itself and prints
 * exceptions instead of throwing them.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.PrescriptionCampaignBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the prescription_campaign table.
 */
public class PrescriptionCampaignDao {

	private Context context;

	public PrescriptionCampaignDao(Context context) {
		this.context = context;
	}

	public void deleteAllData() {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.execSQL("DELETE FROM prescription_campaign");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Null or empty input returns without opening the database. All inserts share one transaction.
	 */
	public void insertData(List<PrescriptionCampaignBean> campaigns) {
		if (campaigns == null || campaigns.size() == 0) {
			return;
		}
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.beginTransaction();
			for (PrescriptionCampaignBean campaign : campaigns) {
				ContentValues values = new ContentValues();
				values.put("campaign_id", campaign.getPrescriptionCampaignId());
				values.put("campaign_display_text", campaign.getCampaignDisplayText());
				db.insert("prescription_campaign", null, values);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This is true only when the loop threw before endTransaction ran; ending without
			// success rolls back every campaign inserted in this call.
			if (db.inTransaction()) db.endTransaction();
			db.close();
		}
	}

	public List<PrescriptionCampaignBean> getPrescriptionCampaignList() {
		List<PrescriptionCampaignBean> list = new ArrayList<PrescriptionCampaignBean>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		// There is no filter and no ordering, so rows come back in table order.
		Cursor cursor = db.query("prescription_campaign", null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				PrescriptionCampaignBean bean = new PrescriptionCampaignBean();
				// The column names must match the ones insertData writes: campaign_id and
				// campaign_display_text.
				bean.setPrescriptionCampaignId(cursor.getLong(cursor.getColumnIndex("campaign_id")));
				bean.setCampaignDisplayText(cursor.getString(cursor.getColumnIndex("campaign_display_text")));
				list.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			db.close();
		}
		return list;
	}
}
