// Stand-in for MPAndroidChart, written for this project, not the library: 1500 becomes "1.5k", 2000000 "2m".
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LargeValueFormatter implements IValueFormatter, IAxisValueFormatter {
	private static final String[] SUFFIXES = {"", "k", "m", "b", "t"};

	private final DecimalFormat format = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));

	@Override
	public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
		return format(value);
	}

	@Override
	public String getFormattedValue(float value, AxisBase axis) {
		return format(value);
	}

	private String format(double value) {
		int i = 0;
		while (Math.abs(value) >= 1000 && i < SUFFIXES.length - 1) {
			value /= 1000;
			i++;
		}
		return format.format(value) + SUFFIXES[i];
	}
}
