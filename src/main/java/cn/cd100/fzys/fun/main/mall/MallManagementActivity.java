/*
 * Hub screen that opens the decoration-template and shop screens, passing each a page type fetched
 * from the server for the stored user's account. init reads the account once. Every onResume
 * re-requests the page type, so the type field holds the last successful reply and stays 0 until
 * one arrives. Each click reads type at the moment of the tap.
 */
package cn.cd100.fzys.fun.main.mall;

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
import cn.cd100.fzys.fun.main.bean.PageTypeBean;
import cn.cd100.fzys.utils.ToastUtils;
import cn.cd100.fzys.utils.UserUtil;

import rx.Observable;

public class MallManagementActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.title_text)
  TextView titleText;
  @BindView(R.id.imgDecoration)
  ImageView imgDecoration;
  @BindView(R.id.imgSMS)
  ImageView imgSMS;
  @BindView(R.id.imgShop)
  ImageView imgShop;
  @BindView(R.id.imgMarketing)
  ImageView imgMarketing;

  private String sysAccount;
  /**
   * Stays 0 until the first successful page-type reply; the value 3 blocks the decoration screen.
   */
  private int type;

  @Override
  public int getContentView() {
    return R.layout.activity_mall_management;
  }

  @Override
  public void init() {
    ButterKnife.bind(this);
    titleText.setText("商城管理");
    User user = UserUtil.getUser(this);
    if (user != null) {
      // With no stored user, sysAccount stays null and getPageType passes null as the account.
      sysAccount = user.getSysAccount();
    }
  }

  @OnClick({R.id.iv_back, R.id.imgDecoration, R.id.imgShop}) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.imgDecoration: //装修
        // Page type 3 shows a toast and stays here instead of opening template selection; the
        // break leaves the switch before startActivity.
        if (type == 3) {
          ToastUtils.showToast("该商户暂不支持店铺装修");
          break;
        }
        startActivity(new Intent(MallManagementActivity.this, TemplateSelectionActivity.class).putExtra("type", type));
        break;
      case R.id.imgShop:  //店铺
        startActivity(new Intent(MallManagementActivity.this, MyShopActivity.class).putExtra("type", type));
        break;
    }
  }

  private void getPageType() {
    showLoadView();
    BaseSubscriber<PageTypeBean> baseSubscriber = new BaseSubscriber<PageTypeBean>(MallManagementActivity.this) {
      @Override
      public void onErrorMessage(String message) {
        hideLoadView();
        ToastUtils.showToast(message);
      }

      @Override
      public void onSuccessMessage(PageTypeBean pageTypeBean) {
        hideLoadView();
        // A null bean leaves the previous type unchanged.
        if (pageTypeBean != null) {
          type = pageTypeBean.getPageType();
        }
      }
    };
    Observable<PageTypeBean> observable = HttpRetrofit.getInstance().getServiceApi().getPageType(sysAccount)
        //去掉外层结果包装，直接拿到bean
        .map(new HttpRetrofit.HttpResultFunc<PageTypeBean>());
    HttpRetrofit.getInstance().toSubscriber(observable, baseSubscriber);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Requested on every return to the foreground, so type follows the server's latest answer
    // before the next click.
    getPageType();
  }
}
