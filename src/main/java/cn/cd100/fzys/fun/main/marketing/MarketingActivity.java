/*
 * Shows a paged list of marketing campaigns filtered by one of three states, with per-state counts
 * on the tabs, pull-to-refresh, load-more, and links to detail and creation screens. init binds
 * views, registers on EventBus, installs the refresh and load-more listeners, selects the first
 * tab and fetches page 1. Every later fetch goes through getMktList, which reads the shared
 * pageNum, pageSize, state and list fields. Tab clicks, the adapter's refresh callback,
 * pull-to-refresh and an EventBus integer all use the same reset: clear list, set pageNum to 1,
 * re-enable load-more, then fetch.
 */
package cn.cd100.fzys.fun.main.marketing;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.cd100.fzys.fun.main.adapter.MarketingAdapter;
import cn.cd100.fzys.fun.main.bean.MarkeListBean;
import cn.cd100.fzys.fun.main.bean.MarketingBean;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 营销活动
 */
public class MarketingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.lay_empty)
    RelativeLayout layEmpty;
    @BindView(R.id.rcyMark)
    RecyclerView rcyMark;
    @BindView(R.id.smResh)
    SmartRefreshLayout smResh;
    @BindView(R.id.txtProcessing)
    TextView txtProcessing;
    @BindView(R.id.layProcessing)
    LinearLayout layProcessing;
    @BindView(R.id.txtNotStarted)
    TextView txtNotStarted;
    @BindView(R.id.layNotStarted)
    LinearLayout layNotStarted;
    @BindView(R.id.txtOver)
    TextView txtOver;
    @BindView(R.id.layOver)
    LinearLayout layOver;
    @BindView(R.id.layGroup)
    LinearLayout layGroup;
    @BindView(R.id.laySpike)
    LinearLayout laySpike;

    private User user;
    private String sysAccount;//登陆账号
    /**
     * Rows per request; the load-more check also uses it to decide whether the last page came back
     * full.
     */
    private int pageSize = 10;
    /**
     * The 1-based page to request next; load-more raises it before a fetch, and a failed fetch
     * lowers it again.
     */
    private int pageNum = 1;
    private int state = 1;//(1:进行中,2:未开始,3:已结束)
    private MarketingAdapter adapter;
    /**
     * Shared with the adapter at construction. Fetched rows are appended here, so clearing it
     * before a fetch is what makes a reload replace the rows rather than extend them.
     */
    private List<MarkeListBean> list = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_marketing;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; this registration lets getEventBus reload the
        // list.
        EventBus.getDefault().register(this);
        titleText.setText("营销活动");
        user = UserUtil.getUser(this);
        // With no stored user, sysAccount stays null and is passed as null to the request.
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyMark.setLayoutManager(layoutManager);
        adapter = new MarketingAdapter(this, list);
        rcyMark.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        smResh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // An earlier load-more may have disabled loading after a short last page; a
                // refresh restarts paging, so loading is turned back on.
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                pageNum = 1;
                getMktList();
            }
        });
        smResh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // A short last page leaves fewer rows than pageNum*pageSize. For example, with
                // pageSize 10 on page 2, 17 rows gives 20 > 17, so loading stops; 20 rows instead
                // requests page 3.
                if (pageNum * pageSize > list.size()) {
                    smResh.finishLoadmore();
                    smResh.setEnableLoadmore(false);
                } else {
                    pageNum++;
                    getMktList();
                }
            }
        });
        // Starts on the in-progress tab to match the initial state of 1, using the same highlight
        // that ViewClick applies.
        layProcessing.setSelected(true);
        txtProcessing.setTextColor(getResources().getColor(R.color.white));
        txtProcessing.setTextSize(18);
        getMktList();
        adapter.setOnItemClick(new MarketingAdapter.onItemClick() {
            @Override
            public void setPosition(int position) {
                // Reads the adapter's list back, so the position indexes the same rows the adapter
                // shows.
                list = adapter.getList();
                startActivity(new Intent(getActivity(), DetailsEventActivity.class)
                        .putExtra("mktId", list.get(position).getId())
                );
            }
        });
        // Called when a row asks for a reload; it repeats the full reset so the list starts again
        // from page 1.
        adapter.setOnItemDataRefresh(new MarketingAdapter.onItemDataRefresh() {
            @Override
            public void setPosition(int position) {
                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                smResh.setEnableLoadmore(true);
                getMktList();
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.layProcessing, R.id.layNotStarted, R.id.layOver, R.id.layGroup, R.id.laySpike})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layProcessing:
                // Each tab case first clears all three highlights, so only the tapped tab ends up
                // white at size 18.
                unSelectde();
                layProcessing.setSelected(true);
                txtProcessing.setTextColor(getResources().getColor(R.color.white));
                txtProcessing.setTextSize(18);
                state = 1;
                pageNum = 1;
                smResh.setEnableLoadmore(true);
                // Clearing before the fetch keeps rows of the previous state from mixing with the
                // new state's first page.
                list.clear();
                adapter.notifyDataSetChanged();
                getMktList();
                break;
            case R.id.layNotStarted:
                unSelectde();
                layNotStarted.setSelected(true);
                txtNotStarted.setTextColor(getResources().getColor(R.color.white));
                txtNotStarted.setTextSize(18);
                state = 2;
                pageNum = 1;
                smResh.setEnableLoadmore(true);
                list.clear();
                adapter.notifyDataSetChanged();
                getMktList();
                break;
            case R.id.layOver:
                unSelectde();
                layOver.setSelected(true);
                txtOver.setTextColor(getResources().getColor(R.color.white));
                txtOver.setTextSize(18);
                state = 3;
                pageNum = 1;
                smResh.setEnableLoadmore(true);
                list.clear();
                adapter.notifyDataSetChanged();
                getMktList();
                break;
            case R.id.layGroup:
                // The two creation entries only open a screen; this click does not reload the
                // list.
                toActivity(AddGroupEventActivity.class);
                break;
            case R.id.laySpike:
                toActivity(AddSpikeEventActivity.class);
                break;
        }
    }

    /**
     * 取消选中并恢复各个titleTxt的大小
     */
    private void unSelectde() {
        layProcessing.setSelected(false);
        txtProcessing.setTextColor(getResources().getColor(R.color.color_b4b4b4));
        txtProcessing.setTextSize(14);
        layNotStarted.setSelected(false);
        txtNotStarted.setTextColor(getResources().getColor(R.color.color_b4b4b4));
        txtNotStarted.setTextSize(14);
        layOver.setSelected(false);
        txtOver.setTextColor(getResources().getColor(R.color.color_b4b4b4));
        txtOver.setTextSize(14);
    }


    /**
     * 获取当前营销活动列表
     */
    private void getMktList() {
        // Both callbacks hide this loading view and end any pull-to-refresh or load-more
        // animation.
        showLoadView();
        BaseSubscriber<MarketingBean> baseSubscriber = new BaseSubscriber<MarketingBean>(this) {
            @Override
            public void onErrorMessage(String message) {
                // Undoes the increment made by load-more, so the next attempt requests the same
                // page again; page 1 is never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                hideLoadView();
                hideRefreshView(smResh);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(MarketingBean data) {
                hideLoadView();
                hideRefreshView(smResh);
                if (data != null) {
                    // The three tab text views are overwritten with the per-state counts returned
                    // alongside the page.
                    txtProcessing.setText(data.getGoingCnt() + "");
                    txtNotStarted.setText(data.getUnGoingCnt() + "");
                    txtOver.setText(data.getGoneCnt() + "");
                    // New rows are appended and never replace old ones, which relies on callers
                    // clearing list before requesting page 1.
                    list.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                    // Gives the adapter the current time at the moment this page arrived.
                    adapter.setGetTime(System.currentTimeMillis());
                    // The empty view is shown only when no rows are held across all pages loaded
                    // so far.
                    layEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }
        };
        // The request carries account, page size, page number and state, and HttpResultFunc maps
        // the raw response to a MarketingBean before the subscriber receives it.
        Observable<MarketingBean> observable = HttpRetrofit.getInstance().getServiceApi()
                .getMktList(sysAccount, pageSize, pageNum, state)
                .map(new HttpRetrofit.HttpResultFunc<MarketingBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //取消管理数据及定时器
        if (adapter != null) {
            adapter.cancelAllTimers();
        }
    }

    /**
     * Runs on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getEventBus(Integer code) {
        switch (code) {
            // Only this integer triggers a reload; any other Integer posted on the bus is ignored.
            case 64545545:
                //接收eventbus得刷新列表
                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                smResh.setEnableLoadmore(true);
                getMktList();
                break;
        }
    }

}
