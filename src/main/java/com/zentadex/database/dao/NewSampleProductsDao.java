/*
 * Maintains the new_sample_products table: a bulk insert of a product list, a partial sync keyed
 * on sample_ppm_id, and reads of all products or of one product by id. Writes run in one
 * transaction per call and roll back when an exception occurs. Every method gets the database from
 * BizMotionSQLiteOpenHelper and closes it in finally. partialSync rethrows failures as a
 * RuntimeException so its caller sees them; the other methods only print them. Reads are by
 * position, in the order sample_ppm_id, code, name.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.SampleProductInfo;

import java.util.ArrayList;
import java.util.List;

public class NewSampleProductsDao {

	private Context context;
	
	public NewSampleProductsDao(Context context) {
		this.context = context;
	}
	
	public void deleteAllData(){
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			String deleteCommand = "DELETE FROM new_sample_products";
			db.execSQL(deleteCommand);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.close();
		}
	}
	
	/**
	 * A null or empty list returns at once; otherwise all products are inserted inside one
	 * transaction.
	 */
	public void insertProducts(List<SampleProductInfo> products) {
		if(products == null || products.size() == 0) return;
		
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.beginTransaction();
			for (SampleProductInfo product : products) {
				
				ContentValues values = new ContentValues();
			    values.put("sample_ppm_id", product.getSamplePPMId());
			    values.put("code", product.getCode());
			    values.put("name", product.getName());
			    db.insert("new_sample_products", null, values);
			    
			}
			db.setTransactionSuccessful();
			// The inTransaction check in finally prevents a second end after this successful
			// commit.
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (db.inTransaction()) db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Sync type 1 inserts; type 2 updates the row with the same sample_ppm_id and inserts if none
	 * matched; any other type is skipped.
	 */
	public void partialSync(List<SampleProductInfo> products) {
		if(products == null || products.size() == 0) return;
		
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.beginTransaction();
			for (SampleProductInfo product : products) {
				
				ContentValues values = new ContentValues();
			    values.put("sample_ppm_id", product.getSamplePPMId());
			    values.put("code", product.getCode());
			    values.put("name", product.getName());
			    // sync type 1 inserts; 2 updates, inserting when no row matched
			    if(product.getSyncType() == 1){
			    	db.insert("new_sample_products", null, values);
			    }else if(product.getSyncType() == 2){
			    	// For product 7 with sync type 2 and no stored row, update returns 0, so the
			    	// product is inserted.
			    	int count = db.update("new_sample_products", values, 
							    		"sample_ppm_id=?", 
							    		new String[]{product.getSamplePPMId()+""});
			    	if(count == 0) db.insert("new_sample_products", null, values);
			    }
			    
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			// Before the wrapped exception reaches the caller, finally ends the transaction
			// without the success flag, which rolls back every row of this call, and then closes
			// the database.
			throw new RuntimeException(e);
		}finally{
			if (db.inTransaction()) db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Returns every stored product in query order, or an empty list for an empty table.
	 */
	public List<SampleProductInfo> getProductsList(){
		List<SampleProductInfo> traineeList = new ArrayList<SampleProductInfo>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor c = db.query("new_sample_products", null, null, null, null, null, null);
		try {
			while (c.moveToNext()) {
				SampleProductInfo product = new SampleProductInfo();
				product.setSamplePPMId(c.getLong(0));
				product.setCode(c.getString(1));
				product.setName(c.getString(2));
				traineeList.add(product);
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
	 * Returns null when no row matches productId; if several rows match, the last one read is
	 * returned.
	 */
	public SampleProductInfo getProductsList(String productId){
		SampleProductInfo product = null;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor c = db.query("new_sample_products", null, "sample_ppm_id=?", new String[]{productId}, null, null, null);
		try {
			while (c.moveToNext()) {
				product = new SampleProductInfo();
				product.setSamplePPMId(c.getLong(0));
				product.setCode(c.getString(1));
				product.setName(c.getString(2));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.close();
			if(c != null) c.close();
		}
		return product;
	}
}
