/*
 * Stores the Application in a static field at onCreate, for code that has no Context at hand.
 */
package cn.cd100.fzys.base;

import android.app.Application;

public class App extends Application {

    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static App getApp() {
        return app;
    }
}
