/*
 * Holds one order for JSON exchange, with each JSON key mapped through explicit Jackson getter and
 * setter names rather than through field names. It records totals, discount, payment and approval
 * details, two pairs of coordinates, chemist and field force identity, a list of OrderDetailsBean
 * lines and an optional InvoiceBean. Only addProduct does any work, building the product list on
 * first use; every other value is stored and returned exactly as set.
 */
package com.zentadex.response.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys in incoming JSON are skipped rather than failing the read, so the sender may
 * include fields this class lacks.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class OrderBean implements Serializable {

	private Long mOrderId;
	/**
	 * Primitive double, unlike the boxed numeric fields: an order whose total was never set
	 * reports 0.0, and this field can never hold null.
	 */
	private double mTotalAmount;
	private Boolean mApproved;
	private Long mApprovedById;
	private String mApprovedByName;
	/**
	 * Kept as text and passed through without parsing, so its format is whatever the caller
	 * supplied; the same holds for mCreatedOn.
	 */
	private String mApprovedOn;
	private Double mDiscountAmount;
	private String mDiscountType;
	private String mPaymentType;	
	
	/**
	 * Order coordinates, separate from mChemistLatitude and mChemistLongitude below; nothing here
	 * derives one pair from the other.
	 */
	private Double mLatitude;
	private Double mLongitude;

	private String mCreatedOn;
	
	//chemist information
	private Long mChemistId;
	private String mChemistName;
	private Double mChemistLatitude;
	private Double mChemistLongitude;
	
	//field force information
	private Long mFieldForceId;
	private String mFieldForceName;
	
	//order products
	private List<OrderDetailsBean> mProducts;
	
	// invoice
	private InvoiceBean mInvoice;
	
	
	/**
	 * Each getter names its JSON key, and the matching setter must name the same key, or a value
	 * written out will not be read back into the same field.
	 */
	@JsonGetter("PaymentType")
	@JsonWriteNullProperties
	public String getPaymentType() {
		return mPaymentType;
	}
	
	@JsonSetter("PaymentType")
	public void setPaymentType(String paymentType) {
		this.mPaymentType = paymentType;
	}

	@JsonGetter("ChemistLongitude")
	@JsonWriteNullProperties
	public Double getChemistLongitude() {
		return mChemistLongitude;
	}
	@JsonSetter("ChemistLongitude")
	public void setChemistLongitude(Double chemistLongitude) {
		this.mChemistLongitude = chemistLongitude;
	}

	@JsonGetter("ChemistLatitude")
	@JsonWriteNullProperties
	public Double getChemistLatitude() {
		return mChemistLatitude;
	}
	@JsonSetter("ChemistLatitude")
	public void setChemistLatitude(Double chemistLatitude) {
		this.mChemistLatitude = chemistLatitude;
	}

	@JsonGetter("CreatedOn")
	@JsonWriteNullProperties
	public String getCreatedOn() {
		return mCreatedOn;
	}
	
	@JsonSetter("CreatedOn")
	public void setCreatedOn(String createdOn) {
		this.mCreatedOn = createdOn;
	}
	
	@JsonGetter("ChemistName")
	@JsonWriteNullProperties
	public String getChemistName() {
		return mChemistName;
	}	
	
	@JsonSetter("ChemistName")
	public void setChemistName(String chemistName) {
		this.mChemistName = chemistName;
	}

	@JsonGetter("FieldForceName")
	@JsonWriteNullProperties
	public String getFieldForceName() {
		return mFieldForceName;
	}

	@JsonSetter("FieldForceName")
	public void setFieldForceName(String fieldForceName) {
		this.mFieldForceName = fieldForceName;
	}
	
	
	@JsonGetter("Products")
	@JsonWriteNullProperties
	public List<OrderDetailsBean> getProducts() {
		// May return null, because the list stays unset until setProducts or addProduct runs.
		return mProducts;
	}

	@JsonSetter("Products")
	public void setProducts(List<OrderDetailsBean> products) {
		// Stores the caller's list itself, not a copy, so later addProduct calls append to that
		// same list and the caller sees them.
		this.mProducts = products;
	}	
	
	/**
	 * Appends one order line and creates an ArrayList on first use. For example, with no list yet,
	 * two calls leave a list of size 2. A list supplied through setProducts must accept add.
	 */
	public void addProduct(OrderDetailsBean orderDetX){
		if(mProducts==null){
			mProducts = new ArrayList<OrderDetailsBean>();
		}
		mProducts.add(orderDetX);
	}

	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}

	@JsonSetter("Longitude")
	public void setLongitude(Double longitude) {
		this.mLongitude = longitude;
	}

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude(Double latitude) {
		this.mLatitude = latitude;
	}

	@JsonGetter("DiscountType")
	@JsonWriteNullProperties
	public String getDiscountType() {
		return mDiscountType;
	}
	@JsonSetter("DiscountType")
	public void setDiscountType(String discountType) {
		this.mDiscountType = discountType;
	}

	@JsonGetter("DiscountAmount")
	@JsonWriteNullProperties
	public Double getDiscountAmount() {
		return mDiscountAmount;
	}
	@JsonSetter("DiscountAmount")
	public void setDiscountAmount(Double discountAmount) {
		this.mDiscountAmount = discountAmount;
	}

	@JsonGetter("TotalAmount")
	@JsonWriteNullProperties
	public double getTotalAmount() {
		return mTotalAmount;
	}

	@JsonSetter("TotalAmount")
	public void setTotalAmount(double totalAmount) {
		this.mTotalAmount = totalAmount;
	}

	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}

	@JsonSetter("ChemistId")
	public void setChemistId(Long chemistId) {
		this.mChemistId = chemistId;
	}

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long fieldForceId) {
		this.mFieldForceId = fieldForceId;
	}	

	@JsonGetter("ApprovedOn")
	@JsonWriteNullProperties
	public String getApprovedOn() {
		return mApprovedOn;
	}
	
	@JsonSetter("ApprovedOn")
	public void setApprovedOn(String approvedOn) {
		this.mApprovedOn = approvedOn;
	}
	
	@JsonGetter("ApprovedByName")
	@JsonWriteNullProperties	
	public String getApprovedByName() {
		return mApprovedByName;
	}
	
	@JsonSetter("ApprovedByName")
	public void setApprovedByName(String approvedByName) {
		this.mApprovedByName = approvedByName;
	}

	@JsonGetter("ApprovedById")
	@JsonWriteNullProperties	
	public Long getApprovedById() {
		return mApprovedById;
	}
	
	@JsonSetter("ApprovedById")
	public void setApprovedById(Long approvedById) {
		this.mApprovedById = approvedById;
	}

	@JsonGetter("Approved")
	@JsonWriteNullProperties	
	public Boolean getApproved() {
		return mApproved;
	}
	
	@JsonSetter("Approved")
	public void setApproved(Boolean approved) {
		this.mApproved = approved;
	}
	
	
	@JsonGetter("OrderId")
	@JsonWriteNullProperties	
	public Long getOrderId() {
		return mOrderId;
	}
	
	@JsonSetter("OrderId")
	public void setOrderId(Long orderId) {
		this.mOrderId = orderId;
	}
	

	/**
	 * The invoice is null until set; the Invoice key is still written, with a null value.
	 */
	@JsonGetter("Invoice")
	@JsonWriteNullProperties	
	public InvoiceBean getInvoice() {
		return mInvoice;
	}
	
	@JsonSetter("Invoice")
	public void setInvoice(InvoiceBean invoice) {
		this.mInvoice = invoice;
	}	
	
	
}
