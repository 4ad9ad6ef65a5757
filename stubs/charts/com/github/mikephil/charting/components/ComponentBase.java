// Stand-in for MPAndroidChart, written for this project, not the library: common settings of a chart part.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
	private boolean enabled = true;
	private float xOffset = 5f;
	private float yOffset = 5f;
	private float textSize = 10f;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setXOffset(float xOffset) {
		this.xOffset = xOffset;
	}

	public void setYOffset(float yOffset) {
		this.yOffset = yOffset;
	}

	public void setTextSize(float size) {
		textSize = size;
	}
}
