/*
 * Shows a header row followed by one row per DetailListBean. Position 0 is the header, built from
 * a separate head list: a banner of the head beans' URLs when that list has items, otherwise a
 * placeholder area. Each later position p shows list bean p - 1, either its image loaded through
 * GlideUtils or an empty placeholder when the bean has no URL. Taps are not handled here; they are
 * passed, with a position, to the three listener interfaces the caller registers through the
 * setters.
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

/**
 * 描述 : 横版刊例
 */

public class StraightAdapter extends RecyclerView.Adapter {
    /**
     * Row data shared with the caller: the constructor keeps the passed list itself, and getList
     * returns that same list.
     */
    private List<DetailListBean> list = new ArrayList<>();
    /**
     * Beans for the header banner, of which only the URLs are read. It stays empty until
     * setHeadDate is called.
     */
    private List<DetailListBean> imgUrlsInt = new ArrayList<>();
    private Context mContext;
    /**
     * Added to the list size in getItemCount and used as the header cut-off in getItemViewType,
     * while onBindViewHolder subtracts a literal 1, so the two must stay equal.
     */
    private static final int HEAD_COUNT = 1;//头部个数
    public static final int TYPE_UP_IMAGE = 0;
    public static final int TYPE_LIST_IMAGE = 1;

    public StraightAdapter(Context context, List<DetailListBean> list) {
        mContext = context;
        this.list = list;
    }

    /**
     * Replaces the header beans without notifying the adapter, so the header shows them only once
     * position 0 is bound again.
     */
    public void setHeadDate(List<DetailListBean> headList) {
        this.imgUrlsInt = headList;
    }

    public List<DetailListBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // 判断view的类型，并初始化相关holder
        if (viewType == TYPE_UP_IMAGE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_head_straight_item, parent, false);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_list_straight_item, parent, false);
            holder = new ItemHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Header row: each bind also rebuilds the banner from the current head list.
        if (holder instanceof ViewHolder) {//头部
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Exactly one of the banner and the placeholder is visible. For example, three head
            // beans show the banner, and zero show the placeholder area.
            if (imgUrlsInt.size() > 0) {
                viewHolder.rlayImg.setVisibility(View.GONE);
                viewHolder.rLayXbanner.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rlayImg.setVisibility(View.VISIBLE);
                viewHolder.rLayXbanner.setVisibility(View.GONE);
            }
            // Header taps report position 0, which is also the adapter position of the header row
            // itself.
            viewHolder.rlayImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectImage.setSelectPosition(0);
                }
            });
            viewHolder.txtEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTxtEmptyClick.setPosition(0);
                }
            });
            viewHolder.txtLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnLinkClick.onLinkClick(0);
                }
            });
            initXBanner(viewHolder.xBanner);
        } else {
            final ItemHolder itemHolder = (ItemHolder) holder;
            // Row p reads bean p - 1 because the header takes position 0. With three beans,
            // positions 1 to 3 read beans 0 to 2.
            if (list != null) {
                // A null or empty URL shows the placeholder area; otherwise the image area is
                // shown and the image is loaded into it.
                if (TextUtils.isEmpty(list.get(position - 1).getUrl())) {
                    itemHolder.rlayAir.setVisibility(View.VISIBLE);
                    itemHolder.rlayImgview.setVisibility(View.GONE);
                } else {
                    itemHolder.rlayAir.setVisibility(View.GONE);
                    itemHolder.rlayImgview.setVisibility(View.VISIBLE);
                    GlideUtils.load(mContext, list.get(position - 1).getUrl(), itemHolder.imgView);
                }

                // Row taps report the adapter position, not the bean index, so a receiver that
                // indexes getList() must subtract one.
                itemHolder.txtClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnTxtEmptyClick.setPosition(position);
                    }
                });
                itemHolder.rlayImgview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelectImage.setSelectPosition(position);
                    }
                });
                itemHolder.txtUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnLinkClick.onLinkClick(position);
                    }
                });
                itemHolder.rlayAir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is forwarded only while the placeholder is showing, that is,
                        // when the bean had no URL at bind time.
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
        // One extra row is counted for the header, and a null list shows nothing, not even the
        // header.
        if (list != null) {
            return list.size() + HEAD_COUNT;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int realCount = list.size();// 真实数据长度
        // 判断类型
        if (position < HEAD_COUNT) {//HEAD_COUNT = 1是头部刊例图片
            return TYPE_UP_IMAGE;
        } else {
            return TYPE_LIST_IMAGE;
        }
    }

    /**
     * Callbacks used by the click handlers. Each is set by its setter below and read at tap time,
     * not at bind time.
     */
    onTxtEmptyClick mOnTxtEmptyClick;
    OnLinkClick mOnLinkClick;
    SelectImage mSelectImage;

    public void setonTxtEmptyClick(onTxtEmptyClick listener) {
        this.mOnTxtEmptyClick = listener;
    }

    public void setonLinkClick(OnLinkClick listener) {
        this.mOnLinkClick = listener;
    }

    public void setSelectImageClick(SelectImage selectImage) {
        this.mSelectImage = selectImage;
    }


    public interface onTxtEmptyClick {
        void setPosition(int position);
    }

    public interface SelectImage {
        void setSelectPosition(int selectPosition);
    }

    public interface OnLinkClick {
        void onLinkClick(int position);
    }

    /**
     * Rebuilds the banner each time the header binds. It collects the head beans' URLs in order,
     * sets the image loader and the image list, and starts playback only when at least one URL
     * exists.
     */
    private void initXBanner(Banner xbanner) {
        List<String> listPath = new ArrayList<>();
        if (imgUrlsInt.size() > 0) {
            listPath.clear();
            for (int i = 0; i < imgUrlsInt.size(); i++) {
                listPath.add(imgUrlsInt.get(i).getUrl());
            }
        }
        xbanner.setImageLoader(new BannerImageLoader());
        xbanner.setImages(listPath);
        // With no URLs the banner gets an empty list and is not started; in that case the header
        // shows the placeholder instead anyway.
        if (listPath.size() > 0) {
            xbanner.start();
        }
        xbanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                mSelectImage.setSelectPosition(position - position);
            }
        });
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlayAir)
        RelativeLayout rlayAir;
        @BindView(R.id.rlayImgview)
        RelativeLayout rlayImgview;
        @BindView(R.id.imgView)
        ImageView imgView;
        @BindView(R.id.txtUrl)
        TextView txtUrl;
        @BindView(R.id.txtClear)
        TextView txtClear;

        public ItemHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from the row view; until this runs they are null.
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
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

}
