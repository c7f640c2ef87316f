/*
 * Shows one editable row per VerifyBean.ListBean and writes the user's choices back into those
 * same objects. Each row shows the item's sku, a count in an EditText, a label with stock minus
 * that count, and a checkbox. The minus and plus buttons or typing can change the count. Each
 * change is stored with setQuantity or setCheck on the row's list element, and getList then
 * collects the checked elements. Because holders are reused, binding first detaches the listeners
 * left from the holder's previous row before it fills in new values.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.VerifyBean;
import cn.cd100.fzys.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class VerificationAdapter extends RecyclerView.Adapter<VerificationAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Replaced by the constructor argument, so the adapter writes quantities and check flags into
     * the caller's own list.
     */
    private List<VerifyBean.ListBean> list = new ArrayList<>();
    /**
     * Result buffer that getList reuses.
     */
    private List<VerifyBean.ListBean> list_select = new ArrayList<>();
    /**
     * Count text as last seen by a row watcher; one field shared by all rows.
     */
    private String QuantityStr;

    /**
     * list may be null, in which case getItemCount reports no rows.
     */
    public VerificationAdapter(Context context, List<VerifyBean.ListBean> list) {
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.verify_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (list != null) {
            holder.tvVerifyName.setText(list.get(position).getSku());
            // Remaining is stock minus quantity, e.g. stock 5 and quantity 2 show 待领取3.
            holder.tvWatingGetTotal.setText("待领取" + (list.get(position).getStock() - list.get(position).getQuantity()));
            // The watcher from the holder's previous binding is kept in the EditText tag. It must
            // be removed before the setText below, or it would fire and store this row's text in
            // the previous row's item.
            if (holder.tvVerifyTotal.getTag() != null && holder.tvVerifyTotal.getTag() instanceof TextWatcher) {
                holder.tvVerifyTotal.removeTextChangedListener((TextWatcher) holder.tvVerifyTotal.getTag());
            }
            // Cleared first so that setChecked below cannot write this row's state into the item
            // the old listener points at.
            holder.checkSelect.setOnCheckedChangeListener(null);
            holder.tvVerifyTotal.setText(list.get(position).getQuantity() + "");
            holder.checkSelect.setChecked(list.get(position).isCheck());
            // The listener set after the tag update further down replaces this one; both write
            // isChecked to the item whose index is in the checkbox tag.
            holder.checkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //这里的重点:将CheckBox的选中状况记录下来
                    list.get((Integer) holder.checkSelect.getTag()).setCheck(isChecked);
                }
            });
        }
        //减数量
        holder.ibVerifyMinuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strtotal = "";
                if (TextUtils.isEmpty(holder.tvVerifyTotal.getText().toString())) {
                    strtotal = "0";
                } else {
                    strtotal = holder.tvVerifyTotal.getText().toString();
                }
                // Only 1 to 9 digits are parsed, which stays below Integer.MAX_VALUE, so parseInt
                // cannot overflow; any other text counts as 0.
                int total = strtotal.matches("\\d{1,9}") ? Integer.parseInt(strtotal) : 0;
                // The count never drops below 0: at 0 the click only shows a toast.
                if (total == 0) {
                    ToastUtils.showToast("数量不能少于0");
                } else {
                    total = total - 1;
                    // E.g. stock 5 and count 2: the count becomes 1 and the label reads 待领取4. The
                    // setText below also runs the row's TextWatcher, which stores the same value
                    // again.
                    holder.tvWatingGetTotal.setText("待领取" + (list.get(position).getStock() - total));
                    holder.tvVerifyTotal.setText(total + "");
                    list.get(position).setQuantity(total);
                }
            }
        });
        //加数量
        holder.ibVerifyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strtotal = "";
                if (TextUtils.isEmpty(holder.tvVerifyTotal.getText().toString())) {
                    strtotal = "0";
                } else {
                    strtotal = holder.tvVerifyTotal.getText().toString();
                }
                int total = strtotal.matches("\\d{1,9}") ? Integer.parseInt(strtotal) : 0;
                // Stock is the upper bound. With stock 5 a count of 5 only shows a toast, while a
                // count of 4 rises to 5 and the label to 待领取0.
                if (total >= list.get(position).getStock()) {
                    ToastUtils.showToast("数量不能比代领取的多");
                } else {
                    total = total + 1;
                    holder.tvVerifyTotal.setText(total + "");
                    holder.tvWatingGetTotal.setText("待领取" + (list.get(position).getStock() - total));
                    list.get(position).setQuantity(total);
                }
            }
        });
        // The position is kept on the checkbox so that its listener updates the item this holder
        // currently shows.
        holder.checkSelect.setTag(position);
        holder.checkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //这里的重点:将CheckBox的选中状况记录下来
                list.get((Integer) holder.checkSelect.getTag()).setCheck(isChecked);
            }
        });
        if (holder.tvVerifyTotal.getTag() != null && holder.tvVerifyTotal.getTag() instanceof TextWatcher) {
            holder.tvVerifyTotal.removeTextChangedListener((TextWatcher) holder.tvVerifyTotal.getTag());
        }
        // Watcher for typed input that keeps the count within stock and copies it into the item
        // and the label.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                QuantityStr = s.toString(); //存储数量
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    QuantityStr = "0";
                } else if (s.length() > 2 && s.charAt(0) == '0') {
                    QuantityStr = s.subSequence(1, s.length()).toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    //判断数量是否大于代领取，如果大于就提示
                    if (!TextUtils.isEmpty(s.toString()) && Integer.parseInt(s.toString()) > list.get(position).getStock()) {
                        ToastUtils.showToast("数量不能比代领取的多");
                        //如果大于就把数量改为0
                        s.replace(0, s.length(), "0");
                    }
                    String strStock = "";
                    if (TextUtils.isEmpty(s.toString())) {
                        strStock = "0";
                    } else {
                        strStock = s.toString();
                    }
                    // Empty text counts as 0, so a cleared field shows the full stock as remaining
                    // and stores quantity 0.
                    holder.tvWatingGetTotal.setText("待领取" + (list.get(position).getStock() - Integer.parseInt(strStock)));
                    list.get(position).setQuantity(Integer.parseInt(strStock));
                } catch (NumberFormatException e) {
                    // keep the previous value until the input is a valid number
                }
            }
        };
        // Added after the setText above so that it sees only later edits. It is kept in the tag so
        // that the next bind of this holder can remove it.
        holder.tvVerifyTotal.addTextChangedListener(textWatcher);
        holder.tvVerifyTotal.setTag(textWatcher);
    }

    //获取是否选中
    public List<VerifyBean.ListBean> getList() {
        // Rebuilds list_select from scratch, in list order, with the elements whose check flag is
        // set. The same instance is returned on every call, so a result the caller keeps changes
        // with the next call.
        list_select.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                list_select.add(list.get(i));
            } else {
                list_select.remove(list.get(i));
            }
        }
        return list_select;
    }

    /**
     * The generated binding, called from the constructor, fills these fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvVerifyName)
        TextView tvVerifyName;
        @BindView(R.id.tvVerifyTotal)
        EditText tvVerifyTotal;
        @BindView(R.id.tvWatingGetTotal)
        TextView tvWatingGetTotal;
        @BindView(R.id.ibVerifyMinuse)
        ImageView ibVerifyMinuse;
        @BindView(R.id.ibVerifyAdd)
        ImageView ibVerifyAdd;
        @BindView(R.id.check_select)
        CheckBox checkSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return list == null ? 0 : list.size();
    }
}
