/*
 * Holds one institute visit as a mutable bean: the institute and doctor, three product lists,
 * visitors as key/value pairs, position, times, counts and a comment. Getters and setters pass
 * values straight through with no checks, so any rule about ranges or required fields is up to the
 * caller. The class is Serializable and declares no serialVersionUID, so Java derives the stream
 * version from the class members, and adding or removing a field stops older serialized copies
 * from being read back.
 */
package com.zentadex.data;

import com.zentadex.response.beans.BriefProductInfo;
import com.zentadex.utils.KeyValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One institute visit kept on the device (table institute_visit). An unsaved visit has id -1.
 */
public class InstituteVisitDetails implements Serializable{
	/**
	 * Stays -1 until setId stores a row id, so callers can tell a new visit from a stored one by
	 * checking id == -1.
	 */
	private long id=-1;
	private long appointmentId;
	private long instituteId;
	private String instituteName;
	private String doctorName;
	private String doctorDegree;
	/**
	 * The three product lists start empty rather than null, so a new visit can be iterated or
	 * added to at once. They stay non-null unless a setter is given null.
	 */
	private List<BriefProductInfo> productList =new ArrayList<BriefProductInfo>();
	private List<BriefProductInfo> sampleProductList =new ArrayList<BriefProductInfo>();
	private List<BriefProductInfo> promotionalProductList =new ArrayList<BriefProductInfo>();
	/**
	 * Each visitor is a pair of strings, and nothing here stops the same pair from being added
	 * twice.
	 */
	private List<KeyValuePair<String,String>> visitorList =new ArrayList<KeyValuePair<String,String>>();
	private String createdDate;
	private String modifiedDate;
	/**
	 * Primitive doubles default to 0.0, so an unset position reads as 0.0, 0.0 and cannot be told
	 * apart from a real reading at that point.
	 */
	private double latitude;
	private double longitude;
	private String comment;
	private String doctorRequirement;
	private int doctorVisit;
	private int rxSeen;
	private String fromTime;
	private String toTime;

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

	public long getInstituteId() {
		return instituteId;
	}

	public void setInstituteId(long instituteId) {
		this.instituteId = instituteId;
	}

	public String getInstituteName() {
		return instituteName;
	}

	public void setInstituteName(String instituteName) {
		this.instituteName = instituteName;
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

	/**
	 * Stores the caller's list itself, not a copy, and getProductList returns that same list.
	 * Later changes made through either reference therefore change this visit.
	 */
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

	public List<KeyValuePair<String, String>> getVisitorList() {
		return visitorList;
	}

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

	public void setDoctorRequirement(String doctorRequirement) {
		this.doctorRequirement = doctorRequirement;
	}

	public int getDoctorVisit() {
		return doctorVisit;
	}

	public void setDoctorVisit(int doctorVisit) {
		this.doctorVisit = doctorVisit;
	}

	public int getRxSeen() {
		return rxSeen;
	}

	public void setRxSeen(int rxSeen) {
		this.rxSeen = rxSeen;
	}

	public String getFromTime() {
		return fromTime;
	}

	public void setFromTime(String fromTime) {
		this.fromTime = fromTime;
	}

	public String getToTime() {
		return toTime;
	}

	public void setToTime(String toTime) {
		this.toTime = toTime;
	}
}
