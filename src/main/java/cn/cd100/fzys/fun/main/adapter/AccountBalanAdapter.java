/*
 * Shows one row per AccountBalanceBean.ListBean: the platform name, the available amount to two
 * decimals, and the icon loaded through GlideUtils. Row taps go to an onItemClick listener as list
 * positions. The adapter keeps the caller's list instance, so the caller's changes appear after a
 * notify call on this adapter. setOnItemClick must be called before rows can be tapped, since each
 * tap calls the listener directly.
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
import cn.cd100.fzys.fun.main.bean.AccountBalanceBean;
import cn.cd100.fzys.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户余额: one row per payment platform (icon, name, available amount)
 */
public class AccountBalanAdapter extends RecyclerView.Adapter<AccountBalanAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The constructor replaces this empty default with its argument, which may be null;
     * getItemCount then reports 0.
     */
    private List<AccountBalanceBean.ListBean> list = new ArrayList<>();
    onItemClick mOnItemClick;

    public AccountBalanAdapter(Context context, List<AccountBalanceBean.ListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_account_balance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (list != null) {
            holder.txtName.setText(list.get(position).getPlatformName());
            // %.2f uses the default locale and always shows two decimals, for example 12.5 becomes
            // 12.50.
            holder.txtAmount.setText(String.format("%.2f", list.get(position).getAvailableAmount()));
            GlideUtils.load(mContext, list.get(position).getPlatformIconUrl(), holder.imgIcon);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time and is an index into the list passed to the
                // constructor.
                mOnItemClick.setPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView txtName;
        TextView txtAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
        }
    }

    public void setOnItemClick(onItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    /**
     * The screen implements this to receive the index of the tapped row.
     */
    public interface onItemClick {
        void setPosition(int position);
    }
}
