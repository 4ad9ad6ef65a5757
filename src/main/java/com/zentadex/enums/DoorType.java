/*
 * Door kinds; findByValue returns the constant with exactly that name, otherwise null.
 */
package com.zentadex.enums;

public enum DoorType {
	INDOOR,
	OUTDOOR,
	EMERGENCY;
	
	public static DoorType findByValue(String value){
		for (DoorType type : DoorType.values()) {
	        if (type.name().equals(value)) {
	            return type;
	        }
	    }
	    return null;
	}
}
