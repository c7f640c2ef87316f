/*
 * Shows each OrderBean.ListBean as an order number, a total and a nested list of its items, which
 * OrderItemAdapter draws inside a non-scrolling RecyclerView. A tap on the order row, or a tap
 * forwarded from any item in its nested list, reports the order's position to the same onItemClick
 * listener. setOnItemClick must be called before any tap.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表: order number, total and its items (OrderItemAdapter); a click anywhere on the
 * order opens it
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
    private Context mContext;
    private List<OrderBean.ListBean> list = new ArrayList<>();
    onItemClick mOnItemClick;

    public OrderAdapter(Context context, List<OrderBean.ListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (list != null) {
            holder.txtOrderNo.setText("订单号：" + list.get(position).getOrderNo());
            holder.txtOrderTotal.setText("¥" + list.get(position).getOrderTotal());
            // A new OrderItemAdapter is built on every bind, so a recycled row is given this
            // order's items and not the previous order's.
            OrderItemAdapter itemAdapter = new OrderItemAdapter(mContext, list.get(position).getTldOrderItems());
            itemAdapter.setOnItemClick(new OrderItemAdapter.onItemClick() {
                @Override
                public void setPosition(int p) {
                    // The item index p is ignored, so a tap on any item reports the outer order's
                    // position.
                    mOnItemClick.setPosition(position);
                }
            });
            holder.rcyItems.setAdapter(itemAdapter);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.setPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtOrderNo;
        TextView txtOrderTotal;
        RecyclerView rcyItems;

        public ViewHolder(View itemView) {
            super(itemView);
            txtOrderNo = (TextView) itemView.findViewById(R.id.txtOrderNo);
            txtOrderTotal = (TextView) itemView.findViewById(R.id.txtOrderTotal);
            rcyItems = (RecyclerView) itemView.findViewById(R.id.rcyItems);
            // Each holder gets its own vertical layout manager once, when it is created, because a
            // layout manager can belong to only one RecyclerView.
            rcyItems.setLayoutManager(new LinearLayoutManager(mContext));
            // Nested scrolling is turned off so the inner list does not scroll by itself and drags
            // pass to the outer list.
            rcyItems.setNestedScrollingEnabled(false);
        }
    }

    public void setOnItemClick(onItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    /**
     * Receives the order's position in this adapter's list, whether the tap came from the row or
     * from one of its items.
     */
    public interface onItemClick {
        void setPosition(int position);
    }
}
