package com.zentadex.utils;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

/**
 * Marker of the shop sales chart, drawn from the layout it is given.
 */
public class MyMarkerView extends MarkerView {

	public MyMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
	}
}
