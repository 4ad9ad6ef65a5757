// Stand-in for MPAndroidChart, written for this project, not the library: a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
	private float spaceTop = 10f;

	/** Room above the highest value, in percent of the value range. */
	public void setSpaceTop(float percent) {
		spaceTop = percent;
	}
}
