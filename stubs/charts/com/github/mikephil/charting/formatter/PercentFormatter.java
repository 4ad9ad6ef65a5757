// Stand-in for MPAndroidChart, written for this project, not the library: a value that is already a percentage, as "12.5 %".
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PercentFormatter implements IValueFormatter {
	private final DecimalFormat format = new DecimalFormat("#,##0.0", DecimalFormatSymbols.getInstance(Locale.US));

	@Override
	public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
		return format.format(value) + " %";
	}
}
