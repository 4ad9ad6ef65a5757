package com.zentadex.utils;

/**
 * Where the surveyed patient is treated; the same kinds as the institutes' enums.DoorType.
 */
public enum TreatmentType {
	INDOOR,
	OUTDOOR,
	EMERGENCY
}
