/*
 * Loads each ProductBean's url into the imgView of an item_picture_preview row through
 * GlideUtils.load, one row per entry, with no click handling.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.ProductBean;
import cn.cd100.fzys.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览: the product pictures one under another
 */
public class PicturePreviewAdapter extends RecyclerView.Adapter<PicturePreviewAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Always replaced by the constructor argument. A null argument is allowed and yields zero rows
     * through getItemCount.
     */
    private List<ProductBean> list = new ArrayList<>();

    public PicturePreviewAdapter(Context context, List<ProductBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_picture_preview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (list != null) {
            GlideUtils.load(mContext, list.get(position).getUrl(), holder.imgView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached for it, and its own
        // null check is only a second guard.
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgView;

        public ViewHolder(View itemView) {
            super(itemView);
            imgView = (ImageView) itemView.findViewById(R.id.imgView);
        }
    }
}
