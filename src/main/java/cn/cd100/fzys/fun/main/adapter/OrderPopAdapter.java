/*
 * Shows a list of OrderPopBean names in item_text rows and colours the row whose name equals the
 * name given to the constructor blue (#3388FF), the rest dark grey (#333333). A tap only hands the
 * row's adapter position to the onItemClick callback registered through setOnItemClick, so the
 * caller maps that index back into its own list. The list and the selected name are fixed at
 * construction, and no method here changes them or moves the highlight.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.OrderPopBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单状态筛选: the names, the current one highlighted
 */
public class OrderPopAdapter extends RecyclerView.Adapter<OrderPopAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The empty list is always replaced by the constructor argument. That argument may be null, in
     * which case getItemCount reports zero rows.
     */
    private List<OrderPopBean> list = new ArrayList<>();
    /**
     * Compared with equals against each bean's name, so if two beans share this name, both rows
     * are highlighted.
     */
    private String name; //当前选中的名称
    onItemClick mOnItemClick;

    public OrderPopAdapter(Context context, List<OrderPopBean> list, String name) {
        this.mContext = context;
        this.list = list;
        this.name = name;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (list != null) {
            holder.txtName.setText(list.get(position).getName());
            // equals is called on the bean's name, so the selected name itself may be null, and
            // then every row stays grey.
            holder.txtName.setTextColor(list.get(position).getName().equals(name) ? Color.parseColor("#3388FF") : Color.parseColor("#333333"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound, which is the index
                // into list at that time.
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

        public ViewHolder(View itemView) {
            super(itemView);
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
