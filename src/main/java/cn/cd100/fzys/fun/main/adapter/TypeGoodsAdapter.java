/*
 * Shows one row per LogisticsBean and styles each row by its position. The first row gets a red
 * status and a black date, and every later row gets a grey status and a grey date. The list passed
 * in sets the row count.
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
import cn.cd100.fzys.fun.main.bean.LogisticsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 类别货源
 */

public class TypeGoodsAdapter extends RecyclerView.Adapter<TypeGoodsAdapter.ViewHolder> {
    private List<LogisticsBean> list = new ArrayList<>();
    private Context mContext;

    public TypeGoodsAdapter(Context context, List<LogisticsBean> mList) {
        this.mContext = context;
        this.list = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.type_goods_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both branches set the colors and the icon, because holders are reused and would
        // otherwise keep the first row's red styling at a later position.
        if (position == 0) {
            holder.txtStatusName.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.txtDate.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            holder.imgView.setBackground(mContext.getResources().getDrawable(R.drawable.despatch_icon_red));
        } else {
            holder.txtStatusName.setTextColor(mContext.getResources().getColor(R.color.color_grey_999999));
            holder.txtDate.setTextColor(mContext.getResources().getColor(R.color.color_grey_999999));
            holder.imgView.setBackground(mContext.getResources().getDrawable(R.drawable.despatch_icon_red));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtStatusName)
        TextView txtStatusName;
        @BindView(R.id.txtDate)
        TextView txtDate;
        @BindView(R.id.txtLogistics)
        TextView txtLogistics;
        @BindView(R.id.imgView)
        ImageView imgView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
