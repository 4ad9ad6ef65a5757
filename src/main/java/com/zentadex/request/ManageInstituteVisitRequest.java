/*
 * Carries the data of one institute visit as a mutable holder that Jackson turns into JSON and
 * reads back. Each private field is reached only through its annotated getter and setter pair,
 * which bind it to a fixed PascalCase key, so the JSON names come from the annotation strings and
 * not from the field or method names. Getters are marked to write their key even when the value is
 * null, and unknown keys are skipped when reading. Nothing is validated or converted: values go in
 * and come out exactly as given.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.response.beans.DoctorVisitProductBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * This class represents the request for visiting an Institute, including
 * geographic location data
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ManageInstituteVisitRequest extends BaseRequest {

    /**
     * Every field is a wrapper or reference type, so each starts as null and stays null until its
     * setter runs; because of the getters' null-writing marks, an unset field still reaches the
     * JSON as an explicit null.
     */
    private Long mVisitableInstituteId;
    private Long mAccompany1;
    private Long mAccompany2;
    private Long mAccompany3;
    private Long mAccompany4;
    /**
     * Dates and times travel as plain strings with no parsing or format check here, so the caller
     * must supply whatever text format the receiving side expects.
     */
    private String mScheduledOn, mFromTime, mToTime, mVisitStatus, mComments;
    private String mVisitableInstituteRequirement, mVisitedDate;
    private Double mLatitude, mLongitude, mBatteryCharge;
    private String mCellId, mLAC, mMNC, mMCC, mChamberAddress;
    /**
     * Sent under its own Accompanies key next to the four single Accompany ids; this class does
     * not keep the list and those ids consistent with each other.
     */
    private List<String> mAccompanies;
    /**
     * Three separate lists share one bean type and are told apart only by their JSON key, so
     * putting a product in the wrong list changes its meaning without any error.
     */
    private List<DoctorVisitProductBean> mSampleProducts, mGiftedProducts, mPromotedProducts;
    /**
     * Boolean wrappers have a third, null state besides true and false; unboxing an unset one into
     * a primitive boolean throws NullPointerException.
     */
    private Boolean mPenProvided, mPadProvided;
    private Integer mRxSeen, mDoctorVisit;

    /**
     * Only hands the context to BaseRequest; no field here is given a default.
     */
    public ManageInstituteVisitRequest(Context context) {
        super(context);
    }

    /** BEGIN : Section - Getters and Setters **/
    @JsonGetter("SampleProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitProductBean> getSampleProducts() {
        return mSampleProducts;
    }

    @JsonSetter("SampleProducts")
    public void setSampleProducts(List<DoctorVisitProductBean> sampleProducts) {
        // Stores the caller's list reference without copying, so later changes to that list show
        // up when the request is serialized.
        mSampleProducts = sampleProducts;
    }

    @JsonGetter("GiftedProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitProductBean> getGiftedProducts() {
        return mGiftedProducts;
    }

    @JsonSetter("GiftedProducts")
    public void setGiftedProducts(List<DoctorVisitProductBean> giftedProducts) {
        mGiftedProducts = giftedProducts;
    }

    @JsonGetter("PromotedProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitProductBean> getPromotedProducts() {
        return mPromotedProducts;
    }

    @JsonSetter("PromotedProducts")
    public void setPromotedProducts(List<DoctorVisitProductBean> promotedProducts) {
        mPromotedProducts = promotedProducts;
    }

    /**
     * Accompany4 down to Accompany1 are independent nullable ids; setting one neither shifts nor
     * clears the others.
     */
    @JsonGetter("Accompany4")
    @JsonWriteNullProperties
    public Long getAccompany4() {
        return mAccompany4;
    }

    @JsonSetter("Accompany4")
    public void setAccompany4(Long accompany4) {
        mAccompany4 = accompany4;
    }

    @JsonGetter("Accompany3")
    @JsonWriteNullProperties
    public Long getAccompany3() {
        return mAccompany3;
    }

    @JsonSetter("Accompany3")
    public void setAccompany3(Long accompany3) {
        mAccompany3 = accompany3;
    }

    @JsonGetter("Accompany2")
    @JsonWriteNullProperties
    public Long getAccompany2() {
        return mAccompany2;
    }

    @JsonSetter("Accompany2")
    public void setAccompany2(Long accompany2) {
        mAccompany2 = accompany2;
    }

    @JsonGetter("Accompany1")
    @JsonWriteNullProperties
    public Long getAccompany1() {
        return mAccompany1;
    }

    @JsonSetter("Accompany1")
    public void setAccompany1(Long accompany1) {
        mAccompany1 = accompany1;
    }

    /**
     * The cell fields are plain strings passed through unchanged, so leading zeros and any other
     * text survive exactly as given.
     */
    @JsonGetter("CellId")
    @JsonWriteNullProperties
    public String getCellId() {
        return mCellId;
    }

    @JsonSetter("CellId")
    public void setCellId(String cellId) {
        mCellId = cellId;
    }

    @JsonGetter("LAC")
    @JsonWriteNullProperties
    public String getLAC() {
        return mLAC;
    }

    @JsonSetter("LAC")
    public void setLAC(String LAC) {
        mLAC = LAC;
    }

    @JsonGetter("MNC")
    @JsonWriteNullProperties
    public String getMNC() {
        return mMNC;
    }

    @JsonSetter("MNC")
    public void setMNC(String MNC) {
        mMNC = MNC;
    }

    @JsonGetter("MCC")
    @JsonWriteNullProperties
    public String getMCC() {
        return mMCC;
    }

    @JsonSetter("MCC")
    public void setMCC(String MCC) {
        mMCC = MCC;
    }

    /**
     * No range check is made, so whatever Double is set is serialized as supplied.
     */
    @JsonGetter("BatteryCharge")
    @JsonWriteNullProperties
    public Double getBatteryCharge() {
        return mBatteryCharge;
    }

    @JsonSetter("BatteryCharge")
    public void setBatteryCharge(Double batteryCharge) {
        mBatteryCharge = batteryCharge;
    }

    @JsonGetter("Accompanies")
    @JsonWriteNullProperties
    public List<String> getAccompanies() {
        return mAccompanies;
    }

    @JsonSetter("Accompanies")
    public void setAccompanies(List<String> accompanies) {
        mAccompanies = accompanies;
    }

    @JsonGetter("PadProvided")
    @JsonWriteNullProperties
    public Boolean isPadProvided() {
        return mPadProvided;
    }

    @JsonSetter("PadProvided")
    public void setPadProvided(Boolean padProvided) {
        mPadProvided = padProvided;
    }

    @JsonGetter("PenProvided")
    @JsonWriteNullProperties
    public Boolean isPenProvided() {
        return mPenProvided;
    }

    @JsonSetter("PenProvided")
    public void setPenProvided(Boolean penProvided) {
        mPenProvided = penProvided;
    }

    /**
     * Longitude and Latitude are separate nullable Doubles; nothing here requires both to be set
     * together or checks the coordinate range.
     */
    @JsonGetter("Longitude")
    @JsonWriteNullProperties
    public Double getLongitude() {
        return mLongitude;
    }

    @JsonSetter("Longitude")
    public void setLongitude(Double longitude) {
        mLongitude = longitude;
    }

    @JsonGetter("Latitude")
    @JsonWriteNullProperties
    public Double getLatitude() {
        return mLatitude;
    }

    @JsonSetter("Latitude")
    public void setLatitude(Double latitude) {
        mLatitude = latitude;
    }

    @JsonGetter("ChamberAddress")
    @JsonWriteNullProperties
    public String getChamberAddress() {
        return mChamberAddress;
    }

    @JsonSetter("ChamberAddress")
    public void setChamberAddress(String chamberAddress) {
        mChamberAddress = chamberAddress;
    }

    @JsonGetter("VisitedDate")
    @JsonWriteNullProperties
    public String getVisitedDate() {
        return mVisitedDate;
    }

    @JsonSetter("VisitedDate")
    public void setVisitedDate(String visitedDate) {
        mVisitedDate = visitedDate;
    }

    @JsonGetter("VisitableInstituteRequirement")
    @JsonWriteNullProperties
    public String getVisitableInstituteRequirement() {
        return mVisitableInstituteRequirement;
    }

    @JsonSetter("VisitableInstituteRequirement")
    public void setVisitableInstituteRequirement(String visitableInstituteRequirement) {
        mVisitableInstituteRequirement = visitableInstituteRequirement;
    }

    @JsonGetter("Comments")
    @JsonWriteNullProperties
    public String getComments() {
        return mComments;
    }

    @JsonSetter("Comments")
    public void setComments(String comments) {
        mComments = comments;
    }

    @JsonGetter("VisitStatus")
    @JsonWriteNullProperties
    public String getVisitStatus() {
        return mVisitStatus;
    }

    @JsonSetter("VisitStatus")
    public void setVisitStatus(String visitStatus) {
        mVisitStatus = visitStatus;
    }

    @JsonGetter("ScheduledOn")
    @JsonWriteNullProperties
    public String getScheduledOn() {
        return mScheduledOn;
    }

    @JsonSetter("ScheduledOn")
    public void setScheduledOn(String scheduledOn) {
        mScheduledOn = scheduledOn;
    }

    @JsonGetter("VisitableInstituteId")
    @JsonWriteNullProperties
    public Long getVisitableInstituteId() {
        // A request built without calling this setter sends null for the institute id, not zero.
        return mVisitableInstituteId;
    }

    @JsonSetter("VisitableInstituteId")
    public void setVisitableInstituteId(Long visitableInstituteId) {
        mVisitableInstituteId = visitableInstituteId;
    }

    @JsonGetter("DoctorVisit")
    @JsonWriteNullProperties
    public Integer getDoctorVisit() {
        // DoctorVisit and RxSeen are nullable Integers with no lower bound, so negative values
        // pass through unchanged.
        return mDoctorVisit;
    }

    @JsonSetter("DoctorVisit")
    public void setDoctorVisit(Integer doctorVisit) {
        mDoctorVisit = doctorVisit;
    }

    @JsonGetter("RxSeen")
    @JsonWriteNullProperties
    public Integer getRxSeen() {
        return mRxSeen;
    }

    @JsonSetter("RxSeen")
    public void setRxSeen(Integer rxSeen) {
        mRxSeen = rxSeen;
    }

    @JsonGetter("FromTime")
    @JsonWriteNullProperties
    public String getFromTime() {
        // FromTime and ToTime are never compared, so a ToTime earlier than FromTime is sent as it
        // is.
        return mFromTime;
    }

    @JsonSetter("FromTime")
    public void setFromTime(String fromTime) {
        mFromTime = fromTime;
    }

    @JsonGetter("ToTime")
    @JsonWriteNullProperties
    public String getToTime() {
        return mToTime;
    }

    @JsonSetter("ToTime")
    public void setToTime(String toTime) {
        mToTime = toTime;
    }
    /** END : Section - Getters and Setters **/
}
