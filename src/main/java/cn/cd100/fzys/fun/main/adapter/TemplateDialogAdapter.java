/*
 * Lists TmplBean.ListBean entries by template name in item_text rows for a picking dialog. A tap
 * passes the row position to the onItemClick callback set through setOnItemClick, and the caller
 * resolves that index against its own list. No selection is stored or highlighted here.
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
import cn.cd100.fzys.fun.main.bean.TmplBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择预约模板: the template names; a click picks one
 */
public class TemplateDialogAdapter extends RecyclerView.Adapter<TemplateDialogAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Always replaced by the constructor argument. A null argument shows zero rows because
     * getItemCount returns 0 for it.
     */
    private List<TmplBean.ListBean> list = new ArrayList<>();
    onItemClick mOnItemClick;

    public TemplateDialogAdapter(Context context, List<TmplBean.ListBean> list) {
        this.mContext = context;
        this.list = list;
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
            // Only the template name is shown, and no other field of the bean is used.
            holder.txtName.setText(list.get(position).getTemplateName());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, which is the index into list as it
                // was when the row was bound.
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
