/*
 * A banner pager that builds one ImageView per page on demand. a(images, listener) installs an
 * adapter whose pages load their picture through ImageLoader and report taps with their position.
 * destroyItem removes the pages the pager drops, so only the pages near the current one exist at a
 * time.
 */
package com.commonlib.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.commonlib.entity.common.ImageEntity;
import com.commonlib.image.ImageLoader;

import java.util.List;

/** The banner: one image a page; a tap on one reaches the listener. */
public class ShipImageViewPager extends ViewPager {

    public ShipImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call replaces the adapter. The adapter keeps the list itself and reads it in every
     * getCount and instantiateItem, so the list must stay unchanged until the next call.
     */
    public void a(List<ImageEntity> images, ImageCycleViewListener listener) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key that instantiateItem returns is the page view itself, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                // No listener is given, so a failed load leaves the page blank.
                ImageLoader.a(getContext(), imageView, images.get(position).getUrl(), 0, 0, null);
                // position is the page index captured when the page was built, for example 1 for
                // the second image.
                imageView.setOnClickListener(v -> listener.a(position, v));
                // The pager expects instantiateItem to add the page to the container itself.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public interface ImageCycleViewListener {
        void a(int position, View view);
    }
}
