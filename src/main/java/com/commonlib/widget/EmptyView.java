/*
 * A status view with two states: b() shows loading and ignores taps, and a(code, msg) shows the
 * error and retries on a tap.
 */
package com.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;

public class EmptyView extends BaseEmptyView {

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b() {
        setText("Loading…");
        // Removes the retry handler that a(code, msg) may have set, so a tap while loading starts
        // nothing.
        setOnClickListener(null);
        setVisibility(VISIBLE);
    }

    /** The status of code with its message (5007: no data); a tap retries. */
    public void a(int code, String msg) {
        // a(5007, "x") shows "No data (5007)\nTap to retry"; a(-1, "java.io.IOException") shows
        // that message followed by "(-1)".
        setText((code == 5007 ? "No data" : msg) + " (" + code + ")\nTap to retry");
        // setOnReloadListener must have run before the tap, or the call meets a null listener.
        setOnClickListener(v -> onReloadListener.a());
        setVisibility(VISIBLE);
    }
}
