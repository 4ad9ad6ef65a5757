/*
 * Bundles what is recorded for one doctor visit into a Jackson request body: doctor and visit
 * details, position, the MCC, MNC, LAC and CellId strings, battery charge, status strings, counts,
 * an Accompanies list and seven separate product lists, each under its own JSON key. Every getter
 * carries @JsonGetter with @JsonWriteNullProperties, so unset fields are written as null rather
 * than dropped. Callers fill the object through the setters before it is serialized; nothing in
 * this class derives, checks or validates any value.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.response.beans.DoctorVisitProductBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Silences the can-be-final inspection, since every field is assigned by a setter after
 * construction.
 */
@SuppressWarnings("CanBeFinal")
public class CreateDoctorAppointmentRequest extends BaseRequest {

    /**
     * Boxed so an unset doctor id goes out as null instead of 0.
     */
    private Long mDoctorId;
    private String mChamberAddress;
    /**
     * Boxed Doubles: left unset they are sent as null rather than 0.0, which would otherwise be a
     * real coordinate.
     */
    private Double mLongitude;
    private Double mLatitude;
    /**
     * MCC, MNC, LAC and CellId are held as strings, so a value such as 05 keeps its leading zero
     * in the JSON.
     */
    private String mMCC;
    private String mMNC;
    private String mLAC;
    private String mCellId;
    /**
     * VisitedDate and ScheduledOn are plain strings in whatever format the caller supplies;
     * nothing here parses them.
     */
    private String mVisitedDate;
    private String mComments;
    /**
     * VisitStatus, WorkStatus and MarketStatus are free strings; no set of allowed values is
     * enforced in this class.
     */
    private String mVisitStatus;
    private String mScheduledOn;
    private String mDoctorRequirement;
    /**
     * Boxed Booleans give three states: true, false, or null when never set, and null is written
     * out as such.
     */
    private Boolean mPadProvided;
    private Boolean mPenProvided;
    /**
     * Boxed counts, so null (not recorded) stays distinct from a recorded 0.
     */
    private Integer mRxSeenStar;
    private Integer mRxSeenOthers;
    /**
     * This list and each product list below are stored by reference, so the caller keeps ownership
     * and changes made before serialization reach the body; a null list is written as null, an
     * empty one as an empty array.
     */
    private List<String> mAccompanies;

    /**
     * Seven lists share the DoctorVisitProductBean type and differ only by their JSON key, so a
     * bean placed in the wrong setter is sent under the wrong key without any error.
     */
    private List<DoctorVisitProductBean> mSampleProducts;
    private List<DoctorVisitProductBean> mGiftedProducts;
    private List<DoctorVisitProductBean> mPromotedProducts;
    private List<DoctorVisitProductBean> mProductsRemainder;
    private List<DoctorVisitProductBean> mNewSampleProducts;
    private List<DoctorVisitProductBean> mPPMProducts;
    private List<DoctorVisitProductBean> mPrescriptionSeenProducts;
    /**
     * Boxed so a missing battery reading stays null; its unit is whatever the caller passes in.
     */
    private Double mBatteryCharge;
    private String mWorkStatus;
    private String mMarketStatus;

    /**
     * Only the Context is taken here; every field starts null until its setter runs.
     */
    public CreateDoctorAppointmentRequest(Context context) {
        super(context);
    }

    @JsonGetter("BatteryCharge")
    @JsonWriteNullProperties
    public Double getBatteryCharge() {
        return mBatteryCharge;
    }

    @JsonSetter("BatteryCharge")
    public void setBatteryCharge(Double pBatteryCharge) {
        mBatteryCharge = pBatteryCharge;
    }

    /**
     * Written under the key MCC; these four network strings mirror the same fields in
     * CreateOrderRequest.
     */
    @JsonGetter("MCC")
    @JsonWriteNullProperties
    public String getMCC() {
        return mMCC;
    }

    public void setMCC(String pMCC) {
        mMCC = pMCC;
    }

    @JsonGetter("MNC")
    @JsonWriteNullProperties
    public String getMNC() {
        return mMNC;
    }

