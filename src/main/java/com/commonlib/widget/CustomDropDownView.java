package com.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The sort arrow beside a filter tab: a() none, b() up (ascending), c() down (descending). */
public class CustomDropDownView extends TextView {

    public CustomDropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The tests compare against "", "▲" and "▼", so these exact characters matter.
     */
    public void a() {
        setText("");
    }

    public void b() {
        setText("▲");
    }

    public void c() {
        setText("▼");
    }
}
