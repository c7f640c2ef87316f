package cn.jpush.im.android.tasks;

/**
 * Fetches the users and groups the user set to no-disturb.
 */
public class GetNoDisturbListTask extends ServerTask {

    public GetNoDisturbListTask(boolean sync) {
        super(null);
    }
}
