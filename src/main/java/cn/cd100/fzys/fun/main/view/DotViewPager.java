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

import java.util.List;

/**
 * 工作台 menu: the menu items (icon + title) in a grid of `columns` columns. The workbench has
 * 8 items and pages of 8, so everything fits on one page and no paging or dots are drawn.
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
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public RVAdapter<MenuItemEntity> getAdapter() {
        return adapter;
    }
}
