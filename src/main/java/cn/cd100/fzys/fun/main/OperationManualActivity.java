package cn.cd100.fzys.fun.main;

import android.view.View;
import android.widget.TextView;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseActivity;

/**
 * 操作手册: a title bar with back and the manual's text (held in the layout).
 */
public class OperationManualActivity extends BaseActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_operation_manual;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.title_text)).setText("操作手册");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
