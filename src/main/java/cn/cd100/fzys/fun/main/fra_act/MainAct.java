/*
 * Home screen that loads a HomePageInfo for the stored user's sysAccount and fills the account
 * name, logo, totals, counts and a scrolling list of work entries from it. init binds the views,
 * reads the user and starts the first load with type 1, which shows the loading overlay;
 * pull-to-refresh also uses type 1. onResume and onPause reload with type 2, which skips the
 * overlay. A successful load feeds setAddData and then event, and may save the dashboard logo as
 * the user's picture. onResume also fetches the unread message total for the badge, ViewClick
 * opens another screen for each tile, and the back key needs two presses within two seconds to go
 * to the home screen.
 */
package cn.cd100.fzys.fun.main.fra_act;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import cn.cd100.fzys.fun.bean.HomePageInfo;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.main.AccountActivity;
import cn.cd100.fzys.fun.main.DetailActivity;
import cn.cd100.fzys.fun.main.MemberRecharge_Act;
import cn.cd100.fzys.fun.main.MyMemberActivity;
import cn.cd100.fzys.fun.main.SaleActivity;
import cn.cd100.fzys.fun.main.VerificationActivity;
import cn.cd100.fzys.fun.main.commanage.CommodityManagementActivity;
import cn.cd100.fzys.fun.main.counter.CounterListActivity;
import cn.cd100.fzys.fun.main.mall.MallManagementActivity;
import cn.cd100.fzys.fun.main.message.HttpDataUtils;
import cn.cd100.fzys.fun.main.message.MessageActivity;
import cn.cd100.fzys.fun.main.message.bean.OnHttpCallBackResult;
import cn.cd100.fzys.fun.main.message.bean.ReadNumBean;
import cn.cd100.fzys.fun.main.order.OrderActivity;
import cn.cd100.fzys.fun.main.reservation.BookingActivity;
import cn.cd100.fzys.fun.main.reservation.BookingManagement_Act;
import cn.cd100.fzys.fun.main.utils.GsonUtils;
import cn.cd100.fzys.fun.widget.EaseImageView;
import cn.cd100.fzys.utils.GlideUtils;
import cn.cd100.fzys.utils.GsonHelper;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class MainAct extends BaseActivity {

    private static MainAct mainFra;
    @BindView(R.id.marqueeview)
    MarqueeView marqueeview;
    //系统帐号
    @BindView(R.id.txt_sys_Name)
    TextView txtSysName;
    //系统帐号：头像
    @BindView(R.id.img_sys_url)
    EaseImageView imgSysUrl;
    //订单金额
    @BindView(R.id.txt_total_Amount)
    TextView txtTotalAmount;
    //可提现金额
    @BindView(R.id.txt_total_Cnt)
    TextView txtTotalCnt;
    //今日金额
    @BindView(R.id.txt_today_Amount)
    TextView txtTodayAmount;
    //客户数量
    @BindView(R.id.txt_today_cust_Cnt)
    TextView txtTodayCustCnt;
    //今日数量
    @BindView(R.id.txt_today_Cnt)
    TextView txtTodayCnt;
    //预约数量
    @BindView(R.id.txt_Work_cnt)
    TextView txtWorkCnt;
    @BindView(R.id.r1)
    RelativeLayout r1;
    @BindView(R.id.smResh)
    SmartRefreshLayout smResh;
    @BindView(R.id.layTx)
    LinearLayout layTx;
    @BindView(R.id.layXs)
    LinearLayout layXs;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount ;

    /**
     * Holds the activity from getActivity(); setAddData uses it as the image-loading context.
     */
    private Activity act;
    private User user;
    /**
     * Account key sent with both the home-page request and the message-count request; it stays
     * empty when no user is stored.
     */
    private String sysAccount = "";
    /**
     * Replaced on each successful load; until then it is an empty instance.
     */
    private HomePageInfo pageInfo = new HomePageInfo();

    @Override
    public int getContentView() {
        return R.layout.main_fragrament;
    }

    @Override
    public void init() {
        // Binding must happen first because the user check below touches layTx.
        ButterKnife.bind(this);
        act = getActivity();
        user = UserUtil.getUser(getActivity());
        if (user != null) {
            sysAccount = user.getSysAccount();
            // An allInPayFlag of 0 hides the balance tile, so its branch in ViewClick cannot be
            // reached by a tap.
            if (user.getAllInPayFlag() == 0) {
                layTx.setVisibility(View.GONE);
            }
        }
        // Type 1 shows the loading overlay; both request callbacks hide it again.
        getData(1);

        smResh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Turns load-more back on, because the load-more listener switches it off after
                // its first trigger.
                smResh.setEnableLoadmore(true);
                getData(1);
            }
        });
        smResh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // There is no paging here: load-more just ends the gesture and disables itself
                // until the next refresh.
                refreshlayout.finishLoadmore();
                refreshlayout.setEnableLoadmore(false);
            }
        });


    }

    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
     * press always show the toast.
     */
    long lastTime = 0;

    @OnClick({
            R.id.layTx,R.id.rl_message,R.id.layXs,R.id.layMem, R.id.layCnt, R.id.r2,R.id.r3, R.id.r4, R.id.r5, R.id.r6, R.id.r7, R.id.r8,R.id.r1})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.layTx://帐户余额
                toActivity(AccountActivity.class);
                break;
            case R.id.rl_message://消息中心
                startActivity(new Intent(this,MessageActivity.class));
                break;
            case R.id.layXs://交易记录
                startActivity(new Intent(getActivity(), SaleActivity.class).putExtra("type", 0));
                break;
            case R.id.layMem://会员管理
                startActivity(new Intent(this,MyMemberActivity.class));
                break;
            case R.id.layCnt://订单管理
                startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("type", 1));
                break;
            case R.id.r1://预约管理
                toActivity(BookingManagement_Act.class);
                break;
            case R.id.r2://核销记录
                toActivity(VerificationActivity.class);
                break;
            case R.id.r3://会员充值
                toActivity(MemberRecharge_Act.class);
                break;
            case R.id.r4://柜台信息
                toActivity(CounterListActivity.class);
                break;
            case R.id.r5:
                startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("type", 0));
                break;
            case R.id.r6://详细数据
                startActivity(new Intent(getActivity(), DetailActivity.class).putExtra("type", 3));
                break;
            case R.id.r7://商城管理
                toActivity(MallManagementActivity.class);
                break;
            case R.id.r8://商品管理
                toActivity(CommodityManagementActivity.class);
                break;
        }
    }


    /**
     * Any type other than 1 reloads without the overlay; both callbacks still hide the overlay and
     * end the refresh animation, so a pull-to-refresh always stops spinning.
     */
    private void getData(int type) {
        if (type == 1) {
            showLoadView();
        }
        BaseSubscriber<HomePageInfo> baseSubscriber = new BaseSubscriber<HomePageInfo>(this) {
            @Override
            public void onErrorMessage(String message) {
                hideLoadView();
                hideRefreshView(smResh);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccessMessage(HomePageInfo data) {
                hideLoadView();
                hideRefreshView(smResh);
                if (data != null) {
                    // Round-trips the response through JSON into a new HomePageInfo before keeping
                    // it in pageInfo.
                    pageInfo = (HomePageInfo) GsonHelper.getGson().fromJson(GsonUtils.toJson(data), HomePageInfo.class);
                    // Text fields are filled first, then the marquee is restarted with the new
                    // work list.
                    setAddData(pageInfo);
                    event(pageInfo);
                    //用户头像为空时使用系统帐号头像
                    if(user!=null&&TextUtils.isEmpty(user.getPic())&&!TextUtils.isEmpty(pageInfo.getSysAccountLogo())){
                        user.setPic(pageInfo.getSysAccountLogo());
                        UserUtil.putUser(getActivity(),user);
                        EventBus.getDefault().post(1);
                    }
                }
            }
        };

        // sysAccount is read at call time, so a value updated by qryMessageCount applies to every
        // later load.
        Observable<HomePageInfo> observable = HttpRetrofit.getInstance().getServiceApi().getHomePageInfo(sysAccount)
                .map(new HttpRetrofit.HttpResultFunc<HomePageInfo>());
        HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
    }

    /**
     * 事件向上按循环
     */
    private void event(final HomePageInfo info) {
        final ArrayList<String> notices = new ArrayList<>();
        if (info != null) {
            for (int i = 0; i < info.getWorkList().size(); i++) {
                notices.add(info.getWorkList().get(i).getOrderInfo());
            }
        }
        // When info is null the marquee is started with an empty list.
        marqueeview.startWithList(notices);
        marqueeview.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {

                // Uses the info captured when the list was built, not the current pageInfo.
                startActivity(new Intent(getActivity(), BookingActivity.class).putExtra("ID", info.getWorkList().get(position).getWorkOrderId()));
            }
        });

    }

    /**
     * Copies the loaded values into the dashboard views; a null info changes nothing.
     */
    private void setAddData(HomePageInfo info) {
        if (info != null) {
            txtSysName.setText(info.getSysAccountName());

            // An empty logo skips loading, so the image already shown stays in place.
            if (!TextUtils.isEmpty(info.getSysAccountLogo())) {
                GlideUtils.load(act, info.getSysAccountLogo(), imgSysUrl);
            }

            txtTotalAmount.setText(info.getTotalOrdAmount());

            // Concatenating with "" turns the withdraw amount into text.
            txtTotalCnt.setText("" + info.getWithDrawAmount());

            txtTodayAmount.setText(info.getTodayOrdAmount());

            txtTodayCustCnt.setText(info.getTotalCustCnt());

            txtTodayCnt.setText(info.getTodayOrdCnt());

            // The work badge shows only for a positive count: 3 shows "3", while 0 hides it.
            if (info.getWorkListTodayCnt() > 0) {
                txtWorkCnt.setVisibility(View.VISIBLE);
                txtWorkCnt.setText("" + info.getWorkListTodayCnt());
            } else {
                txtWorkCnt.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge refresh and the silent reload run on every return to the screen, including
        // right after init's first load.
        qryMessageCount();
        getData(2);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also starts a silent reload.
        getData(2);
    }
    /**
     * Rereads the stored user to update sysAccount before asking for the unread total.
     */
    private void qryMessageCount(){
        User user = UserUtil.getUser(getActivity());
        if(user!=null){
            sysAccount = user.getSysAccount();
        }
        HttpDataUtils.getData(this, sysAccount, new OnHttpCallBackResult() {
            @Override
            public void OnResult(ReadNumBean bean) {
                if(bean!=null){
                    int totalNums = bean.getTotalNums();
                    tvMsgCount.setVisibility(totalNums>0?View.VISIBLE:View.GONE);
                    // Totals over 99 are capped: 150 shows "99+" at size 6, 42 shows "42" at size
                    // 8, and 0 hides the badge.
                    if(totalNums>99){
                        tvMsgCount.setText("99+");
                        tvMsgCount.setTextSize(6);
                    }else{
                        tvMsgCount.setText(""+totalNums);
                        tvMsgCount.setTextSize(8);
                    }
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // With a toast shown at 10000 ms, a press at 11500 (gap 1500) goes home; a press at
            // 12500 (gap 2500) shows the toast again and restarts the window.
            if (currentTime - lastTime < 2000) {
                // Launching the home intent sends the task to the background instead of finishing
                // this activity.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addCategory(Intent.CATEGORY_HOME);
                startActivity(i);
            } else {
                ToastUtils.showToast("双击退出应用");
                lastTime = currentTime;
            }
            // Returning true consumes the back key, so the default back handling never runs.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        //return true表示消息不会传递下去,false或者不返回表示会传递下去
    }

}
