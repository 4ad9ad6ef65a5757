// Stand-in for MPAndroidChart, written for this project, not the library: holds what it is given, draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {
	private boolean usePercentValues;
	private boolean rotationEnabled = true;

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUsePercentValues(boolean enabled) {
		usePercentValues = enabled;
	}

	public void setRotationEnabled(boolean enabled) {
		rotationEnabled = enabled;
	}

	/** Nothing is drawn, so there is nothing to animate: the chart is redrawn at once. */
	public void animateXY(int durationMillisX, int durationMillisY) {
		invalidate();
	}
}
