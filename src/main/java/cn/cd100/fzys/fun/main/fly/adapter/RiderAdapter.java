/*
 * Shows RiderBean items in a RecyclerView, one row per courier, and writes check-box taps back
 * into each bean's check value. The adapter keeps the caller's list object rather than a copy, so
 * the caller can read which beans are checked straight from that list.
 */
package cn.cd100.fzys.fun.main.fly.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.fly.bean.RiderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定骑手对话框: name and phone of each courier with a check box (RiderBean.check)
 */
public class RiderAdapter extends RecyclerView.Adapter<RiderAdapter.ViewHolder> {
    private Context mContext;
    /**
     * This empty list is replaced by the constructor's argument, which may be null; getItemCount
     * guards that case.
     */
    private List<RiderBean> list = new ArrayList<>();

    public RiderAdapter(Context context, List<RiderBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rider_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final RiderBean bean = list.get(position);
        holder.txtName.setText(bean.getCourierName());
        holder.txtPhone.setText(bean.getCourierPhone());
        // Set from the bean on every bind because holders are reused; without it a recycled row
        // would show the previous bean's state.
        holder.cbCheck.setChecked(bean.isCheck());
        // An OnClickListener, not a change listener, so the setChecked call above never writes
        // back; it is replaced on each bind so a tap always updates the bean now shown in this
        // row.
        holder.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setCheck(((CheckBox) v).isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so no row is ever bound from it.
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbCheck;
        TextView txtName;
        TextView txtPhone;

        public ViewHolder(View itemView) {
            super(itemView);
            cbCheck = (CheckBox) itemView.findViewById(R.id.cbCheck);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtPhone = (TextView) itemView.findViewById(R.id.txtPhone);
        }
    }
}
