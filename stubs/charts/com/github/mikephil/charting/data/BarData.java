// Stand-in for MPAndroidChart, written for this project, not the library: the bar series of a bar chart.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class BarData extends ChartData<BarDataSet> {
	private float barWidth = 0.85f;

	public BarData(BarDataSet... dataSets) {
		super(Arrays.asList(dataSets));
	}

	public void setBarWidth(float barWidth) {
		this.barWidth = barWidth;
	}

	public float getBarWidth() {
		return barWidth;
	}

	/** Width on the x axis of one group: a bar and a bar space per data set, plus the group space. */
	public float getGroupWidth(float groupSpace, float barSpace) {
		return getDataSetCount() * (barWidth + barSpace) + groupSpace;
	}

	/**
	 * Moves the i-th entry of every data set into group i, which starts at fromX + i * group width:
	 * half the group space, then one slot of barWidth + barSpace per data set, each bar centred in
	 * its slot.
	 */
	public void groupBars(float fromX, float groupSpace, float barSpace) {
		int groups = 0;
		for (int s = 0; s < getDataSetCount(); s++) {
			groups = Math.max(groups, getDataSetByIndex(s).getEntryCount());
		}
		float slot = barWidth + barSpace;
		float groupWidth = getGroupWidth(groupSpace, barSpace);
		for (int i = 0; i < groups; i++) {
			float x = fromX + i * groupWidth + groupSpace / 2f;
			for (int s = 0; s < getDataSetCount(); s++) {
				BarDataSet set = getDataSetByIndex(s);
				if (i < set.getEntryCount()) {
					set.getEntryForIndex(i).x = x + slot / 2f;
				}
				x += slot;
			}
		}
	}
}
