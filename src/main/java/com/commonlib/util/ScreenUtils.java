/*
 * Reads the display's width in pixels from the context's resources.
 */
package com.commonlib.util;

import android.content.Context;

public class ScreenUtils {

    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
