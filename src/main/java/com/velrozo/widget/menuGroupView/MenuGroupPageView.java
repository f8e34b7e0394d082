/*
 * Lays out one row of menu cells, each with a picture above a title, and reports the tapped
 * position and item to the listener.
 */
package com.velrozo.widget.menuGroupView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commonlib.image.ImageLoader;

import java.util.List;

/** The menu in one row: each item's picture above its title; a tap reaches the listener. */
public class MenuGroupPageView extends LinearLayout {

    public MenuGroupPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(List<MenuGroupBean> items, MenuGroupView.MenuGroupViewListener listener) {
        // Each call replaces the previous cells rather than adding to them.
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // Copied into an effectively final local so each cell's lambda keeps its own index.
            int position = i;
            MenuGroupBean item = items.get(i);
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            ImageView image = new ImageView(getContext());
            ImageLoader.a(getContext(), image, item.m(), 0, 0, null);
            TextView title = new TextView(getContext());
            title.setText(item.w());
            cell.addView(image);
            cell.addView(title);
            cell.setOnClickListener(v -> listener.a(position, item));
            // Width 0 with weight 1 gives every cell an equal share: four items get a quarter
            // each.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
