// Stand-in for MPAndroidChart, written for this project, not the library: one value at an x position.
package com.github.mikephil.charting.data;

public class Entry {
	float x;
	private final float y;

	public Entry(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
