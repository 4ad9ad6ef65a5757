// Stand-in for MPAndroidChart, written for this project, not the library: one bar.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
	public BarEntry(float x, float y) {
		super(x, y);
	}
}
