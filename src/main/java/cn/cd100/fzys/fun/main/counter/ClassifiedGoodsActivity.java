/*
 * Shows the activity_classified_goods layout and nothing else, with no views bound, no listeners
 * and no data loading.
 */
package cn.cd100.fzys.fun.main.counter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.cd100.fzys.R;

public class ClassifiedGoodsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classified_goods);
    }
}
