/*
 * Shows amount records in a RecyclerView, each row with an amount, a type label, a name and a
 * creation date. setType stores two modes. mType chooses between the sales or top-up branch (0)
 * and the withdrawal branch (anything else). mOrdType chooses the label inside that branch.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.DetailBean;

import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.ViewHolder> {
    private Context context;
    private List<DetailBean.ListBean> list;
    /**
     * Both stay -1 until setType runs. With those defaults every row takes the withdrawal branch
     * and the merchant withdrawal label.
     */
    private int mType = -1;
    private int mOrdType = -1;

    public DetailAdapter(Context context, List<DetailBean.ListBean> lists) {
        this.context = context;
        this.list = lists;
    }

    public void setType(int type, int ordType) {
        this.mType = type;
        this.mOrdType = ordType;
    }

    @NonNull
    @Override
    public DetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_collect_item,
                parent, false);
        return new DetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailAdapter.ViewHolder holder, int position) {
        // Example: setType(0, 1) labels rows as cash sales, setType(0, 2) as top-ups, setType(3,
        // 1) as member withdrawals and setType(3, 2) as merchant withdrawals.
        if (mType == 0) {//0是金额或充值
            // Concatenation turns the amount into a String, so it is shown as text and never
            // passed to setText as a resource id.
            holder.tvMoney.setText("" + list.get(position).getAmount());
            if (mOrdType == 1) {//收银
                holder.tvType.setText("现金销售");
            } else {
                holder.tvType.setText("充值");
            }
        } else {//提现
            // The amount is shown the same way in both branches. Only the label differs.
            holder.tvMoney.setText("" + list.get(position).getAmount());
            if (mOrdType == 1) {
                holder.tvType.setText("会员提现");
            } else {
                holder.tvType.setText("商户提现");
            }
        }
        holder.tvName.setText(list.get(position).getConName());
        holder.tvDate.setText(list.get(position).getCreateDt());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows. onBindViewHolder reads list without a null check because it
        // only runs for positions below this count.
        return null != list ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_type)
        TextView tvType;
        @BindView(R.id.txt_name)
        TextView tvName;
        @BindView(R.id.txt_data)
        TextView tvDate;
        @BindView(R.id.txt_money)
        TextView tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
