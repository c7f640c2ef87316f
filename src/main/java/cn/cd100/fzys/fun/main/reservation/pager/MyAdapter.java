/*
 * Fills each template page of the ViewPager adapter. loadImage binds the page's views into this
 * adapter's fields, shows the template name and its attributes in a vertical RecyclerView, and
 * wires the delete and modify controls. Delete taps pass the template id to the listener from
 * setOnItemDeleteClick. Modify taps open AddTemplateActivity with type 1 and the template as
 * "data". The view fields and listAttr are shared by every page, so they reflect the last page
 * loaded.
 */
package cn.cd100.fzys.fun.main.reservation.pager;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cd100.fzys.R;
import cn.cd100.fzys.fun.main.adapter.AttrListAdapter;
import cn.cd100.fzys.fun.main.bean.AttrListBean;
import cn.cd100.fzys.fun.main.bean.TmplBean;
import cn.cd100.fzys.fun.main.reservation.AddTemplateActivity;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends BaseViewPagerAdapter<TmplBean.ListBean> {
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.rycleAttr)
    RecyclerView rycleAttr;
    @BindView(R.id.txtModify)
    TextView txtModify;
    @BindView(R.id.txtDelete)
    TextView txtDelete;
    @BindView(R.id.llModify)
    LinearLayout llModify;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;

    private List<AttrListBean> listAttr = new ArrayList<>();
    onItemDeleteClick mOnItemDeleteClick;
    onItemClick mOnItemClick;
    private Context mContext;

    /**
     * list1 goes to the base class with the page layout frag_pager_cart and is also kept here. It
     * is a raw List, so nothing checks that its elements are TmplBean.ListBean.
     */
    public MyAdapter(Context context, List list1) {
        super(context, R.layout.frag_pager_cart, list1);
        this.list1 = list1;
        mContext = context;
    }

    private List<TmplBean.ListBean> list1;

    @Override
    public void loadImage(View view, int position, TmplBean.ListBean list) {

        // Rebinding on each call points the view fields at this page's views. The listeners below
        // capture this call's list, so each page's buttons act on their own template even after
        // the fields are rebound for another page.
        ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The attribute adapter takes list.getAttrList() directly. listAttr is cleared of the
        // previous page's entries and then filled with the same items.
        final AttrListAdapter adapter = new AttrListAdapter(mContext, list.getAttrList());
        rycleAttr.setLayoutManager(manager);
        rycleAttr.setAdapter(adapter);
        listAttr.clear();
        listAttr.addAll(list.getAttrList());
        adapter.notifyDataSetChanged();
        txtName.setText(list.getTemplateName());
        txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOnItemDeleteClick must be set before any delete tap, or this call throws
                // NullPointerException. The text and its surrounding layout both trigger the same
                // action.
                mOnItemDeleteClick.setPosition(list.getId());
            }
        });
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteClick.setPosition(list.getId());
            }
        });
        txtModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtra with a ListBean resolves to the Serializable or Parcelable overload, so
                // the bean must implement one of them.
                mContext.startActivity(new Intent(mContext, AddTemplateActivity.class)
                        .putExtra("type", 1)
                        .putExtra("data", list));
            }
        });
        llModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, AddTemplateActivity.class)
                        .putExtra("type", 1)
                        .putExtra("data", list));

            }
        });

    }


    /**
     * Receives the tapped template's id, not a position.
     */
    public interface onItemDeleteClick {
        void setPosition(String id);
    }

    public interface onItemClick {
        void setPosition(TmplBean.ListBean list);
    }

    public void setOnItemDeleteClick(onItemDeleteClick onItemDeleteClick) {
        mOnItemDeleteClick = onItemDeleteClick;
    }

    public void setOnItemClick(onItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

}
