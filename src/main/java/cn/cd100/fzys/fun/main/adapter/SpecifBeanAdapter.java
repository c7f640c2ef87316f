/*
 * Lists specification name and value pairs in a RecyclerView, numbering the rows and writing edits
 * straight back into the shared SpecifBean list. When type is 0 both fields are made non-focusable
 * for display; otherwise focus is left as inflated and each edit updates the bean at that row.
 * onBindViewHolder keeps one TextWatcher per field by storing it in the view's tag and removing it
 * before the next bind. Delete taps are reported to the callback set with setOnItemDelectClick.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.SpecifBean;

import java.util.List;

public class SpecifBeanAdapter extends RecyclerView.Adapter<SpecifBeanAdapter.ViewHolder> {
    private List<SpecifBean> list;
    private Context mContext;
    //0 展示  1录入

    public SpecifBeanAdapter(Context mContext, List<SpecifBean> list, int type) {
        this.mContext = mContext;
        this.list = list;
        this.type = type;
    }

    private int type;

    //添加规格项
    public void setData(SpecifBean specifBean) {
        // Appends a row and rebinds every row, which keeps the numbering running from 1 to n and
        // refreshes the positions captured by the watchers.
        list.add(specifBean);
        notifyDataSetChanged();
    }

    public List<SpecifBean> getlist() {
        return list;
    }

    @NonNull
    @Override
    public SpecifBeanAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_speciflist_item, parent, false);
        return new SpecifBeanAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpecifBeanAdapter.ViewHolder holder, final int position) {

        if (type == 0) {
            holder.edtItemName.setFocusable(false);
            holder.edtItemValue.setFocusable(false);
        }
        //判断是否设置过监听，有则移除
        if (holder.edtItemName.getTag() != null && holder.edtItemName.getTag() instanceof TextWatcher) {
            holder.edtItemName.removeTextChangedListener((TextWatcher) holder.edtItemName.getTag());
        }
        if (holder.edtItemValue.getTag() != null && holder.edtItemValue.getTag() instanceof TextWatcher) {
            holder.edtItemValue.removeTextChangedListener((TextWatcher) holder.edtItemValue.getTag());
        }
        // This runs after the old watchers are removed and before the new ones are added, so
        // setText fires no watcher. For example, a holder recycled from position 3 to position 0
        // would otherwise copy row 0's name into bean 3.
        if (list != null) {
            holder.edtItemName.setText(list.get(position).getItemName());
            holder.edtItemValue.setText(list.get(position).getItemValue());
            // Numbering is one-based: position 0 shows "1".
            holder.txtDic.setText("" + (position + 1));
        }
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDelectClick.setPosition(position);
            }
        });

        // Writes the edited name into the bean at the captured position; an empty field is stored
        // as an empty string.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    list.get(position).setItemName(s.toString());
                } else {
                    list.get(position).setItemName("");
                }
            }
        };
        // Same as the name watcher, but writes the value field through setItemValue.
        TextWatcher textWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    list.get(position).setItemValue(s.toString());
                } else {
                    list.get(position).setItemValue("");
                }
            }
        };
        //设置新的监听
        holder.edtItemName.addTextChangedListener(textWatcher);
        // The tag is how the next bind finds this watcher to remove it, so other data must not be
        // stored in these tags.
        holder.edtItemName.setTag(textWatcher);
        holder.edtItemValue.addTextChangedListener(textWatcher1);
        holder.edtItemValue.setTag(textWatcher1);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.edtItemName)
        EditText edtItemName;
        @BindView(R.id.edtItemValue)
        EditText edtItemValue;
        @BindView(R.id.txtDic)
        TextView txtDic;
        @BindView(R.id.txtDelete)
        TextView txtDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives the zero-based position of the tapped row; the adapter itself does not remove the
     * item.
     */
    onItemDelectClick mOnItemDelectClick;

    public interface onItemDelectClick {
        void setPosition(int position);
    }

    public void setOnItemDelectClick(onItemDelectClick mOnItemDelectClick) {
        this.mOnItemDelectClick = mOnItemDelectClick;
    }
}
