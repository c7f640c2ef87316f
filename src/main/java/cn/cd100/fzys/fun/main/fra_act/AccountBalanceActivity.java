/*
 * Shows the user's total balance and a list of account entries, and opens
 * WithApplicationNewActivity for a tapped entry. init registers with EventBus, binds the views,
 * reads sysAccount from the stored user and attaches an adapter over the shared list field. Both
 * onResume and an Integer EventBus event with code 90986634 call getAccPlatformList, which fetches
 * data for sysAccount and refills that same list in place. onDestroy unregisters from EventBus.
 */
package cn.cd100.fzys.fun.main.fra_act;

import android.content.Intent;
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
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.adapter.AccountBalanAdapter;
import cn.cd100.fzys.fun.main.bean.AccountBalanceBean;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

/*
*
* 账户余额
*
* */
public class AccountBalanceActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.txtNum)
    TextView txtNum;
    @BindView(R.id.rcyAcc)
    RecyclerView rcyAcc;

    /**
     * The same instance is handed to the adapter, so it must be cleared and refilled rather than
     * replaced, or the adapter would keep showing the old list.
     */
    private List<AccountBalanceBean.ListBean> list=new ArrayList<>();
    private User user;
    /**
     * Stays null when no user is stored, and is then passed as is to the request.
     */
    private String sysAccount;
    private AccountBalanAdapter adapter;
    /**
     * Holds the latest response; item taps forward it whole, so it is replaced on each successful
     * fetch.
     */
    private AccountBalanceBean bean=new AccountBalanceBean();

    @Override
    public int getContentView() {
        return R.layout.activity_account_balance;
    }

    @Override
    public void init() {
        // Registration happens before any fetch, and onDestroy must unregister to match.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        titleText.setText("账户余额");
        user= UserUtil.getUser(this);
        if (user!=null){
            sysAccount=user.getSysAccount();
        }
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyAcc.setLayoutManager(manager);
        rcyAcc.setNestedScrollingEnabled(false);
        adapter=new AccountBalanAdapter(this,list);
        rcyAcc.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClick(new AccountBalanAdapter.onItemClick() {
            @Override
            public void setPosition(int position) {
               // Sends the whole response along with the tapped index rather than the single
               // entry.
               startActivity(new Intent(getActivity(), WithApplicationNewActivity.class).putExtra("data",bean).putExtra("position",position));
            }
        });
    }



    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getAccPlatformList() {
        showLoadView();
        BaseSubscriber<AccountBalanceBean> baseParamSubscriber = new BaseSubscriber<AccountBalanceBean>(this) {

            @Override
            public void onErrorMessage(String msg) {
                hideLoadView();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccessMessage(AccountBalanceBean data) {
                hideLoadView();
                if (data!=null){
                    // Keeping the bean makes item taps forward the data that matches what the list
                    // now shows.
                    bean=data;
                    // Concatenating with an empty string turns the total into text, so 12.5 shows
                    // as "12.5" and a null total shows as "null".
                    txtNum.setText(data.getTotalCommi()+"");
                    if (list!=null){
                        list.clear();
                    }
                    list.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                }

            }
        };
        Observable<AccountBalanceBean> map = HttpRetrofit.getInstance().getServiceApi().getAccPlatformList(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<AccountBalanceBean>());
        HttpRetrofit.getInstance().toSubscriber(map,baseParamSubscriber);
    }


    @Subscribe
    public void getEventBus(Integer code) {
        // Only this code triggers a reload; any other Integer posted on the bus is ignored here.
        if (code==90986634){
            getAccPlatformList();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than in init refreshes the data each time the screen returns
        // to the foreground, including after the entry screen closes.
        getAccPlatformList();
    }
}
