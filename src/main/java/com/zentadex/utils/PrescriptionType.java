/*
 * Two prescription kinds; valueOf accepts only these exact upper-case names.
 */
package com.zentadex.utils;

public enum PrescriptionType {
	FIELD_FORCE,
	ABSENCE
}
