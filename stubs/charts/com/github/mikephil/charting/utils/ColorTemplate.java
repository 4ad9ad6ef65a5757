// Stand-in for MPAndroidChart, written for this project, not the library: colour sets for data sets.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {
	public static final int[] PASTEL_COLORS = {
			Color.rgb(255, 179, 186), Color.rgb(255, 223, 186), Color.rgb(255, 255, 186),
			Color.rgb(186, 255, 201), Color.rgb(186, 225, 255)
	};

	private ColorTemplate() {
	}
}