    public void setMNC(String pMNC) {
        mMNC = pMNC;
    }

    @JsonGetter("LAC")
    @JsonWriteNullProperties
    public String getLAC() {
        return mLAC;
    }

    public void setLAC(String pLAC) {
        mLAC = pLAC;
    }

    @JsonGetter("CellId")
    @JsonWriteNullProperties
    public String getCellId() {
        return mCellId;
    }

    @JsonSetter("CellId")
    public void setCellId(String pCellId) {
        mCellId = pCellId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller adding to it changes this request.
     */
    @JsonGetter("SampleProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitProductBean> getSampleProducts() {
        return mSampleProducts;
    }

    @JsonSetter("SampleProducts")
    public void setSampleProducts(List<DoctorVisitProductBean> pSampleProducts) {
        this.mSampleProducts = pSampleProducts;
    }

    @JsonGetter("GiftedProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitProductBean> getGiftedProducts() {
        return mGiftedProducts;
    }

    @JsonSetter("GiftedProducts")
    public void setGiftedProducts(List<DoctorVisitProductBean> pGiftedProducts) {
        this.mGiftedProducts = pGiftedProducts;
    }

    @JsonGetter("Longitude")
    @JsonWriteNullProperties
    public Double getLongitude() {
        return mLongitude;
    }

    @JsonSetter("Longitude")
    public void setLongitude(Double pLongitude) {
        mLongitude = pLongitude;
    }

    @JsonGetter("Latitude")
    @JsonWriteNullProperties
    public Double getLatitude() {
        return mLatitude;
    }

    @JsonSetter("Latitude")
    public void setLatitude(Double pLatitude) {
        mLatitude = pLatitude;
    }

    @JsonGetter("ChamberAddress")
    @JsonWriteNullProperties
    public String getChamberAddress() {
        return mChamberAddress;
    }

    @JsonSetter("ChamberAddress")
    public void setChamberAddress(String pChamberAddress) {
        mChamberAddress = pChamberAddress;
    }

    @JsonGetter("VisitedDate")
    @JsonWriteNullProperties
    public String getVisitedDate() {
        return mVisitedDate;
    }

    @JsonSetter("VisitedDate")
    public void setVisitedDate(String pVisitedDate) {
        mVisitedDate = pVisitedDate;
    }

    @JsonGetter("Comments")
    @JsonWriteNullProperties
    public String getComments() {
        return mComments;
    }

    @JsonSetter("Comments")
    public void setComments(String pComments) {
        mComments = pComments;
    }

    @JsonGetter("VisitStatus")
    @JsonWriteNullProperties
    public String getVisitStatus() {
        return mVisitStatus;
    }

    @JsonSetter("VisitStatus")
    public void setVisitStatus(String pVisitStatus) {
        mVisitStatus = pVisitStatus;
    }

    @JsonGetter("ScheduledOn")
    @JsonWriteNullProperties
    public String getScheduledOn() {
        return mScheduledOn;
    }

    @JsonSetter("ScheduledOn")
    public void setScheduledOn(String pScheduledOn) {
        mScheduledOn = pScheduledOn;
    }

    /**
     * Key DoctorId; null is written when no doctor has been set.
     */
    @JsonGetter("DoctorId")
    @JsonWriteNullProperties
    public Long getDoctorId() {
        return mDoctorId;
    }

    @JsonSetter("DoctorId")
    public void setDoctorId(Long pDoctorId) {
        mDoctorId = pDoctorId;
    }

    @JsonGetter("PromotedProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitProductBean> getPromotedProducts() {
        return mPromotedProducts;
    }

    @JsonSetter("PromotedProducts")
    public void setPromotedProducts(List<DoctorVisitProductBean> pPromotedProducts) {
        mPromotedProducts = pPromotedProducts;
    }

    @JsonGetter("DoctorRequirement")
    @JsonWriteNullProperties
    public String getDoctorRequirement() {
        return mDoctorRequirement;
    }

    @JsonSetter("DoctorRequirement")
    public void setDoctorRequirement(String pDoctorRequirement) {
        mDoctorRequirement = pDoctorRequirement;
    }

    /**
     * The explicit key fixes the name PadProvided despite the is prefix, and the boxed return
     * gives null rather than false when unset; isPenProvided below works the same way.
     */
    @JsonGetter("PadProvided")
    @JsonWriteNullProperties
    public Boolean isPadProvided() {
        return mPadProvided;
    }

    @JsonSetter("PadProvided")
    public void setPadProvided(Boolean pPadProvided) {
        mPadProvided = pPadProvided;
    }

    @JsonGetter("PenProvided")
    @JsonWriteNullProperties
    public Boolean isPenProvided() {
        return mPenProvided;
    }

    @JsonSetter("PenProvided")
    public void setPenProvided(Boolean pPenProvided) {
        mPenProvided = pPenProvided;
    }

    @JsonGetter("RxSeenStar")
    @JsonWriteNullProperties
    public Integer getRxSeenStar() {
        return mRxSeenStar;
    }

    @JsonSetter("RxSeenStar")
    public void setRxSeenStar(Integer pRxSeenStar) {
        mRxSeenStar = pRxSeenStar;
    }

    @JsonGetter("RxSeenOthers")
    @JsonWriteNullProperties
    public Integer getRxSeenOthers() {
        return mRxSeenOthers;
    }

    @JsonSetter("RxSeenOthers")
    public void setRxSeenOthers(Integer pRxSeenOthers) {
        mRxSeenOthers = pRxSeenOthers;
    }

    /**
     * Accompanies is a list of plain strings; no check on emptiness or duplicates happens here.
     */
    @JsonGetter("Accompanies")
    @JsonWriteNullProperties
    public List<String> getAccompanies() {
        return mAccompanies;
    }

    @JsonSetter("Accompanies")
    public void setAccompanies(List<String> pAccompanies) {
        mAccompanies = pAccompanies;
    }

    @JsonGetter("ProductsRemainder")
    @JsonWriteNullProperties
    public List<DoctorVisitProductBean> getProductsRemainder() {
        return mProductsRemainder;
    }

    @JsonSetter("ProductsRemainder")
    public void setProductsRemainder(List<DoctorVisitProductBean> pProductsRemainder) {
        this.mProductsRemainder = pProductsRemainder;
    }

    @JsonGetter("NewSampleProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitProductBean> getNewSampleProducts() {
        return mNewSampleProducts;
    }

    @JsonSetter("NewSampleProducts")
    public void setNewSampleProducts(List<DoctorVisitProductBean> pNewSampleProducts) {
        this.mNewSampleProducts = pNewSampleProducts;
    }

    @JsonGetter("PPMProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitProductBean> getPPMProducts() {
        return mPPMProducts;
    }

    @JsonSetter("PPMProducts")
    public void setPPMProducts(List<DoctorVisitProductBean> pPPMProducts) {
        this.mPPMProducts = pPPMProducts;
    }

    @JsonGetter("WorkStatus")
    @JsonWriteNullProperties
    public String getWorkStatus() {
        return mWorkStatus;
    }

    @JsonSetter("WorkStatus")
    public void setWorkStatus(String pWorkStatus) {
        mWorkStatus = pWorkStatus;
    }

    @JsonGetter("MarketStatus")
    @JsonWriteNullProperties
    public String getMarketStatus() {
        return mMarketStatus;
    }

    @JsonSetter("MarketStatus")
    public void setMarketStatus(String pMarketStatus) {
        mMarketStatus = pMarketStatus;
    }

    /**
     * Key PrescriptionSeenProducts, separate from the RxSeenStar and RxSeenOthers counts, which
     * are stored independently and never reconciled with this list.
     */
    @JsonGetter("PrescriptionSeenProducts")
    @JsonWriteNullProperties
    public List<DoctorVisitProductBean> getPrescriptionSeenProducts() {
        return mPrescriptionSeenProducts;
    }

    @JsonSetter("PrescriptionSeenProducts")
    public void setPrescriptionSeenProducts(List<DoctorVisitProductBean> pPrescriptionSeenProducts) {
        this.mPrescriptionSeenProducts = pPrescriptionSeenProducts;
    }

}
