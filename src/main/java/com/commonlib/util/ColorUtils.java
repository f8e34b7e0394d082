package com.commonlib.util;

import android.graphics.Color;

public class ColorUtils {

    /** A colour such as "#F5F5F5"; white for none. */
    public static int b(String color) {
        // Unparsable text, null included, falls back to white; "#FFF3E0" gives 0xFFFFF3E0.
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.WHITE;
        }
    }
}
