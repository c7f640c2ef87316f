/*
 * Either constructor, the second adding a fromCache flag, passes the callback to ServerTask, so
 * execute answers it with ERROR_NO_CONNECTION.
 */
package cn.jpush.im.android.tasks;

import cn.jpush.im.android.api.callback.GetGroupInfoCallback;

/**
 * Fetches a group's details.
 */
public class GetGroupInfoTask extends ServerTask {

    public GetGroupInfoTask(long groupId, GetGroupInfoCallback callback, boolean withMembers, boolean sync) {
        super(callback);
    }

    public GetGroupInfoTask(long groupId, GetGroupInfoCallback callback, boolean withMembers, boolean sync,
                            boolean fromCache) {
        super(callback);
    }
}
