package com.zentadex.Forcast.table_1;

import android.content.Context;

/**
 * Screen size of the device the table is shown on.
 */
class ScreenUtils {

    /**
     * Width of the screen in pixels, in the current orientation.
     */
    static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
