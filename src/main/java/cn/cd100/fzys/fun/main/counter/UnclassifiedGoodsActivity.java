/*
 * Activity that only inflates activity_unclassified_goods as its content, with no state, bindings
 * or click handling.
 */
package cn.cd100.fzys.fun.main.counter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.cd100.fzys.R;

public class UnclassifiedGoodsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unclassified_goods);
    }
}
