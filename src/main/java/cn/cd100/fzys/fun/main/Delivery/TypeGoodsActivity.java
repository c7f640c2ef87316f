/*
 * Shows the goods type screen: a header with a vertical list of logistics rows backed by
 * TypeGoodsAdapter, plus a txtInfo link that opens the waybill details screen. init binds the
 * views, fills the list, and then attaches the adapter. onClick handles the back icon and the
 * link.
 */
package cn.cd100.fzys.fun.main.Delivery;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.fun.main.adapter.TypeGoodsAdapter;
import cn.cd100.fzys.fun.main.bean.LogisticsBean;
import cn.cd100.fzys.fun.widget.EaseImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 货物类型页面
 */
public class TypeGoodsActivity extends BaseActivity {

    @BindView(R.id.imgHead)
    EaseImageView imgHead;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtScore)
    TextView txtScore;
    @BindView(R.id.rcyLogistics)
    RecyclerView rcyLogistics;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txtInfo)
    TextView txtInfo;
    @BindView(R.id.txtNumber)
    TextView txtNumber;
    private TypeGoodsAdapter adapter;
    private List<LogisticsBean> list = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_type_goods;
    }

    @Override
    public void init() {
        // Binding has to come first, because every view field used below is null until it runs.
        ButterKnife.bind(this);
        titleText.setText("货物类型");
        // One LogisticsBean instance is added five times, so the list shows five rows that all
        // share that single object.
        LogisticsBean logisticsBean = new LogisticsBean();
        list.add(logisticsBean);
        list.add(logisticsBean);
        list.add(logisticsBean);
        list.add(logisticsBean);
        list.add(logisticsBean);
        // A vertical LinearLayoutManager must be set before the adapter, or the RecyclerView has
        // no way to lay out its rows.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyLogistics.setLayoutManager(manager);
        adapter = new TypeGoodsAdapter(this, list);
        rcyLogistics.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @OnClick({R.id.iv_back, R.id.txtName, R.id.txtInfo})
    public void onClick(View view) {
        // One method serves every bound click target, so it branches on the id of the tapped view.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txtInfo:
                // Opens the waybill details screen through the base class helper.
                toActivity(WaybillDetailsActivity.class);
                break;
        }
    }
}
