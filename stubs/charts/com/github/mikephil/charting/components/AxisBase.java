// Stand-in for MPAndroidChart, written for this project, not the library: axis settings.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
	private float granularity = 1f;
	private boolean centerAxisLabels;
	private boolean drawGridLines = true;
	private IAxisValueFormatter valueFormatter;
	/**
	 * NaN until set; never computed from data.
	 */
	private float axisMinimum = Float.NaN;
	private float axisMaximum = Float.NaN;

	public void setGranularity(float granularity) {
		this.granularity = granularity;
	}

	public void setCenterAxisLabels(boolean enabled) {
		centerAxisLabels = enabled;
	}

	public void setDrawGridLines(boolean enabled) {
		drawGridLines = enabled;
	}

	public void setValueFormatter(IAxisValueFormatter formatter) {
		valueFormatter = formatter;
	}

	/**
	 * Null until set; the library returns a default formatter instead.
	 */
	public IAxisValueFormatter getValueFormatter() {
		return valueFormatter;
	}

	public void setAxisMinimum(float min) {
		axisMinimum = min;
	}

	public float getAxisMinimum() {
		return axisMinimum;
	}

	public void setAxisMaximum(float max) {
		axisMaximum = max;
	}

	public float getAxisMaximum() {
		return axisMaximum;
	}
}
