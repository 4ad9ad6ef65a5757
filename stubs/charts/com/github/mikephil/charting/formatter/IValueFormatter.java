// Stand-in for MPAndroidChart, written for this project, not the library: turns an entry's value into its label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface IValueFormatter {
	String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
