/*
 * Lists recharge offers, one row per RechargeListBean. A row whose product name is empty shows
 * only the add image. Otherwise it shows the close area and splits the name into a title and a
 * bonus line. Row clicks and close clicks report the position through onItemClick and
 * onItemDelClick, which the caller must set first.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.bean.RechargeListBean;

import java.util.ArrayList;
import java.util.List;

public class RechargeManagementAdapter extends RecyclerView.Adapter<RechargeManagementAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The constructor argument overwrites this list; a null list yields zero rows.
     */
    private List<RechargeListBean> list = new ArrayList<>();
    onItemClick mOnItemClick;
    onItemDelClick mOnItemDelClick;

    public List<RechargeListBean> getList() {
        return list;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txttwo)
        TextView txttwo;
        @BindView(R.id.imgAdd)
        ImageView imgAdd;
        @BindView(R.id.llClose)
        LinearLayout llClose;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public RechargeManagementAdapter(Context context, List<RechargeListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.recharge_managet_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (list != null) {
            // An empty product name marks an unfilled slot: only imgAdd is shown, and both texts
            // are set empty.
            if (TextUtils.isEmpty(list.get(position).getProductName())) {
                holder.imgAdd.setVisibility(View.VISIBLE);
                holder.llClose.setVisibility(View.GONE);
            } else {
                holder.imgAdd.setVisibility(View.GONE);
                holder.llClose.setVisibility(View.VISIBLE);
            }

            String name = "";
            String nametwo = "";

            if (!TextUtils.isEmpty(list.get(position).getProductName())) {
                String nameTwo = "";//送 之前的部分
                String nameThree = "";//从 送 开始的部分
                String nameFive = "";//从 享 开始的部分
                String nameOne = list.get(position).getProductName();
                // Both full-width and ASCII commas are removed before splitting, so 充100，送20
                // becomes 充100送20.
                nameOne = nameOne.replace("，", ",");
                nameOne = nameOne.replace(",", "");
                // Splits at the first 送: the text before it becomes the title and the rest becomes
                // the bonus. With no 送, the whole name is the title, and any 享 in it is not split
                // off.
                if (nameOne.contains("送")) {
                    nameTwo = nameOne.substring(0, nameOne.indexOf("送"));
                    nameThree = nameOne.substring(nameOne.indexOf("送"));
                } else {
                    nameTwo = nameOne;
                }
                // Splits the bonus further at its first 享. Tracing 充100送20享9折 gives the title
                // 充100, nameThree 送20 and nameFive 享9折, so the second line reads 送20+享9折.
                if (!TextUtils.isEmpty(nameThree) && nameThree.contains("享")) {
                    String nameFour = nameThree.substring(0, nameThree.indexOf("享"));
                    nameFive = nameThree.substring(nameThree.indexOf("享"));
                    nameThree = nameFour;
                }
                name = nameTwo;
                if (!TextUtils.isEmpty(nameThree)) {
                    nametwo += nameThree;
                }
                if (!TextUtils.isEmpty(nameFive)) {
                    nametwo += "+" + nameFive;
                }

            }
            holder.txtTitle.setText(name);
            holder.txttwo.setText(nametwo);

        }
        // Listeners are set on every bind, replacing those from the view's previous row, and each
        // one reports the position fixed at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClick.setPosition(position);
            }
        });
        holder.llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemDelClick.setPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void setOnItemClick(onItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    public void setOnItemDelClick(onItemDelClick OnItemDelClick) {
        this.mOnItemDelClick = OnItemDelClick;
    }

    public interface onItemClick {
        void setPosition(int p);
    }

    public interface onItemDelClick {
        void setPosition(int p);
    }
}
