/*
 * Scales ViewPager pages by their distance from the centred slot, so that side pages look shorter
 * than the centre one. The distance is the page's left edge minus the pager's scroll, less half
 * the spare width, divided by the padded client width. Within one slot of centre the scale shrinks
 * linearly; farther out it stays at the minimum.
 */
package cn.cd100.fzys.fun.main.reservation.pager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Describe:实现ViewPager左右两侧内容呈现凹凸不平式
 */

public class GalleryTransformer implements ViewPager.PageTransformer {


    public static final float MIN_SCALE = 0.970f;

    public static final float MIN_SCALEY = 0.80f;

    @Override
    public void transformPage(View page, float position) {
        // The page's parent must be the ViewPager itself, otherwise this cast throws
        // ClassCastException.
        ViewPager viewPager = (ViewPager) page.getParent();

        int scrollX = viewPager.getScrollX();
        int clientWidth = viewPager.getMeasuredWidth()
                - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        int offsetX = page.getLeft() - scrollX;
        int parentWidth = viewPager.getMeasuredWidth();
        int childWidth = page.getWidth();

        float deltaX = (parentWidth - childWidth) / 2f;

        // Example: a pager 1000 wide with 100 padding on each side, and an 800-wide page at left
        // 900 with scroll 0, gives deltaX 100 and (900-100)/800 = 1, one full slot to the right.
        float transformPos = (offsetX - deltaX) / clientWidth;

        if (transformPos < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALEY);

        } else if (transformPos <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = MIN_SCALE
                    + (1 - MIN_SCALE)
                    * (1 - Math.abs(transformPos));
            float scaleFactorY = MIN_SCALEY
                    + (1 - MIN_SCALEY)
                    * (1 - Math.abs(transformPos));

            // At position 0.5 this gives scaleX 0.97+0.03*0.5 = 0.985 and scaleY 0.8+0.2*0.5 =
            // 0.9; at position 0 both are 1.
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactorY);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALEY);
        }
    }
}
