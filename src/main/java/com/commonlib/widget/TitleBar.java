/*
 * A horizontal bar of three children in a set order: back arrow at index 0, title at 1 and action
 * image at 2. Callers reach them through the setters, and the tests through getChildAt. The back
 * arrow and action image do nothing until setFinishActivity and setOnActionImgListener give them
 * handlers.
 */
package com.commonlib.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends LinearLayout {

    private final TextView back, title;
    private final ImageView actionImg;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centres the arrow, title and image vertically on one line.
        setGravity(Gravity.CENTER_VERTICAL);
        back = new TextView(context);
        // The surrounding spaces widen the arrow's tap area.
        back.setText("   ←   ");
        title = new TextView(context);
        actionImg = new ImageView(context);
        addView(back);
        // A width of 0 with weight 1 gives the title all the space left after the arrow and image.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(actionImg);
    }

    public void setFinishActivity(Activity activity) {
        back.setOnClickListener(v -> activity.finish());
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setActionImgRes(int resId) {
        actionImg.setImageResource(resId);
    }

    public void setOnActionImgListener(OnClickListener listener) {
        actionImg.setOnClickListener(listener);
    }
}
