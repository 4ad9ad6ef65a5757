/*
 * Caches product brands in the local "product_brand" table, whose rows hold an id, a code and a
 * name. The table can be emptied, bulk-filled from ProductBrandBean lists, and read back in full
 * or by brand id. Bulk inserts run in one transaction, so a failed batch leaves nothing behind.
 * Errors are printed and swallowed.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.ProductBrandBean;

import java.util.ArrayList;
import java.util.List;

public class ProductBrandDao {
	
	private Context context;

	public ProductBrandDao(Context context) {
		this.context = context;
	}

	public void deleteAllData() {

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		String sql = "DELETE FROM product_brand";
		try {
			db.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

	}
	
	/**
	 * A null or empty list does nothing; an exception mid-batch rolls back all inserts of this
	 * call and is only printed.
	 */
	public void insertData(List<ProductBrandBean> productBrandBeans) {

		if (productBrandBeans != null && productBrandBeans.size() != 0) {

			SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
					.getWritableDatabase();

			try {
				db.beginTransaction();
				for (ProductBrandBean productBean : productBrandBeans) {
					ContentValues values = new ContentValues();
					values.put("product_brand_id", productBean.getProductBrandId());
					values.put("product_brand_code", productBean.getProductBrandCode());
					values.put("product_brand_name", productBean.getProductBrandName());

					db.insert("product_brand", null, values);
				}
				db.setTransactionSuccessful();
				db.endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Ends the transaction without the success mark when the try block failed, which
				// rolls the batch back.
				if (db.inTransaction()) db.endTransaction();
				db.close();
			}

		}
	}
	
	public List<ProductBrandBean> getProductBrandList() {

		List<ProductBrandBean> products = new ArrayList<ProductBrandBean>();

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		// Columns are read by position: product_brand_id, code, name.
		Cursor cursor = db.query("product_brand", null, null, null, null,
				null, null);

		try {
			while (cursor.moveToNext()) {
				ProductBrandBean product = new ProductBrandBean();
				product.setProductBrandId(cursor.getLong(0));
				product.setProductBrandCode(cursor.getString(1));
				product.setProductBrandName(cursor.getString(2));

				products.add(product);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null)
				cursor.close();
		}

		return products;
	}
	
	/**
	 * Returns null when no row has the id; with duplicate ids, the loop leaves the last matching
	 * row.
	 */
	public ProductBrandBean getProductBrand(long brandId) {

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		Cursor cursor = db.query("product_brand", null,
				"product_brand_id=?",
				new String[] { "" + brandId }, null, null, null);

		ProductBrandBean brialBean = null;

		try {
			while (cursor.moveToNext()) {
				brialBean = new ProductBrandBean();
				brialBean.setProductBrandId(cursor.getLong(0));
				brialBean.setProductBrandCode(cursor.getString(1));
				brialBean.setProductBrandName(cursor.getString(2));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null)
				cursor.close();
		}

		return brialBean;
	}
	

}
