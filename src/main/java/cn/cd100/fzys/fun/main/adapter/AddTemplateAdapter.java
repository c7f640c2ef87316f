/*
 * Lists attribute definitions in a RecyclerView, one row per AttrListBean. Each row shows the
 * item's 1-based number, name, required flag, type label and value. Rows are inflated from
 * add_template_item, and ButterKnife binds their views in ViewHolder. A tap on a row, or on its
 * delete text, reports the bind-time position to the onItemClick or onItemDeleteClick callback
 * that the owner registered. getList returns the very list instance the adapter draws from.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.AttrListBean;

import java.util.ArrayList;
import java.util.List;

public class AddTemplateAdapter extends RecyclerView.Adapter<AddTemplateAdapter.ViewHolder> {

    /**
     * The constructor argument replaces this initial list; if that argument is null, getItemCount
     * reports zero rows.
     */
    private List<AttrListBean> list = new ArrayList<>();
    private Context mContext;

    public AddTemplateAdapter(Context mContext, List<AttrListBean> list) {
        this.list = list;
        this.mContext = mContext;
    }

    public List<AttrListBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_template_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Appending "" selects the CharSequence overload, since setText(int) would treat the
        // number as a string resource id; position 0 shows "1".
        holder.txtNumber.setText((position + 1) + "");
        holder.txtAttrName.setText(list.get(position).getAttrName());
        // A value of 1 shows "是" (yes) and 2 shows "否" (no); any other value leaves the cell
        // blank, which also clears text left over from a recycled row.
        if (list.get(position).getRequiredTag() == 1) {
            holder.txtRequiredTag.setText("是");
        } else if (list.get(position).getRequiredTag() == 2) {
            holder.txtRequiredTag.setText("否");
        } else {
            holder.txtRequiredTag.setText("");
        }
        // Codes 1, 3, 4 and 5 map to the labels for text, file upload, dropdown and date; code 2
        // and unknown codes show an empty label.
        switch (list.get(position).getAttrType()) {
            case 1:
                holder.txtAttrType.setText("文本");
                break;
            case 2:
                holder.txtAttrType.setText("");
                break;
            case 3:
                holder.txtAttrType.setText("文件上传");
                break;
            case 4:
                holder.txtAttrType.setText("下拉");
                break;
            case 5:
                holder.txtAttrType.setText("日期");
                break;
            default:
                holder.txtAttrType.setText("");
                break;
        }
        holder.txtAttrValue.setText(list.get(position).getAttrValue());

        // The matching callback must be registered before the first tap; the position used is the
        // one captured when this row was bound.
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteClick.setPosition(position);
            }
        });
        // The inner layout and the whole item view both report to the same callback, so a tap
        // anywhere on the row is delivered.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.setPosition(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.setPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return list != null ? list.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtNumber)
        TextView txtNumber;
        @BindView(R.id.txtAttrName)
        TextView txtAttrName;
        @BindView(R.id.txtRequiredTag)
        TextView txtRequiredTag;
        @BindView(R.id.txtAttrType)
        TextView txtAttrType;
        @BindView(R.id.txtAttrValue)
        TextView txtAttrValue;
        @BindView(R.id.txtDelete)
        TextView txtDelete;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Assigned through setOnItemDeleteClick; stays null until that call.
     */
    onItemDeleteClick mOnItemDeleteClick;

    /**
     * Receives the position of the row whose delete text was tapped.
     */
    public interface onItemDeleteClick {
        void setPosition(int position);
    }

    public void setOnItemDeleteClick(onItemDeleteClick onItemDeleteClick) {
        mOnItemDeleteClick = onItemDeleteClick;
    }


    /**
     * Assigned through setOnItemClick; both row listeners call it.
     */
    onItemClick mOnItemClick;

    /**
     * Receives the position of the tapped row.
     */
    public interface onItemClick {
        void setPosition(int position);
    }

    public void setOnItemClick(onItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

}
