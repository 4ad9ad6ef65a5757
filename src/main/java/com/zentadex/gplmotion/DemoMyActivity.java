/*
 * Shows a demo screen: a single character built from a fixed code point fades out over 2222 ms and
 * is then removed from the layout, while a pie chart draws six fixed values as percentages. The
 * values 8, 15, 12, 25, 23 and 17 sum to 100, so each slice's percentage equals its raw value.
 * Slice labels come from a parallel list of month names matched by index.
 */
package com.zentadex.gplmotion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

public class DemoMyActivity extends AppCompatActivity {
    TextView oooogre;
    PieChart pieChart;
    List<PieEntry> entryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_my);
        oooogre=(TextView) findViewById(R.id.ooooo);
        oooogre.setText(new String(Character.toChars(0x1F479)));

        oooogre.setAlpha(1.f);
        oooogre.setVisibility(View.VISIBLE);
        // Setting GONE after the fade frees the view's layout space; alpha 0 alone would keep that
        // space taken.
        oooogre.animate().alpha(0.f).setDuration(2222).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                oooogre.setVisibility(View.GONE);
            }
        });

        pieChart = (PieChart) findViewById(R.id.piechart);
        pieChart.setUsePercentValues(true);

        // The second PieEntry argument is stored as the entry's data; the visible labels are set
        // separately below.
        entryList.add(new PieEntry(8f, 0));
        entryList.add(new PieEntry(15f, 1));
        entryList.add(new PieEntry(12f, 2));
        entryList.add(new PieEntry(25f, 3));
        entryList.add(new PieEntry(23f, 4));
        entryList.add(new PieEntry(17f, 5));

        PieDataSet pieDataSet = new PieDataSet(entryList, "Test Pie");
        pieDataSet.setColors(ColorTemplate.PASTEL_COLORS);

        ArrayList<String> xEntrys = new ArrayList<>();
        xEntrys.add("January");
        xEntrys.add("February");
        xEntrys.add("March");
        xEntrys.add("April");
        xEntrys.add("May");
        xEntrys.add("June");
        // Labels are paired by index, so xEntrys needs at least as many items as entryList.
        for (int i = 0; i < entryList.size(); i++) {
            entryList.get(i).setLabel(xEntrys.get(i));
        }

        PieData data = new PieData(pieDataSet);
        // With setUsePercentValues(true) the chart formats percentages, and PercentFormatter adds
        // the percent sign.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(13f);
        data.setValueTextColor(Color.DKGRAY);
        pieChart.setData(data);
        // Both axes animate over 1400 ms, and disabling rotation keeps the slices fixed in place.
        pieChart.animateXY(1400, 1400);
        pieChart.setRotationEnabled(false);
    }
}
