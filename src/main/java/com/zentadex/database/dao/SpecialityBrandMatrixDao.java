/*
 * Stores the speciality-to-brand matrix in the local table speciality_brand_matrix. Each row ties
 * a speciality code and name and a department type to seven brand code and name slots. A full
 * refresh is deleteAllData followed by insertData, and no partial sync exists for this table.
 * Reads go through getSpecialityBrandMatrixList for every row or getSpecialityBrandMatrix for one
 * speciality name, both mapping 17 columns by position. Each method opens the database through
 * BizMotionSQLiteOpenHelper and closes it before returning.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.SpecialityBrandMatrixBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only a Context; all data lives in the table, so instances can be created per use.
 */
public class SpecialityBrandMatrixDao {
    /**
     * Used solely to reach the database helper on each call.
     */
    private Context context;

    public SpecialityBrandMatrixDao(Context context) {
        this.context = context;
    }

    /**
     * Deletes every matrix row. A failure is printed and not passed on, so a following insertData
     * may add rows next to old ones.
     */
    public void deleteAllData() {
        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();
        try {
            database.execSQL("DELETE FROM speciality_brand_matrix");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Writes one row per bean inside a single transaction; null or empty input returns before the
     * database is opened. All seven slots are copied exactly as the getters return them, so a
     * speciality with fewer brands stores whatever the bean holds for the unused slots.
     */
    public void insertData(List<SpecialityBrandMatrixBean> specialityBrandMatrixBeans) {
        if (specialityBrandMatrixBeans == null || specialityBrandMatrixBeans.size() == 0) {
            return;
        }

        SQLiteDatabase database = BizMotionSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();

        try {
            database.beginTransaction();

            // Nothing here checks for an existing row with the same speciality, so calling
            // insertData without deleteAllData first adds rows next to the old ones, subject to
            // any constraints the table defines.
            for (SpecialityBrandMatrixBean specialityBrandMatrixBean : specialityBrandMatrixBeans) {
                ContentValues values = new ContentValues();
                values.put("speciality_code"
                        , specialityBrandMatrixBean.getSpecialityCode());
                values.put("speciality_name"
                        , specialityBrandMatrixBean.getSpecialityName());
                values.put("department_type"
                        , specialityBrandMatrixBean.getDepartmentType());
                values.put("product_brand_code1"
                        , specialityBrandMatrixBean.getProductBrandCode1());
                values.put("product_brand_name1"
                        , specialityBrandMatrixBean.getProductBrandName1());
                values.put("product_brand_code2"
                        , specialityBrandMatrixBean.getProductBrandCode2());
                values.put("product_brand_name2"
                        , specialityBrandMatrixBean.getProductBrandName2());
                values.put("product_brand_code3"
                        , specialityBrandMatrixBean.getProductBrandCode3());
                values.put("product_brand_name3"
                        , specialityBrandMatrixBean.getProductBrandName3());
                values.put("product_brand_code4"
                        , specialityBrandMatrixBean.getProductBrandCode4());
                values.put("product_brand_name4"
                        , specialityBrandMatrixBean.getProductBrandName4());
                values.put("product_brand_code5"
                        , specialityBrandMatrixBean.getProductBrandCode5());
                values.put("product_brand_name5"
                        , specialityBrandMatrixBean.getProductBrandName5());
                values.put("product_brand_code6"
                        , specialityBrandMatrixBean.getProductBrandCode6());
                values.put("product_brand_name6"
                        , specialityBrandMatrixBean.getProductBrandName6());
                values.put("product_brand_code7"
                        , specialityBrandMatrixBean.getProductBrandCode7());
                values.put("product_brand_name7"
                        , specialityBrandMatrixBean.getProductBrandName7());

                // insert returns -1 instead of throwing when a row is rejected, and that result is
                // ignored, so one bad row does not stop the others.
                database.insert("speciality_brand_matrix", null, values);
            }
            database.setTransactionSuccessful();
            // The transaction is ended here on success, and the inTransaction check in finally
            // then skips a second end. If an exception jumps past this line, finally ends the
            // transaction without a commit, and every row of this call is rolled back.
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database.inTransaction()) database.endTransaction();
            database.close();
        }
    }

    /**
     * Returns every row as a bean, in SQLite's unspecified order because no ORDER BY is given. An
     * empty table or a read failure gives an empty or partly filled list instead of an exception.
     */
    public List<SpecialityBrandMatrixBean> getSpecialityBrandMatrixList() {

        List<SpecialityBrandMatrixBean> specialityBrandMatrixBeans =
                new ArrayList<SpecialityBrandMatrixBean>();

        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
                .getReadableDatabase();

        // A null column list returns the columns in table order. The getters below assume
        // speciality_code, speciality_name and department_type at 0 to 2, followed by a code and a
        // name for each brand. Brand n's code sits at index 2n+1 and its name at 2n+2; for
        // example, brand 4 uses 9 and 10, and brand 7 uses 15 and 16.
        Cursor cursor = db.query("speciality_brand_matrix"
                , null, null, null, null, null, null);

        try {
            while (cursor.moveToNext()) {
                SpecialityBrandMatrixBean specialityBrandMatrixBean = new SpecialityBrandMatrixBean();
                specialityBrandMatrixBean.setSpecialityCode(cursor.getString(0));
                specialityBrandMatrixBean.setSpecialityName(cursor.getString(1));
                specialityBrandMatrixBean.setDepartmentType(cursor.getString(2));
                specialityBrandMatrixBean.setProductBrandCode1(cursor.getString(3));
                specialityBrandMatrixBean.setProductBrandName1(cursor.getString(4));
                specialityBrandMatrixBean.setProductBrandCode2(cursor.getString(5));
                specialityBrandMatrixBean.setProductBrandName2(cursor.getString(6));
                specialityBrandMatrixBean.setProductBrandCode3(cursor.getString(7));
                specialityBrandMatrixBean.setProductBrandName3(cursor.getString(8));
                specialityBrandMatrixBean.setProductBrandCode4(cursor.getString(9));
                specialityBrandMatrixBean.setProductBrandName4(cursor.getString(10));
                specialityBrandMatrixBean.setProductBrandCode5(cursor.getString(11));
                specialityBrandMatrixBean.setProductBrandName5(cursor.getString(12));
                specialityBrandMatrixBean.setProductBrandCode6(cursor.getString(13));
                specialityBrandMatrixBean.setProductBrandName6(cursor.getString(14));
                specialityBrandMatrixBean.setProductBrandCode7(cursor.getString(15));
                specialityBrandMatrixBean.setProductBrandName7(cursor.getString(16));
                specialityBrandMatrixBeans.add(specialityBrandMatrixBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
            if (cursor != null) {
                cursor.close();
            }
        }

        return specialityBrandMatrixBeans;
    }

    /**
     * Finds the row whose speciality_name equals the argument. It returns null when none matches
     * and the last matching row when several do, because each pass replaces the bean built by the
     * pass before.
     */
    public SpecialityBrandMatrixBean getSpecialityBrandMatrix(String specialityName) {
        SpecialityBrandMatrixBean specialityBrandMatrixBean = null;

        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
                .getReadableDatabase();

        Cursor cursor = db.query(
                "speciality_brand_matrix"
                , null
                , "speciality_name=?"
                , new String[] {"" + specialityName}
                , null
                , null
                , null
        );

        // The reads below use the same positions as getSpecialityBrandMatrixList, so a change to
        // the table's column order must be made in both places.
        try {
            while (cursor.moveToNext()) {
                specialityBrandMatrixBean = new SpecialityBrandMatrixBean();
                specialityBrandMatrixBean.setSpecialityCode(cursor.getString(0));
                specialityBrandMatrixBean.setSpecialityName(cursor.getString(1));
                specialityBrandMatrixBean.setDepartmentType(cursor.getString(2));
                specialityBrandMatrixBean.setProductBrandCode1(cursor.getString(3));
                specialityBrandMatrixBean.setProductBrandName1(cursor.getString(4));
                specialityBrandMatrixBean.setProductBrandCode2(cursor.getString(5));
                specialityBrandMatrixBean.setProductBrandName2(cursor.getString(6));
                specialityBrandMatrixBean.setProductBrandCode3(cursor.getString(7));
                specialityBrandMatrixBean.setProductBrandName3(cursor.getString(8));
                specialityBrandMatrixBean.setProductBrandCode4(cursor.getString(9));
                specialityBrandMatrixBean.setProductBrandName4(cursor.getString(10));
                specialityBrandMatrixBean.setProductBrandCode5(cursor.getString(11));
                specialityBrandMatrixBean.setProductBrandName5(cursor.getString(12));
                specialityBrandMatrixBean.setProductBrandCode6(cursor.getString(13));
                specialityBrandMatrixBean.setProductBrandName6(cursor.getString(14));
                specialityBrandMatrixBean.setProductBrandCode7(cursor.getString(15));
                specialityBrandMatrixBean.setProductBrandName7(cursor.getString(16));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
            if(cursor != null) {
                cursor.close();
            }
        }

        return specialityBrandMatrixBean;
    }
}
