/*
 * Base for launch screens on a plain Activity: getContentView() runs before setContentView, then
 * init() runs, and toActivity starts another screen from this one.
 */
package cn.cd100.fzys.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 启动页基类：getContentView() 里可以先 requestWindowFeature，再 setContentView
 */
public abstract class BaseLunchActivity extends Activity {

    public abstract int getContentView();

    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        init();
    }

    public Activity getActivity() {
        return this;
    }

    public void toActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
