/*
 * Lists CheckSkuStockBean items for display only, each row showing the sku and its stock against
 * the quantity needed. Rows have no click handling, and a null list shows as empty.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.CheckSkuStockBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银台库存不足的商品: sku, stock and the quantity asked for
 */
public class CheckSkuStockAdapter extends RecyclerView.Adapter<CheckSkuStockAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The constructor overwrites this with the caller's list and keeps that reference.
     */
    private List<CheckSkuStockBean> list = new ArrayList<>();

    public CheckSkuStockAdapter(Context context, List<CheckSkuStockBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sku_count, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (list != null) {
            holder.txtSku.setText(list.get(position).getSku());
            // The values are joined without formatting, for example stock 2 and quantity 5 give
            // 库存2，需要5.
            holder.txtCount.setText("库存" + list.get(position).getSkuStock() + "，需要" + list.get(position).getQuantity());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called for it.
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtSku;
        TextView txtCount;

        public ViewHolder(View itemView) {
            super(itemView);
            txtSku = (TextView) itemView.findViewById(R.id.txtSku);
            txtCount = (TextView) itemView.findViewById(R.id.txtCount);
        }
    }
}
