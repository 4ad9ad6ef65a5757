// Stand-in for MPAndroidChart, written for this project, not the library: one slice; its value is the entry's y.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
	private final Object data;
	private String label;

	public PieEntry(float value, Object data) {
		super(0f, value);
		this.data = data;
	}

	public Object getData() {
		return data;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
