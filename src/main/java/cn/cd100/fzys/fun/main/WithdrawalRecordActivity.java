/*
 * Pages through the account's withdrawal records with pull-to-refresh and load-more, showing an
 * empty view when nothing is loaded. The first page is requested in init. Refresh clears the list
 * and goes back to page 1, and load-more either stops at a short page or asks for the next one.
 * getAccountWithdrawList appends results to the shared list, and on failure steps the field
 * pageNum back so the page can be retried.
 */
package cn.cd100.fzys.fun.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import cn.cd100.fzys.fun.main.adapter.RecordAdapter;
import cn.cd100.fzys.fun.main.bean.RecordBean;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class WithdrawalRecordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.rcyCecord)
    RecyclerView rcyCecord;
    @BindView(R.id.smResh)
    SmartRefreshLayout smResh;
    @BindView(R.id.lay_empty)
    RelativeLayout layEmpty;
    private String sysAccount;
    /**
     * startDt and endDt are not assigned in this class, so requests send them as null.
     */
    private String startDt;
    private String endDt;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Shared between the adapter and the request callbacks; it only grows between refreshes.
     */
    private List<RecordBean.ListBean> list = new ArrayList<>();
    private RecordAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        titleText.setText("提现记录");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rcyCecord.setLayoutManager(manager);

        adapter = new RecordAdapter(this, list);
        rcyCecord.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        User user = UserUtil.getUser(this);
        if (user != null) {
            sysAccount = user.getSysAccount();
        }
        // The first load is requested before the refresh listeners are registered, using page 1.
        getAccountWithdrawList(sysAccount, startDt, endDt, pageNum, pageSize);

        smResh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is re-enabled because it is switched off once a short page shows the
                // end was reached.
                smResh.setEnableLoadmore(true);
                if (list != null) {
                    // Cleared because each successful load appends to the list.
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                pageNum = 1;
                getAccountWithdrawList(sysAccount, startDt, endDt, pageNum, pageSize);
            }
        });

        smResh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With size 10, page 3 and 25 rows gives 30 > 25, so loading stops; 30 rows would
                // request page 4.
                if ((pageNum * pageSize) > list.size()) {
                    smResh.finishLoadmore();
                    smResh.setEnableLoadmore(false);
                } else {
                    pageNum++;
                    getAccountWithdrawList(sysAccount, startDt, endDt, pageNum, pageSize);
                }
            }
        });

    }

    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The parameters shadow the fields of the same names, so the callbacks must use the qualified
     * WithdrawalRecordActivity.this.pageNum to change the field.
     */
    private void getAccountWithdrawList(String sysAccount, String startDt, String endDt, int pageNum, int pageSize) {
        showLoadView();
        BaseSubscriber<RecordBean> baseSubscriber = new BaseSubscriber<RecordBean>(this) {

            @Override
            public void onErrorMessage(String message) {
                // Steps the field back so the next load-more retries the failed page; page 1 stays
                // at 1.
                if (WithdrawalRecordActivity.this.pageNum > 1) {
                    WithdrawalRecordActivity.this.pageNum--;
                }
                hideLoadView();
                hideRefreshView(smResh);
                // Also updated on error so that a failed first load shows the empty view instead
                // of a blank list.
                layEmpty.setVisibility((list.size() > 0) ? View.GONE : View.VISIBLE);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(RecordBean data) {
                hideLoadView();
                hideRefreshView(smResh);
                if (data != null) {
                    // Appends the page; a null result changes nothing.
                    list.addAll(data.getList());
                    layEmpty.setVisibility((list.size() > 0) ? View.GONE : View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // The response is mapped through HttpResultFunc so the subscriber gets either a RecordBean
        // or an error message.
        Observable<RecordBean> observable = HttpRetrofit.getInstance().getServiceApi().getAccountWithdrawList(sysAccount, startDt, endDt, pageNum, pageSize)
                .map(new HttpRetrofit.HttpResultFunc<RecordBean>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

}
