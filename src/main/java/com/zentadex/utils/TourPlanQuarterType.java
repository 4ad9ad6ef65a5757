package com.zentadex.utils;

/**
 * Morning and evening half of a tour-plan day.
 */
public enum TourPlanQuarterType {
	MQ,
	EQ
}
