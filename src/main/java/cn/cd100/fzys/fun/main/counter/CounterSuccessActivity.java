/*
 * Shows the amount just collected and offers to go back to the cashier, return to the main screen
 * or print a receipt. init reads the Payable string and the CounterBean list from the launching
 * intent. Only when Build.MODEL matches one specific device model does the activity show the print
 * row and create a PrinterSample for that data. On that model it also binds the device service in
 * onResume and unbinds it in onPause.
 */
package cn.cd100.fzys.fun.main.counter;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivityPrint;
import cn.cd100.fzys.fun.main.bean.CounterBean;
import cn.cd100.fzys.fun.main.print.PrinterSample;
import cn.cd100.fzys.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CounterSuccessActivity extends BaseActivityPrint {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.title_text)
  TextView titleText;
  @BindView(R.id.txtMoney)
  TextView txtMoney;
  @BindView(R.id.txtMain)
  TextView txtMain;
  @BindView(R.id.txtCounter)
  TextView txtCounter;
  @BindView(R.id.txtPrint)
  TextView txtPrint;
  @BindView(R.id.layPrint)
  LinearLayout layPrint;

  private String Payable;
  /**
   * Replaced in init by the intent's serialized list, which is null if the launcher supplied none.
   */
  private ArrayList<CounterBean> list = new ArrayList<>();

  private PrinterSample printerSample;

  @Override
  public int getContentView() {
    return R.layout.activity_counter_success;
  }

  @Override
  public void init() {
    ButterKnife.bind(this);
    titleText.setText("收银台");
    Payable = getIntent().getStringExtra("Payable");
    list = (ArrayList<CounterBean>) getIntent().getSerializableExtra("list");
    // This is plain string concatenation, so a missing Payable extra shows as null followed by the
    // unit.
    txtMoney.setText(Payable + "元");

    //判断设备类型
    if ("APOS A8".equals(Build.MODEL)) {
      layPrint.setVisibility(View.VISIBLE);

      //打印
      printerSample = new PrinterSample(this, list, Payable) {
        @Override
        protected void displayPrinterInfo(final String info) {
        }

        @Override
        protected void onDeviceServiceCrash() {
          CounterSuccessActivity.this.onDeviceServiceCrash();
        }
      };

    } else {
      layPrint.setVisibility(View.GONE);
    }
  }

  @OnClick({R.id.iv_back, R.id.txtCounter, R.id.txtMain, R.id.txtPrint})
  public void ViewClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back: //返回
        finish();
        break;
      case R.id.txtCounter: //继续收银
        finish();
        break;
      case R.id.txtMain: //返回主页
        // The event is posted before finish. CounterListActivity's POSTING subscriber runs
        // synchronously during this call and closes that screen as well.
        EventBus.getDefault().post(22188);
        finish();
        break;
      case R.id.txtPrint: //打印小票
        ToastUtils.showToast("敬请期待");
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  //开始打印小票
  private void print() {
    ToastUtils.showToast("开始打印小票");
    //开始打印
    printerSample.startPrint();
  }

  @Override
  protected void onResume() {
    super.onResume();

    //判断设备类型
    if ("APOS A8".equals(Build.MODEL)) {
      bindDeviceService();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();

    //判断设备类型
    if ("APOS A8".equals(Build.MODEL)) {
      unbindDeviceService();
    }
  }

  // 打印服务崩溃后重新绑定
  public void onDeviceServiceCrash() {
    // Rebinding is the whole recovery; the PrinterSample built in init is kept as is.
    bindDeviceService();
  }

}
