/*
 * Shows products in a RecyclerView, one row per list entry with name, sale price, monthly sales,
 * stock and a rounded image, and turns taps into callbacks. Tapping a row's relay area opens a
 * drop-down pop-up anchored to the more icon, with edit, delete and shelf actions. Edit starts the
 * product detail screen directly, while delete and shelf actions are reported through the
 * ontxtDelete listener with a numeric action code. The value given to setType decides the shelf
 * action's label and code. Both listeners are called without null checks, so they must be set
 * before rows can be tapped.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.PntListBean;
import cn.cd100.fzys.fun.main.commanage.CommodityInfoActivity;
import cn.cd100.fzys.utils.CustomPopWindow;
import cn.cd100.fzys.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CommodityAdapter extends
        RecyclerView.Adapter<CommodityAdapter.ViewHolder> {

    /**
     * Replaced by the caller's list in the constructor and read at bind and click time, so it
     * reflects whatever the caller puts in that list.
     */
    private List<PntListBean.ListBean> list = new ArrayList<>();
    private Context mContext;
    /**
     * Shelf mode, read each time a pop-up opens. 1 shows the remove-from-shelf label and reports
     * code 2. 2 shows the put-on-shelf label and reports code 4. Any other value, including the
     * default 0, hides the shelf action.
     */
    private int type;

    public CommodityAdapter(Context mContext, List<PntListBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Takes effect for pop-ups opened after the call, since type is read inside the click
     * handlers.
     */
    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView while leaving the RecyclerView to attach the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_commodity_item, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder,final  int position) {
        if (list != null) {
            holder.txtName.setText(list.get(position).getProductName());
            holder.txtSalPrice.setText(list.get(position).getSalPrice());//售价
            holder.txtSellQty.setText(list.get(position).getSellQty() );//月售量;
            holder.txtStock.setText(list.get(position).getStock());//库存;
            GlideUtils.loadRoundCircleImage(mContext,list.get(position).getImageUrl(),holder.imgView);
        }

        // A new listener replaces the previous one on every bind and captures the position passed
        // to that bind.
        holder.relay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more icon stays selected and tagged with this row's position after the
                // pop-up opens.
                holder.imgmore.setSelected(true);
                holder.imgmore.setTag(position);
                //加载布局
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_commodity, null);
                //构造
                CustomPopWindow popWindow = new CustomPopWindow
                        .PopupWindowBuilder(mContext)
                        .setView(inflate)
                        .create();
                //显示的布局，还可以通过设置一个View
                popWindow.showAsDropDown(holder.imgmore,
                        holder.imgmore.getWidth(), holder.imgmore.getHeight());

                // The action views come from the pop-up's own inflated layout, not from the row.
                // That pop-up was shown one icon-width to the right of and one icon-height below
                // the icon's bottom-left corner.
                TextView txtEdit = inflate.findViewById(R.id.txtEdit);
                TextView txtDelete = inflate.findViewById(R.id.txtDelete);
                TextView txtObtained = inflate.findViewById(R.id.txtObtained);
                // Example: after setType(1) the label is the remove text and a tap reports code 2.
                // After setType(2) it is the put-on-shelf text and reports code 4.
                if (type == 2) {
                    txtObtained.setText("上架");
                } else if (type == 1) {
                    txtObtained.setText("下架");
                } else {
                    txtObtained.setVisibility(View.GONE);
                }

                txtEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Edit is handled in the adapter rather than by a listener. It starts the
                        // detail screen with the entry's id as the pntId extra, then closes the
                        // pop-up.
                        mContext.startActivity(new Intent(mContext, CommodityInfoActivity.class)
                                .putExtra("pntId", list.get(position).getId()));
                        popWindow.dissmiss();
                    }
                });

                txtDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete only reports code 1 for this position. The adapter changes
                        // nothing in list itself.
                        mtxtDelete.setPosition(position, 1);
                        popWindow.dissmiss();
                    }
                });

                txtObtained.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Other types hide this label, so in practice only type 1 reaches code 2.
                        if (type == 2) {
                            mtxtDelete.setPosition(position, 4);
                        } else {
                            mtxtDelete.setPosition(position, 2);
                        }

                        popWindow.dissmiss();
                    }
                });
            }
        });

        // A tap elsewhere on the row reports its position to mOnItemClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.setPosition(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    onItemClick mOnItemClick;

    public void setOnItemClick(onItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }


    /**
     * Receives pop-up action codes: 1 for delete, 2 for the shelf action unless type is 2, and 4
     * for the shelf action when type is 2.
     */
    ontxtDelete mtxtDelete;

    public void setOntxtDelete(ontxtDelete mtxtDelete) {
        this.mtxtDelete = mtxtDelete;
    }

    public interface onItemClick {
        void setPosition(int position);
    }

    public interface ontxtDelete {
        void setPosition(int position,int lx);
    }

    /**
     * ButterKnife.bind fills these fields in the constructor. Each id must exist in the row
     * layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txtSalPrice)
        TextView txtSalPrice;
        @BindView(R.id.txtStock)
        TextView txtStock;
        @BindView(R.id.txtSellQty)
        TextView txtSellQty;
        @BindView(R.id.imgView)
        ImageView imgView;
        @BindView(R.id.imgmore)
        ImageView imgmore;
        @BindView(R.id.relay)
        RelativeLayout relay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
