/*
 * Shows one notification per row, with a title, read-state text, content and creation date taken
 * from a NotiOrderBean. ordType chooses the title prefix, and a tap on a row passes its position
 * to a listener shared with OrderAdapter.
 */
package cn.cd100.fzys.fun.main.message.adater;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.adapter.OrderAdapter;
import cn.cd100.fzys.fun.main.message.bean.NotiOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约消息 / 订单消息: one notification per row with its read state; a click marks it read
 */
public class BookingAdapter extends RecyclerView.Adapter<BookingAdapter.ViewHolder> {
    private Context mContext;
    private List<NotiOrderBean> list = new ArrayList<>();
    /**
     * Any value other than 2, not only 1, gives the 订单 prefix.
     */
    private int ordType; //1订单消息 2预约消息
    /**
     * Must be set through setOnItemClick before any row is tapped, because the row click handler
     * calls it without a null check.
     */
    OrderAdapter.onItemClick mOnItemClick;

    public BookingAdapter(Context context, List<NotiOrderBean> list, int ordType) {
        this.mContext = context;
        this.list = list;
        this.ordType = ordType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_booking, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // getItemCount returns 0 for a null list, so rows are bound only when a list exists.
        if (list != null) {
            NotiOrderBean bean = list.get(position);
            // For example, ordType 2 and a conName of 张三 give the title 预约：张三.
            holder.txtTitle.setText((ordType == 2 ? "预约：" : "订单：") + bean.getConName());
            holder.txtStatus.setText(bean.getReadStatusName());
            holder.txtContent.setText(bean.getContent());
            holder.txtDate.setText(bean.getCreateDt());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound.
                mOnItemClick.setPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtStatus;
        TextView txtContent;
        TextView txtDate;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each text view is found once per holder and reused when the row is rebound.
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            txtContent = (TextView) itemView.findViewById(R.id.txtContent);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
        }
    }

    public void setOnItemClick(OrderAdapter.onItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }
}
