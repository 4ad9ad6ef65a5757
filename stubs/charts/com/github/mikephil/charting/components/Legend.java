// Stand-in for MPAndroidChart, written for this project, not the library: legend settings.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
	/**
	 * Each enum holds one constant; the library also has CENTER, BOTTOM, LEFT and HORIZONTAL.
	 */
	public enum LegendVerticalAlignment { TOP }

	public enum LegendHorizontalAlignment { RIGHT }

	public enum LegendOrientation { VERTICAL }

	private LegendVerticalAlignment verticalAlignment;
	private LegendHorizontalAlignment horizontalAlignment;
	private LegendOrientation orientation;
	private boolean drawInside;
	private float yEntrySpace;

	public void setVerticalAlignment(LegendVerticalAlignment alignment) {
		verticalAlignment = alignment;
	}

	public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
		horizontalAlignment = alignment;
	}

	public void setOrientation(LegendOrientation orientation) {
		this.orientation = orientation;
	}

	public void setDrawInside(boolean drawInside) {
		this.drawInside = drawInside;
	}

	public void setYEntrySpace(float space) {
		yEntrySpace = space;
	}
}
