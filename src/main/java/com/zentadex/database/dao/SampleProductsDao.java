/*
 * Keeps brief product records (id, code, name and pack) in the local table promotional_products. A
 * full refresh is deleteAllData followed by insertProducts, and partialSync applies per-item
 * inserts or updates by product_id. The getProductsList overloads read rows back by column
 * position. Each method opens the database through BizMotionSQLiteOpenHelper and closes it before
 * returning.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.BriefProductInfo;

import java.util.ArrayList;
import java.util.List;

public class SampleProductsDao {

    /**
     * Needed only to reach the database helper; no other state is kept between calls.
     */
    private Context context;

    public SampleProductsDao(Context context) {
        this.context = context;
    }

    /**
     * Clears promotional_products. Any error is printed and swallowed, so callers cannot tell
     * whether the rows were removed.
     */
    public void deleteAllData() {
        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();
        try {
            database.execSQL("DELETE FROM promotional_products");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Adds one row per bean in one transaction; null or empty input returns before the database is
     * opened. A rejected row makes insert return -1 and is silently skipped, while a thrown
     * exception undoes the whole batch.
     */
    public void insertProducts(List<BriefProductInfo> products) {
        if (products == null || products.size() == 0) {
            return;
        }

        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();

        try {
            database.beginTransaction();

            for (BriefProductInfo product : products) {
                ContentValues values = new ContentValues();
                values.put("product_id", product.getProductId());
                values.put("code", product.getCode());
                values.put("name", product.getName());
                values.put("pack", product.getPack());
                database.insert("promotional_products", null, values);
            }
            database.setTransactionSuccessful();
            // Ending the transaction here means finally finds no open transaction on success. On
            // failure this line is never reached, and finally performs the rollback.
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database.inTransaction()) database.endTransaction();
            database.close();
        }
    }

    /**
     * Any sync type other than 1 or 2 leaves the table unchanged for that bean. A failure is
     * printed, rolled back in finally, and rethrown as a RuntimeException.
     */
    public void partialSync(List<BriefProductInfo> products) {

        if (products == null || products.size() == 0) {
            return;
        }

        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();

        try {
            database.beginTransaction();

            for (BriefProductInfo product : products) {
                ContentValues values = new ContentValues();
                values.put("product_id", product.getProductId());
                values.put("code", product.getCode());
                values.put("name", product.getName());
                values.put("pack", product.getPack());

                // sync type 1 inserts; sync type 2 updates, inserting when no row matched
                if(product.getSyncType() == 1) {
                    database.insert("promotional_products"
                            , null, values);
                } else if(product.getSyncType() == 2){
                    // update reports how many rows it changed. For example, product_id 15 with no
                    // stored row gives 0, and the bean is inserted so that the row exists after
                    // the sync.
                    long rowId = database.update(
                            "promotional_products"
                            , values
                            , "product_id=?"
                            , new String[]{"" + product.getProductId()}
                    );
                    if(rowId == 0) {
                        database.insert("promotional_products"
                                , null, values);
                    }
                }

            }
            // Commit happens only when the loop finished, so an exception on any bean discards the
            // earlier beans of the same call too.
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            if (database.inTransaction()) database.endTransaction();
            database.close();
        }
    }

    /**
     * Lists every row without sorting. The getters expect product_id, code, name and pack as
     * columns 0 to 3.
     */
    public List<BriefProductInfo> getProductsList() {

        List<BriefProductInfo> products = new ArrayList<BriefProductInfo>();

        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
                .getReadableDatabase();

        Cursor cursor = db.query("promotional_products", null,
                null, null, null, null, null);

        try {
            while (cursor.moveToNext()) {
                BriefProductInfo product = new BriefProductInfo();
                product.setProductId(cursor.getLong(0));
                product.setCode(cursor.getString(1));
                product.setName(cursor.getString(2));
                product.setPack(cursor.getString(3));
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
     * Returns null when no row has the given id; with several matches the final row read replaces
     * the earlier ones and is returned.
     */
    public BriefProductInfo getProductsList(String productId) {

        BriefProductInfo product = null;

        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
                .getReadableDatabase();

        Cursor cursor = db.query("promotional_products", null,
                "product_id=?", new String[]{productId}, null,
                null, null);

        try {
            while (cursor.moveToNext()) {
                product = new BriefProductInfo();
                product.setProductId(cursor.getLong(0));
                product.setCode(cursor.getString(1));
                product.setName(cursor.getString(2));
                product.setPack(cursor.getString(3));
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
