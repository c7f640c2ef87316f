/*
 * Shows an editable list of image slots, one row per DetailListBean, each with a numbered label,
 * the image, a linked item name and a URL field. onBindViewHolder fills a row from the list and
 * attaches click listeners that report the row position through the three callback interfaces. The
 * screen must register those callbacks with the set...Click methods before any row is clicked.
 * Typing into the URL field writes straight back into the same bean and clears its link name and
 * id. The caller reads the edited beans through getList.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.DetailListBean;
import cn.cd100.fzys.utils.GlideUtils;
import cn.cd100.fzys.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class ProductSetAdapter extends RecyclerView.Adapter<ProductSetAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The constructor argument replaces this list and may be null; getItemCount and
     * onBindViewHolder treat null as no rows.
     */
    private List<DetailListBean> list = new ArrayList<>();
    /**
     * These callbacks stay null until their setters run. Row clicks call them without a check, so
     * a click before the matching setter throws NullPointerException.
     */
    onTxtCommodity onTxtCommodity;
    TxtCloser mTxtCloser;
    SelectImage mSelectImage;

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtSum)
        TextView txtSum;
        @BindView(R.id.txtCloser)
        TextView txtCloser;
        @BindView(R.id.txtCommodity)
        TextView txtCommodity;
        @BindView(R.id.imgView)
        ImageView imgView;
        @BindView(R.id.edtUrl)
        EditText edtUrl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    public ProductSetAdapter(Context context, List<DetailListBean> list) {
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_set_product_item, parent, false);
        return new ViewHolder(view);
    }

    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            list.get(posit).setHrefUrl(editString);
            list.get(posit).setLinkName("");
            list.get(posit).setLinkId("");
            notifyDataSetChanged();
            handler.removeCallbacks(this);
        }
    };

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Drops the watcher left by this view's previous bind before setText below. Otherwise,
        // loading this row's URL would fire the old watcher and write into the bean of whatever
        // row the view showed before.
        if (holder.edtUrl.getTag() != null && holder.edtUrl.getTag() instanceof TextWatcher) {
            holder.edtUrl.removeTextChangedListener((TextWatcher) holder.edtUrl.getTag());
        }
        // Rows are numbered from 1, so position 0 gets the label 图片 followed by
        // StringHelper.toChinese(1).
        holder.txtSum.setText("图片" + StringHelper.toChinese(position + 1));
        if (list != null) {
            GlideUtils.load(mContext, list.get(position).getUrl(), holder.imgView);
            holder.txtCommodity.setText(list.get(position).getLinkName());
            holder.edtUrl.setText(list.get(position).getHrefUrl());
            // Moves the cursor to the end of the loaded URL.
            holder.edtUrl.setSelection(holder.edtUrl.getText().length());
        }
        holder.txtCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTxtCloser.setSelectPosition(position);
            }
        });
        holder.txtCommodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTxtCommodity.setPosition(position);
            }
        });
        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectImage.setSelectPosition(position);
            }
        });
        // The watcher captures this row's position and holder. Only edits made after
        // addTextChangedListener below reach it, not the setText above.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty URL turns the row into a plain link. The bean takes the text as
                // hrefUrl, its link name and id are cleared, its link type is set to 4, and the
                // shown item name is blanked. Emptying the field clears only hrefUrl and keeps any
                // linked item.
                if (!TextUtils.isEmpty(s.toString())) {
                    editString = s.toString();
                    posit = position;
                    list.get(position).setHrefUrl(editString);
                    list.get(position).setLinkName("");
                    list.get(position).setLinkId("");
                    list.get(position).setLinkType(4);
                    holder.txtCommodity.setText("");
                } else {
                    list.get(position).setHrefUrl("");
                }
            }
        };
        holder.edtUrl.addTextChangedListener(watcher);
        // the tag keeps the watcher so a recycled view can drop it on the next bind
        holder.edtUrl.setTag(watcher);
    }

    /**
     * Hold the last non-empty URL text and the row it was typed in, as recorded by
     * afterTextChanged.
     */
    private String editString;//edittext 内容
    private int posit;//索引

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void setonTxtEmptyClick(onTxtCommodity onTxtCommodity) {
        this.onTxtCommodity = onTxtCommodity;
    }

    public void setTxtCloserClick(TxtCloser txtCloser) {
        this.mTxtCloser = txtCloser;
    }

    public void setSelectImageClick(SelectImage SelectImage) {
        this.mSelectImage = SelectImage;
    }

    /**
     * Returns the same list the rows edit, so it already holds every URL change typed so far.
     */
    public List<DetailListBean> getList() {
        return list;
    }

    public interface onTxtCommodity {
        void setPosition(int p);
    }

    public interface TxtCloser {
        void setSelectPosition(int p);
    }

    public interface SelectImage {
        void setSelectPosition(int p);
    }
}
