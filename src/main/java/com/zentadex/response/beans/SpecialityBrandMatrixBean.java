/*
 * Holds one speciality with its department type and up to seven brand slots, each slot being a
 * name and a code, and maps them to JSON through Jackson 1.x annotated accessors while ignoring
 * unknown incoming keys. The slots are separate String fields rather than a collection, so the
 * slot number is part of both the field name and the JSON key, for example ProductBrandName3 and
 * ProductBrandCode3. Every field starts null and each accessor touches only its own field. No slot
 * is required, and a name may be set without its code.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SpecialityBrandMatrixBean implements Serializable
{
	/**
	 * Speciality name and code are independent strings. Nothing here requires either one or checks
	 * that they belong together.
	 */
	private String mSpecialityName;
	
	private String mSpecialityCode;
	
	/**
	 * Slot fields come in numbered name and code pairs from 1 to 7. An unused slot simply keeps
	 * both values null.
	 */
	private String mProductBrandName1;
	
	private String mProductBrandCode1;
	
	private String mProductBrandName2;
	
	private String mProductBrandCode2;
	
	private String mProductBrandName3;
	
	private String mProductBrandCode3;
	
	private String mProductBrandName4;
	
	private String mProductBrandCode4;
	
	private String mProductBrandName5;
	
	private String mProductBrandCode5;
	
	private String mProductBrandName6;
	
	private String mProductBrandCode6;
	
	private String mProductBrandName7;
	
	private String mProductBrandCode7;
	
	/**
	 * DepartmentType is free text with no default and no check on allowed values in this class.
	 */
	private String mDepartmentType;

	/**
	 * Accessors run from slot 7 down to slot 1. This order has no effect on key matching, because
	 * each JSON key comes from its annotation rather than from its position.
	 */
	@JsonGetter("DepartmentType")
	@JsonWriteNullProperties
	public String getDepartmentType()
	{
		return this.mDepartmentType;
	}

	@JsonSetter("DepartmentType")
	public void setDepartmentType(String pDepartmentType)
	{
		this.mDepartmentType = pDepartmentType;
	}

	/**
	 * Adding an eighth slot needs a new pair of fields plus a getter and setter for each, with the
	 * same key string on both. Otherwise the field would be written under one key and read from
	 * another.
	 */
	@JsonGetter("ProductBrandName7")
	@JsonWriteNullProperties
	public String getProductBrandName7()
	{
		return this.mProductBrandName7;
	}

	@JsonSetter("ProductBrandName7")
	public void setProductBrandName7(String pProductBrandName7)
	{
		this.mProductBrandName7 = pProductBrandName7;
	}

	@JsonGetter("ProductBrandCode7")
	@JsonWriteNullProperties
	public String getProductBrandCode7()
	{
		return this.mProductBrandCode7;
	}

	@JsonSetter("ProductBrandCode7")
	public void setProductBrandCode7(String pProductBrandCode7)
	{
		this.mProductBrandCode7 = pProductBrandCode7;
	}

	@JsonGetter("ProductBrandName6")
	@JsonWriteNullProperties
	public String getProductBrandName6()
	{
		return this.mProductBrandName6;
	}

	@JsonSetter("ProductBrandName6")
	public void setProductBrandName6(String pProductBrandName6)
	{
		this.mProductBrandName6 = pProductBrandName6;
	}

	@JsonGetter("ProductBrandCode6")
	@JsonWriteNullProperties
	public String getProductBrandCode6()
	{
		return this.mProductBrandCode6;
	}

	@JsonSetter("ProductBrandCode6")
	public void setProductBrandCode6(String pProductBrandCode6)
	{
		this.mProductBrandCode6 = pProductBrandCode6;
	}

	@JsonGetter("ProductBrandName5")
	@JsonWriteNullProperties
	public String getProductBrandName5()
	{
		return this.mProductBrandName5;
	}

	@JsonSetter("ProductBrandName5")
	public void setProductBrandName5(String pProductBrandName5)
	{
		this.mProductBrandName5 = pProductBrandName5;
	}

	@JsonGetter("ProductBrandCode5")
	@JsonWriteNullProperties
	public String getProductBrandCode5()
	{
		return this.mProductBrandCode5;
	}

	@JsonSetter("ProductBrandCode5")
	public void setProductBrandCode5(String pProductBrandCode5)
	{
		this.mProductBrandCode5 = pProductBrandCode5;
	}

	@JsonGetter("ProductBrandName4")
	@JsonWriteNullProperties
	public String getProductBrandName4()
	{
		return this.mProductBrandName4;
	}

	@JsonSetter("ProductBrandName4")
	public void setProductBrandName4(String pProductBrandName4)
	{
		this.mProductBrandName4 = pProductBrandName4;
	}

	@JsonGetter("ProductBrandCode4")
	@JsonWriteNullProperties
	public String getProductBrandCode4()
	{
		return this.mProductBrandCode4;
	}

	@JsonSetter("ProductBrandCode4")
	public void setProductBrandCode4(String pProductBrandCode4)
	{
		this.mProductBrandCode4 = pProductBrandCode4;
	}

	@JsonGetter("ProductBrandName3")
	@JsonWriteNullProperties
	public String getProductBrandName3()
	{
		return this.mProductBrandName3;
	}

	@JsonSetter("ProductBrandName3")
	public void setProductBrandName3(String pProductBrandName3)
	{
		this.mProductBrandName3 = pProductBrandName3;
	}

	@JsonGetter("ProductBrandCode3")
	@JsonWriteNullProperties
	public String getProductBrandCode3()
	{
		return this.mProductBrandCode3;
	}

	@JsonSetter("ProductBrandCode3")
	public void setProductBrandCode3(String pProductBrandCode3)
	{
		this.mProductBrandCode3 = pProductBrandCode3;
	}

	@JsonGetter("ProductBrandName2")
	@JsonWriteNullProperties
	public String getProductBrandName2()
	{
		return this.mProductBrandName2;
	}

	@JsonSetter("ProductBrandName2")
	public void setProductBrandName2(String pProductBrandName2)
	{
		this.mProductBrandName2 = pProductBrandName2;
	}

	@JsonGetter("ProductBrandCode2")
	@JsonWriteNullProperties
	public String getProductBrandCode2()
	{
		return this.mProductBrandCode2;
	}

	@JsonSetter("ProductBrandCode2")
	public void setProductBrandCode2(String pProductBrandCode2)
	{
		this.mProductBrandCode2 = pProductBrandCode2;
	}

	/**
	 * Slot 1 follows the same pattern as the others and gets no special treatment. A caller that
	 * wants the slots filled in order must arrange that itself.
	 */
	@JsonGetter("ProductBrandName1")
	@JsonWriteNullProperties
	public String getProductBrandName1()
	{
		return this.mProductBrandName1;
	}

	@JsonSetter("ProductBrandName1")
	public void setProductBrandName1(String pProductBrandName1)
	{
		this.mProductBrandName1 = pProductBrandName1;
	}

	@JsonGetter("ProductBrandCode1")
	@JsonWriteNullProperties
	public String getProductBrandCode1()
	{
		return this.mProductBrandCode1;
	}

	@JsonSetter("ProductBrandCode1")
	public void setProductBrandCode1(String pProductBrandCode1)
	{
		this.mProductBrandCode1 = pProductBrandCode1;
	}

	/**
	 * The speciality accessors come last in the class but map the same way, to the SpecialityName
	 * and SpecialityCode keys in JSON.
	 */
	@JsonGetter("SpecialityName")
	@JsonWriteNullProperties
	public String getSpecialityName()
	{
		return this.mSpecialityName;
	}

	@JsonSetter("SpecialityName")
	public void setSpecialityName(String pSpecialityName)
	{
		this.mSpecialityName = pSpecialityName;
	}

	@JsonGetter("SpecialityCode")
	@JsonWriteNullProperties
	public String getSpecialityCode()
	{
		return this.mSpecialityCode;
	}

	@JsonSetter("SpecialityCode")
	public void setSpecialityCode(String pSpecialityCode)
	{
		this.mSpecialityCode = pSpecialityCode;
	}
}
