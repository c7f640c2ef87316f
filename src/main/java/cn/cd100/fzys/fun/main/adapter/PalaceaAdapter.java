/*
 * Fills a RecyclerView with one fixed head row followed by one row per DetailListBean. The head
 * row shows a banner of the images given to setHeadDate, or a placeholder layout when there are
 * none. Each list row shows the bean's image, or an empty slot when its URL is empty. Clicks are
 * passed to three callback interfaces as adapter positions, where 0 is the head and list item i is
 * position i + 1. The data lists are held by reference, so callers change them and then notify the
 * adapter to rebind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.DetailListBean;
import cn.cd100.fzys.utils.BannerImageLoader;
import cn.cd100.fzys.utils.GlideUtils;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class PalaceaAdapter extends RecyclerView.Adapter {
    /**
     * Replaced by the constructor argument; getList returns that same reference.
     */
    private List<DetailListBean> list = new ArrayList<>();
    /**
     * Head images for the banner; an empty list shows the placeholder instead.
     */
    private List<DetailListBean> imgUrlsInt = new ArrayList<>();
    private Context mContext;
    /**
     * The three callbacks are called directly from click listeners, so they must be set before the
     * matching views can be clicked.
     */
    onTxtEmptyClick mOnTxtEmptyClick;
    OnLinkClick mOnLinkClick;
    SelectImage mSelectImage;
    public static final int TYPE_UP_IMAGE = 0;
    public static final int TYPE_LIST_IMAGE = 1;
    /**
     * One head row sits before the list, shifting every list index by one.
     */
    private static final int HEAD_COUNT = 1;

    public PalaceaAdapter(Context mContext, List<DetailListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public List<DetailListBean> getList() {
        return list;
    }

    /**
     * Only the reference is stored; the head row picks it up the next time it is bound.
     */
    public void setHeadDate(List<DetailListBean> imgUrlsInt) {
        this.imgUrlsInt = imgUrlsInt;
    }

    public boolean isHead(int position) {
        return position == 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType comes from getItemViewType, so position 0 always gets the head layout.
        if (viewType == TYPE_UP_IMAGE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_head_straight_item,
                    parent, false);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_list_palacea_item,
                    parent, false);
            holder = new ItemHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // With head images the banner is filled and shown; without them the placeholder is
            // shown and auto play is stopped so a hidden banner does not keep cycling.
            if (imgUrlsInt.size() > 0) {
                viewHolder.rlayImg.setVisibility(View.GONE);
                viewHolder.rLayXbanner.setVisibility(View.VISIBLE);
                initXBanner(viewHolder.xBanner);
            } else {
                viewHolder.rlayImg.setVisibility(View.VISIBLE);
                viewHolder.rLayXbanner.setVisibility(View.GONE);
                viewHolder.xBanner.stopAutoPlay();
            }
            viewHolder.rlayImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Placeholder clicks report position 0, the same as banner clicks in
                    // initXBanner.
                    mSelectImage.setSelectPosition(0);
                }
            });
            viewHolder.txtEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTxtEmptyClick.setPosition(position);
                }
            });
            viewHolder.txtLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnLinkClick.onLinkClick1(0);
                }
            });
        } else {
            final ItemHolder itemHolder = (ItemHolder) holder;
            if (list != null) {
                // Adapter position minus one gives the list index: the row at position 3 shows
                // list.get(2).
                if (TextUtils.isEmpty(list.get(position - 1).getUrl())) {
                    itemHolder.rlayAir.setVisibility(View.VISIBLE);
                    itemHolder.rlayImgview.setVisibility(View.GONE);
                } else {
                    itemHolder.rlayAir.setVisibility(View.GONE);
                    itemHolder.rlayImgview.setVisibility(View.VISIBLE);
                    GlideUtils.load(mContext, list.get(position - 1).getUrl(), itemHolder.imgView);
                }
                itemHolder.txtClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listeners capture the adapter position at bind time, so the first
                        // list item reports 1, not 0.
                        mOnTxtEmptyClick.setPosition(position);
                    }
                });
                itemHolder.txtUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnLinkClick.onLinkClick1(position);
                    }
                });
                itemHolder.rlayImgview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelectImage.setSelectPosition(position);
                    }
                });
                itemHolder.rlayAir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The slot is only a selection target while it is shown, that is while the
                        // bean's URL is empty.
                        if (itemHolder.rlayAir.getVisibility() == View.VISIBLE) {
                            mSelectImage.setSelectPosition(position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Four beans give five rows, the head included; a null list gives none.
        return list != null ? list.size() + HEAD_COUNT : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int itemCount = list.size();
        // Only position 0 is below HEAD_COUNT, so it alone is the head type.
        if (position < HEAD_COUNT) {
            return TYPE_UP_IMAGE;
        } else {
            return TYPE_LIST_IMAGE;
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlayAir)
        RelativeLayout rlayAir;
        @BindView(R.id.rlayImgview)
        RelativeLayout rlayImgview;
        @BindView(R.id.txtUrl)
        TextView txtUrl;
        @BindView(R.id.txtClear)
        TextView txtClear;
        @BindView(R.id.imgView)
        ImageView imgView;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlayImg)
        RelativeLayout rlayImg;
        @BindView(R.id.rLayXbanner)
        RelativeLayout rLayXbanner;
        @BindView(R.id.xBanner)
        Banner xBanner;
        @BindView(R.id.txtLink)
        TextView txtLink;
        @BindView(R.id.txtEmpty)
        TextView txtEmpty;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setonTxtEmptyClick(onTxtEmptyClick mOnTxtEmptyClick) {
        this.mOnTxtEmptyClick = mOnTxtEmptyClick;
    }

    public void setonLinkClick(OnLinkClick mOnLinkClick) {
        this.mOnLinkClick = mOnLinkClick;
    }

    public void setSelectImageClick(SelectImage SelectImage) {
        this.mSelectImage = SelectImage;
    }

    public interface onTxtEmptyClick {
        public void setPosition(int position);
    }

    public interface OnLinkClick {
        public void onLinkClick1(int position);
    }

    public interface SelectImage {
        public void setSelectPosition(int position);
    }

    /**
     * Collects the head beans' URLs in order and starts the banner only when at least one exists;
     * every banner page click reports position 0.
     */
    private void initXBanner(Banner xBanner) {
        List<String> listPath = new ArrayList<>();
        if (imgUrlsInt.size() > 0) {
            listPath.clear();
            for (int i = 0; i < imgUrlsInt.size(); i++) {
                listPath.add(imgUrlsInt.get(i).getUrl());
            }
        }
        xBanner.setImageLoader(new BannerImageLoader());
        xBanner.setImages(listPath);
        if (listPath.size() > 0) {
            xBanner.start();
        }

        xBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                mSelectImage.setSelectPosition(0);
            }
        });
    }
}
