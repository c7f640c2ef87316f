/*
 * Shows OrderDetailBean.TldOrderItemsBean items in the item_image_title layout with a picture,
 * sku, price and quantity. Pictures load through GlideUtils into each row's image view, and rows
 * have no click handling.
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

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.OrderDetailBean;
import cn.cd100.fzys.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情的商品: picture, sku, price and quantity
 */
public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> {
    private Context mContext;
    private List<OrderDetailBean.TldOrderItemsBean> list = new ArrayList<>();

    public OrderDetailAdapter(Context context, List<OrderDetailBean.TldOrderItemsBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the row takes its layout params from the parent without being
        // added to it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (list != null) {
            holder.txtName.setText(list.get(position).getSku());
            // Price gets a ¥ prefix and quantity an x prefix, for example price 9.9 and quantity 2
            // show as ¥9.9 and x2.
            holder.txtPrice.setText("¥" + list.get(position).getSalPrice());
            holder.txtQuantity.setText("x" + list.get(position).getQuantity());
            // The picture is requested on every bind because the holder may have been recycled
            // from another item.
            GlideUtils.load(mContext, list.get(position).getImageUrl(), holder.imgPic);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPic;
        TextView txtName;
        TextView txtPrice;
        TextView txtQuantity;

        public ViewHolder(View itemView) {
            super(itemView);
            imgPic = (ImageView) itemView.findViewById(R.id.imgPic);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtPrice = (TextView) itemView.findViewById(R.id.txtPrice);
            txtQuantity = (TextView) itemView.findViewById(R.id.txtQuantity);
        }
    }
}
