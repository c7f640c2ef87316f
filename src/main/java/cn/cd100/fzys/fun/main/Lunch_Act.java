/*
 * Splash screen that runs full-screen, registers the stored user's system account as the push
 * alias, and after a two-second delay opens the home screen if a user is stored or the login
 * screen otherwise. The delayed step is a Runnable kept in a field so onDestroy can cancel it.
 */
package cn.cd100.fzys.fun.main;

import android.content.Intent;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import cn.cd100.fzys.R;
import cn.cd100.fzys.base.BaseLunchActivity;
import cn.cd100.fzys.fun.LoginActivity;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.utils.UserUtil;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

public class Lunch_Act extends BaseLunchActivity {

    private User user;
    private final Handler handler = new Handler();
    private Runnable launchTask;
    @Override
    public int getContentView() {
        // Android only accepts requestWindowFeature before the window content is added, so the
        // title bar is dropped here, ahead of the layout id being returned, rather than in init.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.lunch_activity;
    }

    @Override
    public void init() {
        user = UserUtil.getUser(getActivity());

        // With no stored user no alias is set and the delayed step goes to login.
        if(user!=null){
            String alias = user.getSysAccount();
            JPushInterface.setAlias(getApplicationContext(), alias, new TagAliasCallback() {

                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                    // The result code is only printed, so a failed alias call never delays or
                    // blocks the launch.
                    System.out.println("set alias result is:" + code);
                }
            });
        }

        launchTask = new Runnable() {

            @Override
            public void run() {

                if (user != null) {
                    toActivity(HomeNewActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("type",0));
                }
                // Finishing removes the splash from the back stack, so Back from home or login
                // does not return here.
                finish();
            }
        };
        handler.postDelayed(launchTask, 2000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending task stops a splash closed within the 2000 ms from still opening
        // another screen.
        handler.removeCallbacks(launchTask);
        super.onDestroy();
    }

}
