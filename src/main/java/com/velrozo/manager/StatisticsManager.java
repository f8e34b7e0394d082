/*
 * Records when a page starts and logs the elapsed milliseconds when it ends, keyed by page name; c
 * must come before d.
 */
package com.velrozo.manager;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Time spent on each page. No analytics service runs here: it is logged. */
public class StatisticsManager {

    private static final Map<String, Long> startTimes = new HashMap<>();

    public static void c(Context context, String pageName) {
        // A second start before the end replaces the first start time.
        startTimes.put(pageName, SystemClock.elapsedRealtime());
    }

    public static void d(Context context, String pageName) {
        // remove makes each start log at most once, and an end without a start logs nothing.
        Long start = startTimes.remove(pageName);
        if (start != null) {
            // elapsedRealtime does not move with wall-clock changes, so 3 s on screen logs "3000
            // ms".
            Log.i("StatisticsManager", pageName + " " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
