/*
 * Shows SetSkuBean rows in the shared item_title_amount layout, with the sku, the stock line and
 * the ¥ price in its name, date and amount slots. The index of a tapped row goes to onItemClick.
 * setOnItemClick must be called before rows can be tapped, since every tap calls the listener
 * directly.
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
import cn.cd100.fzys.fun.main.bean.SetSkuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团活动选择规格: sku, stock and price; a click picks the row
 */
public class MarkSkuAdapter extends RecyclerView.Adapter<MarkSkuAdapter.ViewHolder> {
    private Context mContext;
    private List<SetSkuBean> list = new ArrayList<>();
    onItemClick mOnItemClick;

    public MarkSkuAdapter(Context context, List<SetSkuBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This is the same layout the sales and member lists use; here txtDate holds the stock
        // line rather than a date.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_title_amount, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (list != null) {
            holder.txtName.setText(list.get(position).getSku());
            holder.txtDate.setText("库存：" + list.get(position).getStock());
            // Price is appended unformatted, so it shows however many decimals the bean's value
            // prints with.
            holder.txtAmount.setText("¥" + list.get(position).getSalPrice());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the bound position within the constructor's list.
                mOnItemClick.setPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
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

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    public void setOnItemClick(onItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public interface onItemClick {
        void setPosition(int position);
    }
}
