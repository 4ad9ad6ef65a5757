// Stand-in for MPAndroidChart, written for this project, not the library: the chart's description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
