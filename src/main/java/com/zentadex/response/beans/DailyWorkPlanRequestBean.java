/*
 * Carries a visit plan request to and from JSON, using annotated getter/setter pairs that each map
 * a property name without its "m" prefix to one field. The two list getters never return null:
 * when their field is null they build an empty ArrayList and store it. Every other accessor passes
 * its value through untouched. Product brands appear as seven numbered slots, P1 to P7, each with
 * an Id field and a name field that are set independently of PromotedProducts. Unknown JSON
 * properties are ignored.
 */
package com.zentadex.response.beans;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DailyWorkPlanRequestBean {

	private Long mDoctorVisitPlanId;
	private Long mFieldForceId;
	/**
	 * A plain list of Long values; nothing here removes duplicates or checks them against the
	 * ProductBrandP*Id slots.
	 */
	private List<Long> mPromotedProducts;
	/**
	 * Values are kept as sent and are never checked against mMonth and mYear. For example, 31 with
	 * Month 2 passes through unchanged.
	 */
	private List<Integer> mScheduledVisitDays;
	/**
	 * Month and Year are separate nullable Integers with no range check; the bean does not define
	 * whether months count from 0 or 1.
	 */
	private Integer mMonth;
	private Integer mYear;
	private Long mDoctorId;
	private String mVisitShift;
	/**
	 * Seven slots run from P7 down to P1, each an Id with a matching name field below. Setting an
	 * Id never fills or clears its name, so callers must keep each pair in step.
	 */
	private Long mProductBrandP7Id;
	private Long mProductBrandP6Id;
	private Long mProductBrandP5Id;
	private Long mProductBrandP4Id;
	private Long mProductBrandP3Id;
	private Long mProductBrandP2Id;
	private Long mProductBrandP1Id;
	private String mProductBrandP7;
	private String mProductBrandP6;
	private String mProductBrandP5;
	private String mProductBrandP4;
	private String mProductBrandP3;
	private String mProductBrandP2;
	private String mProductBrandP1;
	private List<SelectedProductBean> productBeanList;

    @JsonGetter("DoctorVisitPlanId")
    @JsonWriteNullProperties
	public Long getDoctorVisitPlanId() {
		return mDoctorVisitPlanId;
	}

	@JsonSetter("DoctorVisitPlanId")
	public void setDoctorVisitPlanId(Long mDoctorVisitPlanId) {
		this.mDoctorVisitPlanId = mDoctorVisitPlanId;
	}

    @JsonGetter("FieldForceId")
    @JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long mFieldForceId) {
		this.mFieldForceId = mFieldForceId;
	}

    @JsonGetter("PromotedProducts")
    @JsonWriteNullProperties
	public List<Long> getPromotedProducts() {
		// Replaces a null list with a new empty ArrayList and stores it, so the getter never
		// returns null and items added to the returned list stay in the bean. For example, after
		// setPromotedProducts(null) this returns [], and serialization writes [] rather than null.
		if (mPromotedProducts == null)
			mPromotedProducts = new ArrayList<Long>();
		return mPromotedProducts;
	}

	@JsonSetter("PromotedProducts")
	public void setPromotedProducts(List<Long> mPromotedProducts) {
		// Stores the given reference as is, including null; a null is replaced only on the next
		// getter call.
		this.mPromotedProducts = mPromotedProducts;
	}


    @JsonGetter("ScheduledVisitDays")
    @JsonWriteNullProperties
	public List<Integer> getScheduledVisitDays() {
		// Follows the same rule as getPromotedProducts: a missing ScheduledVisitDays key yields an
		// empty list on first read, and that list is then kept.
		if (mScheduledVisitDays == null)
			mScheduledVisitDays = new ArrayList<Integer>();
		return mScheduledVisitDays;
	}

	@JsonSetter("ScheduledVisitDays")
	public void setScheduledVisitDays(List<Integer> mScheduledVisitDays) {
		this.mScheduledVisitDays = mScheduledVisitDays;
	}

    @JsonGetter("Month")
    @JsonWriteNullProperties
	public Integer getMonth() {
		return mMonth;
	}

	@JsonSetter("Month")
	public void setMonth(Integer mMonth) {
		this.mMonth = mMonth;
	}

    @JsonGetter("Year")
    @JsonWriteNullProperties
	public Integer getYear() {
		return mYear;
	}

	@JsonSetter("Year")
	public void setYear(Integer mYear) {
		this.mYear = mYear;
	}

    @JsonGetter("DoctorId")
    @JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long mDoctorId) {
		this.mDoctorId = mDoctorId;
	}
	
	@JsonGetter("VisitShift")
    @JsonWriteNullProperties
	public String getVisitShift() {
		// Free text; no fixed set of shift values is enforced here.
		return mVisitShift;
	}

	@JsonSetter("VisitShift")
	public void setVisitShift(String mVisitShift) {
		this.mVisitShift = mVisitShift;
	}

    /**
     * The Id slots are plain nullable Longs, and none of these getters supply a default. A request
     * may set P1 and leave P2 to P7 null.
     */
    @JsonGetter("ProductBrandP7Id")
    @JsonWriteNullProperties
	public Long getProductBrandP7Id() {
		return mProductBrandP7Id;
	}

	@JsonSetter("ProductBrandP7Id")
	public void setProductBrandP7Id(Long mProductBrandP7Id) {
		this.mProductBrandP7Id = mProductBrandP7Id;
	}

    @JsonGetter("ProductBrandP6Id")
    @JsonWriteNullProperties
	public Long getProductBrandP6Id() {
		return mProductBrandP6Id;
	}

	@JsonSetter("ProductBrandP6Id")
	public void setProductBrandP6Id(Long mProductBrandP6Id) {
		this.mProductBrandP6Id = mProductBrandP6Id;
	}

    @JsonGetter("ProductBrandP5Id")
    @JsonWriteNullProperties
	public Long getProductBrandP5Id() {
		return mProductBrandP5Id;
	}

	@JsonSetter("ProductBrandP5Id")
	public void setProductBrandP5Id(Long mProductBrandP5Id) {
		this.mProductBrandP5Id = mProductBrandP5Id;
	}

    @JsonGetter("ProductBrandP4Id")
    @JsonWriteNullProperties
	public Long getProductBrandP4Id() {
		return mProductBrandP4Id;
	}

	@JsonSetter("ProductBrandP4Id")
	public void setProductBrandP4Id(Long mProductBrandP4Id) {
		this.mProductBrandP4Id = mProductBrandP4Id;
	}

    @JsonGetter("ProductBrandP3Id")
    @JsonWriteNullProperties
	public Long getProductBrandP3Id() {
		return mProductBrandP3Id;
	}

	@JsonSetter("ProductBrandP3Id")
	public void setProductBrandP3Id(Long mProductBrandP3Id) {
		this.mProductBrandP3Id = mProductBrandP3Id;
	}

    @JsonGetter("ProductBrandP2Id")
    @JsonWriteNullProperties
	public Long getProductBrandP2Id() {
		return mProductBrandP2Id;
	}

	@JsonSetter("ProductBrandP2Id")
	public void setProductBrandP2Id(Long mProductBrandP2Id) {
		this.mProductBrandP2Id = mProductBrandP2Id;
	}

    @JsonGetter("ProductBrandP1Id")
    @JsonWriteNullProperties
	public Long getProductBrandP1Id() {
		return mProductBrandP1Id;
	}

	@JsonSetter("ProductBrandP1Id")
	public void setProductBrandP1Id(Long mProductBrandP1Id) {
		this.mProductBrandP1Id = mProductBrandP1Id;
	}

    /**
     * The name slots mirror the Id slots above and are likewise stored without trimming or checks.
     */
    @JsonGetter("ProductBrandP7")
    @JsonWriteNullProperties
	public String getProductBrandP7() {
		return mProductBrandP7;
	}

	@JsonSetter("ProductBrandP7")
	public void setProductBrandP7(String mProductBrandP7) {
		this.mProductBrandP7 = mProductBrandP7;
	}

    @JsonGetter("ProductBrandP6")
    @JsonWriteNullProperties
	public String getProductBrandP6() {
		return mProductBrandP6;
	}

	@JsonSetter("ProductBrandP6")
	public void setProductBrandP6(String mProductBrandP6) {
		this.mProductBrandP6 = mProductBrandP6;
	}

    @JsonGetter("ProductBrandP5")
    @JsonWriteNullProperties
	public String getProductBrandP5() {
		return mProductBrandP5;
	}

	@JsonSetter("ProductBrandP5")
	public void setProductBrandP5(String mProductBrandP5) {
		this.mProductBrandP5 = mProductBrandP5;
	}

    @JsonGetter("ProductBrandP4")
    @JsonWriteNullProperties
	public String getProductBrandP4() {
		return mProductBrandP4;
	}

	@JsonSetter("ProductBrandP4")
	public void setProductBrandP4(String mProductBrandP4) {
		this.mProductBrandP4 = mProductBrandP4;
	}

    @JsonGetter("ProductBrandP3")
    @JsonWriteNullProperties
	public String getProductBrandP3() {
		return mProductBrandP3;
	}

	@JsonSetter("ProductBrandP3")
	public void setProductBrandP3(String mProductBrandP3) {
		this.mProductBrandP3 = mProductBrandP3;
	}

    @JsonGetter("ProductBrandP2")
    @JsonWriteNullProperties
	public String getProductBrandP2() {
		return mProductBrandP2;
	}

	@JsonSetter("ProductBrandP2")
	public void setProductBrandP2(String mProductBrandP2) {
		this.mProductBrandP2 = mProductBrandP2;
	}

    @JsonGetter("ProductBrandP1")
    @JsonWriteNullProperties
	public String getProductBrandP1() {
		return mProductBrandP1;
	}

	@JsonSetter("ProductBrandP1")
	public void setProductBrandP1(String mProductBrandP1) {
		this.mProductBrandP1 = mProductBrandP1;
	}

}
