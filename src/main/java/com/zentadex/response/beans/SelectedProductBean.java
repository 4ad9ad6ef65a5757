/*
 * Represents a chosen product with a name, code, type, TP, id and quantity, mapped to JSON keys by
 * Jackson 1.x annotated accessors.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unlike the other beans here, this class has no ignoreUnknown setting. With Jackson's default
 * configuration, a payload carrying an extra key fails to deserialize instead of being skipped.
 */
public class SelectedProductBean
{
	private String mName;

	private String mCode;

	private String mType;

	private double mTP;

	private Long mProductId;
	
	private Integer mQuantity;
	
	/**
	 * Quantity starts at 0 rather than null. TP is a primitive double and already defaults to 0.0.
	 */
	public SelectedProductBean()
	{
		mQuantity = 0;
	}

	@JsonGetter("Type")
	@JsonWriteNullProperties
	public String getType()
	{
		return this.mType;
	}

	@JsonSetter("Type")
	public void setType(String pType)
	{
		this.mType = pType;
	}

	@JsonGetter("TP")
	@JsonWriteNullProperties
	public double getTP()
	{
		return this.mTP;
	}

	@JsonSetter("TP")
	public void setTP(double pTP)
	{
		this.mTP = pTP;
	}

	@JsonGetter("Name")
	@JsonWriteNullProperties
	public String getName()
	{
		return this.mName;
	}

	@JsonSetter("Name")
	public void setName(String pName)
	{
		this.mName = pName;
	}

	@JsonGetter("Code")
	@JsonWriteNullProperties
	public String getCode()
	{
		return this.mCode;
	}

	@JsonSetter("Code")
	public void setCode(String pCode)
	{
		this.mCode = pCode;
	}

	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId()
	{
		return this.mProductId;
	}

	@JsonSetter("ProductId")
	public void setProductId(Long pProductId)
	{
		this.mProductId = pProductId;
	}

	@JsonGetter("Quantity")
	@JsonWriteNullProperties
	public Integer getQuantity()
	{
		return this.mQuantity;
	}

	@JsonSetter("Quantity")
	public void setQuantity(Integer pQuantity)
	{
		this.mQuantity = pQuantity;
	}
}
