// Stand-in for MPAndroidChart, written for this project, not the library: holds what it is given, draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;

public class BarChart extends Chart<BarData> {
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private boolean pinchZoom;
	private boolean drawBarShadow;
	private boolean drawGridBackground;

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public void setPinchZoom(boolean enabled) {
		pinchZoom = enabled;
	}

	public void setDrawBarShadow(boolean enabled) {
		drawBarShadow = enabled;
	}

	public void setDrawGridBackground(boolean enabled) {
		drawGridBackground = enabled;
	}

	public BarData getBarData() {
		return getData();
	}

	/** Lays the bars of each x index out side by side in groups starting at fromX (see BarData). */
	public void groupBars(float fromX, float groupSpace, float barSpace) {
		if (getData() == null) {
			throw new IllegalStateException("no BarData set");
		}
		getData().groupBars(fromX, groupSpace, barSpace);
		invalidate();
	}
}
