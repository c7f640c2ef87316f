/*
 * Shows recharge packages (RechargeListBean) in item_recharge rows: the amount after ¥ with two
 * decimals, and the product name. The row whose index equals poistion gets a blue background with
 * white text, and the others get light grey with dark and grey text. A tap only reports the index
 * to onItemClick. The highlight moves only when setPoistion is called, and because setPoistion
 * does not notify the adapter, rows keep their old colours until the caller refreshes them.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.bean.RechargeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员充值套餐: amount and name; the chosen package (setPoistion, -1 = none) is highlighted
 */
public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {
    private Context mContext;
    private List<RechargeListBean> list = new ArrayList<>();
    /**
     * -1 matches no row index, so no row is highlighted until setPoistion is given a real
     * position.
     */
    private int poistion = -1;
    onItemClick mOnItemClick;

    public RechargeAdapter(Context context, List<RechargeListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * This only stores the index. Call notifyDataSetChanged or a narrower notify afterwards so
     * that bound rows are redrawn with the new colours.
     */
    public void setPoistion(int poistion) {
        this.poistion = poistion;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recharge, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (list != null) {
            // %.2f pads or rounds to two decimals, so 100 is shown as ¥100.00 and 9.5 as ¥9.50.
            // String.format uses the default locale, which decides the decimal separator.
            holder.txtMoney.setText("¥" + String.format("%.2f", list.get(position).getRechargeMoney()));
            holder.txtName.setText(list.get(position).getProductName());
            // Every bind sets all three colours in both branches, so a recycled row never keeps
            // the highlight of the position it showed before.
            boolean selected = position == poistion;
            holder.layItem.setBackgroundColor(selected ? Color.parseColor("#3388FF") : Color.parseColor("#F2F2F2"));
            holder.txtMoney.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
            holder.txtName.setTextColor(selected ? Color.WHITE : Color.parseColor("#999999"));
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
        LinearLayout layItem;
        TextView txtMoney;
        TextView txtName;

        public ViewHolder(View itemView) {
            super(itemView);
            layItem = (LinearLayout) itemView.findViewById(R.id.layItem);
            txtMoney = (TextView) itemView.findViewById(R.id.txtMoney);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
        }
    }

    public void setOnItemClick(onItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public interface onItemClick {
        void setPosition(int position);
    }
}
