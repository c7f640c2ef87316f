package cn.cd100.fzys.fun.main.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.adapter.RVAdapter;
import cn.cd100.fzys.fun.main.bean.MenuItemEntity;
import cn.cd100.fzys.utils.SharedPrefUtil;

import java.util.List;

/**
 * 工作台 menu: the menu items (icon + title) in a grid of `columns` columns. The workbench has
 * 8 items and pages of 8, so everything fits on one page and no paging or dots are drawn.
 * 预约管理 and 消息提醒 carry a badge with today's bookings and the unread messages that
 * MainNewAct saved before it rebuilt the grid.
 */
public class DotViewPager extends FrameLayout {
    private RecyclerView recyclerView;
    private RVAdapter<MenuItemEntity> adapter;

    public DotViewPager(Context context) {
        this(context, null);
    }

    public DotViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setNestedScrollingEnabled(false);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(List<MenuItemEntity> list, int pageSize, int columns) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
        adapter = new RVAdapter<MenuItemEntity>(getContext(), list, R.layout.item_menu) {
            @Override
            public void convert(RecyclerViewHolder holder, int position, MenuItemEntity data) {
                ImageView imgIcon = holder.getView(R.id.imgIcon);
                TextView txtTitle = holder.getView(R.id.txtTitle);
                imgIcon.setImageResource(data.getIcon());
                txtTitle.setText(data.getTitle());
                TextView txtBadge = holder.getView(R.id.txtBadge);
                int cnt = "预约管理".equals(data.getTitle()) ? SharedPrefUtil.getWorkCnt()
                        : "消息提醒".equals(data.getTitle()) ? SharedPrefUtil.getSmsCnt() : 0;
                txtBadge.setVisibility(cnt > 0 ? VISIBLE : GONE);
                txtBadge.setText(cnt > 99 ? "99+" : cnt + "");
                txtBadge.setTextSize(cnt > 99 ? 6 : 8);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public RVAdapter<MenuItemEntity> getAdapter() {
        return adapter;
    }
}
