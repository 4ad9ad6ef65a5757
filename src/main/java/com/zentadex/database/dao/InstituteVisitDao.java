/*
 * Stores institute visits in the institute_visit table, flattening each visit's products, sample
 * products, promotional products and visitors into comma-separated strings of ids and quantities.
 * insert and updateInstituteVisit build these strings in the same way. getInstituteVisitList
 * splits them back and resolves each id through SampleProductsDao, PromotionalProductsDao and
 * AccompanyDao to rebuild the lists. Each method gets the database from BizMotionSQLiteOpenHelper,
 * runs one statement or query, and closes the database in finally; exceptions are printed and not
 * passed to the caller. Quantities are matched to products by position, so an id string and its
 * quantity string must come from the same list in the same order.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.data.InstituteVisitDetails;
import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.BriefProductInfo;
import com.zentadex.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class InstituteVisitDao {

	/**
	 * Used only to reach the database helper and the other DAOs that resolve stored ids.
	 */
	private Context context;
	
	public InstituteVisitDao(Context context) {
		this.context = context;
	}
	
	/**
	 * Removes every row of institute_visit in a single statement; an empty table is left
	 * unchanged.
	 */
	public void deleteAllData(){
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			String deleteCommand = "DELETE FROM institute_visit";
			db.execSQL(deleteCommand);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.close();
		}
	}
	
	/**
	 * Deletes the row whose id equals the given value; the long is written into the SQL as decimal
	 * digits, and an id with no row deletes nothing.
	 */
	public void deleteInstituteVisit(long instituteVisitId){
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			String deleteCommand = "DELETE FROM institute_visit where id=" + instituteVisitId;
			db.execSQL(deleteCommand);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.close();
		}
	}
	
	/**
	 * Writes a new row and lets the database assign its id; appointment_id is stored as -1 here,
	 * while updateInstituteVisit writes the visit's own appointment id.
	 */
	public void insert(InstituteVisitDetails instituteVisit) {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			List<BriefProductInfo> products = instituteVisit.getProductList();
			String productBddString = "";
    		// Joins ids with a comma only between elements: ids 5, 9 and 12 give "5,9,12", and an
    		// empty list gives "", which the reader treats as no list.
    		for (BriefProductInfo product : products) {
				if(productBddString.length() == 0){
					productBddString = productBddString + product.getProductId();
				}else{
					productBddString = productBddString + "," + product.getProductId();
				}
			}
    		
    		List<BriefProductInfo> promotionalProductList = instituteVisit.getPromotionalProductList();
    		String promotionalProductBddString = "";
    		for (BriefProductInfo product : promotionalProductList) {
				if(promotionalProductBddString.length() == 0){
					promotionalProductBddString = promotionalProductBddString + product.getProductId();
				}else{
					promotionalProductBddString = promotionalProductBddString + "," + product.getProductId();
				}
			}
    		
    		String promotionalProductprQuantity = "";
    		// Iterates the same promotional list in the same order as the id loop above, so the
    		// i-th quantity belongs to the i-th id; quantities 2 and 10 give "2,10".
    		for (BriefProductInfo product : instituteVisit.getPromotionalProductList()) {
				if(promotionalProductprQuantity.length() == 0){
					promotionalProductprQuantity = promotionalProductprQuantity + product.getQuantity();
				}else{
					promotionalProductprQuantity = promotionalProductprQuantity + "," + product.getQuantity();
				}
			}
    		
			
			List<BriefProductInfo> sampleProductList = instituteVisit.getSampleProductList();
    		String sampleProductBddString = "";
    		for (BriefProductInfo product : sampleProductList) {
				if(sampleProductBddString.length() == 0){
					sampleProductBddString = sampleProductBddString + product.getProductId();
				}else{
					sampleProductBddString = sampleProductBddString + "," + product.getProductId();
				}
			}
    		
    		String sampleProductQtyString = "";
    		// Sample quantities are built in step with sample ids; getInstituteVisitList assigns
    		// them back by index.
    		for (BriefProductInfo product : instituteVisit.getSampleProductList()) {
				if(sampleProductQtyString.length() == 0){
					sampleProductQtyString = sampleProductQtyString + product.getQuantity();
				}else{
					sampleProductQtyString = sampleProductQtyString + "," + product.getQuantity();
				}
			}
    		
    		
    		List<KeyValuePair<String, String>> visitors = instituteVisit.getVisitorList();
    		String visitorsBddString = "";
    		// Only each visitor's key is stored; the pair is looked up again through AccompanyDao
    		// when visits are read.
    		for (KeyValuePair<String, String> accompany : visitors) {
				if(visitorsBddString.length() == 0){
					visitorsBddString = visitorsBddString + accompany.getKey();
				}else{
					visitorsBddString = visitorsBddString + "," + accompany.getKey();
				}
			}
			
    		// Keys must match the institute_visit column names, because ContentValues maps each
    		// key straight to a column.
    		ContentValues values = new ContentValues();
		    values.put("appointment_id", -1);
		    values.put("institute_id", instituteVisit.getInstituteId());
		    values.put("institute_name", instituteVisit.getInstituteName());
		    values.put("products", productBddString);
		    values.put("sample_products", sampleProductBddString);
		    values.put("sample_product_qty", sampleProductQtyString);
		    values.put("promotional_products", promotionalProductBddString);
		    values.put("promotional_product_qty", promotionalProductprQuantity);
		    values.put("visitor_id", visitorsBddString);
		    values.put("created_date", instituteVisit.getCreatedDate());
		    values.put("modified_date", instituteVisit.getModifiedDate());
		    values.put("latitude", instituteVisit.getLatitude());
		    values.put("longitude", instituteVisit.getLongitude());
		    values.put("doctor_visit", instituteVisit.getDoctorVisit());
		    values.put("rx_seen", instituteVisit.getRxSeen());
		    values.put("from_time", instituteVisit.getFromTime());
		    values.put("to_time", instituteVisit.getToTime());
		    values.put("comment", instituteVisit.getComment());
		    // SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing,
		    // so such a failure does not reach the catch below.
		    db.insert("institute_visit", null, values);
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.close();
		}
	}
	
	/**
	 * Rebuilds the same joined strings as insert and overwrites the stored columns of the row
	 * whose id equals instituteVisit.getId(); if no row matches, nothing changes and no row is
	 * added.
	 */
	public void updateInstituteVisit(InstituteVisitDetails instituteVisit){
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();		
		try {
			List<BriefProductInfo> products = instituteVisit.getProductList();
			String productBddString = "";
    		for (BriefProductInfo product : products) {
				if(productBddString.length() == 0){
					productBddString = productBddString + product.getProductId();
				}else{
					productBddString = productBddString + "," + product.getProductId();
				}
			}
    		
    		List<BriefProductInfo> promotionalProductList = instituteVisit.getPromotionalProductList();
    		String promotionalProductBddString = "";
    		for (BriefProductInfo product : promotionalProductList) {
				if(promotionalProductBddString.length() == 0){
					promotionalProductBddString = promotionalProductBddString + product.getProductId();
				}else{
					promotionalProductBddString = promotionalProductBddString + "," + product.getProductId();
				}
			}
    		
    		String promotionalProductprQuantity = "";
    		for (BriefProductInfo product : instituteVisit.getPromotionalProductList()) {
				if(promotionalProductprQuantity.length() == 0){
					promotionalProductprQuantity = promotionalProductprQuantity + product.getQuantity();
				}else{
					promotionalProductprQuantity = promotionalProductprQuantity + "," + product.getQuantity();
				}
			}
    		
			
			List<BriefProductInfo> sampleProductList = instituteVisit.getSampleProductList();
    		String sampleProductBddString = "";
    		for (BriefProductInfo product : sampleProductList) {
				if(sampleProductBddString.length() == 0){
					sampleProductBddString = sampleProductBddString + product.getProductId();
				}else{
					sampleProductBddString = sampleProductBddString + "," + product.getProductId();
				}
			}
    		
    		String sampleProductQtyString = "";
    		for (BriefProductInfo product : instituteVisit.getSampleProductList()) {
				if(sampleProductQtyString.length() == 0){
					sampleProductQtyString = sampleProductQtyString + product.getQuantity();
				}else{
					sampleProductQtyString = sampleProductQtyString + "," + product.getQuantity();
				}
			}
    		
    		
    		List<KeyValuePair<String, String>> visitors = instituteVisit.getVisitorList();
    		String visitorsBddString = "";
    		for (KeyValuePair<String, String> accompany : visitors) {
				if(visitorsBddString.length() == 0){
					visitorsBddString = visitorsBddString + accompany.getKey();
				}else{
					visitorsBddString = visitorsBddString + "," + accompany.getKey();
				}
			}
    		
    		ContentValues values = new ContentValues();
		    values.put("appointment_id", instituteVisit.getAppointmentId());
		    values.put("institute_id", instituteVisit.getInstituteId());
		    // These column names must stay as spelled here so that they match the table.
		    values.put("dortor_name", instituteVisit.getDoctorName());
		    values.put("dortor_degree", instituteVisit.getDoctorDegree());
		    values.put("products", productBddString);
		    values.put("sample_products", sampleProductBddString);
		    values.put("sample_product_qty", sampleProductQtyString);
		    values.put("promotional_products", promotionalProductBddString);
		    values.put("promotional_product_qty", promotionalProductprQuantity);
		    values.put("visitor_id", visitorsBddString);
		    values.put("created_date", instituteVisit.getCreatedDate());
		    values.put("modified_date", instituteVisit.getModifiedDate());
		    values.put("latitude", instituteVisit.getLatitude());
		    values.put("longitude", instituteVisit.getLongitude());
		    values.put("doctor_visit", instituteVisit.getDoctorVisit());
		    values.put("rx_seen", instituteVisit.getRxSeen());
		    values.put("from_time", instituteVisit.getFromTime());
		    values.put("to_time", instituteVisit.getToTime());
		    values.put("comment", instituteVisit.getComment());
		    values.put("institute_name", instituteVisit.getInstituteName());
		    // The id is bound as text through the placeholder; update returns the number of rows
		    // changed.
		    db.update("institute_visit", values, "id=?", new String[]{instituteVisit.getId()+"" });			
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.close();
		}
	}
	
	
	/**
	 * Reads every visit and rebuilds its lists. An exception inside one visit, such as a
	 * non-numeric quantity or a product no longer stored, drops only that visit. Any other
	 * exception stops the scan, and the visits read so far are still returned.
	 */
	public List<InstituteVisitDetails> getInstituteVisitList(){
		// Collects the visits that were rebuilt completely; a visit that fails part way is not
		// added.
		List<InstituteVisitDetails> traineeList = new ArrayList<InstituteVisitDetails>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		// Selecting all columns with no ORDER BY makes the positional reads below follow the
		// table's column order and the rows follow the order the query returns them.
		Cursor c = db.query("institute_visit", null, null, null, null, null, null);
		try {
			while (c.moveToNext()) {
				// Each row has its own try, so an exception while rebuilding one visit drops that
				// row and the loop carries on with the next.
				try {
				InstituteVisitDetails instituteVisit = new InstituteVisitDetails();
				instituteVisit.setId(c.getLong(0));
				instituteVisit.setAppointmentId(c.getLong(1));
				instituteVisit.setInstituteId(c.getLong(2));
				instituteVisit.setDoctorName(c.getString(3));
				instituteVisit.setDoctorDegree(c.getString(4));
				
				
				// Column 5 holds the joined product ids written by insert and
				// updateInstituteVisit.
				String allProductId = c.getString(5);	
				if(allProductId != null && allProductId.length() != 0){
					// The pattern matches a literal comma, so "5,9,12" splits into "5", "9" and
					// "12"; empty and null values skip the block and leave the list unset.
					String []id = allProductId.split("\\,");
					SampleProductsDao db2 = new SampleProductsDao(context);
					List<BriefProductInfo> products = new ArrayList<BriefProductInfo>();
					for(int i = 0; i < id.length; i++){
						db2.getProductsList(id[i]);
						products.add(db2.getProductsList(id[i]));
					}
					instituteVisit.setProductList(products);
				}
				
				
				// Column 6 holds sample product ids, also resolved through SampleProductsDao.
				String allSampleProductIds = c.getString(6);
				if(allSampleProductIds != null && allSampleProductIds.length() != 0){
					String []id = allSampleProductIds.split("\\,");
					SampleProductsDao db2 = new SampleProductsDao(context);
					List<BriefProductInfo> sampleproducts = new ArrayList<BriefProductInfo>();
					for(int i = 0; i < id.length; i++){
						sampleproducts.add(db2.getProductsList(id[i]));
					}
					instituteVisit.setSampleProductList(sampleproducts);
				}
				
				
				// The i-th quantity is set on the i-th sample product: "2,10" sets 2 on the first
				// and 10 on the second. A quantity index beyond the list throws, and the inner
				// catch drops the visit.
				String allSampleProductQuantity = c.getString(c.getColumnIndex("sample_product_qty"));
				if(allSampleProductQuantity != null && allSampleProductQuantity.length() != 0){
					String []id = allSampleProductQuantity.split("\\,");
					for(int i = 0; i < id.length; i++){
						instituteVisit.getSampleProductList().get(i).setQuantity(Integer.valueOf(id[i]));
					}
				}
				
				
				// Promotional ids are resolved through PromotionalProductsDao rather than
				// SampleProductsDao.
				String allProductpromotionalIds = c.getString(c.getColumnIndex("promotional_products"));
				if(allProductpromotionalIds != null && allProductpromotionalIds.length() != 0){
					String []id = allProductpromotionalIds.split("\\,");
					PromotionalProductsDao db2 = new PromotionalProductsDao(context);
					List<BriefProductInfo> promotionalProduct = new ArrayList<BriefProductInfo>();
					for(int i = 0; i < id.length; i++){
						promotionalProduct.add(db2.getProductsList(id[i]));
					}
					instituteVisit.setPromotionalProductList(promotionalProduct);
				}
				
				
				// Assigned by index just like sample quantities, so these values depend on the
				// promotional list built just above.
				String allProductpromotionalQuantity = c.getString(c.getColumnIndex("promotional_product_qty"));
				if(allProductpromotionalQuantity != null && allProductpromotionalQuantity.length() != 0){
					String []id = allProductpromotionalQuantity.split("\\,");
					for(int i = 0; i < id.length; i++){
						instituteVisit.getPromotionalProductList().get(i).setQuantity(Integer.valueOf(id[i]));
					}
				}
				
				
				// Column 9 holds the visitor keys; each is turned back into a key-value pair by
				// AccompanyDao.getAccompany.
				String allVisitorIds = c.getString(9);
				if(allVisitorIds != null && allVisitorIds.length() != 0){
					String []id = allVisitorIds.split("\\,");
					AccompanyDao db2 = new AccompanyDao(context);
					List<KeyValuePair<String, String>> visitors = new ArrayList<KeyValuePair<String,String>>();
					for(int i = 0; i < id.length; i++){
						KeyValuePair<String, String> visitor = db2.getAccompany(id[i]);
						visitors.add(visitor);						
					}
					instituteVisit.setVisitorList(visitors);
				}
				
				// Columns 10 to 16 are read by position, so a change to the table's column order
				// would assign these fields wrongly without any error.
				instituteVisit.setCreatedDate(c.getString(10));
				instituteVisit.setModifiedDate(c.getString(11));
				instituteVisit.setLatitude(c.getDouble(12));
				instituteVisit.setLongitude(c.getDouble(13));
				instituteVisit.setComment(c.getString(14));
				instituteVisit.setDoctorRequirement(c.getString(15));
				instituteVisit.setInstituteName(c.getString(16));
				
				// These columns are looked up by name, so their position in the table does not
				// matter.
				instituteVisit.setDoctorVisit(c.getInt(c.getColumnIndex("doctor_visit")));
				instituteVisit.setRxSeen(c.getInt(c.getColumnIndex("rx_seen")));
				instituteVisit.setFromTime(c.getString(c.getColumnIndex("from_time")));
				instituteVisit.setToTime(c.getString(c.getColumnIndex("to_time")));
				
				traineeList.add(instituteVisit);
				} catch (Exception e) {
					// A failure inside one visit, such as a missing product, drops only that visit.
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.close();
			if(c != null) c.close();
		}
		// An empty table gives an empty list; an exception thrown by the query call itself is
		// outside the try and reaches the caller.
		return traineeList;
	}
}
