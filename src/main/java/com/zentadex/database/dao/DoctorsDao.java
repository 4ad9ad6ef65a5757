/*
 * Keeps the local SQLite doctors table, and through ChambersDao its chambers table, in step with
 * lists of DoctorSmallBean objects and reads them back as beans. Each method fetches the database
 * from the BizMotionSQLiteOpenHelper singleton, does its work and closes the handle before
 * returning, so no connection or cursor is held between calls. The batch writers build one
 * ContentValues row per bean inside a single transaction, so an exception part way rolls back the
 * whole batch. Errors raised inside the try blocks are printed and swallowed rather than rethrown.
 * Readers map columns by position into beans and attach each doctor's chambers by querying with
 * the same handle.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.ChamberBean;
import com.zentadex.response.beans.DoctorSmallBean;

import java.util.ArrayList;
import java.util.List;

public class DoctorsDao {

    /**
     * Used only to reach the helper singleton and to build ChambersDao instances; the DAO keeps no
     * database handle of its own between calls.
     */
    private Context context;

    public DoctorsDao(Context context){
        this.context=context;
    }

    /**
     * Empties doctors first, then chambers, as two separate statements with no transaction, so a
     * failure on the second statement leaves doctors empty while chambers keep their rows.
     */
    public void deleteAllData(){
        SQLiteDatabase db=BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try{
            db.execSQL("DELETE FROM doctors");
            db.execSQL("DELETE FROM chambers");
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            db.close();
        }
    }
    /**
     * Adds every bean as a new doctors row and adds its chamber list through ChambersDao; null or
     * empty input returns before the database is opened.
     */
    public void insertDoctors(List<DoctorSmallBean> doctors){
        if(doctors==null||doctors.size()==0)return;
        SQLiteDatabase db= BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        ChambersDao chambersDao=new ChambersDao(context);
        try{
            // One transaction for the whole list: if any bean throws, for instance a null doctor
            // id at the longValue call below, setTransactionSuccessful is skipped and the finally
            // block's endTransaction rolls back every row already written on this handle.
            db.beginTransaction();
            for(DoctorSmallBean doctor : doctors){
                // Empty-string defaults mean a doctor with no chamber list falls through to
                // getChamber1 and getChamber2 below.
                String topChamberAddress="";
                String seondTopChamberAddress="";
                // The first and second entries of the chamber list win over the bean's own
                // chamber1 and chamber2 fields; those fields are only used when the list is
                // shorter or the matching address is null or an empty string.
                if(doctor.getChambers()!=null&&doctor.getChambers().size()>0)
                topChamberAddress=doctor.getChambers().get(0).getAddress();
                if(doctor.getChambers()!=null&&doctor.getChambers().size()>1)
                seondTopChamberAddress=doctor.getChambers().get(1).getAddress();
                ContentValues doctorDetails=new ContentValues();
                doctorDetails.put("doctor_id",doctor.getDoctorId());
                doctorDetails.put("name",doctor.getName());
                doctorDetails.put("office_address",doctor.getOfficeAddress());
                doctorDetails.put("degree",doctor.getDegree());
                doctorDetails.put("profile_image_url",doctor.getProfileImageUrl());
                doctorDetails.put("mobile_number",doctor.getMobileNumber());
                doctorDetails.put("email_address",doctor.getEmailAddress());
                if(topChamberAddress!=null&&topChamberAddress.length()>0)
                doctorDetails.put("chamber1",topChamberAddress);
                else doctorDetails.put("chamber1",doctor.getChamber1());
                if(seondTopChamberAddress!=null&&seondTopChamberAddress.length()>0)
                doctorDetails.put("chamber2",seondTopChamberAddress);
                else doctorDetails.put("chamber2",doctor.getChamber2());
                doctorDetails.put("code",doctor.getCode());
                doctorDetails.put("old_code",doctor.getOldCode());
                doctorDetails.put("special_notes",doctor.getSpecialNotes());
                doctorDetails.put("speciality",doctor.getSpeciality());
                doctorDetails.put("four_pcode",doctor.getFourPCode());
                // A null Boolean counts as false: TRUE stores 1, FALSE or null stores 0, matching
                // the == 1 test the readers apply.
                int instituteValue = (doctor.isInstitute()!= null && doctor.isInstitute()) ? 1 : 0;
                doctorDetails.put("institute",instituteValue);
                doctorDetails.put("address_image",doctor.getImageUrl());
                doctorDetails.put("hit_rx_percent", doctor.getmHitRxPercent());
                doctorDetails.put("hop_week", doctor.getmNopWeek());
                // Null project and visit types are stored as empty strings, so readers get ""
                // rather than null for these columns; the brand names below follow the same rule.
                doctorDetails.put("project_doctor", doctor.getProjectDoctorType() == null ? "" : doctor.getProjectDoctorType());
                doctorDetails.put("doctor_type", doctor.getDoctorVisitType() == null ? "" : doctor.getDoctorVisitType());
                doctorDetails.put("brand1", doctor.getBrandID1());
                doctorDetails.put("brand2", doctor.getBrandID2());
                doctorDetails.put("brand3", doctor.getBrandID3());
                doctorDetails.put("brandname1", doctor.getBrandName1() == null ? "" : doctor.getBrandName1());
                doctorDetails.put("brandname2", doctor.getBrandName2() == null ? "" : doctor.getBrandName2());
                doctorDetails.put("brandname3", doctor.getBrandName3() == null ? "" : doctor.getBrandName3());
                doctorDetails.put("brand1monthlyrx", doctor.getBrand1MonthlyRX());
                doctorDetails.put("brand2monthlyrx", doctor.getBrand2MonthlyRX());
                doctorDetails.put("brand3monthlyrx", doctor.getBrand3MonthlyRx());
                doctorDetails.put("submarket_id", doctor.getSubMarketId());
                doctorDetails.put("speciality_code", doctor.getSpecialityCode());
                // insert returns -1 instead of throwing when SQLite rejects the row, and the
                // result is ignored, so a rejected doctor does not stop the batch and its chambers
                // are still written.
                db.insert("doctors", null, doctorDetails);
                // Chambers are written with this method's db handle so they share its transaction;
                // a null list skips them, while an empty list is still passed on.
                if(doctor.getChambers()!=null)
                chambersDao.insertChambers(db,doctor.getChambers(),doctor.getDoctorId().longValue());
            }
            db.setTransactionSuccessful();
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
          // endTransaction runs only while a transaction is open, which also covers
          // beginTransaction itself failing; closing afterwards releases the handle for the next
          // call.
          if(db.inTransaction()) db.endTransaction();
          db.close();
        }
    }

    /**
     * Applies server changes: each bean's sync type chooses insert or update, and chamber1 and
     * chamber2 come straight from the bean fields, unlike insertDoctors which prefers the chamber
     * list addresses.
     */
    public void partialSync(List<DoctorSmallBean> doctors) {
        if (doctors == null || doctors.size() == 0) return;
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        ChambersDao chambersDao = new ChambersDao(context);
        try {
            db.beginTransaction();
            for (DoctorSmallBean doctor : doctors) {
                ContentValues doctorDetails = new ContentValues();
                doctorDetails.put("doctor_id", doctor.getDoctorId());
                doctorDetails.put("name", doctor.getName());
                doctorDetails.put("office_address", doctor.getOfficeAddress());
                doctorDetails.put("degree", doctor.getDegree());
                doctorDetails.put("profile_image_url", doctor.getProfileImageUrl());
                doctorDetails.put("mobile_number", doctor.getMobileNumber());
                doctorDetails.put("email_address", doctor.getEmailAddress());
                doctorDetails.put("chamber1", doctor.getChamber1());
                doctorDetails.put("chamber2", doctor.getChamber2());
                doctorDetails.put("code", doctor.getCode());
                doctorDetails.put("old_code", doctor.getOldCode());
                doctorDetails.put("special_notes", doctor.getSpecialNotes());
                doctorDetails.put("speciality", doctor.getSpeciality());
                doctorDetails.put("four_pcode", doctor.getFourPCode());
                int instituteValue = (doctor.isInstitute() != null && doctor.isInstitute())? 1 : 0;
                doctorDetails.put("institute", instituteValue);
                doctorDetails.put("address_image", doctor.getImageUrl());
                doctorDetails.put("hit_rx_percent", doctor.getmHitRxPercent());
                doctorDetails.put("hop_week", doctor.getmNopWeek());
                doctorDetails.put("project_doctor", doctor.getProjectDoctorType() == null ? "" : doctor.getProjectDoctorType());
                doctorDetails.put("doctor_type", doctor.getDoctorVisitType() == null ? "" : doctor.getDoctorVisitType());
                doctorDetails.put("brand1", doctor.getBrandID1());
                doctorDetails.put("brand2", doctor.getBrandID2());
                doctorDetails.put("brand3", doctor.getBrandID3());
                doctorDetails.put("brandname1", doctor.getBrandName1() == null ? "" : doctor.getBrandName1());
                doctorDetails.put("brandname2", doctor.getBrandName2() == null ? "" : doctor.getBrandName2());
                doctorDetails.put("brandname3", doctor.getBrandName3() == null ? "" : doctor.getBrandName3());
                doctorDetails.put("brand1monthlyrx", doctor.getBrand1MonthlyRX());
                doctorDetails.put("brand2monthlyrx", doctor.getBrand2MonthlyRX());
                doctorDetails.put("brand3monthlyrx", doctor.getBrand3MonthlyRx());
                doctorDetails.put("submarket_id", doctor.getSubMarketId());
                doctorDetails.put("speciality_code", doctor.getSpecialityCode());

                // sync type 1 = new doctor, 2 = changed doctor
                if (doctor.getSyncType() == 1) {
                    // Sync types other than 1 and 2 fall through both branches, so such a doctor's
                    // row is built but neither inserted nor updated.
                    db.insert("doctors", null, doctorDetails);
                    if (doctor.getChambers() != null)
                        chambersDao.insertChambers(db, doctor.getChambers(), doctor.getDoctorId().longValue());
                } else if (doctor.getSyncType() == 2) {
                    // The id is bound as text; if no row has that id the update changes zero rows
                    // without error, so a type 2 doctor missing locally is not created, yet its
                    // chambers are still passed to updateChambers.
                    db.update("doctors", doctorDetails, "doctor_id=?", new String[]{"" + doctor.getDoctorId()});
                    if (doctor.getChambers() != null)
                        chambersDao.updateChambers(db, doctor.getChambers(), doctor.getDoctorId());
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db.inTransaction()) db.endTransaction();
            db.close();
        }
    }

    /**
     * Rewrites only the four_pcode column of the row whose doctor_id matches; every other column
     * keeps its stored value, and an unknown id changes nothing.
     */
    public void updateFourPCode(DoctorSmallBean doctor) {
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            db.beginTransaction();
            ContentValues doctorDetails = new ContentValues();
            doctorDetails.put("four_pcode", doctor.getFourPCode());
            db.update("doctors", doctorDetails, "doctor_id=?", new String[]{""+doctor.getDoctorId()});
            db.setTransactionSuccessful();
            // Ending here inside the try block means the finally guard sees no open transaction
            // and does not end it a second time.
            db.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db.inTransaction()) db.endTransaction();
            db.close();
        }
    }

    /**
     * Same pattern as updateFourPCode, copying getImageUrl into the address_image column only.
     */
    public void updateDoctorAddressImage(DoctorSmallBean doctor) {
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            db.beginTransaction();
            ContentValues doctorDetails = new ContentValues();
            doctorDetails.put("address_image", doctor.getImageUrl());
            db.update("doctors", doctorDetails, "doctor_id=?", new String[]{""+doctor.getDoctorId()});
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db.inTransaction()) db.endTransaction();
            db.close();
        }
    }

    /**
     * Hands one chamber's address change to ChambersDao inside a transaction; the doctor's own
     * chamber list serves only as a null check, and when it is null nothing is written though the
     * transaction still commits.
     */
    public void updateChambers(DoctorSmallBean doctor, ChamberBean chamberBean) {
        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        ChambersDao chambersDao = new ChambersDao(context);
        try {
            db.beginTransaction();
            if (doctor.getChambers() != null)
                chambersDao.updateChambersAddress(db,chamberBean, doctor.getDoctorId());
            db.setTransactionSuccessful();
            db.endTransaction();
        }  catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db.inTransaction()) db.endTransaction();
            db.close();
        }
    }
    /**
     * Loads every doctors row with its chambers; an empty table gives an empty list, and an
     * exception part way returns the doctors read so far.
     */
    public List<DoctorSmallBean> getDoctorsList(){
        List<DoctorSmallBean> doctors=new ArrayList<>();
        SQLiteDatabase db=BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor=db.query("doctors",null,null,null,null,null,null);
        ChambersDao chambersDao=new ChambersDao(context);
        try{
            while (cursor.moveToNext()){
                DoctorSmallBean doctor=new DoctorSmallBean();
                // Columns are read by position, 0 for doctor_id through 30 for speciality_code, so
                // this mapping holds only while the doctors table declares its columns in this
                // order.
                doctor.setDoctorId(cursor.getLong(0));
                doctor.setName(cursor.getString(1));
                doctor.setOfficeAddress(cursor.getString(2));
                doctor.setDegree(cursor.getString(3));
                doctor.setProfileImageUrl(cursor.getString(4));
                doctor.setMobileNumber(cursor.getString(5));
                doctor.setEmailAddress(cursor.getString(6));
                doctor.setChamber1(cursor.getString(7));
                doctor.setChamber2(cursor.getString(8));
                doctor.setCode(cursor.getString(9));
                doctor.setOldCode(cursor.getString(10));
                doctor.setSpecialNotes(cursor.getString(11));
                doctor.setSpeciality(cursor.getString(12));
                doctor.setFourPCode(cursor.getString(13));
                // Only a stored 1 gives true; 0, and a NULL column, which getInt reads as 0, give
                // false.
                boolean isInstitute = (cursor.getInt(14) == 1);
                doctor.setInstitute(isInstitute);
                doctor.setImageUrl(cursor.getString(15));
                doctor.setmHitRxPercent(cursor.getDouble(16));
                doctor.setmNopWeek(cursor.getInt(17));
                doctor.setProjectDoctorType(cursor.getString(18));
                doctor.setDoctorVisitType(cursor.getString(19));
                doctor.setBrandID1(cursor.getLong(20));
                doctor.setBrandID2(cursor.getLong(21));
                doctor.setBrandID3(cursor.getLong(22));
                doctor.setBrandName1(cursor.getString(23));
                doctor.setBrandName2(cursor.getString(24));
                doctor.setBrandName3(cursor.getString(25));
                doctor.setBrand1MonthlyRX(cursor.getInt(26));
                doctor.setBrand2MonthlyRX(cursor.getInt(27));
                doctor.setBrand3MonthlyRx(cursor.getInt(28));
                doctor.setSubMarketId(cursor.getLong(29));
                doctor.setSpecialityCode(cursor.getString(30));
                // One chambers query per doctor over the still-open db handle, so N doctors cost
                // N+1 queries.
                doctor.setChambers(chambersDao.getChambersList(db,doctor.getDoctorId()));
                doctors.add(doctor);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            db.close();
            if(cursor!=null)
            cursor.close();
        }
        return doctors;
    }

    /**
     * Package-private overwrite of existing rows matched by doctor_id; unlike partialSync it never
     * inserts and never touches chambers, and doctors absent from the table are skipped without
     * error.
     */
    void updateDoctors(List<DoctorSmallBean> doctors) {
        if(doctors==null||doctors.size()==0)return;
        SQLiteDatabase db= BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try{
            db.beginTransaction();
            for(DoctorSmallBean doctor : doctors){
                ContentValues doctorDetails=new ContentValues();
                doctorDetails.put("doctor_id",doctor.getDoctorId());
                doctorDetails.put("name",doctor.getName());
                doctorDetails.put("office_address",doctor.getOfficeAddress());
                doctorDetails.put("degree",doctor.getDegree());
                doctorDetails.put("profile_image_url",doctor.getProfileImageUrl());
                doctorDetails.put("mobile_number",doctor.getMobileNumber());
                doctorDetails.put("email_address",doctor.getEmailAddress());
                doctorDetails.put("chamber1",doctor.getChamber1());
                doctorDetails.put("chamber2",doctor.getChamber2());
                doctorDetails.put("code",doctor.getCode());
                doctorDetails.put("old_code",doctor.getOldCode());
                doctorDetails.put("special_notes",doctor.getSpecialNotes());
                doctorDetails.put("speciality",doctor.getSpeciality());
                doctorDetails.put("four_pcode",doctor.getFourPCode());
                int instituteValue = (doctor.isInstitute()!= null && doctor.isInstitute()) ? 1 : 0;
                doctorDetails.put("institute",instituteValue);
                doctorDetails.put("address_image",doctor.getImageUrl());
                doctorDetails.put("hit_rx_percent", doctor.getmHitRxPercent());
                doctorDetails.put("hop_week", doctor.getmNopWeek());
                doctorDetails.put("project_doctor", doctor.getProjectDoctorType() == null ? "" : doctor.getProjectDoctorType());
                doctorDetails.put("doctor_type", doctor.getDoctorVisitType() == null ? "" : doctor.getDoctorVisitType());
                doctorDetails.put("brand1", doctor.getBrandID1());
                doctorDetails.put("brand2", doctor.getBrandID2());
                doctorDetails.put("brand3", doctor.getBrandID3());
                doctorDetails.put("brandname1", doctor.getBrandName1() == null ? "" : doctor.getBrandName1());
                doctorDetails.put("brandname2", doctor.getBrandName2() == null ? "" : doctor.getBrandName2());
                doctorDetails.put("brandname3", doctor.getBrandName3() == null ? "" : doctor.getBrandName3());
                doctorDetails.put("brand1monthlyrx", doctor.getBrand1MonthlyRX());
                doctorDetails.put("brand2monthlyrx", doctor.getBrand2MonthlyRX());
                doctorDetails.put("brand3monthlyrx", doctor.getBrand3MonthlyRx());
                doctorDetails.put("submarket_id", doctor.getSubMarketId());
                doctorDetails.put("speciality_code", doctor.getSpecialityCode());
                db.update("doctors", doctorDetails, "doctor_id=?", new String[]{""+doctor.getDoctorId()});
            }
            // Ending the transaction here leaves the finally guard with nothing to end, so
            // endTransaction is not called twice.
            db.setTransactionSuccessful();
            db.endTransaction();
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            if(db.inTransaction()) db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns one page of doctors, optionally filtered by name. A null or empty query drops the
     * WHERE clause entirely; otherwise name LIKE '%query%' matches the text anywhere in the name,
     * case-insensitively for ASCII letters under SQLite's default LIKE, and any % or _ typed into
     * the query acts as a wildcard.
     */
    public List<DoctorSmallBean> getSearchedDoctorList(String query, Integer currentItemCount, Integer limitFrom) {
        List<DoctorSmallBean> doctorSmallBeans=new ArrayList<>();
        SQLiteDatabase db=BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        // SQLite reads the limit string as "offset,count", so currentItemCount is the number of
        // rows skipped and limitFrom the page size: 20 and 10 give "20,10", rows 21 to 30. No
        // ORDER BY is given, so page boundaries follow SQLite's natural row order.
        Cursor cursor=db.query("doctors",null, TextUtils.isEmpty(query)?null:"name like ?",TextUtils.isEmpty(query)?null:new String[]{"%"+query+"%"},null,null,null,currentItemCount+","+limitFrom);
        try{
            while (cursor.moveToNext()){
                DoctorSmallBean doctor=new DoctorSmallBean();
                doctor.setDoctorId(cursor.getLong(0));
                doctor.setName(cursor.getString(1));
                doctor.setOfficeAddress(cursor.getString(2));
                doctor.setDegree(cursor.getString(3));
                doctor.setProfileImageUrl(cursor.getString(4));
                doctor.setMobileNumber(cursor.getString(5));
                doctor.setEmailAddress(cursor.getString(6));
                doctor.setChamber1(cursor.getString(7));
                doctor.setChamber2(cursor.getString(8));
                doctor.setCode(cursor.getString(9));
                doctor.setOldCode(cursor.getString(10));
                doctor.setSpecialNotes(cursor.getString(11));
                doctor.setSpeciality(cursor.getString(12));
                doctor.setFourPCode(cursor.getString(13));
                boolean isInstitute = (cursor.getInt(14) == 1);
                doctor.setInstitute(isInstitute);
                doctor.setImageUrl(cursor.getString(15));
                doctor.setmHitRxPercent(cursor.getDouble(16));
                doctor.setmNopWeek(cursor.getInt(17));
                doctor.setProjectDoctorType(cursor.getString(18));
                doctor.setDoctorVisitType(cursor.getString(19));
                doctor.setBrandID1(cursor.getLong(20));
                doctor.setBrandID2(cursor.getLong(21));
                doctor.setBrandID3(cursor.getLong(22));
                doctor.setBrandName1(cursor.getString(23));
                doctor.setBrandName2(cursor.getString(24));
                doctor.setBrandName3(cursor.getString(25));
                doctor.setBrand1MonthlyRX(cursor.getInt(26));
                doctor.setBrand2MonthlyRX(cursor.getInt(27));
                doctor.setBrand3MonthlyRx(cursor.getInt(28));
                doctor.setSubMarketId(cursor.getLong(29));
                doctor.setSpecialityCode(cursor.getString(30));
                // A new ChambersDao is built for each row; the chamber lookup is the same one
                // getDoctorsList performs.
                doctor.setChambers(new ChambersDao(context).getChambersList(db,doctor.getDoctorId()));
                doctorSmallBeans.add(doctor);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            // Both the database and the cursor are closed in finally, so an exception still
            // releases them, and the list returned may then hold only the rows read before the
            // failure.
            db.close();
            if(cursor!=null)
            cursor.close();
        }return doctorSmallBeans;
    }
}
