/*
 * Request body that sends a coordinate pair together with an entity type and an entity id, so one
 * request shape covers whichever kind of entity the LocationEntityType value names. Each value
 * maps to a fixed JSON property through its getter and setter.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.utils.LocationEntityType;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class UpdateLocationRequest extends BaseRequest 
{
	private Double				mLatitude;
	private Double				mLongitude;
	/**
	 * Its JSON form follows how Jackson serializes the LocationEntityType type.
	 */
	private LocationEntityType	mLocationEntityType;
	/**
	 * Boxed, so it stays null until setEntityId runs; the type and id are set separately and
	 * nothing here checks both are present.
	 */
	private Long				mEntityId;
	
	public UpdateLocationRequest(Context context) 
	{
		super(context);
	}

	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() 
	{
		return mLongitude;
	}

	@JsonSetter("Longitude")
	public void setLongitude(Double mLongitude) 
	{
		this.mLongitude = mLongitude;
	}

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() 
	{
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude(Double mLatitude) 
	{
		this.mLatitude = mLatitude;
	}

	@JsonGetter("LocationEntityType")
	@JsonWriteNullProperties
	public LocationEntityType getLocationEntityType()
	{
		return mLocationEntityType;
	}

	@JsonSetter("LocationEntityType")
	public void setLocationEntityType(LocationEntityType mLocationEntityType)
	{
		this.mLocationEntityType = mLocationEntityType;
	}

	@JsonGetter("EntityId")
	@JsonWriteNullProperties
	public Long getEntityId()
	{
		return mEntityId;
	}

	@JsonSetter("EntityId")
	public void setEntityId(Long mEntityId)
	{
		this.mEntityId = mEntityId;
	}

	
}
