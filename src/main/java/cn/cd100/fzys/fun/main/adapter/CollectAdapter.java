/*
 * Shows SaleBean.ListBean rows with the member name, creation date and order amount. Each amount
 * gets a sign from the incomeOutType fixed at construction, so one adapter instance shows either
 * all income rows or all expense rows.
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
import cn.cd100.fzys.fun.main.bean.SaleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 未结算收入/支出、销售明细: member, date and amount of each order
 */
public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.ViewHolder> {
    private Context mContext;
    private List<SaleBean.ListBean> list = new ArrayList<>();
    /**
     * Only 2 produces a minus sign; 1 or any other value produces a plus sign.
     */
    private int incomeOutType; //1收入 2支出

    public CollectAdapter(Context context, List<SaleBean.ListBean> list, int incomeOutType) {
        this.mContext = context;
        this.list = list;
        this.incomeOutType = incomeOutType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_title_amount, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (list != null) {
            holder.txtName.setText(list.get(position).getConName());
            holder.txtDate.setText(list.get(position).getCreateDt());
            // The amount is appended as the bean returns it, after the sign, for example 15 shows
            // as -15 with type 2 and +15 with type 1.
            holder.txtAmount.setText((incomeOutType == 2 ? "-" : "+") + list.get(position).getOrderAmount());
        }
    }

    @Override
    public int getItemCount() {
        // Rows are read from the constructor's list each time, so a refilled list shows after a
        // notify call, and a null list shows as empty.
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        TextView txtDate;
        TextView txtAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
        }
    }
}
