/*
 * Serializable holder for one doctor visit record. It records who was visited and which products
 * were discussed, sampled, promoted, reminded or seen on prescriptions. It also records who came
 * along, where and when the visit happened, and its notes and statuses. Its fields correspond to
 * the columns of AppointmentsDBTableHelper, and each accessor only reads or replaces one field.
 */
package com.zentadex.data;

import com.zentadex.response.beans.BriefProductInfo;
import com.zentadex.response.beans.SampleProductInfo;
import com.zentadex.utils.KeyValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DoctorAppoinmentDetails implements Serializable{
	/**
	 * Starts at -1, so getId returns -1 until setId is called.
	 */
	private long id=-1;
	private long appointmentId;
	private long doctorId;
	private String doctorName;
	private String doctorDegree;
	/**
	 * Every list field starts empty rather than null, so callers can add to it at once. Each
	 * setter replaces the list with the caller's own instance rather than a copy.
	 */
	private List<BriefProductInfo> productList =new ArrayList<BriefProductInfo>();
	private List<BriefProductInfo> sampleProductList =new ArrayList<BriefProductInfo>();
	private List<BriefProductInfo> promotionalProductList =new ArrayList<BriefProductInfo>();
	/**
	 * Each visitor is held as a pair of a string key and a string value.
	 */
	private List<KeyValuePair<String,String>> visitorList =new ArrayList<KeyValuePair<String,String>>();
	/**
	 * Unlike the other product lists, this list and the next hold SampleProductInfo rather than
	 * BriefProductInfo.
	 */
	private List<SampleProductInfo> newSampleProductList =new ArrayList<SampleProductInfo>();
	private List<SampleProductInfo> pPMProductList =new ArrayList<SampleProductInfo>();
	private List<BriefProductInfo> productReminderList =new ArrayList<BriefProductInfo>();
    /**
     * Both dates are plain strings, and no parsing or checking happens in this class.
     */
    private String createdDate;
    private String modifiedDate;
	/**
	 * Primitive, so an unset location reads as 0.0 rather than null.
	 */
	private double latitude;
	private double longitude;
	private String comment;
	private String doctorRequirement;
	/**
	 * Boxed Integer, so null marks a count that was never set, distinct from 0. Assigning a null
	 * value to an int throws NullPointerException.
	 */
	private Integer rxSeenStar;
	private Integer rxSeenOthers;
	private String workStatus;
	private String marketStatus;
	private List<BriefProductInfo> prescriptionSeenList =new ArrayList<BriefProductInfo>();

	
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
	
	public long getAppointmentId() {
		return appointmentId;
	}

	public void setAppointmentId(long appointmentId) {
		this.appointmentId = appointmentId;
	}

	public long getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(long doctorId) {
		this.doctorId = doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getDoctorDegree() {
		return doctorDegree;
	}

	public void setDoctorDegree(String doctorDegree) {
		this.doctorDegree = doctorDegree;
	}

	public List<BriefProductInfo> getProductList() {
		return productList;
	}

	public void setProductList(List<BriefProductInfo> productList) {
		this.productList = productList;
	}

	public List<BriefProductInfo> getSampleProductList() {
		return sampleProductList;
	}

	public void setSampleProductList(List<BriefProductInfo> sampleProductList) {
		this.sampleProductList = sampleProductList;
	}

	
	public List<BriefProductInfo> getPromotionalProductList() {
		return promotionalProductList;
	}

	public void setPromotionalProductList(List<BriefProductInfo> promotionalProductList) {
		this.promotionalProductList = promotionalProductList;
	}
	

	public List<SampleProductInfo> getNewSampleProductList() {
		return newSampleProductList;
	}

	public void setNewSampleProductList(List<SampleProductInfo> newSampleProductList) {
		this.newSampleProductList = newSampleProductList;
	}

    /**
     * Reads pPMProductList. The accessor capitalises the first letter differently from the field,
     * which matters to anything that matches accessors to field names.
     */
    public List<SampleProductInfo> getPPMProductList() {
		return pPMProductList;
	}

	public void setPPMProductList(List<SampleProductInfo> pPMProductList) {
		this.pPMProductList = pPMProductList;
	}
	
	public List<BriefProductInfo> getProductReminderList() {
		return productReminderList;
	}

	public void setProductReminderList(List<BriefProductInfo> productReminderList) {
		this.productReminderList = productReminderList;
	}
	
	public List<KeyValuePair<String, String>> getVisitorList() {
		return visitorList;
	}

	/**
	 * Stores the given list without copying, so the caller and this record share it.
	 */
	public void setVisitorList(List<KeyValuePair<String, String>> visitorList) {
		this.visitorList = visitorList;
	}
    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
	
	public String getDoctorRequirement() {
		return doctorRequirement;
	}

	public void setDoctorRequirement(String doctorRequirement) {
		this.doctorRequirement = doctorRequirement;
	}
	
	public Integer getRxSeenStar() {
		return rxSeenStar;
	}

	public void setRxSeenStar(Integer rxSeenStar) {
		this.rxSeenStar = rxSeenStar;
	}
	
	public Integer getRxSeenOthers() {
		return rxSeenOthers;
	}

	public void setRxSeenOthers(Integer rxSeenOthers) {
		this.rxSeenOthers = rxSeenOthers;
	}
	
	public String getWorkStatus() {
		return workStatus;
	}

	public void setWorkStatus(String workStatus) {
		this.workStatus = workStatus;
	}
	
	public String getMarketStatus() {
		return marketStatus;
	}

	public void setMarketStatus(String marketStatus) {
		this.marketStatus = marketStatus;
	}
	
	public List<BriefProductInfo> getPrescriptionSeenList() {
		return prescriptionSeenList;
	}

	public void setPrescriptionSeenList(List<BriefProductInfo> prescriptionSeenList) {
		this.prescriptionSeenList = prescriptionSeenList;
	}
}
