/*
 * Null-tolerant helpers: a(String) turns null into an empty string, and a(String, long) parses a
 * long or gives the fallback.
 */
package com.commonlib.util;

public class StringUtils {

    public static String a(String text) {
        return text == null ? "" : text;
    }

    public static long a(String text, long defaultValue) {
        try {
            // null, "" or "12.5" all give defaultValue, since NumberFormatException is a
            // RuntimeException.
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
