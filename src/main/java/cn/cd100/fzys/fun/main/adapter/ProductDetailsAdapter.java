/*
 * Shows one row per ProductBean, with an editable display sequence, an image and look and delete
 * actions. When type is 0 the rows are read-only: the sequence field cannot take focus and image
 * and look clicks are ignored, but delete still reaches its callback. Typed numbers are written
 * back into the bean, so the list from getList holds the edited sequences. Clicks report the row's
 * adapter position, which equals the list index here.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.content.Context;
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
import cn.cd100.fzys.fun.main.bean.ProductBean;
import cn.cd100.fzys.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsAdapter extends RecyclerView.Adapter<ProductDetailsAdapter.ViewHolder> {

    private List<ProductBean> list = new ArrayList<>();
    private Context mContext;
    onSelectImage mOnSelectImage;
    onTxtLook mOnTxtLook;
    onTxtDelete mOnTxtDelete;
    /**
     * Only 0 is tested, so any other value behaves as editable.
     */
    private int type; //0是false，1是true

    public ProductDetailsAdapter(Context mContext, List<ProductBean> list, int type) {
        this.list = list;
        this.mContext = mContext;
        this.type = type;
    }

    public List<ProductBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_produce_details_item,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        if (type == 0) {
            holder.edtDisplaySeq.setFocusable(false);
        }
        // A recycled row still carries the watcher of the item it showed before; removing it
        // before setText keeps the new text from being written into that other item.
        if (holder.edtDisplaySeq.getTag() != null
                && holder.edtDisplaySeq.getTag() instanceof TextWatcher) {
            holder.edtDisplaySeq.removeTextChangedListener((TextWatcher) holder.edtDisplaySeq.getTag());
        }
        // Concatenating with an empty string turns the int sequence into text.
        holder.edtDisplaySeq.setText("" + list.get(position).getDisplaySeq());
        GlideUtils.load(mContext, list.get(position).getUrl(), holder.imgView);
        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 0) {
                    mOnSelectImage.setPosition(position);
                }
            }
        });

        holder.txtLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 0) {
                    mOnTxtLook.setPosition(position);
                }
            }
        });

        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete is forwarded whatever the type.
                mOnTxtDelete.setPosition(position);
            }
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is skipped, so clearing the input leaves the bean's last number,
                // not 0.
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        // position is the one captured at bind time, so the edit lands on the item
                        // this row was bound for.
                        list.get(position).setDisplaySeq(Integer.parseInt(s.toString()));
                    } catch (NumberFormatException e) {
                        // keep the previous value until the input is a valid number
                    }
                }
            }
        };
        // Added only after setText, so filling the field does not trigger a write back.
        holder.edtDisplaySeq.addTextChangedListener(textWatcher);
        // The tag holds this watcher so the next bind of this row can remove it.
        holder.edtDisplaySeq.setTag(textWatcher);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.edtDisplaySeq)
        EditText edtDisplaySeq;
        @BindView(R.id.imgView)
        ImageView imgView;
        @BindView(R.id.txtLook)
        TextView txtLook;
        @BindView(R.id.txtDelete)
        TextView txtDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnSelectImage(onSelectImage mOnSelectImage) {
        this.mOnSelectImage = mOnSelectImage;
    }

    public interface onSelectImage {
        public void setPosition(int position);
    }

    public void txtLook(onTxtLook mOnTxtLook) {
        this.mOnTxtLook = mOnTxtLook;
    }

    public interface onTxtLook {
        public void setPosition(int position);
    }

    public void onTxtDelete(onTxtDelete mOnTxtDelete) {
        this.mOnTxtDelete = mOnTxtDelete;
    }

    public interface onTxtDelete {
        public void setPosition(int position);
    }
}
