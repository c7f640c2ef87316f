/*
 * Lists CounterBean rows with sku, price and quantity, and edits the caller's list in place. The
 * minus and plus buttons change a row's quantity and item amount, and delete removes the row.
 * Every edit goes through refresh, which redraws all rows and then calls the onItemDataRefresh
 * listener so the screen can recompute its totals from getList.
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
import cn.cd100.fzys.fun.main.bean.CounterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银台商品列表: change the quantity or delete a row; the screen recomputes its totals in
 * onItemDataRefresh
 */
public class CheckoutCounterAdapter extends RecyclerView.Adapter<CheckoutCounterAdapter.ViewHolder> {
    private Context mContext;
    private List<CounterBean> list = new ArrayList<>();
    onItemDataRefresh mOnItemDataRefresh;

    public CheckoutCounterAdapter(Context context, List<CounterBean> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Returns the list the constructor received, with every edit already applied.
     */
    public List<CounterBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_checkout_counter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // bean is captured so the quantity buttons change the object itself. No null check is
        // needed because a null list gives getItemCount 0, so no row is ever bound.
        final CounterBean bean = list.get(position);
        holder.txtSku.setText(bean.getSku());
        // Price shows with a ¥ sign and two decimals, for example 3.5 becomes ¥3.50.
        holder.txtPrice.setText("¥" + String.format("%.2f", bean.getSalPrice()));
        holder.txtQuantity.setText("" + bean.getQuantity());
        holder.txtMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button never takes the quantity below 1; at 1 the tap does nothing,
                // and the row can only leave through delete.
                if (bean.getQuantity() > 1) {
                    setQuantity(bean, bean.getQuantity() - 1);
                }
            }
        });
        holder.txtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This adapter sets no upper bound and checks no stock.
                setQuantity(bean, bean.getQuantity() + 1);
            }
        });
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when this row was bound. refresh rebinds every
                // row right after, so the rows that follow pick up their new indexes.
                list.remove(position);
                refresh();
            }
        });
    }

    /**
     * Keeps itemAmt equal to quantity times salPrice before notifying; for example, quantity 3 at
     * 2.5 gives 7.5.
     */
    private void setQuantity(CounterBean bean, int quantity) {
        bean.setQuantity(quantity);
        bean.setItemAmt(quantity * bean.getSalPrice());
        refresh();
    }

    private void refresh() {
        // Every row is redrawn so new quantities and shifted positions appear, and the listener
        // runs only after that.
        notifyDataSetChanged();
        // The listener is optional. Without one, edits still show on screen but no totals are
        // recomputed.
        if (mOnItemDataRefresh != null) {
            mOnItemDataRefresh.setPosition();
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtSku;
        TextView txtPrice;
        TextView txtMinus;
        TextView txtQuantity;
        TextView txtAdd;
        TextView txtDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            txtSku = (TextView) itemView.findViewById(R.id.txtSku);
            txtPrice = (TextView) itemView.findViewById(R.id.txtPrice);
            txtMinus = (TextView) itemView.findViewById(R.id.txtMinus);
            txtQuantity = (TextView) itemView.findViewById(R.id.txtQuantity);
            txtAdd = (TextView) itemView.findViewById(R.id.txtAdd);
            txtDelete = (TextView) itemView.findViewById(R.id.txtDelete);
        }
    }

    /**
     * Registers the listener that refresh calls after every quantity change or deletion.
     */
    public void setOnItemDeletView(onItemDataRefresh onItemDataRefresh) {
        mOnItemDataRefresh = onItemDataRefresh;
    }

    public interface onItemDataRefresh {
        void setPosition();
    }
}
