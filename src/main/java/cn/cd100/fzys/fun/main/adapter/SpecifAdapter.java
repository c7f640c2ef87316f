/*
 * Edits a list of SpecifBean name/value pairs shown below a single head row. Position 0 is always
 * the head, which holds the name from setHeardName and an add button that calls the ontxtAdd
 * callback. Adapter position p of 1 or more shows list entry p − 1, numbered p. Entries are added
 * through setData and removed by their own delete button. Each entry is edited in place: text
 * watchers write every change straight into the bean, so getList returns the current edits without
 * a separate save step.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.SpecifBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置规格: a head row (product name and 添加规格) followed by one editable row per SpecifBean
 */
public class SpecifAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view types returned by getItemViewType, and only position 0 is TYPE_HEAD.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;

    private Context mContext;
    /**
     * Owned and changed by this adapter, while getList returns this same instance. Changes a
     * caller makes to it appear only after the next notify.
     */
    private List<SpecifBean> list = new ArrayList<>();
    /**
     * Shown in the head row. setHeardName does not notify, so set it before the head is bound or
     * refresh afterwards.
     */
    private String heardName;
    ontxtAdd mOntxtAdd;

    public SpecifAdapter(Context context) {
        this.mContext = context;
    }

    public List<SpecifBean> getList() {
        return list;
    }

    //添加规格项
    public void setData(SpecifBean bean) {
        // The new entry goes after the existing rows, and the full refresh also rebinds the head
        // and renumbers every row.
        list.add(bean);
        notifyDataSetChanged();
    }

    public void setHeardName(String heardName) {
        this.heardName = heardName;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new HeadHolder(LayoutInflater.from(mContext).inflate(R.layout.item_specif_head, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_specif, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HeadHolder) {
            HeadHolder head = (HeadHolder) viewHolder;
            head.txtName.setText(heardName);
            head.txtAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only signals the tap; this adapter adds nothing itself, so any new row comes
                    // from the caller, for example through setData.
                    mOntxtAdd.setPosition();
                }
            });
            return;
        }
        ViewHolder holder = (ViewHolder) viewHolder;
        // The index is shifted by one for the head row, so adapter position 3 reads list index 2.
        final SpecifBean bean = list.get(position - 1);
        //判断是否设置过监听，有则移除
        if (holder.edtItemName.getTag() instanceof TextWatcher) {
            holder.edtItemName.removeTextChangedListener((TextWatcher) holder.edtItemName.getTag());
        }
        if (holder.edtItemValue.getTag() instanceof TextWatcher) {
            holder.edtItemValue.removeTextChangedListener((TextWatcher) holder.edtItemValue.getTag());
        }
        // The row number is the adapter position, so entries are numbered from 1 because the head
        // takes 0.
        holder.txtDic.setText("" + position);
        // setText runs while no watcher is attached. Without that, loading this bean's text into a
        // recycled holder would be written into the bean that the holder showed before.
        holder.edtItemName.setText(bean.getItemName());
        holder.edtItemValue.setText(bean.getItemValue());
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the bean captured at bind time, matched by equals, not by index. The
                // full refresh then renumbers the remaining rows and rebinds their positions.
                list.remove(bean);
                notifyDataSetChanged();
            }
        });
        // Each bind creates fresh watchers tied to this bean. They are kept in the EditText tags
        // below so that the next bind of this holder can find and detach them.
        TextWatcher nameWatcher = new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                bean.setItemName(s.toString());
            }
        };
        TextWatcher valueWatcher = new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                bean.setItemValue(s.toString());
            }
        };
        holder.edtItemName.addTextChangedListener(nameWatcher);
        holder.edtItemName.setTag(nameWatcher);
        holder.edtItemValue.addTextChangedListener(valueWatcher);
        holder.edtItemValue.setTag(valueWatcher);
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the head, so an empty list still shows the head: 0 entries
        // give a count of 1, and 2 entries give 3.
        return list.size() + 1;
    }

    /**
     * Leaves only afterTextChanged for the anonymous watchers to implement.
     */
    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    class HeadHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        TextView txtAdd;

        public HeadHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtAdd = (TextView) itemView.findViewById(R.id.txtAdd);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDic;
        EditText edtItemName;
        EditText edtItemValue;
        TextView txtDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            txtDic = (TextView) itemView.findViewById(R.id.txtDic);
            edtItemName = (EditText) itemView.findViewById(R.id.edtItemName);
            edtItemValue = (EditText) itemView.findViewById(R.id.edtItemValue);
            txtDelete = (TextView) itemView.findViewById(R.id.txtDelete);
        }
    }

    public void setOntxtAdd(ontxtAdd ontxtAdd) {
        mOntxtAdd = ontxtAdd;
    }

    public interface ontxtAdd {
        void setPosition();
    }
}
