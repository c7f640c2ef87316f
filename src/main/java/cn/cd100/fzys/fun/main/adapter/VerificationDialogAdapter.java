/*
 * Shows VerifyListBean entries in item_sku_count rows, each with the sku text and its quantity
 * after x, so a quantity of 3 shows as x3. Rows are display only, with no click handling.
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
import cn.cd100.fzys.fun.main.bean.VerifyListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 核销结果对话框: each verified sku with its quantity
 */
public class VerificationDialogAdapter extends RecyclerView.Adapter<VerificationDialogAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Always replaced by the constructor argument. A null argument makes getItemCount return 0, so
     * no row is bound.
     */
    private List<VerifyListBean> list = new ArrayList<>();

    public VerificationDialogAdapter(Context context, List<VerifyListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sku_count, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (list != null) {
            holder.txtSku.setText(list.get(position).getSku());
            // The x is prepended with no space, and the value is printed exactly as getQuantity
            // returns it.
            holder.txtCount.setText("x" + list.get(position).getQuantity());
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtSku;
        TextView txtCount;

        public ViewHolder(View itemView) {
            super(itemView);
            txtSku = (TextView) itemView.findViewById(R.id.txtSku);
            txtCount = (TextView) itemView.findViewById(R.id.txtCount);
        }
    }
}
