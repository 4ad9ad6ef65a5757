package com.zentadex.Forcast.table_1;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

/**
 * Background of a header cell that can be tapped: the header color normally, and inverted while
 * pressed (the cell takes the text color and the text takes the header color).
 */
class CustomStateListDrawable extends StateListDrawable {

    private final TextView mTextView;
    private final ColorDrawable mPressedDrawable;
    private int mTextColor;
    private boolean mPressed;

    CustomStateListDrawable(TextView textView) {
        mTextView = textView;
        mPressedDrawable = new ColorDrawable(textView.getCurrentTextColor());
        addState(new int[]{android.R.attr.state_pressed}, mPressedDrawable);
        addState(new int[]{}, new ColorDrawable(CustomTable.HEADER_BACKROUND_COLOR));
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        boolean pressed = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_pressed)
                pressed = true;
        }
        if (pressed && !mPressed) {
            mTextColor = mTextView.getCurrentTextColor();
            mPressedDrawable.setColor(mTextColor);
            mTextView.setTextColor(CustomTable.HEADER_BACKROUND_COLOR);
        } else if (!pressed && mPressed) {
            mTextView.setTextColor(mTextColor);
        }
        mPressed = pressed;
        return super.onStateChange(stateSet);
    }
}
