package com.zentadex.Forcast.table_1;

import android.view.View;

/**
 * Sizes of views that are not laid out yet: the view is measured with no limit, so the result is
 * the size its content wants, in pixels.
 */
class ViewSizeUtils {

    static int getViewWidth(View view) {
        measure(view);
        return view.getMeasuredWidth();
    }

    static int getViewHeight(View view) {
        measure(view);
        return view.getMeasuredHeight();
    }

    private static void measure(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
    }
}
