/*
 * Persists doctor appointments in the local SQLite table appointments and rebuilds them from it.
 * insert and updateAppointment flatten each list held by a DoctorAppoinmentDetails into a
 * comma-joined string of ids, and for some lists a parallel string of quantities in the same
 * order. getAppointmentList splits those strings and asks SampleProductsDao,
 * PromotionalProductsDao, AccompanyDao, NewSampleProductsDao and PPMProductsDao for the item
 * behind each id, then copies quantities back by position. Every method gets the database from
 * BizMotionSQLiteOpenHelper.getInstance, closes it in finally, and prints and swallows exceptions,
 * so callers get no error signal.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.data.DoctorAppoinmentDetails;
import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.BriefProductInfo;
import com.zentadex.response.beans.SampleProductInfo;
import com.zentadex.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only a Context, and every method gets the database through the helper on each call and
 * closes it before returning, so no handle stays open between calls.
 */
public class AppointmentsDao {

	/**
	 * Used only to reach BizMotionSQLiteOpenHelper and to build the lookup DAOs while reading rows
	 * back.
	 */
	private Context context;

	public AppointmentsDao(Context context) {
		this.context = context;
	}

	/**
	 * Removes every row of appointments but keeps the table. A failure is only printed, so the
	 * caller cannot tell whether any rows were removed.
	 */
	public void deleteAllData() {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			db.execSQL("DELETE FROM appointments");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Deletes the one row whose local id column equals appointmentId, not the appointment_id
	 * column that insert fills with -1. If no row matches, nothing changes.
	 */
	public void deleteOrder(long appointmentId) {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			// The long is concatenated straight into the statement, so it appears there as a plain
			// number literal.
			db.execSQL("DELETE FROM appointments"
					+ " where id=" + appointmentId);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Adds one new row built from appointment. The id column is not among the values, so its value
	 * comes from the table definition. Each list getter is iterated directly, so a null list
	 * throws, the exception is printed, and no row is inserted.
	 */
	public void insert(DoctorAppoinmentDetails appointment) {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {

			// Products with ids 12, 7 and 30 become "12,7,30". The first id is appended bare and
			// later ones with a leading comma, so no trailing comma appears. An empty list gives
			// "", which getAppointmentList treats as no products.
			String productIds = "";
			for (BriefProductInfo briefProductInfo : appointment
					.getProductList()) {
				if (productIds.length() == 0) {
					productIds = productIds + briefProductInfo.getProductId();
				} else {
					productIds = productIds + ","
							+ briefProductInfo.getProductId();
				}
			}

			// Promotional ids here and quantities in the next loop come from two passes over the
			// same list. Item i's id and quantity therefore sit at position i of their strings,
			// and getAppointmentList relies on that when it sets quantity i on item i.
			String promotionalProductIds = "";
			for (BriefProductInfo briefProductInfo : appointment
					.getPromotionalProductList()) {
				if (promotionalProductIds.length() == 0) {
					promotionalProductIds = promotionalProductIds
							+ briefProductInfo.getProductId();
				} else {
					promotionalProductIds = promotionalProductIds
							+ ","
							+ briefProductInfo.getProductId();
				}
			}

			String promotionalProductsQty = "";
			for (BriefProductInfo briefProductInfo : appointment
					.getPromotionalProductList()) {
				if (promotionalProductsQty.length() == 0) {
					promotionalProductsQty = promotionalProductsQty
							+ briefProductInfo.getQuantity();
				} else {
					promotionalProductsQty = promotionalProductsQty
							+ ","
							+ briefProductInfo.getQuantity();
				}
			}

			// Uses the same id-then-quantity pairing as the promotional list. Samples with ids 4
			// and 9 and quantities 2 and 5 are stored as "4,9" and "2,5".
			String sampleProductIds = "";
			for (BriefProductInfo briefProductInfo : appointment
					.getSampleProductList()) {
				if (sampleProductIds.length() == 0) {
					sampleProductIds = sampleProductIds
							+ briefProductInfo.getProductId();
				} else {
					sampleProductIds = sampleProductIds
							+ ","
							+ briefProductInfo.getProductId();
				}
			}

			String sampleProductsQty = "";
			for (BriefProductInfo sampleProductInfo : appointment
					.getSampleProductList()) {
				if (sampleProductsQty.length() == 0) {
					sampleProductsQty = sampleProductsQty
							+ sampleProductInfo.getQuantity();
				} else {
					sampleProductsQty = sampleProductsQty
							+ ","
							+ sampleProductInfo.getQuantity();
				}
			}

			// Stores only the key of each visitor pair and drops the value. getAppointmentList
			// rebuilds the whole pair from AccompanyDao by that key.
			String visitorIds = "";
			for (KeyValuePair<String, String> visitor : appointment
					.getVisitorList()) {
				if (visitorIds.length() == 0) {
					visitorIds = visitorIds + visitor.getKey();
				} else {
					visitorIds = visitorIds + "," + visitor.getKey();
				}
			}

			String reminderProductIds = "";
			for (BriefProductInfo briefProductInfo : appointment
					.getProductReminderList()) {
				if (reminderProductIds.length() == 0) {
					reminderProductIds = reminderProductIds
							+ briefProductInfo.getProductId();
				} else {
					reminderProductIds = reminderProductIds 
							+ ","
							+ briefProductInfo.getProductId();
				}
			}

			// New-sample and PPM lists store getSamplePPMId rather than a product id. They are
			// read back through NewSampleProductsDao and PPMProductsDao, not SampleProductsDao.
			String newSampleProductIds = "";
			for (SampleProductInfo briefProductInfo : appointment
					.getNewSampleProductList()) {
				if (newSampleProductIds.length() == 0) {
					newSampleProductIds = newSampleProductIds
							+ briefProductInfo.getSamplePPMId();
				} else {
					newSampleProductIds = newSampleProductIds
							+ ","
							+ briefProductInfo.getSamplePPMId();
				}
			}

			String newSampleProductsQty = "";
			for (SampleProductInfo sampleProductInfo : appointment
					.getNewSampleProductList()) {
				if (newSampleProductsQty.length() == 0) {
					newSampleProductsQty = newSampleProductsQty
							+ sampleProductInfo.getQuantity();
				} else {
					newSampleProductsQty = newSampleProductsQty
							+ ","
							+ sampleProductInfo.getQuantity();
				}
			}
			
			String ppmProductIds = "";
			for (SampleProductInfo briefProductInfo : appointment
					.getPPMProductList()) {
				if (ppmProductIds.length() == 0) {
					ppmProductIds = ppmProductIds
							+ briefProductInfo.getSamplePPMId();
				} else {
					ppmProductIds = ppmProductIds
							+ ","
							+ briefProductInfo.getSamplePPMId();
				}
			}

			String ppmProductsQty = "";
			for (SampleProductInfo sampleProductInfo : appointment
					.getPPMProductList()) {
				if (ppmProductsQty.length() == 0) {
					ppmProductsQty = ppmProductsQty
							+ sampleProductInfo.getQuantity();
				} else {
					ppmProductsQty = ppmProductsQty
							+ ","
							+ sampleProductInfo.getQuantity();
				}
			}

			// Prescription-seen entries are product ids, like the main product list, and they have
			// no quantity string.
			String prescriptionSeenIds = "";
			for (BriefProductInfo briefProductInfo : appointment
					.getPrescriptionSeenList()) {
				if (prescriptionSeenIds.length() == 0) {
					prescriptionSeenIds = prescriptionSeenIds
							+ briefProductInfo.getProductId();
				} else {
					prescriptionSeenIds = prescriptionSeenIds 
							+ ","
							+ briefProductInfo.getProductId();
				}
			}
			
			
			// Keys must match the table's column names exactly as spelled here. getAppointmentList
			// reads several columns by position, so the table's own column order matters when
			// reading, while the order of these puts does not.
			ContentValues cv = new ContentValues();

			// offline appointments have no server id yet
			cv.put("appointment_id", -1);
			cv.put("doctor_id",
					appointment.getDoctorId());
			cv.put("dortor_name",
					appointment.getDoctorName());
			cv.put("dortor_degree",
					appointment.getDoctorDegree());
			cv.put("products", productIds);
			cv.put("sample_products", sampleProductIds);
			cv.put("sample_product_qty", sampleProductsQty);
			cv.put("promotional_products", promotionalProductIds);
			cv.put("promotional_products_qty", promotionalProductsQty);
			cv.put("visitor_id", visitorIds);
			cv.put("created_date",
					appointment.getCreatedDate());
			cv.put("modified_date",
					appointment.getModifiedDate());
			cv.put("latitude",
					appointment.getLatitude());
			cv.put("longitude",
					appointment.getLongitude());
			cv.put("comment",
					appointment.getComment());
			cv.put("doctor_requirement",
					appointment.getDoctorRequirement());
			cv.put("rx_seen_star",
					appointment.getRxSeenStar());
			cv.put("rx_seen_others",
					appointment.getRxSeenOthers());
			cv.put("reminder_products",
					reminderProductIds);
			cv.put("new_sample_products",
					newSampleProductIds);
			cv.put("new_sample_product_qty",
					newSampleProductsQty);
			cv.put("ppm_products",
					ppmProductIds);
			cv.put("ppm_product_qty",
					ppmProductsQty);
			cv.put("prescription_seen",
					prescriptionSeenIds);
			cv.put("work_status",
					appointment.getWorkStatus());
			cv.put("market_status",
					appointment.getMarketStatus());
			
			// SQLiteDatabase.insert returns the new row id, or -1 on error, without throwing. That
			// value is discarded, so the caller learns neither the new id nor whether the row was
			// written.
			db.insert("appointments", null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Rewrites every column of the existing row whose local id equals appointment.getId(). The
	 * joined strings are built exactly as in insert, so a row written by either method reads back
	 * the same way. If no row has that id, nothing is changed and no row is added.
	 */
	public void updateAppointment(DoctorAppoinmentDetails appointment) {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {

			String productIds = "";
			for (BriefProductInfo briefProductInfo : appointment
					.getProductList()) {
				if (productIds.length() == 0) {
					productIds = productIds + briefProductInfo.getProductId();
				} else {
					productIds = productIds + ","
							+ briefProductInfo.getProductId();
				}
			}

			String promotionalProductIds = "";
			for (BriefProductInfo briefProductInfo : appointment
					.getPromotionalProductList()) {
				if (promotionalProductIds.length() == 0) {
					promotionalProductIds = promotionalProductIds
							+ briefProductInfo.getProductId();
				} else {
					promotionalProductIds = promotionalProductIds
							+ ","
							+ briefProductInfo.getProductId();
				}
			}

			String promotionalProductsQty = "";
			for (BriefProductInfo briefProductInfo : appointment
					.getPromotionalProductList()) {
				if (promotionalProductsQty.length() == 0) {
					promotionalProductsQty = promotionalProductsQty
							+ briefProductInfo.getQuantity();
				} else {
					promotionalProductsQty = promotionalProductsQty
							+ ","
							+ briefProductInfo.getQuantity();
				}
			}

			String sampleProductIds = "";
			for (BriefProductInfo briefProductInfo : appointment
					.getSampleProductList()) {
				if (sampleProductIds.length() == 0) {
					sampleProductIds = sampleProductIds
							+ briefProductInfo.getProductId();
				} else {
					sampleProductIds = sampleProductIds
							+ ","
							+ briefProductInfo.getProductId();
				}
			}

			String sampleProductsQty = "";
			for (BriefProductInfo sampleProductInfo : appointment
					.getSampleProductList()) {
				if (sampleProductsQty.length() == 0) {
					sampleProductsQty = sampleProductsQty
							+ sampleProductInfo.getQuantity();
				} else {
					sampleProductsQty = sampleProductsQty
							+ "," + sampleProductInfo.getQuantity();
				}
			}

			String visitorIds = "";
			for (KeyValuePair<String, String> visitor : appointment
					.getVisitorList()) {
				if (visitorIds.length() == 0) {
					visitorIds = visitorIds + visitor.getKey();
				} else {
					visitorIds = visitorIds + "," + visitor.getKey();
				}
			}

			String reminderProductIds = "";
			for (BriefProductInfo briefProductInfo : appointment
					.getProductReminderList()) {
				if (reminderProductIds.length() == 0) {
					reminderProductIds = reminderProductIds
							+ briefProductInfo.getProductId();
				} else {
					reminderProductIds = reminderProductIds 
							+ ","
							+ briefProductInfo.getProductId();
				}
			}

			String newSampleProductIds = "";
			for (SampleProductInfo briefProductInfo : appointment
					.getNewSampleProductList()) {
				if (newSampleProductIds.length() == 0) {
					newSampleProductIds = newSampleProductIds
							+ briefProductInfo.getSamplePPMId();
				} else {
					newSampleProductIds = newSampleProductIds
							+ ","
							+ briefProductInfo.getSamplePPMId();
				}
			}

			String newSampleProductsQty = "";
			for (SampleProductInfo sampleProductInfo : appointment
					.getNewSampleProductList()) {
				if (newSampleProductsQty.length() == 0) {
					newSampleProductsQty = newSampleProductsQty
							+ sampleProductInfo.getQuantity();
				} else {
					newSampleProductsQty = newSampleProductsQty
							+ ","
							+ sampleProductInfo.getQuantity();
				}
			}
			
			String ppmProductIds = "";
			for (SampleProductInfo briefProductInfo : appointment
					.getPPMProductList()) {
				if (ppmProductIds.length() == 0) {
					ppmProductIds = ppmProductIds
							+ briefProductInfo.getSamplePPMId();
				} else {
					ppmProductIds = ppmProductIds
							+ ","
							+ briefProductInfo.getSamplePPMId();
				}
			}

			String ppmProductsQty = "";
			for (SampleProductInfo sampleProductInfo : appointment
					.getPPMProductList()) {
				if (ppmProductsQty.length() == 0) {
					ppmProductsQty = ppmProductsQty
							+ sampleProductInfo.getQuantity();
				} else {
					ppmProductsQty = ppmProductsQty
							+ ","
							+ sampleProductInfo.getQuantity();
				}
			}

			String prescriptionSeenIds = "";
			for (BriefProductInfo briefProductInfo : appointment
					.getPrescriptionSeenList()) {
				if (prescriptionSeenIds.length() == 0) {
					prescriptionSeenIds = prescriptionSeenIds
							+ briefProductInfo.getProductId();
				} else {
					prescriptionSeenIds = prescriptionSeenIds 
							+ ","
							+ briefProductInfo.getProductId();
				}
			}
			
			
			ContentValues cv = new ContentValues();

			
			// Unlike insert, this writes the appointment_id held by the object. An appointment
			// first read back from a row that insert created therefore still carries -1 unless the
			// caller set another value.
			cv.put("appointment_id", appointment.getAppointmentId());
			cv.put("doctor_id",
					appointment.getDoctorId());
			cv.put("dortor_name",
					appointment.getDoctorName());
			cv.put("dortor_degree",
					appointment.getDoctorDegree());
			cv.put("products", productIds);
			cv.put("sample_products", sampleProductIds);
			cv.put("sample_product_qty", sampleProductsQty);
			cv.put("promotional_products", promotionalProductIds);
			cv.put("promotional_products_qty", promotionalProductsQty);
			cv.put("visitor_id", visitorIds);
			cv.put("created_date",
					appointment.getCreatedDate());
			cv.put("modified_date",
					appointment.getModifiedDate());
			cv.put("latitude",
					appointment.getLatitude());
			cv.put("longitude",
					appointment.getLongitude());
			cv.put("comment",
					appointment.getComment());
			cv.put("doctor_requirement",
					appointment.getDoctorRequirement());
			cv.put("rx_seen_star",
					appointment.getRxSeenStar());
			cv.put("rx_seen_others",
					appointment.getRxSeenOthers());
			cv.put("reminder_products",
					reminderProductIds);
			cv.put("new_sample_products",
					newSampleProductIds);
			cv.put("new_sample_product_qty",
					newSampleProductsQty);
			cv.put("ppm_products",
					ppmProductIds);
			cv.put("ppm_product_qty",
					ppmProductsQty);
			cv.put("prescription_seen",
					prescriptionSeenIds);
			cv.put("work_status",
					appointment.getWorkStatus());
			cv.put("market_status",
					appointment.getMarketStatus());
			

			// The id is passed as a bound argument, made into text by the "" + concatenation. The
			// where clause matches the same id column that getAppointmentList reads into setId.
			db.update("appointments", cv,
					"id" + "=?",
					new String[] { "" + appointment.getId() });


		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Returns every row of appointments, in whatever order the query yields since none is
	 * requested. Columns 0 to 6, 9 and 10 to 19 are read by position. The code assumes id,
	 * appointment_id, doctor_id, name, degree, products and sample_products at 0 to 6, visitors at
	 * 9, dates, coordinates, comment and requirement at 10 to 15, the two rx counts at 17 and 18,
	 * and reminder products at 19. All other columns are found by name.
	 */
	public List<DoctorAppoinmentDetails> getAppointmentList() {
		List<DoctorAppoinmentDetails> list = new ArrayList<DoctorAppoinmentDetails>();

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		// Passing null for columns returns all columns in table order, which the positional reads
		// below depend on. No selection or ordering is applied.
		Cursor cursor = db.query("appointments", null, null, null,
				null, null, null);
		try {

			while (cursor.moveToNext()) {
				try {
				DoctorAppoinmentDetails appointment = new DoctorAppoinmentDetails();

				// index walks columns 0 to 4 in step with the setters. It is reassigned several
				// times later, so each block that uses it sets it first.
				int index = 0;

				appointment.setId(cursor.getLong(index++));
				appointment.setAppointmentId(cursor.getLong(index++));
				appointment.setDoctorId(cursor.getLong(index++));
				appointment.setDoctorName(cursor.getString(index++));
				appointment.setDoctorDegree(cursor.getString(index++));

				// Each comma-separated id becomes one BriefProductInfo from SampleProductsDao, in
				// stored order, so list position i matches id position i.
				String productIds = cursor.getString(5);
				if (productIds != null && productIds.length() != 0) {
					String[] ids = productIds.split("\\,");

					List<BriefProductInfo> briefs = new ArrayList<BriefProductInfo>();

					SampleProductsDao sampleProductsDao = new SampleProductsDao(
							context);
					for (int i = 0; i < ids.length; i++) {
						sampleProductsDao.getProductsList(ids[i]);
						briefs.add(sampleProductsDao.getProductsList(ids[i]));
					}
					appointment.setProductList(briefs);
				}

				// The sample list is built before its quantities because the quantity loop below
				// indexes into it by position.
				String sampleIds = cursor.getString(6);
				if (sampleIds != null && sampleIds.length() != 0) {
					String[] ids = sampleIds.split("\\,");

					List<BriefProductInfo> briefs = new ArrayList<BriefProductInfo>();
					
					SampleProductsDao sampleProductsDao = new SampleProductsDao(
							context);
					for (int i = 0; i < ids.length; i++) {
						briefs.add(sampleProductsDao.getProductsList(ids[i]));
					}
					appointment.setSampleProductList(briefs);
				}

				// Quantity i is set on list item i. This is read after the sample ids so that the
				// list already exists. More quantities than products throws, which drops that
				// row.
				int sampleQtyIndex = cursor
						.getColumnIndex("sample_product_qty");
				String sampleQty = cursor.getString(sampleQtyIndex);
				if (sampleQty != null && sampleQty.length() != 0) {
					String[] qtys = sampleQty.split("\\,");

					for (int i = 0; i < qtys.length; i++) {
						appointment.getSampleProductList().get(i)
								.setQuantity(Integer.valueOf(qtys[i]));
					}
				}

				// Promotional ids are resolved through PromotionalProductsDao rather than
				// SampleProductsDao. Their quantities follow in the next block under the same
				// position rule as samples.
				int promotionalProductsIndex = cursor
						.getColumnIndex("promotional_products");
				String promotionalProducts = cursor
						.getString(promotionalProductsIndex);
				if (promotionalProducts != null && promotionalProducts.length() != 0) {
					String[] ids = promotionalProducts.split("\\,");

					List<BriefProductInfo> promotionalProds = new ArrayList<BriefProductInfo>();
					PromotionalProductsDao promotionalProductsDao = new PromotionalProductsDao(
							context);
					for (int i = 0; i < ids.length; i++) {
						promotionalProds.add(promotionalProductsDao.getProductsList(ids[i]));
					}
					appointment.setPromotionalProductList(promotionalProds);
				}

				// Quantities are parsed with Integer.valueOf. A stored "2,5" sets quantity 2 on
				// item 0 and quantity 5 on item 1 of the promotional list built just above.
				int promotionalProductsQtyIndex = cursor
						.getColumnIndex("promotional_products_qty");
				String promotionalProdsQty = cursor
						.getString(promotionalProductsQtyIndex);
				if (promotionalProdsQty != null && promotionalProdsQty.length() != 0) {
					String[] qtys = promotionalProdsQty.split("\\,");

					for (int i = 0; i < qtys.length; i++) {
						appointment.getPromotionalProductList().get(i)
								.setQuantity(Integer.valueOf(qtys[i]));
					}
				}



				// Column 9 holds the visitor keys written by insert. Each key is resolved through
				// AccompanyDao into a full key-value pair.
				String visitors = cursor.getString(9);
				if (visitors != null && visitors.length() != 0) {
					String[] ids = visitors.split("\\,");

					List<KeyValuePair<String, String>> assenList = new ArrayList<KeyValuePair<String, String>>();
					AccompanyDao accompanyDao = new AccompanyDao(context);

					for (int i = 0; i < ids.length; i++) {
						assenList.add(accompanyDao.getAccompany(ids[i]));
					}

					appointment.setVisitorList(assenList);
				}

				// Resets index to 10 because columns 5 to 9 were read by fixed number or by name
				// rather than through index. From here index advances one column per read up to
				// 19.
				index = 10;
				appointment.setCreatedDate(cursor.getString(index++));
				appointment.setModifiedDate(cursor.getString(index++));
				appointment.setLatitude(cursor.getDouble(index++));
				appointment.setLongitude(cursor.getDouble(index++));
				appointment.setComment(cursor.getString(index++));
				appointment.setDoctorRequirement(cursor.getString(index++));
				// column 16 is not read by position
				index++;
				// rx_seen_star and rx_seen_others are read as ints from columns 17 and 18.
				appointment.setRxSeenStar(cursor.getInt(index++));
				appointment.setRxSeenOthers(cursor.getInt(index++));

				// index is 19 here and is not advanced, because every later column is located by
				// name with getColumnIndex.
				String reminderProductIds = cursor.getString(index);
				if (reminderProductIds != null && reminderProductIds.length() != 0) {
					String[] ids = reminderProductIds.split("\\,");

					List<BriefProductInfo> briefs = new ArrayList<BriefProductInfo>();

					SampleProductsDao sampleProductsDao = new SampleProductsDao(
							context);
					for (int i = 0; i < ids.length; i++) {
						briefs.add(sampleProductsDao.getProductsList(ids[i]));
					}
					appointment.setProductReminderList(briefs);
				}

				// New-sample ids resolve through NewSampleProductsDao into SampleProductInfo
				// items. Their quantities are then applied by position, as for the other lists.
				int newSampleIndex = cursor
						.getColumnIndex("new_sample_products");
				String newSampleIds = cursor.getString(newSampleIndex);
				if (newSampleIds != null && newSampleIds.length() != 0) {
					String[] ids = newSampleIds.split("\\,");

					List<SampleProductInfo> briefs = new ArrayList<SampleProductInfo>();
					
					NewSampleProductsDao newSampleProductsDao = new NewSampleProductsDao(
							context);
					for (int i = 0; i < ids.length; i++) {
						briefs.add(newSampleProductsDao.getProductsList(ids[i]));
					}
					appointment.setNewSampleProductList(briefs);
				}

				// index now holds a position found by name rather than a running counter, and each
				// following block looks up its own column the same way.
				index = cursor
						.getColumnIndex("new_sample_product_qty");
				String newSampleQty = cursor.getString(index);
				if (newSampleQty != null && newSampleQty.length() != 0) {
					String[] qtys = newSampleQty.split("\\,");

					for (int i = 0; i < qtys.length; i++) {
						appointment.getNewSampleProductList().get(i)
								.setQuantity(Integer.valueOf(qtys[i]));
					}
				}
				
				// PPM ids go through PPMProductsDao and produce SampleProductInfo items, the same
				// pattern as new samples, with quantities applied by position next.
				index = cursor
						.getColumnIndex("ppm_products");
				String ppmIds = cursor.getString(index);
				if (ppmIds != null && ppmIds.length() != 0) {
					String[] ids = ppmIds.split("\\,");

					List<SampleProductInfo> briefs = new ArrayList<SampleProductInfo>();
					
					PPMProductsDao ppmProductsDao = new PPMProductsDao(
							context);
					for (int i = 0; i < ids.length; i++) {
						briefs.add(ppmProductsDao.getProductsList(ids[i]));
					}
					appointment.setPPMProductList(briefs);
				}

				index = cursor
						.getColumnIndex("ppm_product_qty");
				String ppmQty = cursor.getString(index);
				if (ppmQty != null && ppmQty.length() != 0) {
					String[] qtys = ppmQty.split("\\,");

					for (int i = 0; i < qtys.length; i++) {
						appointment.getPPMProductList().get(i)
								.setQuantity(Integer.valueOf(qtys[i]));
					}
				}
				
				// Prescription-seen ids are resolved through SampleProductsDao, like the main
				// product list, and no quantities are applied to them.
				index = cursor
						.getColumnIndex("prescription_seen");
				String prescriptionIds = cursor.getString(index);
				if (prescriptionIds != null && prescriptionIds.length() != 0) {
					String[] ids = prescriptionIds.split("\\,");

					List<BriefProductInfo> briefs = new ArrayList<BriefProductInfo>();

					SampleProductsDao sampleProductsDao = new SampleProductsDao(
							context);
					for (int i = 0; i < ids.length; i++) {
						sampleProductsDao.getProductsList(ids[i]);
						briefs.add(sampleProductsDao.getProductsList(ids[i]));
					}
					appointment.setPrescriptionSeenList(briefs);
				}
				
				// Status values are copied as stored text. If getColumnIndex did not find the name
				// it would return -1, getString would throw, and the inner catch would drop the
				// row.
				appointment.setWorkStatus(cursor
						.getString(cursor
								.getColumnIndex("work_status")));

				appointment.setMarketStatus(cursor
						.getString(cursor
								.getColumnIndex("market_status")));
				// The appointment is added only after every field above has been read without
				// throwing, so the list never holds a partly filled entry.
				list.add(appointment);
				} catch (Exception e) {
					// A failure inside one row, such as a non-numeric quantity, drops only that row.
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			// Any other exception stops the loop. Rows already added are returned.
			e.printStackTrace();
		} finally {
			// Runs whether the loop finished or stopped early, closing both the database and the
			// cursor before the collected list is returned.
			db.close();
			if(cursor!=null){
				cursor.close();
			}
		}

		return list;
	}

}
