/*
 * Shows commodity search results in a RecyclerView, one inflated row per list entry, with name
 * plus status, sale price, sales, stock and a rounded image. Tapping a row reports its position
 * through onItemClick. Tapping the more area opens a popup: edit starts CommodityInfoActivity with
 * the entry's id, and delete and the shelf option report the position plus an action code through
 * ontxtDelete. Both listeners are read only when a tap happens, so the host registers them with
 * the setters before users can tap. The list given to the constructor is kept by reference, so the
 * caller's later changes show after a notify.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.PntListBean;
import cn.cd100.fzys.fun.main.commanage.CommodityInfoActivity;
import cn.cd100.fzys.utils.CustomPopWindow;
import cn.cd100.fzys.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchCommodityAdapter extends RecyclerView.Adapter<SearchCommodityAdapter.ViewHolder> {
    /**
     * The constructor always replaces this with the caller's list, so the empty ArrayList is
     * discarded; the list may be null, which getItemCount and onBindViewHolder check.
     */
    private List<PntListBean.ListBean> list = new ArrayList<>();
    private Context mContext;
    onItemClick mOnItemClick;
    /**
     * Receives popup actions as (position, code): 1 for delete, and 2 or 4 for the shelf option.
     */
    ontxtDelete mtxtDelete;

    public SearchCommodityAdapter(Context mContext, List<PntListBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_commodity_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (list != null) {
            // Shows name and status together, for example "Tea (X)" for product Tea with status
            // name X.
            holder.txtName.setText(list.get(position).getProductName() + " (" + list.get(position).getStautsName() + ")");
            holder.txtSalPrice.setText(list.get(position).getSalPrice());
            holder.txtSellQty.setText(list.get(position).getSellQty());
            holder.txtStock.setText(list.get(position).getStock());
            GlideUtils.loadRoundCircleImage(mContext,list.get(position).getImageUrl(),holder.imgView);
        }

        // 更多点击
        holder.relay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.imgmore.setSelected(true);
                holder.imgmore.setTag(position);

                // The popup content is inflated without a parent on every tap, so each tap builds
                // a new popup window.
                final View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_commodity, null);
                final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                        .setView(contentView)
                        .create();
                // Anchors the popup below the more icon, offset right and down by the icon's own
                // width and height.
                popWindow.showAsDropDown(holder.imgmore, holder.imgmore.getWidth(), holder.imgmore.getHeight());

                TextView txtEdit = contentView.findViewById(R.id.txtEdit);
                TextView txtDelete = contentView.findViewById(R.id.txtDelete);
                TextView txtObtained = contentView.findViewById(R.id.txtObtained);

                // Status 0 labels the option "下架" and status 2 labels it "上架"; for any other
                // status the option is hidden, so its click handler cannot run.
                switch (list.get(position).getStatus()) {
                    case 0:
                        txtObtained.setText("下架");
                        break;
                    case 2:
                        txtObtained.setText("上架");
                        break;
                    default:
                        txtObtained.setVisibility(View.GONE);
                        break;
                }

                // 编辑
                txtEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry's id is passed as the "pntId" extra, and the popup closes once
                        // the activity is started.
                        mContext.startActivity(new Intent(mContext, CommodityInfoActivity.class).putExtra("pntId", list.get(position).getId()));
                        popWindow.dissmiss();
                    }
                });

                // 删除
                txtDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mtxtDelete.setPosition(position, 1);
                        popWindow.dissmiss();
                    }
                });
                // 上下架
                txtObtained.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status 2 sends code 4 and any other status sends code 2. Because the
                        // option is visible only for 0 or 2, a status 0 row sends (position, 2).
                        if (list.get(position).getStatus() == 2) {
                            mtxtDelete.setPosition(position, 4);
                        } else {
                            mtxtDelete.setPosition(position, 2);
                        }
                        popWindow.dissmiss();
                    }
                });

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row outside the more area reports only the position.
                mOnItemClick.setPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the row view through the
     * matching binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txtSalPrice)
        TextView txtSalPrice;
        @BindView(R.id.txtStock)
        TextView txtStock;
        @BindView(R.id.txtSellQty)
        TextView txtSellQty;
        @BindView(R.id.imgView)
        ImageView imgView;
        @BindView(R.id.imgmore)
        ImageView imgmore;
        @BindView(R.id.relay)
        RelativeLayout relay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClick(onItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public interface onItemClick {
        void setPosition(int p);
    }


    public void setOntxtDelete(ontxtDelete otd) {
        mtxtDelete = otd;
    }

    /**
     * point carries the action code chosen in the popup, and p is the adapter position captured
     * when the row was bound.
     */
    public interface ontxtDelete {
        void setPosition(int p, int point);
    }


}
