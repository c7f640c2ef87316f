/*
 * It gives ServerTask no callback, so execute returns at once.
 */
package cn.jpush.im.android.tasks;

/**
 * Fetches a group's members.
 */
public class GetGroupMembersTask extends ServerTask {

    public GetGroupMembersTask(long groupId, boolean sync, boolean save) {
        super(null);
    }
}
