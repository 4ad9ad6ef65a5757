/*
 * Stores chemist call records in the chemist_ccr table and reads them back as
 * ChemistAppoinmentDetails objects. insert and updateCCR write the same set of columns and flatten
 * the product list into a comma-separated string of product ids. getCCRList splits that string and
 * looks up each id through SampleProductsDao to rebuild the list. Each method gets the shared
 * helper's database itself and closes it in a finally block. Errors raised inside each try block
 * are printed and swallowed, so callers get no signal that a write failed.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.data.ChemistAppoinmentDetails;
import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.BriefProductInfo;

import java.util.ArrayList;
import java.util.List;

public class CCRDao {
	private Context context;

	public CCRDao(Context context) {
		this.context = context;
	}

	/**
	 * Removes every row of chemist_ccr; the table and its schema stay in place.
	 */
	public void deleteAllData() {
		SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			database.execSQL("DELETE FROM chemist_ccr");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}
	
	
	/**
	 * Removes only the row whose id column equals the given id; an id with no matching row leaves
	 * the table unchanged.
	 */
	public void deleteCCR(long id) {
		SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			database.execSQL("DELETE FROM chemist_ccr where id="+id);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}

	public void insert(ChemistAppoinmentDetails ccr) {

		SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();

		try {
			// Joins product ids with commas and no trailing separator: ids 5, 9 and 12 become
			// "5,9,12", and an empty list leaves "". A null product list throws inside the try, so
			// the exception is printed and no row is inserted.
			String productString = "";
			for (BriefProductInfo productInfo : ccr.getProductList()) {
				if (productString.length() == 0)
					productString = productString + productInfo.getProductId();
				else
					productString = productString + ","
							+ productInfo.getProductId();
			}

			ContentValues values = new ContentValues();
			// ccr_id is written as -1 for every inserted record; no ccr_id value is read from ccr
			// here.
			values.put("ccr_id", -1);
			values.put("chemist_id", ccr.getChemistId());
			values.put("chemist_name", ccr.getChemistName());
			values.put("chemist_address",
					ccr.getChemistAddress());
			values.put("comment", ccr.getComment());
			values.put("visit_shift", ccr.getVisitShift());
			values.put("created_date", ccr.getCreatedDate());
			values.put("modified_date", ccr.getModifiedDate());
			values.put("products", productString);
			values.put("chemist_code",
					ccr.getChemistCode());
			values.put("accompany_with",
					ccr.getAccompanyWith());

			values.put("order_value", ccr.getOrderValue());
			values.put("no_order_reason",
					ccr.getNoOrderReason());

			database.insert("chemist_ccr", null, values);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}

	}

	public void updateCCR(ChemistAppoinmentDetails ccr) {

		SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			String productString = "";
			for (BriefProductInfo productInfo : ccr.getProductList()) {
				if (productString.length() == 0)
					productString = productString + productInfo.getProductId();
				else
					productString = productString + ","
							+ productInfo.getProductId();
			}

			ContentValues values = new ContentValues();
			// The update also rewrites ccr_id to -1, along with every other column, so all fields
			// taken from ccr replace the stored ones.
			values.put("ccr_id", -1);
			values.put("chemist_id", ccr.getChemistId());
			values.put("chemist_name", ccr.getChemistName());
			values.put("chemist_address",
					ccr.getChemistAddress());
			values.put("comment", ccr.getComment());
			values.put("visit_shift", ccr.getVisitShift());
			values.put("created_date", ccr.getCreatedDate());
			values.put("modified_date", ccr.getModifiedDate());
			values.put("products", productString);
			values.put("chemist_code",
					ccr.getChemistCode());
			values.put("accompany_with",
					ccr.getAccompanyWith());

			values.put("order_value", ccr.getOrderValue());
			values.put("no_order_reason",
					ccr.getNoOrderReason());

			// Matches on the id column using ccr.getId(); if no row has that id, nothing is
			// written and no error is reported.
			database.update("chemist_ccr", values,
					"id=?",
					new String[] { "" + ccr.getId() });

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}

	public List<ChemistAppoinmentDetails> getCCRList() {

		List<ChemistAppoinmentDetails> appoinmentDetailsList = new ArrayList<ChemistAppoinmentDetails>();

		SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		ChemistAppoinmentDetails appoinmentDetails;
		Cursor cursor = database.query("chemist_ccr",
				null, null, null, null, null, null);

		try {
			while (cursor.moveToNext()) {
				appoinmentDetails = new ChemistAppoinmentDetails();
				// Columns are read by position, so this relies on the table's column order: id,
				// ccr_id, chemist_id, name, address, created date, modified date, comment, visit
				// shift, products, chemist code, accompany_with, order value and no-order reason.
				// The insert code puts values in a different order, which has no effect there
				// because ContentValues writes by column name.
				appoinmentDetails.setId(cursor.getLong(0));
				appoinmentDetails.setCcrId(cursor.getLong(1));
				appoinmentDetails.setChemistId(cursor.getLong(2));
				appoinmentDetails.setChemistName(cursor.getString(3));
				appoinmentDetails.setChemistAddress(cursor.getString(4));
				appoinmentDetails.setCreatedDate(cursor.getString(5));
				appoinmentDetails.setModifiedDate(cursor.getString(6));
				appoinmentDetails.setComment(cursor.getString(7));
				appoinmentDetails.setVisitShift(cursor.getString(8));

				// Products are stored as a comma-separated list of product ids
				String products = cursor.getString(9);
				// When products is null or empty, setProductList is not called at all for this
				// record.
				if (products != null && products.length() != 0) {
					// The regex "\\," matches a literal comma, so "5,9,12" yields three id
					// strings. Each string is passed to SampleProductsDao.getProductsList, and the
					// results are added in the stored order.
					String[] productArray = products.split("\\,");

					SampleProductsDao sampleProductsDao = new SampleProductsDao(
							context);
					List<BriefProductInfo> productInfoList = new ArrayList<BriefProductInfo>();
					for (int i = 0; i < productArray.length; i++) {
						sampleProductsDao
								.getProductsList(productArray[i]);
						productInfoList.add(sampleProductsDao
								.getProductsList(productArray[i]));
					}
					appoinmentDetails.setProductList(productInfoList);

				}
				appoinmentDetails.setChemistCode(cursor
						.getString(10));
				appoinmentDetails.setAccompanyWith(cursor
						.getString(11));

				appoinmentDetails
						.setOrderValue(cursor.getDouble(12));
				appoinmentDetails
						.setNoOrderReason(cursor.getString(13));

				appoinmentDetailsList.add(appoinmentDetails);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
			// The query runs before the try, so an exception thrown by the query itself reaches
			// the caller instead of being printed here.
			if (cursor != null)
				cursor.close();
		}

		return appoinmentDetailsList;
	}

}
