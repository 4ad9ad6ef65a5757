package com.zentadex.Forcast.table_1;

import android.content.Context;
import android.graphics.Color;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * The table's header: the doctor columns stay fixed on the left, the TVP and brand columns scroll
 * horizontally on the right. CustomTableHeaderUtils fills both parts and sizes their cells.
 */
public class CustomTable extends LinearLayout {

    static final int HEADER_BACKROUND_COLOR = Color.LTGRAY;

    LinearLayout mLeftSecondLevelHeaderLinear, mRightThirdLevelHeaderLinear;

    public CustomTable(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);

        mLeftSecondLevelHeaderLinear = new LinearLayout(context);
        mLeftSecondLevelHeaderLinear.setOrientation(HORIZONTAL);
        addView(mLeftSecondLevelHeaderLinear);

        mRightThirdLevelHeaderLinear = new LinearLayout(context);
        mRightThirdLevelHeaderLinear.setOrientation(HORIZONTAL);
        HorizontalScrollView rightScroll = new HorizontalScrollView(context);
        rightScroll.addView(mRightThirdLevelHeaderLinear);
        addView(rightScroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        new CustomTableHeaderUtils(this);
    }
}
