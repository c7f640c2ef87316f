package cn.cd100.fzys.fun.main;

import android.view.View;
import android.widget.TextView;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;

/**
 * 提现成功: shown after a withdrawal request went through; back and 完成 both close it.
 */
public class WithSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getContentView() {
        return R.layout.activity_with_success;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.title_text)).setText("提现结果");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.txtFinish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
