package cn.cd100.fzys.fun.main.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.adapter.OrderAdapter;
import cn.cd100.fzys.fun.main.message.adater.BookingAdapter;
import cn.cd100.fzys.fun.main.message.bean.NotiOrderBean;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class BookingActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.lay_empty)
    RelativeLayout layEmpty;
    BookingAdapter adapter;
    private int pageNum = 1;
    int pageSize = 10;
    List<NotiOrderBean> mList = new ArrayList<>();
    private String sysAccount;
    private int ordType = 1;

    private int currentTotal = 0;

    @Override
    public int getContentView() {
        return R.layout.activity_booking_order;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        tvRight.setText("一键阅读");

        ordType = getIntent().getIntExtra("ordType", 0);
        titleText.setText(ordType == 2 ? "预约消息" : "订单消息");
        adapter = new BookingAdapter(this, mList, ordType);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(adapter);

        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                qrydata();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (currentTotal >= pageSize) {
                    pageNum = pageNum + 1;
                    qrydata();
                } else {
                    smartRefresh.finishLoadmore();
                    ToastUtils.showToast("没有更多数据了");
                }
            }
        });
        qrydata();

        adapter.setOnItemClick(new OrderAdapter.onItemClick() {
            @Override
            public void setPosition(int position) {
                readSingle(mList.get(position).getId());
            }
        });

    }

    private void qrydata() {
        User user = UserUtil.getUser(BookingActivity.this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        System.out.println(sysAccount);
        showLoadView();
        BaseSubscriber<List<NotiOrderBean>> baseSubscriber = new BaseSubscriber<List<NotiOrderBean>>(BookingActivity.this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                hideRefreshView(smartRefresh);
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(List<NotiOrderBean> data) {
                hideLoadView();
                hideRefreshView(smartRefresh);

                if (data != null) {
                    if (pageNum == 1) {
                        mList.clear();
                    }
                    currentTotal = data.size();
                    mList.addAll(data);
                    layEmpty.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
                    tvRight.setVisibility(mList.size() > 0 ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        Observable observable = HttpRetrofit.getInstance().getServiceApi()
                .getMsgList(sysAccount, pageSize, pageNum, ordType)
                .map(new HttpRetrofit.HttpResultFunc<List<NotiOrderBean>>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                readAll();
                break;

        }
    }

    private void readSingle(String msgId) {
        BaseSubscriber<Object> baseSubscriber = new BaseSubscriber<Object>(BookingActivity.this) {
            @Override
            public void onErrorMessage(String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(Object data) {
                if (data != null) {
                    pageNum = 1;
                    qrydata();
                }
            }
        };
        Observable observable = HttpRetrofit.getInstance().getServiceApi()
                .readSingle(sysAccount, msgId)
                .map(new HttpRetrofit.HttpResultFunc<>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    private void readAll() {
        BaseSubscriber<Object> baseSubscriber = new BaseSubscriber<Object>(BookingActivity.this) {
            @Override
            public void onErrorMessage(String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(Object data) {
                if (data != null) {
                    pageNum = 1;
                    qrydata();
                }
            }
        };
        Observable observable = HttpRetrofit.getInstance().getServiceApi()
                .readAll(sysAccount, ordType)
                .map(new HttpRetrofit.HttpResultFunc<>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

}
