/*
 * Kinds of doctor-related dates; findByValue returns the constant whose name exactly equals the
 * label, else null.
 */
package com.zentadex.enums;

public enum DoctorEventType {
	DOCTOR_DATE_OF_BIRTH,
	DOCTOR_DATE_OF_MARRIAGE,
	DOCTOR_SPOUSE_DATE_OF_BIRTH,
	DOCTOR_CHILD_DATE_OF_BIRTH,
	OTHERS;
	
	public static DoctorEventType findByValue(String label) {
		for (DoctorEventType type : DoctorEventType.values()) {
	        if (type.name().equals(label)) {
	            return type;
	        }
	    }
	    return null;
	}
}
