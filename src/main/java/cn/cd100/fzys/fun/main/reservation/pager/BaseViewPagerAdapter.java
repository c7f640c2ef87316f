/*
 * Builds each pager page by inflating one layout and letting the subclass fill it with the list
 * item at that position modulo the list size. Pages are added and removed as plain Views. Every
 * page is reported as changed, so notifyDataSetChanged rebuilds them all.
 */
package cn.cd100.fzys.fun.main.reservation.pager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Endless pager adapter: each page inflates layoutId and is filled by loadImage(). With more
 * than one item the pages repeat, so AutoViewPager can keep scrolling forward.
 */
public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {
    private static final int LOOP_COUNT = 10000;

    private Context mContext;
    private int layoutId;
    private List<T> list;

    public BaseViewPagerAdapter(Context context, int layoutId, List<T> list) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    public abstract void loadImage(View view, int position, T data);

    @Override
    public int getCount() {
        // With two or more items there are 10000 virtual pages, so 3 items map pages 0,1,2,3 to
        // items 0,1,2,0. One item gives one page. An empty list gives none, so instantiateItem
        // never divides by zero.
        return list.size() > 1 ? LOOP_COUNT : list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int index = position % list.size();
        View view = LayoutInflater.from(mContext).inflate(layoutId, container, false);
        loadImage(view, index, list.get(index));
        // The page has to be added to the container here, because destroyItem removes the same
        // View object.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
