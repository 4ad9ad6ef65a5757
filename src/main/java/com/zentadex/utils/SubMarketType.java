package com.zentadex.utils;

public enum SubMarketType {
	HQ,
	EX_HQ,
	OS;

	/**
	 * Returns null for an unknown or null name.
	 */
	public static SubMarketType findByName(String name){
		for (SubMarketType type : SubMarketType.values()) {
	        if (type.name().equals(name)) {
	            return type;
	        }
	    }
	    return null;
	}
}
