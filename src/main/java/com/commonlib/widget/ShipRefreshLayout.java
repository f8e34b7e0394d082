/*
 * Turns a vertical swipe over its first child into a refresh or load-more call on the listener,
 * judged only when the finger lifts. The loading flag blocks further calls until the owner calls
 * a() or a(boolean) after its request ends. Both directions stay off until b(true) and d(true)
 * enable them, and nothing happens without a listener.
 */
package com.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** Pull the list down at its top to refresh, up at its end to load more; one at a time. */
public class ShipRefreshLayout extends FrameLayout implements RefreshLayout {

    /**
     * loading is set when a call goes out and is cleared only by a() or a(boolean).
     */
    private boolean refreshEnabled, loadMoreEnabled, loading;
    private float downY;
    private OnRefreshLoadMoreListener listener;

    public ShipRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Off by default; b(true) allows the downward pull.
     */
    public void b(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void d(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void a(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Both a() and a(boolean) end the current call; the success flag is not kept.
     */
    public void a() {
        loading = false;
    }

    public void a(boolean success) {
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Remembers where the gesture began; MOVE events are not looked at.
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null && !loading) {
            // Positive when the finger moved down: down at 100 and up at 400 gives 300.
            float pulled = event.getY() - downY;
            // Movements within the platform's touch slop count as taps, not pulls.
            float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Refresh only when the child is already at its top; getChildAt(0) needs a first child
            // to exist.
            if (refreshEnabled && pulled > slop && !getChildAt(0).canScrollVertically(-1)) {
                loading = true;
                listener.b(this);
            } else if (loadMoreEnabled && pulled < -slop && !getChildAt(0).canScrollVertically(1)) {
                loading = true;
                listener.a(this);
            }
        }
        // Events always go on to the children, so the list still scrolls and taps still land.
        return super.dispatchTouchEvent(event);
    }
}
