/*
 * Stores and reads product rows in the local SQLite table products. A full load is deleteAllData
 * followed by insertProducts. Incremental changes go through partialSync, which inserts or updates
 * each item. updateStockData later fills only the stock column of rows already present. The two
 * getProductsList overloads turn rows back into ProductBean objects by column position, so they
 * depend on the table's column order. Every method gets the database from
 * BizMotionSQLiteOpenHelper and closes it before returning.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.response.beans.StockBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state beyond the Context, so each method stands alone and the methods can be called in
 * any order the data flow needs.
 */
public class ProductsDao {
    /**
     * Used only to reach the database helper; every method asks the helper for the database again.
     */
    private Context context;

    public ProductsDao(Context context) {
        this.context = context;
    }

    /**
     * Removes every row with a single DELETE. A failure is printed and swallowed, so the caller is
     * not told that the table may still hold data.
     */
    public void deleteAllData() {
        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();
        try {
            database.execSQL("DELETE FROM products");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Inserts one row per bean inside one transaction; a null or empty list returns before the
     * database is opened. The pack and stock columns are not written here, and stock is filled
     * later by updateStockData. insert returns -1 for a rejected row instead of throwing, so that
     * row is skipped and the rest still commit; only an exception rolls the whole batch back.
     */
    public void insertProducts(List<ProductBean> products) {
        if (products == null || products.size() == 0) {
            return;
        }

        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();

        try {
            database.beginTransaction();

            for (ProductBean product : products) {
                ContentValues values = new ContentValues();
                values.put("product_id", product.getProductId());
                // A null approval flag is stored as 0, the same as false.
                values.put("is_approved",
                        (product.getIsApproved() != null && product.getIsApproved()) ? 1 : 0);
                values.put("code", product.getCode());
                values.put("name", product.getName());
                values.put("MRP", Double.valueOf(product.getMRP()));
                values.put("TP", product.getTP());
                values.put("box_rx", product.getBoxRx());
                values.put("is_active", product.getIsActive() ? 1 : 0);
                values.put("department_type", product.getDepartmentType());
                values.put("product_brand_id", product.getProductBrandId());
                database.insert("products", null, values);
            }
            // Marking the transaction successful is what makes the inserts commit; if an exception
            // skips this line, endTransaction in finally rolls everything back.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The inTransaction check keeps endTransaction from running when beginTransaction
            // itself threw.
            if (database.inTransaction()) {
                database.endTransaction();
            }
            database.close();
        }

    }

    /**
     * Unlike insertProducts, an exception here is rethrown as a RuntimeException after finally has
     * rolled back and closed the database, so the caller learns that the sync failed. Beans whose
     * sync type is neither 1 nor 2 are skipped.
     */
    public void partialSync(List<ProductBean> products) {

        if (products == null || products.size() == 0) {
            return;
        }

        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();

        try {
            database.beginTransaction();

            for (ProductBean product : products) {
                ContentValues values = new ContentValues();
                values.put("product_id", product.getProductId());
                values.put("is_approved",
                        (product.getIsApproved() != null && product.getIsApproved()) ? 1 : 0);
                values.put("code", product.getCode());
                values.put("name", product.getName());
                values.put("MRP", Double.valueOf(product.getMRP()));
                values.put("TP", product.getTP());
                values.put("box_rx", product.getBoxRx());
                values.put("is_active", product.getIsActive() ? 1 : 0);
                values.put("department_type", product.getDepartmentType());
                values.put("product_brand_id", product.getProductBrandId());

                // sync type 1 inserts; sync type 2 updates, inserting when no row matched
                if(product.getSyncType() == 1) {
                    database.insert("products"
                            , null, values);
                } else if(product.getSyncType() == 2){
                    // The value kept in rowId is the count of changed rows, not a row id. For
                    // example, if product_id 42 is not yet in the table, update returns 0 and the
                    // bean goes to insert.
                    long rowId = database.update(
                            "products"
                            , values
                            , "product_id=?"
                            , new String[]{"" + product.getProductId()}
                    );
                    if(rowId == 0) {
                        database.insert("products"
                                , null, values);
                    }
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            if (database.inTransaction()) {
                database.endTransaction();
            }
            database.close();
        }

    }

    /**
     * Writes only the stock column for each product_id already stored; an id that is not in the
     * table changes nothing, because update never inserts. A null list throws inside the try, the
     * exception is printed, and the transaction ends without a commit.
     */
    public void updateStockData(List<StockBean> productStocks) {
        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();
        try {
            database.beginTransaction();
            for (StockBean stock : productStocks) {
                ContentValues values = new ContentValues();
                values.put("stock",
                        Double.valueOf(stock.getQuantity()));
                database.update(
                        "products", values,
                        "product_id=?",
                        new String[]{"" + stock.getProductId()});
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database.inTransaction()) {
                database.endTransaction();
            }
            database.close();
        }

    }

    /**
     * Returns every product sorted by name. An empty table gives an empty list, and a read that
     * fails partway returns the rows collected before the failure.
     */
    public List<ProductBean> getProductsList() {

        List<ProductBean> products = new ArrayList<ProductBean>();

        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
                .getReadableDatabase();

        // A null column list selects every column in table order, which the positional getters
        // below rely on.
        Cursor cursor = db.query("products", null,
                null, null, null, null, "name");

        try {
            while (cursor.moveToNext()) {
                ProductBean product = new ProductBean();
                product.setProductId(cursor.getLong(0));
                // Flags stored as 1 or 0 are turned back into booleans by comparing with 1.
                product.setIsApproved(cursor.getInt(1) == 1);
                product.setCode(cursor.getString(2));
                product.setName(cursor.getString(3));
                product.setMRP(cursor.getDouble(4));
                product.setPack(cursor.getString(5));
                product.setTP(cursor.getDouble(6));
                product.setIsActive(cursor.getInt(7) == 1);
                // Stock is read as text, so a REAL value written by updateStockData comes back in
                // SQLite's string form, for example 12.0.
                product.setStock(cursor.getString(8));
                product.setBoxRx(cursor.getDouble(9));
                product.setDepartmentType(cursor.getString(10));
                product.setProductBrandId(cursor.getLong(11));
                products.add(product);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
            if(cursor != null) {
                cursor.close();
            }
        }

        return products;

    }

    /**
     * Looks up one product by its id passed as text. It returns null when no row matches; when
     * several rows share the id, the last one read is returned, because each pass replaces
     * product.
     */
    public ProductBean getProductsList(String productId) {

        ProductBean product = null;

        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
                .getReadableDatabase();

        Cursor cursor = db.query("products", null,
                "product_id=?", new String[]{productId}, null,
                null, null);

        try {
            while (cursor.moveToNext()) {
                product = new ProductBean();
                product.setProductId(cursor.getLong(0));
                product.setIsApproved(cursor.getInt(1) == 1);
                product.setCode(cursor.getString(2));
                product.setName(cursor.getString(3));
                product.setMRP(cursor.getDouble(4));
                product.setPack(cursor.getString(5));
                product.setTP(cursor.getDouble(6));
                product.setIsActive(cursor.getInt(7) == 1);
                product.setStock(cursor.getString(8));
                product.setBoxRx(cursor.getDouble(9));
                product.setDepartmentType(cursor.getString(10));
                product.setProductBrandId(cursor.getLong(11));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
            if(cursor != null) {
                cursor.close();
            }
        }

        return product;
    }
}
