/*
 * Lists records, one row per RecordBean.ListBean, showing the ask date, the ask amount, the
 * account name and a state label. A null list gives zero rows. onBindViewHolder copies each field
 * straight from the bean and sets no click handling.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.RecordBean;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {
    private Context mContext;
    private List<RecordBean.ListBean> list;

    public RecordAdapter(Context context, List<RecordBean.ListBean> list) {
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_record_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (list != null) {
            holder.tvDate.setText(list.get(position).getAskDate());
            // The amount is shown in the string form getAskMoney yields, with a ¥ prefix; no
            // rounding or formatting is applied here.
            holder.tvMoney.setText("¥" + list.get(position).getAskMoney());
            holder.txtStateName.setText(list.get(position).getProceStateName());
            holder.tvName.setText(list.get(position).getAccountName());
            // A state of 0 colors the state label red, and any other value uses textColorLow. Both
            // branches set a color, so a recycled row never keeps the previous row's color.
            if (list.get(position).getProcState() == 0) {
                holder.txtStateName.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                holder.txtStateName.setTextColor(mContext.getResources().getColor(R.color.textColorLow));
            }
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_data)
        TextView tvDate;
        @BindView(R.id.txt_money)
        TextView tvMoney;
        @BindView(R.id.txt_name)
        TextView tvName;
        @BindView(R.id.txt_StateName)
        TextView txtStateName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
