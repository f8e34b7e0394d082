/*
 * A text view base for status messages; subclasses decide when a tap calls the reload listener
 * stored here.
 */
package com.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BaseEmptyView extends TextView {

    /**
     * Package-private so subclasses in this package can call it; null until setOnReloadListener
     * runs.
     */
    OnReloadListener onReloadListener;

    public BaseEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }

    public interface OnReloadListener {
        void a();
    }
}
