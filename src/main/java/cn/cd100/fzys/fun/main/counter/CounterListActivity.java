/*
 * Serves as the cashier hub. On start it binds views, registers with EventBus, reads the stored
 * user's account and requests that account's info, keeping the returned AllInPayFlag. Each tile
 * click opens another screen, and the quick-collection and checkout screens receive the current
 * flag. The EventBus registration made in init is released in onDestroy. While registered, the
 * activity closes itself when an Integer event of 22188 arrives.
 */
package cn.cd100.fzys.fun.main.counter;

import android.content.Intent;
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
import cn.cd100.fzys.fun.main.Cash_Act;
import cn.cd100.fzys.fun.main.StoreReceiptCodeActivity;
import cn.cd100.fzys.fun.main.bean.AccountBean;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class CounterListActivity extends BaseActivity {

  @BindView(R.id.title_text)
  TextView titleText;
  @BindView(R.id.iv_back)
  ImageView ivBack;

  @BindView(R.id.imgCash)
  ImageView imgCash;
  @BindView(R.id.imgCounter)
  ImageView imgCounter;

  @BindView(R.id.imgStatis)
  ImageView imgStatis;
  /**
   * Stays 0 until the account request succeeds with a non-null body, so a tile tapped before then
   * passes 0.
   */
  private int AllInPayFlag;
  private User user;
  private String sysAccount;

  @Override
  public int getContentView() {
    return R.layout.activity_counter_list;
  }

  @Override
  public void init() {
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    titleText.setText("收银台");
    // With no stored user, sysAccount stays null and the request below is sent with that null.
    user = UserUtil.getUser(this);
    if (user != null) {
      sysAccount = user.getSysAccount();
    }
    //数据接口获取收银台账号
    getInfo();
  }

  /**
   * imgShopQRcode has no field in this class; it is listed only so its clicks reach this method.
   */
  @OnClick({R.id.iv_back, R.id.imgCash, R.id.imgCounter, R.id.imgStatis,R.id.imgShopQRcode})
  public void ViewClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back: //返回
        finish();
        break;
      case R.id.imgCash: //快速收款
        startActivity(new Intent(this, Cash_Act.class).putExtra("AllInPayFlag", AllInPayFlag));
        break;
      case R.id.imgCounter: //收银台
        startActivity(new Intent(this, CheckoutCounterActivity.class).putExtra("AllInPayFlag", AllInPayFlag));
        break;
      case R.id.imgStatis: //统计
        ToastUtils.showToast("该功能暂未开放");
        break;
      case R.id.imgShopQRcode: // 收款码
        toActivity(StoreReceiptCodeActivity.class);
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * POSTING runs this on the poster's thread. The == compares the unboxed value, so 22188 from any
   * sender closes this screen.
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void getEventBus(Integer code) {
    if (code == 22188) {
      finish();
    }
  }

  private void getInfo() {
    showLoadView();
    // Both callbacks hide the loading view first, so the indicator opened by showLoadView closes
    // on success and on error alike.
    BaseSubscriber<AccountBean> baseSubscriber = new BaseSubscriber<AccountBean>(this) {
      @Override
      public void onErrorMessage(String msg) {
        CounterListActivity.this.hideLoadView();
        ToastUtils.showToast(msg);
      }

      @Override
      public void onSuccessMessage(AccountBean accounBean) {
        CounterListActivity.this.hideLoadView();
        if (accounBean != null) {
          AllInPayFlag = accounBean.getAllInPayFlag();
        }
      }
    };

    // The map step applies HttpResultFunc to the raw response before the subscriber receives an
    // AccountBean.
    Observable<AccountBean> observable = HttpRetrofit.getInstance().getServiceApi()
        .getInfo(sysAccount)
        .map(new HttpRetrofit.HttpResultFunc<AccountBean>());
    HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
  }
}
