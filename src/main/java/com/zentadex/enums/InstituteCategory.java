/*
 * Institute categories; findByValue returns the constant whose exact, case-sensitive name equals
 * value, or null otherwise.
 */
package com.zentadex.enums;

public enum InstituteCategory {
	MEDICAL_COLLEGE, 
	GENERAL_HOSPITAL,
	PRIVATE_HOSPITAL,
	SADAR_HOSPITAL,
	CLINIC,
	THC;
	
	public static InstituteCategory findByValue(String value){
		for (InstituteCategory type : InstituteCategory.values()) {
	        if (type.name().equals(value)) {
	            return type;
	        }
	    }
	    return null;
	}
}
