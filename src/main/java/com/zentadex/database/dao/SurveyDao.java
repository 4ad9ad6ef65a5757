/*
 * Stores and reads survey rows in the local survey table through the shared
 * BizMotionSQLiteOpenHelper instance, opening the database for each call and closing it in
 * finally. Writes flatten a SurveyInfo's product list into one comma-joined id string. Reads split
 * that string and rebuild product beans through CompetitorProductsDao, and getPrescriptionList may
 * swap in entries from ProductsDao. Reads mostly take columns by position, so they depend on the
 * table's column order. Every method catches and prints exceptions instead of passing them on, so
 * callers get a void return or a partly filled list.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.data.SurveyInfo;
import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.CreatePrescriptionProductBean;
import com.zentadex.response.beans.InstituteDepartmentBean;
import com.zentadex.response.beans.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class SurveyDao {

    /**
     * Used both to reach the helper instance and to construct the other DAOs this class reads
     * product data from.
     */
    private Context context;
    /**
     * Written only by getPrescriptionList, which reloads it for each product token it resolves; it
     * keeps the last loaded list between calls on the same instance.
     */
    List<ProductBean> productList;

    public SurveyDao(Context context) {
        this.context = context;
    }

    /**
     * Empties the whole survey table in one statement; no other table is touched.
     */
    public void deleteAllData() {
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            db.execSQL("DELETE FROM survey");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

    }

    /**
     * Removes rows whose id column equals the given value; an id with no matching row deletes
     * nothing.
     */
    public void deleteOrder(long id) {
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            db.execSQL("DELETE FROM survey where id=" + id);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public void insertSurvey(SurveyInfo mSurveyinfo) {
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            // Joins product ids with commas and no trailing separator: ids 5, 9 and 12 give
            // "5,9,12", and an empty list gives an empty string, which both readers treat as no
            // products.
            String products = "";
            for (CreatePrescriptionProductBean bean : mSurveyinfo.getProductBeanList()) {
                if (products.length() == 0)
                    products = products + bean.getProductId();
                else products = products + "," + bean.getProductId();
            }
            ContentValues values = new ContentValues();
            // Every new row gets survey_id -1, and updateSurvey never writes this column, so
            // within this class the value stays -1.
            values.put("survey_id", -1);
            values.put("doctor_id", mSurveyinfo.getDoctorId());
            values.put("dortor_name", mSurveyinfo.getDoctorName());
            values.put("dortor_degree", mSurveyinfo.getDoctorDegree());
            values.put("products", products);
            values.put("survey_type", mSurveyinfo.getSurveyType());
            values.put("cluster_name", mSurveyinfo.getClusterName());
            values.put("institute_name", mSurveyinfo.getInstituteName());
            values.put("institute_id", mSurveyinfo.getInstituteId());
            values.put("created_date", mSurveyinfo.getCreatedDate());
            values.put("modified_date", mSurveyinfo.getModifiedDate());
            values.put("image_url", mSurveyinfo.getImageUrl());
            values.put("latitude", mSurveyinfo.getLatitude());
            values.put("longitude", mSurveyinfo.getLongitude());
            // With no department set, both department columns are left out of the insert rather
            // than written as null.
            if (mSurveyinfo.getInstituteDepartment() != null) {
                values.put("institute_dept_id", mSurveyinfo.getInstituteDepartment().getInstituteDepartmentId());
                values.put("institute_dept", mSurveyinfo.getInstituteDepartment().getInstituteDepartmentName());
            }
            values.put("treatment_type", mSurveyinfo.getTreatmentType());
            values.put("submarket_id", mSurveyinfo.getSubmarketId());
            values.put("submarket_name", mSurveyinfo.getSubmarketName());
            values.put("campaign_id", mSurveyinfo.getCampaignId());
            values.put("campaign_display_text", mSurveyinfo.getCampaignDisplayText());
            values.put("survey_site_id", mSurveyinfo.getSurveySiteId());
            values.put("inst_dept_name", mSurveyinfo.getInstituteDepartmentName());
            db.insert("survey", null, values);
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.close();
        }
    }

    /**
     * Rewrites the row whose id equals the SurveyInfo's local id with the same fields insertSurvey
     * writes, except survey_id; if no row has that id, nothing changes.
     */
    public void updateSurvey(SurveyInfo mSurveyinfo) {
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            // Same comma join as insertSurvey, so both methods store product strings in the same
            // form.
            String products = "";
            for (CreatePrescriptionProductBean bean : mSurveyinfo.getProductBeanList()) {
                if (products.length() == 0)
                    products = products + bean.getProductId();
                else products = products + "," + bean.getProductId();
            }
            ContentValues values = new ContentValues();
            values.put("doctor_id", mSurveyinfo.getDoctorId());
            values.put("dortor_name", mSurveyinfo.getDoctorName());
            values.put("dortor_degree", mSurveyinfo.getDoctorDegree());
            values.put("products", products);
            values.put("survey_type", mSurveyinfo.getSurveyType());
            values.put("cluster_name", mSurveyinfo.getClusterName());
            values.put("institute_name", mSurveyinfo.getInstituteName());
            values.put("institute_id", mSurveyinfo.getInstituteId());
            values.put("created_date", mSurveyinfo.getCreatedDate());
            values.put("modified_date", mSurveyinfo.getModifiedDate());
            values.put("image_url", mSurveyinfo.getImageUrl());
            values.put("latitude", mSurveyinfo.getLatitude());
            values.put("longitude", mSurveyinfo.getLongitude());
            values.put("treatment_type", mSurveyinfo.getTreatmentType());
            values.put("submarket_id", mSurveyinfo.getSubmarketId());
            values.put("submarket_name", mSurveyinfo.getSubmarketName());
            values.put("campaign_id", mSurveyinfo.getCampaignId());
            values.put("campaign_display_text", mSurveyinfo.getCampaignDisplayText());
            values.put("survey_site_id", mSurveyinfo.getSurveySiteId());
            values.put("inst_dept_name", mSurveyinfo.getInstituteDepartmentName());
            // Department columns are overwritten only when a department is present; otherwise
            // their stored values stay as they were.
            if (mSurveyinfo.getInstituteDepartment() != null) {
                values.put("institute_dept_id", mSurveyinfo.getInstituteDepartment().getInstituteDepartmentId());
                values.put("institute_dept", mSurveyinfo.getInstituteDepartment().getInstituteDepartmentName());
            }
            // Appending "" turns the long id into the string form the selection argument needs.
            db.update("survey", values, "id=?", new String[]{mSurveyinfo.getId() + ""});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Builds one SurveyInfo per row of survey, in the order the query returns them; unlike
     * getPrescriptionList, it never reads the campaign columns.
     */
    public List<SurveyInfo> getSurveyList() {
        List<SurveyInfo> surveyList = new ArrayList<SurveyInfo>();
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();

        Cursor cursor = db.query("survey", null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                SurveyInfo mInfo = new SurveyInfo();

                // Columns 0 to 19 are read by position, so this mapping assumes the table's
                // columns run id, survey_id, doctor_id and so on in exactly the order read below;
                // a reordered schema would shift fields without any error.
                mInfo.setId(cursor.getLong(0));
                mInfo.setSurveyId(cursor.getLong(1));
                mInfo.setDoctorId(cursor.getLong(2));
                mInfo.setDoctorName(cursor.getString(3));
                mInfo.setDoctorDegree(cursor.getString(4));

                String prot = cursor.getString(5);
                // A null or empty products string skips this block, so no product list is set on
                // the SurveyInfo.
                if (prot != null && prot.length() != 0) {
                    // Splitting "5,9,12" yields the tokens "5", "9" and "12", and each is looked
                    // up on its own.
                    String[] temp = prot.split("\\,");
                    CompetitorProductsDao productsDao = new CompetitorProductsDao(context);
                    List<CreatePrescriptionProductBean> beanList = new ArrayList<CreatePrescriptionProductBean>();
                    for (int i = 0; i < temp.length; i++) {
                        // Each id token is resolved through CompetitorProductsDao, and that
                        // product's pharmacy id is carried over as the bean's competitor id.
                        CompetitorProductBean competitor_product = productsDao.getProductsList(temp[i]);
                        CreatePrescriptionProductBean mBean = new CreatePrescriptionProductBean();
                        mBean.setProductId(competitor_product.getProductId());
                        mBean.setProductName(competitor_product.getProductName());
                        mBean.setCompetitorId(competitor_product.getPharmacyId());
                        beanList.add(mBean);
                    }
                    mInfo.setProductBeanList(beanList);
                }

                mInfo.setSurveyType(cursor.getString(6));
                mInfo.setClusterName(cursor.getString(7));
                mInfo.setInstituteName(cursor.getString(8));
                mInfo.setInstituteId(cursor.getLong(9));
                mInfo.setCreatedDate(cursor.getString(10));
                mInfo.setModifiedDate(cursor.getString(11));
                mInfo.setImageUrl(cursor.getString(12));
                mInfo.setLatitude(cursor.getDouble(13));
                mInfo.setLongitude(cursor.getDouble(14));
                // A department bean is attached to every row, even when the insert left the
                // department columns out.
                InstituteDepartmentBean instituteDepartmentBean = new InstituteDepartmentBean();
                instituteDepartmentBean.setInstituteDepartmentId(cursor.getLong(15));
                instituteDepartmentBean.setInstituteDepartmentName(cursor.getString(16));
                mInfo.setInstituteDepartment(instituteDepartmentBean);

                mInfo.setTreatmentType(cursor.getString(17));
                mInfo.setSubmarketId(cursor.getLong(18));
                mInfo.setSubmarketName(cursor.getString(19));
                // These two columns are found by name instead of by position.
                mInfo.setSurveySiteId(cursor.getLong(cursor.getColumnIndex("survey_site_id")));
                mInfo.setInstituteDepartmentName(cursor.getString(cursor.getColumnIndex("inst_dept_name")));

                surveyList.add(mInfo);

            }
        } catch (Exception e) {
            // Any failure ends the loop, but surveys already added stay in the returned list.
            e.printStackTrace();
        } finally {
            db.close();
            if (cursor != null)
                cursor.close();
        }

        return surveyList;
    }


    /**
     * Reads the same rows as getSurveyList and also fills campaign id and display text from
     * columns 20 and 21; that display text also decides where each product's details come from.
     */
    public List<SurveyInfo> getPrescriptionList() {
        List<SurveyInfo> surveyList = new ArrayList<SurveyInfo>();
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();

        Cursor cursor = db.query("survey", null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                SurveyInfo mInfo = new SurveyInfo();

                mInfo.setId(cursor.getLong(0));
                mInfo.setSurveyId(cursor.getLong(1));
                mInfo.setDoctorId(cursor.getLong(2));
                mInfo.setDoctorName(cursor.getString(3));
                mInfo.setDoctorDegree(cursor.getString(4));

                String prot = cursor.getString(5);
                if (prot != null && prot.length() != 0) {
                    String[] temp = prot.split("\\,");
                    CompetitorProductsDao productsDao = new CompetitorProductsDao(context);
                    List<CreatePrescriptionProductBean> beanList = new ArrayList<CreatePrescriptionProductBean>();
                    for (int i = 0; i < temp.length; i++) {
                        // The competitor lookup always runs first, and its result is kept unless
                        // the own-product match below replaces it.
                        CompetitorProductBean competitor_product = productsDao.getProductsList(temp[i]);

                        // Without campaign text, look the product up among own products instead
                        if (cursor.getString(21) == null) {
                            ProductsDao mDao = new ProductsDao(context);
                            // The full product list is reloaded for every token and stored in the
                            // productList field.
                            productList = mDao.getProductsList();
                            for (ProductBean mBean : productList) {
                                // Matching compares the product id's string form to the token, so
                                // the token "9" matches a product whose id prints as "9".
                                if (mBean.getProductId().toString().equals("" + temp[i])) {
                                    competitor_product = new CompetitorProductBean();
                                    competitor_product.setProductId(mBean.getProductId());
                                    competitor_product.setProductName(mBean.getName());
                                    // A product found among own products gets pharmacy id 100,
                                    // which becomes its competitor id below; with no match, the
                                    // competitor lookup result is used unchanged.
                                    competitor_product.setPharmacyId(100L);
                                    break;
                                }
                            }
                        }

                        CreatePrescriptionProductBean mBean = new CreatePrescriptionProductBean();
                        mBean.setProductId(competitor_product.getProductId());
                        mBean.setProductName(competitor_product.getProductName());
                        mBean.setCompetitorId(competitor_product.getPharmacyId());
                        beanList.add(mBean);
                    }
                    mInfo.setProductBeanList(beanList);
                }

                mInfo.setSurveyType(cursor.getString(6));
                mInfo.setClusterName(cursor.getString(7));
                mInfo.setInstituteName(cursor.getString(8));
                mInfo.setInstituteId(cursor.getLong(9));
                mInfo.setCreatedDate(cursor.getString(10));
                mInfo.setModifiedDate(cursor.getString(11));
                mInfo.setImageUrl(cursor.getString(12));
                mInfo.setLatitude(cursor.getDouble(13));
                mInfo.setLongitude(cursor.getDouble(14));
                InstituteDepartmentBean instituteDepartmentBean = new InstituteDepartmentBean();
                instituteDepartmentBean.setInstituteDepartmentId(cursor.getLong(15));
                instituteDepartmentBean.setInstituteDepartmentName(cursor.getString(16));
                mInfo.setInstituteDepartment(instituteDepartmentBean);

                mInfo.setTreatmentType(cursor.getString(17));
                mInfo.setSubmarketId(cursor.getLong(18));
                mInfo.setSubmarketName(cursor.getString(19));
                // Campaign id and display text come from positions 20 and 21, and 21 is the same
                // column tested in the product loop above.
                mInfo.setCampaignId(cursor.getLong(20));
                mInfo.setCampaignDisplayText(cursor.getString(21));
                mInfo.setSurveySiteId(cursor.getLong(cursor.getColumnIndex("survey_site_id")));
                mInfo.setInstituteDepartmentName(cursor.getString(cursor.getColumnIndex("inst_dept_name")));

                surveyList.add(mInfo);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
            if (cursor != null)
                cursor.close();
        }

        return surveyList;
    }

    /**
     * Sets institute_id and institute_name on every survey row whose institute_id is 0; rows with
     * any other institute id keep theirs.
     */
    public void assignInstituteToNewSurveys(String instituteId, String instituteName) {
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("institute_id", instituteId);
            values.put("institute_name", instituteName);
            // The where clause is a literal with no placeholders, so no selection arguments are
            // passed.
            db.update("survey", values, "institute_id = 0", null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }
}
