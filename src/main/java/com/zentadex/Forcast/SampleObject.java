/*
 * Holds one table row as 36 strings, filled once by the constructor and then read or changed
 * through the public fields. Field number n holds the value of column n, so any code that draws or
 * saves the row has to use the same numbering.
 */
package com.zentadex.Forcast;

/**
 * One doctor row of the forecast tables: header1 to header36 are the cell values, in column order.
 */
public class SampleObject {
	/**
	 * All fields are public and mutable, and any of them may be null; nothing here checks, trims
	 * or converts a value.
	 */
	public String header1, header2, header3, header4, header5, header6;
	public String header7, header8, header9, header10, header11, header12;
	public String header13, header14, header15, header16, header17, header18;
	public String header19, header20, header21, header22, header23, header24;
	public String header25, header26, header27, header28, header29, header30;
	public String header31, header32, header33, header34, header35, header36;

	/**
	 * Takes all 36 cells by position. Every parameter is a String, so two values passed in swapped
	 * order still compile and only show up as wrong columns; for example, a value meant for column
	 * 5 that is given sixth ends up in header6.
	 */
	public SampleObject(String header1, String header2, String header3, String header4, String header5, String header6,
			String header7, String header8, String header9, String header10, String header11, String header12,
			String header13, String header14, String header15, String header16, String header17, String header18,
			String header19, String header20, String header21, String header22, String header23, String header24,
			String header25, String header26, String header27, String header28, String header29, String header30,
			String header31, String header32, String header33, String header34, String header35, String header36) {
		this.header1 = header1;
		this.header2 = header2;
		this.header3 = header3;
		this.header4 = header4;
		this.header5 = header5;
		this.header6 = header6;
		this.header7 = header7;
		this.header8 = header8;
		this.header9 = header9;
		this.header10 = header10;
		this.header11 = header11;
		this.header12 = header12;
		this.header13 = header13;
		this.header14 = header14;
		this.header15 = header15;
		this.header16 = header16;
		this.header17 = header17;
		this.header18 = header18;
		this.header19 = header19;
		this.header20 = header20;
		this.header21 = header21;
		this.header22 = header22;
		this.header23 = header23;
		this.header24 = header24;
		this.header25 = header25;
		this.header26 = header26;
		this.header27 = header27;
		this.header28 = header28;
		this.header29 = header29;
		this.header30 = header30;
		this.header31 = header31;
		this.header32 = header32;
		this.header33 = header33;
		this.header34 = header34;
		this.header35 = header35;
		this.header36 = header36;
	}
}
