/*
 * Describes one doctor-visit plan entry: a doctor, a field force id, one product, a month and
 * year, scheduled days, approval, shift, promotional material text, promoted product pairs, and
 * seven numbered brand slots that each have a name and an id. Jackson reads and writes most values
 * through annotated accessors under capitalised keys, while the three unannotated lists are
 * exposed under their bean property names. Every setter stores the reference it is given, so a
 * list passed in stays shared with the caller. The class checks no values, so any month, day or id
 * is accepted as given.
 */
package com.zentadex.response.beans;

import com.zentadex.utils.KeyValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * With ignoreUnknown, input keys that match no property are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitPlanBean implements Serializable{
	private String mDoctorName;
	private Long mFieldForceId;
	private Long mProductId;
	/**
	 * Primitive int, so a plan read without ScheduledForYear carries 0 rather than null;
	 * mScheduledForMonth and mIndex behave the same way.
	 */
	private int mScheduledForYear;	
	private String mProductName;
	private int mScheduledForMonth;
	private String mDoctorDegree;
	/**
	 * Primitive boolean, so a missing Approved key leaves this false.
	 */
	private boolean mApproved;
	private Long mDoctorId;
	private Long mId;
	private int mIndex;
	/**
	 * visitShift and promoMaterials lack the m prefix, but their accessors still bind them to the
	 * keys VisitShift and PromoMaterials.
	 */
	private String visitShift;
	private String promoMaterials;
	/**
	 * Has no JSON annotation: Jackson binds it through its public getter and setter under the bean
	 * name productBeanList, and it stays null until set.
	 */
	private List<ProductBean> productBeanList;
	
	/**
	 * Starts as an empty list, so getDoctorIdList returns a usable list unless someone passes null
	 * to the setter; its JSON key is doctorIdList.
	 */
	private List<Long> doctorIdList = new ArrayList<Long>();

	/**
	 * Also starts empty; an incoming ScheduledVisitDays value goes through the setter, which
	 * replaces this list rather than appending to it.
	 */
	private List<Integer> mScheduledVisitDays = new ArrayList<Integer>();
	/**
	 * Not pre-built, so getPromotedProducts returns null until a value is set, unlike the two
	 * lists above.
	 */
	private List<KeyValuePair<Long, String>> mPromotedProducts;
//	Forcasiting
	private String mProductBrandP1;
	private String mProductBrandP2;
	private String mProductBrandP3;
	private String mProductBrandP4;
	private String mProductBrandP5;
	private String mProductBrandP6;
	private String mProductBrandP7;
	/**
	 * Speciality name and code are stored separately; nothing here derives one from the other.
	 */
	private String mDoctorSpeciality;
	private String mDoctorSpecialityCode;
	
	
	/**
	 * These ids match the P1 to P7 brand name fields by number; each name and id is set on its
	 * own, so nothing keeps a pair in step.
	 */
	private Long mProductBrandP1Id;
	private Long mProductBrandP2Id;
	private Long mProductBrandP3Id;
	private Long mProductBrandP4Id;
	private Long mProductBrandP5Id;
	private Long mProductBrandP6Id;
	private Long mProductBrandP7Id;
	
	/**
	 * Unannotated like productBeanList, so it appears under the key forcastingBeanList and is null
	 * until set.
	 */
	private List<ForcastingBean> forcastingBeanList;
	
	public List<ForcastingBean> getForcastingBeanList() {
		return forcastingBeanList;
	}
	public void setForcastingBeanList(List<ForcastingBean> forcastingBeanList) {
		this.forcastingBeanList = forcastingBeanList;
	}

	@JsonGetter("DoctorName")
	@JsonWriteNullProperties
	public String getDoctorName() {
		return mDoctorName;
	}

	@JsonSetter("DoctorName")
	public void setDoctorName(String mDoctorName) {
		this.mDoctorName = mDoctorName;
	}

	@JsonGetter("DoctorDegree")
	@JsonWriteNullProperties
	public String getDoctorDegree() {
		return mDoctorDegree;
	}

	@JsonSetter("DoctorDegree")
	public void setDoctorDegree(String mDoctorDegree) {
		this.mDoctorDegree = mDoctorDegree;
	}

	/**
	 * Named getApproved rather than isApproved; the JsonGetter annotation fixes the key as
	 * Approved either way.
	 */
	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public boolean getApproved() {
		return mApproved;
	}

	@JsonSetter("Approved")
	public void setApproved(boolean mApproved) {
		this.mApproved = mApproved;
	}

	/**
	 * Stored as given with no range check, so 0 from an unset field or any other int passes
	 * through.
	 */
	@JsonGetter("ScheduledForMonth")
	@JsonWriteNullProperties
	public int getScheduledForMonth() {
		return mScheduledForMonth;
	}

	@JsonSetter("ScheduledForMonth")
	public void setScheduledForMonth(int mScheduledForMonth) {
		this.mScheduledForMonth = mScheduledForMonth;
	}

	@JsonGetter("ProductName")
	@JsonWriteNullProperties
	public String getProductName() {
		return mProductName;
	}

	@JsonSetter("ProductName")
	public void setProductName(String mProductName) {
		this.mProductName = mProductName;
	}
	
	public List<ProductBean> getProductBeanList() {
		return productBeanList;
	}
	public void setProductBeanList(List<ProductBean> productBeanList) {
		this.productBeanList = productBeanList;
	}
	@JsonGetter("ScheduledForYear")
	@JsonWriteNullProperties
	public int getScheduledForYear() {
		return mScheduledForYear;
	}

	@JsonSetter("ScheduledForYear")
	public void setScheduledForYear(int mScheduledForYear) {
		this.mScheduledForYear = mScheduledForYear;
	}

	/**
	 * Returns the stored list itself, so adding entries to the result changes this bean.
	 */
	@JsonGetter("PromotedProducts")
	@JsonWriteNullProperties
	public List<KeyValuePair<Long, String>> getPromotedProducts() {
		return mPromotedProducts;
	}

	@JsonSetter("PromotedProducts")
	public void setPromotedProducts(
			List<KeyValuePair<Long, String>> mPromotedProducts) {
		this.mPromotedProducts = mPromotedProducts;
	}

	/**
	 * Returns the live list; a fresh bean therefore yields an empty list here rather than null.
	 */
	@JsonGetter("ScheduledVisitDays")
	@JsonWriteNullProperties
	public List<Integer> getScheduledVisitDays() {
		return mScheduledVisitDays;
	}

	@JsonSetter("ScheduledVisitDays")
	public void setScheduledVisitDays(List<Integer> mScheduledVisitDays) {
		this.mScheduledVisitDays = mScheduledVisitDays;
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

	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}
	@JsonSetter("ProductId")
	public void setProductId(Long mProductId) {
		this.mProductId = mProductId;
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

	/**
	 * Id is a boxed Long and stays null until set, unlike the primitive Index below.
	 */
	@JsonGetter("Id")
	@JsonWriteNullProperties
	public Long getId() {
		return mId;
	}

	@JsonSetter("Id")
	public void setId(Long mId) {
		this.mId = mId;
	}

	/**
	 * A plain int copied to and from the Index key; nothing in this class sets or checks it.
	 */
	@JsonGetter("Index")
	@JsonWriteNullProperties
	public int getIndex() {
		return mIndex;
	}
	@JsonSetter("Index")
	public void setIndex(int mIndex) {
		this.mIndex = mIndex;
	}
	
	/**
	 * Returns the live list, so callers can add ids straight into the initial empty list.
	 */
	public List<Long> getDoctorIdList() {
		return doctorIdList;
	}
	public void setDoctorIdList(List<Long> doctorIdList) {
		this.doctorIdList = doctorIdList;
	}
	@JsonGetter("PromoMaterials")
	@JsonWriteNullProperties
	public String getPromoMaterials() {
		return promoMaterials;
	}
	@JsonSetter("PromoMaterials")
	public void setPromoMaterials(String promoMaterials) {
		this.promoMaterials = promoMaterials;
	}
	@JsonGetter("VisitShift")
	@JsonWriteNullProperties
	public String getVisitShift() {
		return visitShift;
	}
	@JsonSetter("VisitShift")
	public void setVisitShift(String visitShift) {
		this.visitShift = visitShift;
	}
	
	@JsonGetter("DoctorSpeciality")
	@JsonWriteNullProperties
	public String getDoctorSpeciality() {
		return mDoctorSpeciality;
	}
	@JsonSetter("DoctorSpeciality")
	public void setDoctorSpeciality(String mDoctorSpeciality) {
		this.mDoctorSpeciality = mDoctorSpeciality;
	}
	
	@JsonGetter("DoctorSpecialityCode")
	@JsonWriteNullProperties
	public String getDoctorSpecialityCode() {
		return mDoctorSpecialityCode;
	}
	@JsonSetter("DoctorSpecialityCode")
	public void setDoctorSpecialityCode(String mDoctorSpecialityCode) {
		this.mDoctorSpecialityCode = mDoctorSpecialityCode;
	}
	
	/**
	 * Each brand slot has its own field and accessor pair under the key ProductBrandPn, numbered 1
	 * to 7.
	 */
	@JsonGetter("ProductBrandP1")
	@JsonWriteNullProperties
	public String getProductBrandP1() {
		return mProductBrandP1;
	}
	
	@JsonSetter("ProductBrandP1")
	public void setProductBrandP1(String mProductBrandP1) {
		this.mProductBrandP1 = mProductBrandP1;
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
	
	@JsonGetter("ProductBrandP3")
	@JsonWriteNullProperties	
	public String getProductBrandP3() {
		return mProductBrandP3;
	}
	
	@JsonSetter("ProductBrandP3")
	public void setProductBrandP3(String mProductBrandP3) {
		this.mProductBrandP3 = mProductBrandP3;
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
	
	@JsonGetter("ProductBrandP5")
	@JsonWriteNullProperties
	public String getProductBrandP5() {
		return mProductBrandP5;
	}
	
	@JsonSetter("ProductBrandP5")
	public void setProductBrandP5(String mProductBrandP5) {
		this.mProductBrandP5 = mProductBrandP5;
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
	
	@JsonGetter("ProductBrandP7")
	@JsonWriteNullProperties
	public String getProductBrandP7() {
		return mProductBrandP7;
	}
	
	@JsonSetter("ProductBrandP7")
	public void setProductBrandP7(String mProductBrandP7) {
		this.mProductBrandP7 = mProductBrandP7;
	}
	
			/**
			 * The id accessors follow the same per-slot pattern, under the keys ProductBrandP1Id
			 * to ProductBrandP7Id.
			 */
			@JsonGetter("ProductBrandP1Id")
			@JsonWriteNullProperties
			public Long getProductBrandP1Id() {
				return mProductBrandP1Id;
			}
			
			@JsonSetter("ProductBrandP1Id")
			public void setProductBrandP1Id(Long mProductBrandP1Id) {
				this.mProductBrandP1Id = mProductBrandP1Id;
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
			
			@JsonGetter("ProductBrandP3Id")
			@JsonWriteNullProperties	
			public Long getProductBrandP3Id() {
				return mProductBrandP3Id;
			}
			
			@JsonSetter("ProductBrandP3Id")
			public void setProductBrandP3Id(Long mProductBrandP3Id) {
				this.mProductBrandP3Id = mProductBrandP3Id;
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
			
			@JsonGetter("ProductBrandP5Id")
			@JsonWriteNullProperties
			public Long getProductBrandP5Id() {
				return mProductBrandP5Id;
			}
			
			@JsonSetter("ProductBrandP5Id")
			public void setProductBrandP5Id(Long mProductBrandP5Id) {
				this.mProductBrandP5Id = mProductBrandP5Id;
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
			
			@JsonGetter("ProductBrandP7Id")
			@JsonWriteNullProperties
			public Long getProductBrandP7Id() {
				return mProductBrandP7Id;
			}
			
			/**
			 * Last slot: the slots are separate fields, not a collection, so an eighth would need
			 * a new field with its own annotated getter and setter.
			 */
			@JsonSetter("ProductBrandP7Id")
			public void setProductBrandP7Id(Long mProductBrandP7Id) {
				this.mProductBrandP7Id = mProductBrandP7Id;
			}
}
