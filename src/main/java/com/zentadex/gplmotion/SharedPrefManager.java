/*
 * Keeps the user's session values, sync timestamps and image settings in Android
 * SharedPreferences, reached through one lazily created shared instance plus two static helpers.
 * Every instance method opens the private file named by PREF_FILE and then reads one key with a
 * fixed default or writes one key. Most writes use commit, which finishes the disk write before
 * returning. The survey site, depot and department setters use apply, which returns at once and
 * writes in the background. The static last-location-time helpers use a separate file named by
 * TAG, so their value never mixes with the PREF_FILE keys.
 */
package com.zentadex.gplmotion;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {

    /**
     * Public keys for setLastSyncDate and getLastSyncDate, one per synced data set. The stored key
     * is the string value, not the constant name, so renaming a constant leaves saved data intact.
     * Editing a string makes dates saved under the old string unreachable.
     */
    public static final String LAST_SYNC_DATE_PRODUCT = "LAST_SYNC_DATE_RPODUCT";
    public static final String LAST_SYNC_DATE_COMPETITOR_RPODUCT = "LAST_SYNC_DATE_COMPETITOR_RPODUCT";
    public static final String LAST_SYNC_DATE_PROMOTIONAL_RPODUCT = "LAST_SYNC_DATE_PROMOTIONAL_RPODUCT";
    public static final String LAST_SYNC_DATE_SAMPLE_RPODUCT =  "LAST_SYNC_DATE_SAMPLE_RPODUCT";
    public static final String LAST_SYNC_SAMPLE_PPM_RPODUCT = "LAST_SYNC_SAMPLE_PPM_RPODUCT";
    public static final String LAST_SYNC_DATE_CHEMIST = "LAST_SYNC_DATE_CHEMIST";
    public static final String LAST_SYNC_DATE_DEPOT = "LAST_SYNC_DATE_DEPOT";
    public static final String LAST_SYNC_DATE_DOCTOR = "LAST_SYNC_DATE_DOCTOR";
    public static final String LAST_SYNC_DATE_INSTITUTE = "LAST_SYNC_DATE_INSTITUTE";
    public static final String LAST_SYNC_DATE_COMPETITORS = "LAST_SYNC_DATE_COMPETITORS";
    public static final String LAST_SYNC_DATE_ACCOMPANY = "LAST_SYNC_DATE_ACCOMPANY";
    /**
     * Private, so the last location time can only be reached through the static setter and getter,
     * which keep it in the TAG-named file.
     */
    private static final String LAST_SYNC_LOCATION_TIME = "LAST_SYNC_LOCATION_TIME";


    /**
     * Package-visible name of the main preferences file that every instance method reads and
     * writes.
     */
    static final String PREF_FILE = "BIZMOTION_PREF_FILE";
    /**
     * Created on the first getInstance call and then reused; it holds no user data itself, since
     * all values live in the preferences file.
     */
    private static SharedPrefManager instance =  null;
    /**
     * Overwritten by most instance methods before use, so it only holds the handle fetched by the
     * latest such call. The survey site, depot and department getters use a local variable
     * instead.
     */
    private SharedPreferences pref;
    /**
     * The stored string, not the constant name, is the key written to the file; for example, the
     * full name lives under FULL_USER_NAME.
     */
    private static final String TOKEN_ID = "TOKEN_ID";
    private static final String USER_FULL_NAME = "FULL_USER_NAME";
    private static final String USER_ID = "USER_ID";
    private static final String USER_ROLL = "USER_ROLL";
    private static final String PERSON_ID = "PERSON_ID";
    private static final String PERSON_CODE = "PERSON_CODE";
    private static final String DATA_DOWNLOADED = "DATA_DOWNLOADED";
    private static final String LOGED_IN = "LOGED_IN";
    private static final String MOBILE_NUMBER = "MOBILE_NUMBER";
    private static final String IMAGE_COMPRESSION_RATE = "IMAGE_COMPRESSION_RATE";
    private static final String IMAGE_CROPPING_WIDTH = "IMAGE_CROPPING_WIDTH";
    private static final String IMAGE_CROPPING_HEIGHT = "IMAGE_CROPPING_HEIGHT";
    private static final String SURVEYSITE_ID = "SURVEYSITE_ID";
    private static final String DEPOT_ID = "DEPOT_ID";
    private static final String DEPARTMENT_TYPE = "DEPARTMENT_TYPE";
    private static final String WORKING_CATEGORY_ID = "WORKING_CATEGORY_ID";


    /**
     * Also used as the name of the file for the static location-time helpers, so changing this
     * string moves those values to a new, empty file.
     */
    private static String TAG = "SharedPrefManager";


    /**
     * Returns the one shared instance, creating it only while the field is still null; later calls
     * get the same object.
     */
    public static SharedPrefManager getInstance(){

        if (instance == null){

            instance = new SharedPrefManager();
            return instance;
        }

        return instance;
    }

    /**
     * Uses commit, so the value is on disk before this returns; the boolean that commit returns is
     * not checked.
     */
    public static void setLastLocationTime(Context ctx, long val) {
        SharedPreferences.Editor prefEdit = getPreferences(ctx).edit();
        prefEdit.putLong(LAST_SYNC_LOCATION_TIME, val);
        prefEdit.commit();
    }

    public static long getLastLocationTime(Context ctx) {
        // Returns -9999, the product -1 * 9999, when no time has been saved yet.
        long val = getPreferences(ctx).getLong(LAST_SYNC_LOCATION_TIME, (-1 * 9999));
        return val;
    }

    /**
     * Opens the TAG-named private file rather than PREF_FILE, so the instance methods never read
     * or overwrite the location time.
     */
    private static SharedPreferences getPreferences(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(TAG,
                Context.MODE_PRIVATE);
        return sp;
    }

    public void saveTokenID(Context ctx, String tokenID){

        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(TOKEN_ID, tokenID);
        editor.commit();
    }

    public String getTokenID(Context ctx){

        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Defaults to an empty string, not null, when no token has been saved.
        String tokenID = pref.getString(TOKEN_ID, "");
        return tokenID;
    }

    public void saveUserFullName(Context ctx, String userFullName){
        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(USER_FULL_NAME, userFullName);
        editor.commit();
    }

    public String getUserFullName(Context ctx){
        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        String userName = pref.getString(USER_FULL_NAME, "");
        return userName;
    }

    public void saveUserId(Context ctx, String userId){
        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(USER_ID, userId);
        editor.commit();
    }

    public String getUserId(Context ctx){
        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Unlike the token and name getters, this defaults to null when no user id has been saved,
        // so callers must handle null.
        String userId = pref.getString(USER_ID, null);
        return userId;
    }

    public void saveUserRoll(Context ctx, String userRoll){
        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(USER_ROLL, userRoll);
        editor.commit();
    }

    public String getUserRoll(Context ctx){
        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Also defaults to null, so a role that was never saved comes back as null.
        String userRoll = pref.getString(USER_ROLL, null);
        return userRoll;
    }

    public void savePersonId(Context ctx, long personId){
        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(PERSON_ID, personId);
        editor.commit();
    }
    public long getPersonId(Context ctx){

        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Returns 0 when no person id has been saved.
        long personID = pref.getLong(PERSON_ID, (long)0);
        return personID;
    }


    public void setIsDataDownloaded(Context ctx, boolean isDownloaded){
        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(DATA_DOWNLOADED, isDownloaded);
        editor.commit();
    }


    public boolean getIsDataDownloaded(Context ctx){

        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Stays false until setIsDataDownloaded(ctx, true) has been committed.
        boolean isDataDownloaded = pref.getBoolean(DATA_DOWNLOADED, false);
        return isDataDownloaded;
    }


    public void setIsLogedIn(Context ctx, boolean isLogedIn){

        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(LOGED_IN, isLogedIn);
        editor.commit();
    }


    public boolean getIsLogedIn(Context ctx){

        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Stays false until setIsLogedIn(ctx, true) has been committed.
        boolean isLogedIn = pref.getBoolean(LOGED_IN, false);
        return isLogedIn;
    }

    public void setPersonCode(Context ctx, String personCode){

        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PERSON_CODE, personCode);
        editor.commit();
    }

    public String getPersonCode(Context ctx){

        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        String personCode = pref.getString(PERSON_CODE, "");
        return personCode;
    }


    public void setMobileNumber(Context ctx, String mobileNumber){

        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(MOBILE_NUMBER, mobileNumber);
        editor.commit();
    }

    public String getMobileNumber(Context ctx){

        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        String mobileNumber = pref.getString(MOBILE_NUMBER, "");
        return mobileNumber;
    }


    /**
     * Stores a date string under any key the caller supplies, normally one of the LAST_SYNC_DATE
     * constants. The string is stored as given and is not parsed here.
     */
    public void setLastSyncDate(Context ctx, String date, String key){

        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, date);
        editor.commit();
    }

    public String getLastSyncDate(Context ctx, String key){

        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Returns null when nothing is recorded for that key. For example, getLastSyncDate(ctx,
        // LAST_SYNC_DATE_DOCTOR) returns null before any doctor sync date has been set.
        String lastSyncDate = pref.getString(key, null);
        return lastSyncDate;
    }

    public void setImageCompRate(Context ctx, int rate){

        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(IMAGE_COMPRESSION_RATE, rate);
        editor.commit();
    }

    public int getImageCompressionRate(Context ctx){

        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Defaults to 60 until setImageCompRate stores another value.
        int compressionRate = pref.getInt(IMAGE_COMPRESSION_RATE, 60);
        return compressionRate;
    }

    public void setImageCroppingWidth(Context ctx, int rate){

        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(IMAGE_CROPPING_WIDTH, rate);
        editor.commit();
    }

    public int getImageCroppingWidth(Context ctx){

        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Defaults to 200 when not set, the same default as the cropping height.
        int compressionRate = pref.getInt(IMAGE_CROPPING_WIDTH, 200);
        return compressionRate;
    }

    public void setImageCroppingHeight(Context ctx, int rate){

        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(IMAGE_CROPPING_HEIGHT, rate);
        editor.commit();
    }

    public int getImageCroppingHeight(Context ctx){

        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        int compressionRate = pref.getInt(IMAGE_CROPPING_HEIGHT, 200);
        return compressionRate;
    }

    public Long getSurveySiteID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Reads through a local handle rather than the pref field, and returns 0 boxed as a Long
        // when no site id was saved.
        return preferences.getLong(SURVEYSITE_ID, (long) 0);
    }

    /**
     * The boxed Long is unboxed for putLong, so a null argument throws NullPointerException. The
     * value is written with apply, so it is not guaranteed to be on disk when this returns.
     */
    public void setSurveySiteID(Context context, Long surveysiteID) {
        pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(SURVEYSITE_ID, surveysiteID);
        editor.apply();
    }

    public Long getDepotID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return preferences.getLong(DEPOT_ID, 0L);
    }

    /**
     * Same unboxing and apply behaviour as setSurveySiteID.
     */
    public void setDepotID(Context context, Long depotID) {
        pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(DEPOT_ID, depotID);
        editor.apply();
    }

    public String getDepartmentType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Returns an empty string when no department type was saved.
        return preferences.getString(DEPARTMENT_TYPE, "");
    }

    public void setDepartmentType(Context context, String departmentType) {
        pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(DEPARTMENT_TYPE, departmentType);
        editor.apply();
    }

    /**
     * Written synchronously with commit; getWorkingCategoryId returns 0 until this has been
     * called.
     */
    public void saveWorkingCategoryId(Context ctx, long workingCategoryId) {
        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(WORKING_CATEGORY_ID, workingCategoryId);
        editor.commit();
    }

    public long getWorkingCategoryId(Context ctx) {

        pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        long workingCatId = pref.getLong(WORKING_CATEGORY_ID, (long) 0);
        return workingCatId;
    }

}
