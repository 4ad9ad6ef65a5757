/*
 * Five tour plan day kinds; valueOf matches only these exact names.
 */
package com.zentadex.utils;

public enum TourPlanType {
	MARKET_VISIT,
	HOLIDAY,
	MEETING,
	OTHERS,
	WEEKEND
}
