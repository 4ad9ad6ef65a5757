/*
 * Carries a logged-in person's profile, role, permission list and settings flag as JSON, with one
 * annotated getter and setter per field. Each pair maps a private field to a capitalized key, and
 * Jackson skips unknown keys when reading. Apart from mShowMyVehicles, every field is a reference
 * type with no initializer, so it stays null until its setter runs.
 */
package com.zentadex.response;

import com.zentadex.utils.UserRole;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResponse extends BaseResponse {

	/**
	 * Boxed Long, so a value missing from the input stays null, not 0.
	 */
	private Long mWorkingCategoryId;
	private String mDepartmentType;
	private String mPersonCode;
	private String mMobileNumber;
	private UserRole mUserRole;
	private List<String> mUserPermissionList;
	private String mImeiNumber;
	/**
	 * Age and DateOfBirth are stored separately; nothing here derives one from the other or checks
	 * that they agree.
	 */
	private Integer mAge;
	/**
	 * Kept as a String, so any date format passes through unparsed.
	 */
	private String mDateOfBirth;
	/**
	 * Primitive boolean starting at false, so ShowMyVehicles always holds true or false and never
	 * null.
	 */
	private boolean mShowMyVehicles = false;
	private String mEmailAddress;
	private String mFullName;
	private String mPersonAddress;
	private String mPersonZipcode;
	private Long mPersonId;
	@JsonGetter("WorkingCategoryId")
	@JsonWriteNullProperties
	public Long getWorkingCategoryId() {
		return mWorkingCategoryId;
	}
	@JsonSetter("WorkingCategoryId")
	public void setWorkingCategoryId(Long workingCategoryId) {
		this.mWorkingCategoryId = workingCategoryId;
	}
	/**
	 * The Java accessors are spelled getDepartmentTye and setDepartmentTye, but the annotations
	 * fix the JSON key as DepartmentType, so callers use those method names while the payload uses
	 * the full spelling.
	 */
	@JsonGetter("DepartmentType")
	@JsonWriteNullProperties
	public String getDepartmentTye() {
		return mDepartmentType;
	}
	@JsonSetter("DepartmentType")
	public void setDepartmentTye(String departmentType) {
		this.mDepartmentType = departmentType;
	}
	@JsonGetter("PersonCode")
	@JsonWriteNullProperties
	public String getPersonCode() {
		return mPersonCode;
	}
	@JsonSetter("PersonCode")
	public void setPersonCode(String personCode) {
		this.mPersonCode = personCode;
	}
	@JsonGetter("MobileNumber")
	@JsonWriteNullProperties
	public String getMobileNumber() {
		return mMobileNumber;
	}
	@JsonSetter("MobileNumber")
	public void setMobileNumber(String mobileNumber) {
		this.mMobileNumber = mobileNumber;
	}
	
	
	@JsonGetter("UserRole")
	@JsonWriteNullProperties
	public UserRole getUserRole() {
		return mUserRole;
	}
	@JsonSetter("UserRole")
	public void setUserRole(UserRole userRole) {
		this.mUserRole = userRole;
	}
	/**
	 * Returns the stored list itself, so callers that modify it change this response.
	 */
	@JsonGetter("UserPermissionList")
	@JsonWriteNullProperties
	public List<String> getUserPermissionList() {
		return mUserPermissionList;
	}
	/**
	 * Keeps the caller's list reference rather than a copy.
	 */
	@JsonSetter("UserPermissionList")
	public void setUserPermissionList(List<String> userPermissionList) {
		this.mUserPermissionList = userPermissionList;
	}
	@JsonGetter("ImeiNumber")
	@JsonWriteNullProperties
	public String getImeiNumber() {
		return mImeiNumber;
	}
	@JsonSetter("ImeiNumber")
	public void setImeiNumber(String imeiNumber) {
		this.mImeiNumber = imeiNumber;
	}
	@JsonGetter("Age")
	@JsonWriteNullProperties
	public Integer getAge() {
		return mAge;
	}
	@JsonSetter("Age")
	public void setAge(Integer age) {
		this.mAge = age;
	}
	@JsonGetter("DateOfBirth")
	@JsonWriteNullProperties
	public String getDateOfBirth() {
		return mDateOfBirth;
	}
	@JsonSetter("DateOfBirth")
	public void setDateOfBirth(String dateOfBirth) {
		this.mDateOfBirth = dateOfBirth;
	}
	@JsonGetter("ShowMyVehicles")
	@JsonWriteNullProperties
	public boolean getShowMyVehicles() {
		return mShowMyVehicles;
	}
	@JsonSetter("ShowMyVehicles")
	public void setShowMyVehicles(boolean showMyVehicles) {
		this.mShowMyVehicles = showMyVehicles;
	}
	@JsonGetter("EmailAddress")
	@JsonWriteNullProperties
	public String getEmailAddress() {
		return mEmailAddress;
	}
	@JsonSetter("EmailAddress")
	public void setEmailAddress(String emailAddress) {
		this.mEmailAddress = emailAddress;
	}
	@JsonGetter("FullName")
	@JsonWriteNullProperties
	public String getFullName() {
		return mFullName;
	}
	@JsonSetter("FullName")
	public void setFullName(String fullName) {
		this.mFullName = fullName;
	}
	@JsonGetter("PersonAddress")
	@JsonWriteNullProperties
	public String getPersonAddress() {
		return mPersonAddress;
	}
	@JsonSetter("PersonAddress")
	public void setPersonAddress(String personAddress) {
		this.mPersonAddress = personAddress;
	}
	@JsonGetter("PersonZipcode")
	@JsonWriteNullProperties
	public String getPersonZipcode() {
		return mPersonZipcode;
	}
	@JsonSetter("PersonZipcode")
	public void setPersonZipcode(String personZipcode) {
		this.mPersonZipcode = personZipcode;
	}
	/**
	 * Boxed Long, so a missing id stays null rather than 0.
	 */
	@JsonGetter("PersonId")
	@JsonWriteNullProperties
	public Long getPersonId() {
		return mPersonId;
	}
	@JsonSetter("PersonId")
	public void setPersonId(Long personId) {
		this.mPersonId = personId;
	}
	
	
	
}
