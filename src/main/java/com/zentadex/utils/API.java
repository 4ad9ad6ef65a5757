/*
 * Names of two server API operations, kept as shared string constants.
 */
package com.zentadex.utils;

public class API {
    public static final String GET_CHEMIST_DETAILS = "getChemistDetails";

    public static final String GET_SAMPLE_STOCK_LIST = "getSampleStockList";

}
