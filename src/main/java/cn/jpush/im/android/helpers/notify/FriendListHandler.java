/*
 * On a friend-list sync event, runs a GetFriendListTask. When the task reports back, it posts a
 * ContactNotifyEvent on the default EventBus, built from the event id, type, time, sender uid and
 * description of the sync message.
 */
package cn.jpush.im.android.helpers.notify;

import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.event.ContactNotifyEvent;
import cn.jpush.im.android.api.model.UserInfo;
import org.greenrobot.eventbus.EventBus;
import cn.jpush.im.android.protocol.proto.event.SyncEventMessage;
import cn.jpush.im.android.tasks.GetFriendListTask;

import java.util.List;

public class FriendListHandler extends ActionHandler {

    private static final String TAG = FriendListHandler.class.getSimpleName();

    public FriendListHandler(SyncEventMessage sync) {
        super(sync);
    }

    @Override
    protected final void handle() {
        // The task is built with false as its second argument and started with execute. The event
        // is posted only from its callback.
        new GetFriendListTask(new GetUserInfoListCallback() {
            @Override
            public final void gotResult(int status, String desc, List<UserInfo> userInfos) {
                // The status and the fetched user list are not read, so the same event is posted
                // whatever the task returns.
                ContactNotifyEvent.Builder builder = new ContactNotifyEvent.Builder();
                builder.setEventId(FriendListHandler.this.synMsg.getEventId()).setEventType(FriendListHandler.this.synMsg.getEventType())
                        .setcTime(FriendListHandler.this.synMsg.getCtime()).setFromUid(FriendListHandler.this.synMsg.getFromUid())
                        .setDesc(FriendListHandler.this.synMsg.getDescription().toStringUtf8());
                ContactNotifyEvent event = builder.build();
                EventBus.getDefault().post(event);
            }
        }, false).execute();

    }

}
