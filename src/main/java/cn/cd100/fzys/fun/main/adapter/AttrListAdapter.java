/*
 * Shows a list of AttrListBean rows, each labelled with the attribute name plus a colon and marked
 * by an icon chosen from the attribute type. Rows are inflated from attr_list_item, and
 * ButterKnife binds their views in ViewHolder. The adapter keeps the list instance it is given
 * rather than copying it.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.AttrListBean;

import java.util.ArrayList;
import java.util.List;

public class AttrListAdapter extends RecyclerView.Adapter<AttrListAdapter.ViewHolder> {

    /**
     * Replaced by the constructor argument; a null argument makes getItemCount return zero.
     */
    private List<AttrListBean> list = new ArrayList<>();
    private Context mContext;

    public AttrListAdapter(Context mContext, List<AttrListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.attr_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A name "Color" is shown as "Color:", and string concatenation turns a null name into
        // "null:".
        holder.txtAttrName.setText(list.get(position).getAttrName()+":");
        // Type 4 shows the arrow and type 3 the camera, while any other type hides both. Each
        // branch sets both icons because a recycled holder keeps the visibility from the row it
        // showed last.
        if (list.get(position).getAttrType()==4){
            holder.imgArrow.setVisibility(View.VISIBLE);
            holder.imgCamera.setVisibility(View.GONE);
        }else if (list.get(position).getAttrType()==3){
            holder.imgArrow.setVisibility(View.GONE);
            holder.imgCamera.setVisibility(View.VISIBLE);
        }else {
            holder.imgArrow.setVisibility(View.GONE);
            holder.imgCamera.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtAttrName)
        TextView txtAttrName;
        @BindView(R.id.txtAttrValue)
        TextView txtAttrValue;
        @BindView(R.id.imgArrow)
        ImageView imgArrow;
        @BindView(R.id.imgCamera)
        ImageView imgCamera;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
