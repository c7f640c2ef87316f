/*
 * Moves a pager forward one page every three seconds by posting a Runnable on a main-thread
 * Handler. Each run schedules the next one, so the loop runs until start(), onStop() or
 * onDestroy() removes it.
 */
package cn.cd100.fzys.fun.main.reservation.pager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that moves to the next page every few seconds between start() and onStop()
 */
public class AutoViewPager extends ViewPager {
    private static final long INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1);
            }
            // Reposts even with 0 or 1 pages, so the loop keeps running and picks up pages that
            // are set later.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(AutoViewPager viewPager, BaseViewPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public void start() {
        // Removing first keeps repeated start() calls from stacking several loops, which would
        // make paging faster.
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    public void onStop() {
        handler.removeCallbacks(next);
    }

    public void onDestroy() {
        handler.removeCallbacks(next);
    }
}
