package cn.jpush.im.android.helpers.notify;

import cn.jpush.im.android.message.UserInfoLoader;
import cn.jpush.im.android.protocol.proto.event.SyncEventMessage;

import java.util.List;

/**
 * Acts on an event about users: resolves the names of the users it names first.
 */
public abstract class NotifyHandler extends ActionHandler {

    public NotifyHandler(SyncEventMessage synMsg) {
        super(synMsg);
    }

    @Override
    protected final void handle() {
        UserInfoLoader.getUsernames(synMsg.getToUidList(), new UserInfoLoader.UserInfoCallback() {
            @Override
            protected void gotResult(int status, String desc, List<String> userNames) {
                handle(userNames);
            }
        });
    }

    protected abstract void handle(List<String> userNames);
}
