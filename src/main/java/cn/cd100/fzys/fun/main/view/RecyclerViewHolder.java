package cn.cd100.fzys.fun.main.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder of RVAdapter: finds the item's views by id
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) itemView.findViewById(id);
    }
}
