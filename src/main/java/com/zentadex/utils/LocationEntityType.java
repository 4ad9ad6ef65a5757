package com.zentadex.utils;

/**
 * Kind of the entity whose location UpdateLocationTask sends.
 */
public enum LocationEntityType {
	DOCTOR,
	CHEMIST,
	INSTITUTE
}
