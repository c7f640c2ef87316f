/*
 * Shows a plain list of strings exactly as given, one per item_text row, with no click handling.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 模板预览的下拉选项: the option values of a select attribute
 */
public class TplistAdapter extends RecyclerView.Adapter<TplistAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Always replaced by the constructor argument. A null list is allowed and shows zero rows.
     */
    private List<String> list = new ArrayList<>();

    public TplistAdapter(Context context, List<String> list) {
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
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (list != null) {
            // A null element shows an empty row, since TextView.setText treats null as empty text.
            holder.txtName.setText(list.get(position));
        }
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
}
