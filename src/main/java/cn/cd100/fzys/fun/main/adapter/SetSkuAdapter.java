/*
 * Shows the SKU rows being added for a commodity in a RecyclerView, with each row's name, stock,
 * again price, sale price, spec, barcode and image. setData appends a row and redraws the whole
 * list, and getList hands back the same list object the adapter renders. Taps on the image, its
 * label and container, the row, its inner layout and the price and stock fields all report the row
 * position to onItemClick, while the delete text reports it to onItemDeletView. Both listeners are
 * read only at tap time, so the host registers them before users can tap.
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
import cn.cd100.fzys.fun.main.bean.SetSkuBean;
import cn.cd100.fzys.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加规格
 */
public class SetSkuAdapter extends RecyclerView.Adapter<SetSkuAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The constructor always replaces this with the caller's list, so the adapter and the caller
     * share one list.
     */
    private List<SetSkuBean> list = new ArrayList<>();
    private String tempStr;

    onItemClick mOnItemClick;
    onSelectImage mOnSelectImage;
    onItemDeletView mOnItemDeletView;

    public SetSkuAdapter(Context mContext, List<SetSkuBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Appends to the shared list, so the caller's list grows too, and this needs a non-null list;
     * notifyDataSetChanged rebinds every row, not just the new one.
     */
    public void setData(SetSkuBean bean) {
        list.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so the caller sees every row added through setData.
     */
    public List<SetSkuBean> getList() {
        return list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_sku_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (list != null) {
            holder.edtSkuName.setText(list.get(position).getSku());
            holder.edtStock.setText(list.get(position).getStock());
            holder.edtAgainPrice.setText(list.get(position).getAgainPrice());
            holder.edtSalPrice.setText(list.get(position).getSalPrice());
            holder.edtSpec.setText(list.get(position).getSpec());
            holder.txtBarCode.setText(list.get(position).getBarCode());
            // The image label is visible only when the row has a null or empty image URL, and
            // hidden once a URL is set.
            if (TextUtils.isEmpty(list.get(position).getImageUrl())) {
                holder.txtImg.setVisibility(View.VISIBLE);
            } else {
                holder.txtImg.setVisibility(View.GONE);
            }
            // The image load runs whether or not the URL is empty.
            GlideUtils.load(mContext, list.get(position).getImageUrl(), holder.imgView);
        }

        // Each listener captures the position from this bind. All targets except the delete text
        // call the same onItemClick, so the host receives only the index, not which view was
        // tapped.
        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.setPosition(position);
            }
        });

        holder.txtImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.setPosition(position);
            }
        });
        holder.relayImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.setPosition(position);
            }
        });
        // Delete reports only the index; removing the row and notifying the adapter is left to the
        // listener.
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeletView.setPosition(position);
            }
        });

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
        holder.edtSalPrice.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return list != null ? list.size() : 0;
    }


    /**
     * ButterKnife.bind in the constructor fills these fields, and the edt* fields take their views
     * from the txt* ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtSkuName)
        TextView edtSkuName;
        @BindView(R.id.txtSalPrice)
        TextView edtSalPrice;
        @BindView(R.id.txtSpec)
        TextView edtSpec;
        @BindView(R.id.txtAgainPrice)
        TextView edtAgainPrice;
        @BindView(R.id.txtStock)
        TextView edtStock;
        @BindView(R.id.imgView)
        ImageView imgView;
        @BindView(R.id.txtDelete)
        TextView txtDelete;
        @BindView(R.id.txtImg)
        TextView txtImg;
        @BindView(R.id.txtBarCode)
        TextView txtBarCode;
        @BindView(R.id.relayImg)
        RelativeLayout relayImg;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnSelectImage(onSelectImage onSelectImage) {
        mOnSelectImage = onSelectImage;

    }

    public interface onSelectImage {
        void setPosition(int index);
    }

    public void setOnItemDeletView(onItemDeletView onItemDeletView) {
        mOnItemDeletView = onItemDeletView;
    }

    /**
     * index is the adapter position captured when the row was bound.
     */
    public interface onItemDeletView {
        void setPosition(int index);
    }

    public void setOnItemClick(onItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    /**
     * index is the position captured at bind time, sent for taps on the image, its label and
     * container, the row, its inner layout and the price and stock fields.
     */
    public interface onItemClick {
        void setPosition(int index);
    }

}
