/*
 * Shows MemberBean.ListBean rows in the item_title_amount layout: the name and mobile number on
 * one line, the creation date, and the balance after 余额：. Rows are for display only and have no
 * click handling.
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
import cn.cd100.fzys.fun.main.bean.MemberBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员列表: name and phone, join date, balance
 */
public class MyMemberAdapter extends RecyclerView.Adapter<MyMemberAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The constructor swaps in the caller's list, and each bind reads from it.
     */
    private List<MemberBean.ListBean> list = new ArrayList<>();

    public MyMemberAdapter(Context context, List<MemberBean.ListBean> list) {
        this.mContext = context;
        this.list = list;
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
            MemberBean.ListBean bean = list.get(position);
            // Name and mobile share one text view, separated by two spaces.
            holder.txtName.setText(bean.getConName() + "  " + bean.getMobile());
            holder.txtDate.setText(bean.getCreateDt());
            // Balance is appended exactly as the bean returns it, with no rounding.
            holder.txtAmount.setText("余额：" + bean.getBalance());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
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
