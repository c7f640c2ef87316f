/*
 * Lists PntListBean.ListBean products in item_image_title rows for a picking dialog. Each row
 * shows the picture loaded through GlideUtils, the product name, the sale price after ¥ and the
 * stock after 库存. A tap passes the row position to the onItemClick callback set with
 * setOnItemClick, and the caller looks the product up by that index.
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

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.PntListBean;
import cn.cd100.fzys.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商品对话框: picture, name, price and stock; a click picks the product
 */
public class ProductDialogAdapter extends RecyclerView.Adapter<ProductDialogAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Always replaced by the constructor argument. If that argument is null, getItemCount reports
     * zero rows and nothing is bound.
     */
    private List<PntListBean.ListBean> list = new ArrayList<>();
    onItemClick mOnItemClick;

    public ProductDialogAdapter(Context context, List<PntListBean.ListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (list != null) {
            holder.txtName.setText(list.get(position).getProductName());
            // The price is concatenated as is, with no number formatting, so a price of 12.5 is
            // shown as ¥12.5.
            holder.txtPrice.setText("¥" + list.get(position).getSalPrice());
            // The stock is appended directly after 库存 with no separator, so a stock of 8 reads
            // 库存8.
            holder.txtQuantity.setText("库存" + list.get(position).getStock());
            GlideUtils.load(mContext, list.get(position).getImageUrl(), holder.imgPic);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured at bind time, so the callback gets the index into list
                // as it was then.
                mOnItemClick.setPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPic;
        TextView txtName;
        TextView txtPrice;
        TextView txtQuantity;

        public ViewHolder(View itemView) {
            super(itemView);
            imgPic = (ImageView) itemView.findViewById(R.id.imgPic);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtPrice = (TextView) itemView.findViewById(R.id.txtPrice);
            txtQuantity = (TextView) itemView.findViewById(R.id.txtQuantity);
        }
    }

    public void setOnItemClick(onItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public interface onItemClick {
        void setPosition(int position);
    }
}
