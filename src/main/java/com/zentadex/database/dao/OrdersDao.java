/*
 * Stores chemist orders in the local SQLite "orders" table and rebuilds them as OrderDetailsInfo
 * objects. Each method takes its database from the shared BizMotionSQLiteOpenHelper and closes it
 * in a finally block, so no connection is kept between calls. An order's product list is flattened
 * into two comma-joined text columns on write. On read, these are split again and each product is
 * resolved through ProductsDao. Errors are printed and swallowed, so callers get no signal that a
 * write failed or a read stopped early.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.data.OrderDetailsInfo;
import com.zentadex.data.ProductInfo;
import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class OrdersDao {

	/**
	 * Used both to reach the shared open helper and to build the ProductsDao that resolves stored
	 * product ids.
	 */
	private Context context;

	public OrdersDao(Context context) {
		this.context = context;
	}

	public void deleteAllData() {

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		// Removes every order row; an SQL failure is only printed.
		String sql = "DELETE FROM orders";
		try {
			db.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

	}

	public void deleteOrder(long id) {

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		// The numeric id is concatenated straight into the SQL text, so an id with no matching row
		// deletes nothing.
		String sql = "DELETE FROM orders"
				+ " where id=" + id;
		try {
			db.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

	}

	/**
	 * Joins the product list into parallel strings before inserting; e.g. products 5 (amount 2)
	 * and 9 (amount 1) become products "5,9" and amounts "2,1", and an empty list stores two empty
	 * strings.
	 */
	public void insertOrder(OrderDetailsInfo detailsInfo) {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			String productIds = "", amounts = "";
			for (ProductInfo productInfo : detailsInfo.getProductList()) {
				// The empty-string check marks the first item, so no comma is put in front of it.
				if (productIds.length() == 0) {
					productIds += productInfo.getProduct().getProductId();
					amounts += productInfo.getAmount();
				} else {
					productIds += "," + productInfo.getProduct().getProductId();
					amounts += "," + productInfo.getAmount();
				}
			}

			// order_id is always written as -1 on insert; updateOrder never writes this column.
			values.put("order_id", -1);
			values.put("chemist_id",
					detailsInfo.getChemistId());
			values.put("products", productIds);
			values.put("amounts", amounts);
			values.put("chemist_name",
					detailsInfo.getChemistName());
			values.put("total_price",
					detailsInfo.getTotalPrice());
			values.put("created_date",
					detailsInfo.getCreatedDate());
			values.put("modified_date",
					detailsInfo.getModifiedDate());
			values.put("latitude",
					detailsInfo.getLatitude());
			values.put("longitude",
					detailsInfo.getLongitude());
			values.put("payment_type",
					detailsInfo.getPaymentType());
			values.put("chemist_address",
					detailsInfo.getChemistAddress());
			values.put("chemist_code",
					detailsInfo.getChemistCode());
			values.put("delivery_date",
					detailsInfo.getDeliveryDate());

			// The row id returned by insert is not kept, so the caller cannot learn the new id
			// from this method.
			db.insert("orders", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Rewrites the row whose id matches; order_id, latitude and longitude are not put into the
	 * values, so their stored values stay as they were.
	 */
	public void updateOrder(OrderDetailsInfo orderDetailsInfo) {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();

		try {
			ContentValues values = new ContentValues();
			String productIds = "", amounts = "";
			for (ProductInfo productInfo : orderDetailsInfo.getProductList()) {
				if (productIds.length() == 0) {
					productIds += productInfo.getProduct().getProductId();
					amounts += productInfo.getAmount();
				} else {
					productIds += "," + productInfo.getProduct().getProductId();
					amounts += "," + productInfo.getAmount();
				}
			}

			values.put("chemist_id",
					orderDetailsInfo.getChemistId());
			values.put("products", productIds);
			values.put("amounts", amounts);
			values.put("chemist_name",
					orderDetailsInfo.getChemistName());
			values.put("total_price",
					orderDetailsInfo.getTotalPrice());
			values.put("created_date",
					orderDetailsInfo.getCreatedDate());
			values.put("modified_date",
					orderDetailsInfo.getModifiedDate());
			values.put("payment_type",
					orderDetailsInfo.getPaymentType());
			values.put("chemist_address",
					orderDetailsInfo.getChemistAddress());
			values.put("chemist_code",
					orderDetailsInfo.getChemistCode());
			values.put("delivery_date",
					orderDetailsInfo.getDeliveryDate());

			// The id is passed as a bound argument; if no row has that id, nothing changes and no
			// error is raised.
			db.update("orders", values,
					"id=?",
					new String[] { "" + orderDetailsInfo.getId() });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Returns every order row, decoding the joined product columns back into ProductInfo objects;
	 * an empty table gives an empty list.
	 */
	public List<OrderDetailsInfo> getOrdersList() {

		List<OrderDetailsInfo> list = new ArrayList<OrderDetailsInfo>();

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		Cursor cursor = db.query("orders", null, null,
				null, null, null, null);

		try {
			while (cursor.moveToNext()) {
				OrderDetailsInfo orderDetailsInfo = new OrderDetailsInfo();
				// Columns are read by position, which assumes the table's order: id, order_id,
				// chemist_id, products, amounts, chemist_name, total_price, created_date,
				// modified_date, latitude, longitude, payment_type, chemist_address, chemist_code,
				// delivery_date.
				orderDetailsInfo.setId(cursor.getLong(0));
				orderDetailsInfo.setOrderId(cursor
						.getLong(1));
				orderDetailsInfo.setChemistId(cursor
						.getLong(2));

				String productIds = cursor
						.getString(3);
				String amounts = cursor.getString(4);

				// A null or empty products column leaves the product list unset on the object.
				if (productIds != null && productIds.length() != 0) {
					// The two strings are paired by index; "5,9" with "2,1" gives product 5 with
					// amount 2 and product 9 with amount 1, so amounts needs at least as many
					// entries as products.
					String[] productIdsArr = productIds.split("\\,");
					String[] amountsArr = amounts.split("\\,");

					ProductsDao productsDao = new ProductsDao(context);
					List<ProductInfo> productInfos = new ArrayList<ProductInfo>();
					for (int i = 0; i < productIdsArr.length; i++) {
						// Each id costs a separate ProductsDao lookup.
						ProductBean product = productsDao
								.getProductsList(productIdsArr[i]);
						ProductInfo productInfo = new ProductInfo(product,
								Integer.parseInt(amountsArr[i]));
						productInfos.add(productInfo);
					}
					orderDetailsInfo.setProductList(productInfos);
				}

				orderDetailsInfo.setChemistName(cursor
						.getString(5));
				orderDetailsInfo.setTotalPrice(cursor
						.getDouble(6));
				orderDetailsInfo.setCreatedDate(cursor
						.getString(7));
				orderDetailsInfo.setModifiedDate(cursor
						.getString(8));
				orderDetailsInfo.setLatitude(cursor
						.getDouble(9));
				orderDetailsInfo.setLongitude(cursor
						.getDouble(10));
				orderDetailsInfo.setPaymentType(cursor
						.getString(11));
				orderDetailsInfo.setChemistAddress(cursor
						.getString(12));
				orderDetailsInfo.setChemistCode(cursor
						.getString(13));
				orderDetailsInfo.setDeliveryDate(cursor
						.getString(14));

				list.add(orderDetailsInfo);
			}
		} catch (Exception e) {
			// Any exception stops the loop, and the orders collected before it are still returned.
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null)
				cursor.close();
		}

		return list;

	}

	/**
	 * Finds an order by chemist_id rather than by row id; returns null when there is no match.
	 */
	public OrderDetailsInfo getOrder(long chemistId) {

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		Cursor cursor = db.query("orders", null,
				"chemist_id=?",
				new String[] { "" + chemistId }, null, null, null);

		OrderDetailsInfo orderDetailsInfo = null;
		try {
			// Uses if rather than while, so only the first matching row is decoded even if the
			// chemist has several orders.
			if (cursor.moveToNext()) {
				orderDetailsInfo = new OrderDetailsInfo();
				orderDetailsInfo.setId(cursor.getLong(0));
				orderDetailsInfo.setOrderId(cursor
						.getLong(1));
				orderDetailsInfo.setChemistId(cursor
						.getLong(2));

				String productIds = cursor
						.getString(3);
				String amounts = cursor.getString(4);

				// Decodes the products the same way as getOrdersList, with the same index pairing
				// between ids and amounts.
				if (productIds != null && productIds.length() != 0) {
					String[] productIdsArr = productIds.split("\\,");
					String[] amountsArr = amounts.split("\\,");

					ProductsDao productsDao = new ProductsDao(context);
					List<ProductInfo> productInfos = new ArrayList<ProductInfo>();
					for (int i = 0; i < productIdsArr.length; i++) {
						ProductBean product = productsDao
								.getProductsList(productIdsArr[i]);
						ProductInfo productInfo = new ProductInfo(product,
								Integer.parseInt(amountsArr[i]));
						productInfos.add(productInfo);
					}
					orderDetailsInfo.setProductList(productInfos);
				}

				orderDetailsInfo.setChemistName(cursor
						.getString(5));
				orderDetailsInfo.setTotalPrice(cursor
						.getDouble(6));
				orderDetailsInfo.setCreatedDate(cursor
						.getString(7));
				orderDetailsInfo.setModifiedDate(cursor
						.getString(8));
				orderDetailsInfo.setLatitude(cursor
						.getDouble(9));
				orderDetailsInfo.setLongitude(cursor
						.getDouble(10));
				orderDetailsInfo.setPaymentType(cursor
						.getString(11));
				orderDetailsInfo.setChemistAddress(cursor
						.getString(12));
				orderDetailsInfo.setChemistCode(cursor
						.getString(13));
				orderDetailsInfo.setDeliveryDate(cursor
						.getString(14));

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null)
				cursor.close();
		}

		return orderDetailsInfo;
	}

}
