/*
 * Base class for contact sync events. handle looks up the sender's usernames through
 * UserInfoLoader, and only inside that callback does it run the subclass's clearContactData and
 * then build and post a ContactNotifyEvent on the default EventBus. The event copies the time,
 * description, event id and type, extra, gid and return code from the sync message, and adds the
 * sender's username and app key.
 */
package cn.jpush.im.android.helpers.notify;

import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.api.event.ContactNotifyEvent;
import org.greenrobot.eventbus.EventBus;
import cn.jpush.im.android.message.UserInfoLoader;
import cn.jpush.im.android.protocol.proto.event.SyncEventMessage;

import java.util.List;

public abstract class ContactNotifyHandler extends ActionHandler {

    private static final String TAG = ContactNotifyHandler.class.getSimpleName();

    public ContactNotifyHandler(SyncEventMessage sync) {
        super(sync);
    }

    @Override
    protected final void handle() {
        UserInfoLoader.getUsernames(synMsg.getFromUid(), new UserInfoLoader.UserInfoCallback() {
            @Override
            public final void gotResult(int status, String desc, List<String> usernames) {
                //先处理本地的联系人数据
                clearContactData();

                //处理完联系人数据后再处理事件数据
                String appkey = UserInfoLoader.getAppKey(synMsg.getFromUid());

                ContactNotifyEvent.Builder builder = new ContactNotifyEvent.Builder();
                builder.setcTime(synMsg.getCtime()).setDesc(synMsg.getDescription().toStringUtf8())
                        .setEventId(synMsg.getEventId()).setEventType(synMsg.getEventType())
                        .setExtra(synMsg.getExtra())
                        .setGid(synMsg.getGid())
                        .setReturnCode(synMsg.getReturnCode());

                // The username is set only when the list has a non-empty first entry. The status
                // from the lookup is not read, so the event is posted without a sender name when
                // no name came back.
                if (usernames != null && !usernames.isEmpty() && !TextUtils.isEmpty(usernames.get(0))) {
                    builder.setFromUsername(usernames.get(0));
                }

                // When the loader has no app key for the sender uid, this client's own app key
                // from JCoreInterface is used instead.
                builder.setfromUserAppKey(TextUtils.isEmpty(appkey)? JCoreInterface.getAppKey() : appkey);

                ContactNotifyEvent event = builder.build();
                EventBus.getDefault().post(event);
            }
        });

    }

    /**
     * This runs inside the loader's callback before the event is built, so local contact data
     * changes before any listener sees the event.
     */
    protected abstract void clearContactData();
}
