/*
 * Shows SKU rows in a RecyclerView, each with a code, spec, two prices, stock, barcode, image and
 * an enabled flag, and reports taps back through callback interfaces. The list given to the
 * constructor is held and mutated directly, so setData, getList and the caller all share one list.
 * onBindViewHolder fills the views and wires the delete tap in every mode, but wires item taps
 * only when type is 1. The callbacks must be registered with their setters before the user can
 * tap, because the listeners call them directly.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.SkuListBean;
import cn.cd100.fzys.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SkuListBeanAdapter extends RecyclerView.Adapter<SkuListBeanAdapter.ViewHolder> {
    /**
     * The constructor replaces this default with its argument, which may be null; onBindViewHolder
     * and getItemCount allow that, but setData needs a non-null list.
     */
    private List<SkuListBean> list = new ArrayList<>();
    private Context mContext;
    private String tempStr;
    /**
     * A value of 1 turns on the item-tap callbacks; any other value leaves only the delete tap
     * wired.
     */
    private int type;

    public SkuListBeanAdapter(Context mContext, List<SkuListBean> list, int type) {
        this.mContext = mContext;
        this.list = list;
        this.type = type;
    }

    /**
     * Appends to the shared list and rebinds every row, so the caller's reference to the list also
     * sees the new item.
     */
    public void setData(SkuListBean skuBean) {
        list.add(skuBean);
        notifyDataSetChanged();
    }

    public List<SkuListBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public SkuListBeanAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached to it, since
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_skulist_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SkuListBeanAdapter.ViewHolder holder, final int position) {
        if (list != null) {
            holder.edtSku.setText(list.get(position).getSku());
            holder.edtSpec.setText(list.get(position).getSpec());
            holder.edtSalePrice.setText(list.get(position).getSalePrice());
            holder.edtAgainPrice.setText(list.get(position).getAgainPrice());
            holder.edtStock.setText(list.get(position).getStock());
            holder.txtBarCode.setText(list.get(position).getBarCode());
            // A null or empty image URL shows the txtImag text; GlideUtils.load is still called
            // with the same URL in both cases.
            if (TextUtils.isEmpty(list.get(position).getImageUrl())) {
                holder.txtImag.setVisibility(View.VISIBLE);
            } else {
                holder.txtImag.setVisibility(View.GONE);
            }
            GlideUtils.load(mContext, list.get(position).getImageUrl(), holder.imgView);
            // Only 0 and 1 set text, so any other value leaves whatever text a recycled row last
            // showed.
            switch (list.get(position).getEnabled()) {
                case 0:
                    holder.txtEnabled.setText("否");
                    break;
                case 1:
                    holder.txtEnabled.setText("是");
                    break;
            }
        }
        // The listener captures the position at bind time, which is why setData refreshes every
        // row: each row's stored index has to match its place in the list.
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDelectClick.setPosition(position);
            }
        });
        // The row, its inner layout and the three price and stock fields all report the same
        // position to mOnItemClick, so a tap on any of these views counts as a tap on the item.
        if (type == 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClick.setPosition(position);
                }
            });
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClick.setPosition(position);
                }
            });
            holder.edtSalePrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClick.setPosition(position);
                }
            });
            holder.edtAgainPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClick.setPosition(position);
                }
            });
            holder.edtStock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClick.setPosition(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.edtSku)
        TextView edtSku;
        @BindView(R.id.edtSpec)
        TextView edtSpec;
        @BindView(R.id.edtSalePrice)
        TextView edtSalePrice;
        @BindView(R.id.edtAgainPrice)
        TextView edtAgainPrice;
        @BindView(R.id.edtStock)
        TextView edtStock;
        @BindView(R.id.txtEnabled)
        TextView txtEnabled;
        @BindView(R.id.imgView)
        ImageView imgView;
        @BindView(R.id.txtDelete)
        TextView txtDelete;
        @BindView(R.id.txtImag)
        TextView txtImag;
        @BindView(R.id.txtBarCode)
        TextView txtBarCode;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.relayImg)
        RelativeLayout relayImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Set through setOnItemDelectClick; the delete tap of every bound row calls it with that row's
     * zero-based position.
     */
    onItemDelectClick mOnItemDelectClick;

    public interface onItemDelectClick {
        void setPosition(int position);
    }

    public void setOnItemDelectClick(onItemDelectClick mOnItemDelectClick) {
        this.mOnItemDelectClick = mOnItemDelectClick;
    }

    onSelectImage mOnSelectImage;

    public interface onSelectImage {
        void setPosition(int position);
    }

    public void setOnSelectImage(onSelectImage mOnSelectImage) {
        this.mOnSelectImage = mOnSelectImage;
    }

    /**
     * Receives the row position for item taps, which are wired only when type is 1.
     */
    onItemClick mOnItemClick;

    public interface onItemClick {
        void setPosition(int position);
    }

    public void setOnItemClick(onItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }
}
