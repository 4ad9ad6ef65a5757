// Stand-in for MPAndroidChart, written for this project, not the library: the x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
