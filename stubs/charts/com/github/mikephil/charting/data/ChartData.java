// Stand-in for MPAndroidChart, written for this project, not the library: the data sets of a chart and how their values are labelled.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<?>> {
	private final List<T> dataSets;
	private IValueFormatter valueFormatter;
	private float valueTextSize = 10f;
	private int valueTextColor = 0xFF000000;

	protected ChartData(List<T> dataSets) {
		this.dataSets = new ArrayList<T>(dataSets);
	}

	public int getDataSetCount() {
		return dataSets.size();
	}

	public T getDataSetByIndex(int index) {
		return dataSets.get(index);
	}

	public void setValueFormatter(IValueFormatter formatter) {
		valueFormatter = formatter;
	}

	public IValueFormatter getValueFormatter() {
		return valueFormatter;
	}

	public void setValueTextSize(float size) {
		valueTextSize = size;
	}

	public void setValueTextColor(int color) {
		valueTextColor = color;
	}
}
