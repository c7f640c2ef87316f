/*
 * Stands in for youth banner 1.4.x (com.youth.banner.Banner). Shows the images one at a time
 * through the image loader: start() shows the first and, with more than one, moves on every
 * 2 seconds until stopAutoPlay() or detach; a click calls OnBannerClick(position shown).
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final int DELAY_TIME = 2000;

    private ImageLoaderInterface imageLoader;
    private final List<Object> images = new ArrayList<>();
    private OnBannerListener listener;
    private View imageView;
    private int position;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            show((position + 1) % images.size());
            postDelayed(this, DELAY_TIME);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !images.isEmpty()) {
                    listener.OnBannerClick(position);
                }
            }
        });
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        stopAutoPlay();
        removeAllViews();
        imageView = null;
        if (!images.isEmpty()) {
            // A single view is made and reused for every image, with no swiping and no page
            // indicator, unlike youth banner, whose ViewPager pages each get their own view.
            imageView = imageLoader.createImageView(getContext());
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            show(0);
            if (images.size() > 1) {
                postDelayed(task, DELAY_TIME);
            }
        }
        return this;
    }

    public void stopAutoPlay() {
        removeCallbacks(task);
    }

    @SuppressWarnings("unchecked")
    private void show(int index) {
        position = index;
        imageLoader.displayImage(getContext(), images.get(index), imageView);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
