/*
 * Lists order attributes, one row per AttrListBean, each with a label and a value area chosen by
 * the attribute type. Type 4 rows show an arrow and, when tapped, a drop-down popup listing the
 * comma-separated options held in the bean's value. Type 5 rows open a date-time picker whose
 * choice is written both to the row and back into the bean. Type 3 rows show a camera icon, and
 * any other type shows an editable text field. The bean list is the one passed in and returned by
 * getList, so date choices reach the caller through it.
 */
package cn.cd100.fzys.fun.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.bean.AttrListBean;
import cn.cd100.fzys.fun.widget.CustomDatePicker;
import cn.cd100.fzys.utils.CustomPopWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 描述 : 订单属性适配器
 */

public class TemplatePreviewAdapter extends RecyclerView.Adapter<TemplatePreviewAdapter.ViewHolder> {

    /**
     * The caller's own list, not a copy, because the constructor stores the reference it is given.
     */
    private List<AttrListBean> list = new ArrayList<>();
    private Context mContext;

    public TemplatePreviewAdapter(Context context, List<AttrListBean> mlist) {
        this.mContext = context;
        this.list = mlist;
    }

    public List<AttrListBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.attr_template_preview_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (list != null) {
            // A null name falls back to a fixed placeholder label, and in both cases a colon is
            // appended.
            if (list.get(position).getAttrName() == null) {
                holder.txtAttrName.setText("xxxx" + ":");
            } else {
                holder.txtAttrName.setText(list.get(position).getAttrName() + ":");
            }
            // 行会被复用：日期行显示本行选好的值，其他行不留上一行的值
            holder.txtAttrValue.setText(list.get(position).getAttrType() == 5 ? list.get(position).getAttrValue() : "");
            // Each branch sets the visibility of all four views, since a reused row may still
            // carry the layout of another attribute type.
            if (list.get(position).getAttrType() == 4) {
                holder.imgArrow.setVisibility(View.VISIBLE);
                holder.imgCamera.setVisibility(View.GONE);
                holder.edtAttrValue.setVisibility(View.GONE);
                holder.txtAttrValue.setVisibility(View.VISIBLE);
            } else if (list.get(position).getAttrType() == 5) {
                holder.imgArrow.setVisibility(View.GONE);
                holder.imgCamera.setVisibility(View.GONE);
                holder.edtAttrValue.setVisibility(View.GONE);
                holder.txtAttrValue.setVisibility(View.VISIBLE);
            } else if (list.get(position).getAttrType() == 3) {
                holder.imgArrow.setVisibility(View.GONE);
                holder.imgCamera.setVisibility(View.VISIBLE);
                holder.edtAttrValue.setVisibility(View.GONE);
                holder.txtAttrValue.setVisibility(View.VISIBLE);
            } else {
                holder.imgArrow.setVisibility(View.GONE);
                holder.imgCamera.setVisibility(View.GONE);
                // Only this branch makes the edit field touch-focusable; every other branch hides
                // it.
                holder.edtAttrValue.setFocusableInTouchMode(true);
                holder.edtAttrValue.setVisibility(View.VISIBLE);
                holder.txtAttrValue.setVisibility(View.GONE);
            }

            // 弹框选择
            holder.rlayValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(position).getAttrType() == 4) {
                        List<String> listValue = new ArrayList<>();
                        // The options come from splitting the stored value on commas. For example,
                        // "S,M,L" gives three entries, and an empty value gives one empty entry.
                        String[] strarray = list.get(position).getAttrValue().split(",");
                        if (listValue != null) {
                            listValue.clear();
                        }
                        for (int i = 0; i < strarray.length; i++) {
                            listValue.add(strarray[i]);
                        }
                        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_tplist_item, null);
                        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(mContext).setView(contentView).create();
                        // The popup sits below the value text, shifted 6 pixels right. Its list is
                        // then made 10 pixels narrower than that text, so a width of 300 becomes
                        // 290.
                        popWindow.showAsDropDown(holder.txtAttrValue, 6, 0);
                        RecyclerView rycleTP = (RecyclerView) contentView.findViewById(R.id.rycleTP);
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rycleTP.getLayoutParams();
                        linearParams.width = holder.txtAttrValue.getWidth() - 10;
                        rycleTP.setLayoutParams(linearParams);
                        LinearLayoutManager manager = new LinearLayoutManager(mContext);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        TplistAdapter adapter = new TplistAdapter(mContext, listValue);
                        rycleTP.setLayoutManager(manager);
                        rycleTP.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else if (list.get(position).getAttrType() == 5) {
                        // The picker opens at the current minute, formatted as yyyy-MM-dd HH:mm.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                        now = sdf.format(new Date());
                        initDatePicker(holder.txtAttrValue, position);
                        customDatePicker.show(now);
                    }

                }
            });
        }

    }

    /**
     * Current-time text passed to the picker's show call. It is set just before each show, so it
     * holds the moment of the latest date tap.
     */
    private String now;

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * Only the picker from the most recent date tap is kept; each tap replaces it with a new one
     * for that row.
     */
    private CustomDatePicker customDatePicker;

    /**
     * Builds the picker for one row, limited by that bean's start and end dates. Its result
     * handler writes the chosen time into the given text view and into the bean at that position,
     * which the rebind comment above relies on.
     */
    private void initDatePicker(final TextView textView, final int position) {
        customDatePicker = new CustomDatePicker(mContext, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                textView.setText(time);
                list.get(position).setAttrValue(time);
            }
        }, list.get(position).getAttrDtStart(), list.get(position).getAttrDtEnd());
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(true);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtAttrName)
        TextView txtAttrName;
        @BindView(R.id.txtAttrValue)
        TextView txtAttrValue;
        @BindView(R.id.edtAttrValue)
        EditText edtAttrValue;
        @BindView(R.id.imgArrow)
        ImageView imgArrow;
        @BindView(R.id.imgCamera)
        ImageView imgCamera;
        @BindView(R.id.rlayValue)
        RelativeLayout rlayValue;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
