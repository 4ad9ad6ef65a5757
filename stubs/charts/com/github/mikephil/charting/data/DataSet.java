// Stand-in for MPAndroidChart, written for this project, not the library: a labelled list of entries with their colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> {
	private final List<E> entries;
	private final String label;
	private int[] colors = {0xFF8CEAFF};

	public DataSet(List<E> entries, String label) {
		this.entries = new ArrayList<E>(entries);
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public int getEntryCount() {
		return entries.size();
	}

	public E getEntryForIndex(int index) {
		return entries.get(index);
	}

	public void setColor(int color) {
		colors = new int[] {color};
	}

	public void setColors(int... colors) {
		this.colors = colors.clone();
	}
}
