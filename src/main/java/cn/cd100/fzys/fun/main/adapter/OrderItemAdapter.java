/*
 * RecyclerView adapter that shows the item lines of an order: for each entry it sets the SKU and
 * status texts and loads the image through GlideUtils. Each row click reports its bound position
 * to the onItemClick callback, which must be set before the rows can be clicked. The views come
 * from the generated ButterKnife binding inside ViewHolder.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.OrderBean;
import cn.cd100.fzys.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.ViewHolder> {

    private List<OrderBean.ListBean.TldOrderItemsBean> list = new ArrayList<>();
    /**
     * Item的事件回调接口
     */
    onItemClick mOnItemClick;
    private Context mContext;



    /**
     * Keeps the caller's list reference, so changes to it show up after the adapter is notified.
     */
    public OrderItemAdapter(Context context, List<OrderBean.ListBean.TldOrderItemsBean> list) {
        this.mContext = context;
        this.list = list;
    }


    @NonNull
    @Override
    public OrderItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rcyorder_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A null list leaves the texts and image untouched, and getItemCount reports no rows for
        // it.
        if (list != null) {
            holder.txtSku.setText(list.get(position).getSku());
            holder.txtstatuName.setText(list.get(position).getStatusName());
            // The row image is loaded asynchronously through the project's GlideUtils helper using
            // the item's image URL.
            GlideUtils.loadRoundCircleImage(mContext, list.get(position).getImageUrl(), holder.imgPic);
        }
        // The click handler uses the position captured at bind time and calls mOnItemClick without
        // a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.setPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    public void setOnItemClick(OrderItemAdapter.onItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public static interface onItemClick {
        void setPosition(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtSku)
        TextView txtSku;
        @BindView(R.id.txtstatuName)
        TextView txtstatuName;
        @BindView(R.id.imgPic)
        ImageView imgPic;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
