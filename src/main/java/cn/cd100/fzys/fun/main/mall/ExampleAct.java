/*
 * Shows one of two sample images, chosen by the integer "type" extra of the starting intent, with
 * a matching title, and closes when the back icon is tapped.
 */
package cn.cd100.fzys.fun.main.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;

public class ExampleAct extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.title_text)
  TextView titleText;
  @BindView(R.id.ivExample)
  ImageView ivExample;
  @BindView(R.id.ivExample2)
  ImageView ivExample2;

  @Override public int getContentView() {
    return R.layout.act_example;
  }

  @Override public void init() {
    ButterKnife.bind(this);

    // A missing extra reads as 0. Only 2 selects the first image; every other value, such as 0 or
    // 1, selects the second.
    int type = getIntent().getIntExtra("type", 0);
    if (2 == type) {
      titleText.setText("直排示例");
      ivExample.setVisibility(View.VISIBLE);
      ivExample2.setVisibility(View.GONE);
    } else {
      titleText.setText("宫格示例");
      ivExample.setVisibility(View.GONE);
      ivExample2.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Only the back icon is routed here; any other id falls through to the default and is ignored.
   */
  @OnClick({R.id.iv_back}) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      default:
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

  }
}
