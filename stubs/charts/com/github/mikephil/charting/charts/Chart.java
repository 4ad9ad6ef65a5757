// Stand-in for MPAndroidChart, written for this project, not the library: holds what it is given, draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;

/**
 * Extends View, where the library's Chart is a ViewGroup; setData here only stores the data and
 * redraws.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
	private final Description description = new Description();
	private final Legend legend = new Legend();
	private MarkerView marker;
	private T data;

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Description getDescription() {
		return description;
	}

	public Legend getLegend() {
		return legend;
	}

	public void setMarker(MarkerView marker) {
		this.marker = marker;
	}

	public MarkerView getMarker() {
		return marker;
	}

	public void setData(T data) {
		this.data = data;
		invalidate();
	}

	public T getData() {
		return data;
	}
}
