/*
 * Lists deliveries in a RecyclerView, showing each entry's sending city, destination city and,
 * when present, its waybill number. Row taps are forwarded by position to a listener set through
 * setOnItemClick. The list is the caller's own and is read at bind time.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.DeliveryBean;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAdapter extends
        RecyclerView.Adapter<DeliveryAdapter.ViewHolder> {

    /**
     * Replaced by the caller's list in the constructor. A null list yields zero rows.
     */
    private List<DeliveryBean.ListBean> list = new ArrayList<>();
    private Context mContext;

    public DeliveryAdapter(Context mContext, List<DeliveryBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself. The parent is still
        // passed so the row gets matching layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_delivery_item, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (list != null) {
            holder.txtStartAddress.setText(list.get(position).getSendCity());
            holder.txtEndAddress.setText(list.get(position).getCity());
            // Rows are recycled and may carry the previous entry's visibility, so both branches
            // set it explicitly. TextUtils.isEmpty treats null and a zero-length waybill alike,
            // and either one hides the whole waybill section.
            if (TextUtils.isEmpty(list.get(position).getWaybill())) {
                holder.llWaybill.setVisibility(View.GONE);
            } else {
                holder.llWaybill.setVisibility(View.VISIBLE);
                holder.txtWaybill.setText(list.get(position).getWaybill());
            }
        }

        // Replaced on each bind and bound to the position of that bind. mOnItemClick is called
        // without a null check, so setOnItemClick must run before the first tap.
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


    onItemClick mOnItemClick;

    public void setOnItemClick(onItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public interface onItemClick {
        void setPosition(int position);
    }

    /**
     * ButterKnife.bind fills these fields from the row. Every id must exist in the layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtWaybill)
        TextView txtWaybill;
        @BindView(R.id.txtMoney)
        TextView txtMoney;
        @BindView(R.id.txtDate)
        TextView txtDate;
        @BindView(R.id.txtStartAddress)
        TextView txtStartAddress;
        @BindView(R.id.txtStartName)
        TextView txtStartName;
        @BindView(R.id.txtStatus)
        TextView txtStatus;
        @BindView(R.id.txtEndAddress)
        TextView txtEndAddress;
        @BindView(R.id.txtEndName)
        TextView txtEndName;
        @BindView(R.id.llWaybill)
        LinearLayout llWaybill;
        @BindView(R.id.llDate)
        LinearLayout llDate;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
