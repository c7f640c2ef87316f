/*
 * Handles group approval events (types 56, 57 and 58) in two steps. processEvents collects every
 * sender and recipient uid of the batch. fetchDetails loads those users in one call, then walks
 * the events, skipping them while the service is not ready or when an event is already recorded.
 * It posts a matching event on the default EventBus and records each handled event under key 0 so
 * it is not handled twice. For 56 and 57 the posting and recording wait on a per-event lookup of
 * the sender.
 */
package cn.jpush.im.android.helpers.contact;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.event.GroupApprovalEvent;
import cn.jpush.im.android.api.event.GroupApprovalRefuseEvent;
import cn.jpush.im.android.api.event.GroupApprovedNotificationEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.conversation.SyncRecordManager;
import org.greenrobot.eventbus.EventBus;
import cn.jpush.im.android.protocol.proto.event.SyncEventMessage;
import cn.jpush.im.android.utils.CommonUtils;
import cn.jpush.im.android.message.JsonUtils;
import cn.jpush.im.android.message.Logger;
import cn.jpush.im.android.message.UserInfoLoader;
import cn.jpush.im.api.BasicCallback;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GroupEventHelper extends BaseContactHelper {

	/**
	 * Strings looked up by index for log text, the readiness check and a JSON key; built once when
	 * the class loads and interned.
	 */
	private static final String[] STRINGS;
    static {
        String[] encoded = {"", "", "", "", "", ""};
        String[] strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int i = 0;
            // each char is XORed with a rolling five-entry key
            do {
                int key;
                switch (i % 5) {
                    case 0: key = 126; break;
                    case 1: key = 108; break;
                    case 2: key = 2; break;
                    case 3: key = 54; break;
                    default: key = 84; break;
                }
                chars[i] = (char) (chars[i] ^ key);
                i++;
            } while (i < chars.length);
            strings[index] = new String(chars).intern();
        }
        STRINGS = strings;
    }

    /**
     * Description passed to the caller once the event loop has finished.
     */
    private static final String DONE_MESSAGE;
    static {
        char[] chars = "".toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0: key = 46; break;
                case 1: key = 15; break;
                case 2: key = 27; break;
                case 3: key = 114; break;
                default: key = 25; break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        DONE_MESSAGE = new String(chars).intern();
    }
    private static final String TAG = GroupEventHelper.class.getSimpleName();

    /**
     * Every sender and recipient uid in the batch, deduplicated and kept in insertion order, so
     * one batch lookup covers them all.
     */
    private final Set<Long> userIds = new LinkedHashSet<Long>();

    /**
     * True only for the three approval types handled here.
     */
    static boolean isGroupApprovalType(int eventType) {
        switch (eventType) {
            case 56:
            case 57:
            case 58:
                return true;
        }
        return false;
    }

    @Override
    protected final void processEvents(final String groupId, final List<SyncEventMessage> events,
                                       final int lastVer) {
        // Only collects uids; the events themselves are used later by fetchDetails.
        for(SyncEventMessage event : events){
            userIds.add(event.getFromUid());
            userIds.addAll(event.getToUidList());
        }
    }

    @Override
    protected final void fetchDetails(final List<SyncEventMessage> events, final BasicCallback callback) {
        // The batch lookup's error code is not checked; the events are handled after it returns
        // either way.
        UserInfoLoader.getUserInfoList(userIds, new GetUserInfoListCallback(false) {
            @Override
            public final void gotResult(int errorCode, String desc, List<UserInfo> result) {
                for (final SyncEventMessage event : events) {
                    // While not ready, each event is only logged and left unrecorded.
                    if (!CommonUtils.isReady(STRINGS[2])) {
                        Logger.warn(TAG, STRINGS[0]);
                    }else {
                        Logger.info(TAG, STRINGS[4] + event.getEventId());
                        // An event already recorded under key 0 is logged and skipped.
                        if(SyncRecordManager.getInstance().isRecorded(0L, event.getEventId())) {
                            Logger.verbose(TAG, STRINGS[1] + event.getEventId());
                        }
                        else {
                            switch (event.getEventType()) {
                                case 56:
                                    final GroupApprovalEvent.Builder approvalBuilder = new GroupApprovalEvent.Builder();
                                    // A request with no recipients is not posted, but it breaks to
                                    // the shared record call below and is still recorded.
                                    if (event.getToUidList() == null || event.getToUidList().isEmpty()) {
                                        break;
                                    }
                                    approvalBuilder.setcTime(event.getCtime())
                                            .setDesc(event.getDescription().toStringUtf8())
                                            .setEventId(event.getEventId())
                                            .setEventType(event.getEventType())
                                            .setExtra(event.getExtra())
                                            .setGid(event.getGid())
                                            .setFromUid(event.getFromUid())
                                            .setToUidList(event.getToUidList())
                                            .setFromGid(event.getFromGid())
                                            .setReturnCode(event.getReturnCode());
                                    // The sender is looked up per event; the event is posted and
                                    // recorded only if that lookup succeeds, so after a failure it
                                    // stays unrecorded.
                                    UserInfoLoader.getUserInfo(event.getFromUid(), new UserInfoLoader.UserInfoCallback() {
                                        @Override
                                        protected void gotResult(int errorCode, String desc, UserInfo userInfo) {
                                            if (errorCode == 0) {
                                                approvalBuilder.setApplyMemberList(userInfo);
                                                GroupApprovalEvent groupApprovalEvent = approvalBuilder.build();
                                                EventBus.getDefault().post(groupApprovalEvent);
                                                SyncRecordManager.getInstance().record(0L, event.getEventId(), event.getCtime());
                                            }
                                        }
                                    });
                                    continue; // recorded once its event is posted
                                case 57:
                                    final GroupApprovalRefuseEvent.Builder refuseBuilder = new GroupApprovalRefuseEvent.Builder();
                                    refuseBuilder.setcTime(event.getCtime())
                                            .setDesc(event.getDescription().toStringUtf8())
                                            .setEventId(event.getEventId())
                                            .setEventType(event.getEventType())
                                            .setExtra(event.getExtra())
                                            .setGid(event.getGid())
                                            .setFromUid(event.getFromUid())
                                            .setToUidList(event.getToUidList())
                                            .setFromGid(event.getFromGid())
                                            .setReturnCode(event.getReturnCode());
                                    // Same pattern as type 56, but without the recipient check;
                                    // the sender's info is set as the refusing user.
                                    UserInfoLoader.getUserInfo(event.getFromUid(), new UserInfoLoader.UserInfoCallback() {
                                        @Override
                                        protected void gotResult(int errorCode, String desc, UserInfo userInfo) {
                                            if (errorCode == 0) {
                                                refuseBuilder.setFromUser(userInfo);
                                                GroupApprovalRefuseEvent groupApprovalRefuseEvent = refuseBuilder.build();
                                                EventBus.getDefault().post(groupApprovalRefuseEvent);
                                                SyncRecordManager.getInstance().record(0L, event.getEventId(), event.getCtime());
                                            }
                                        }
                                    });
                                    continue; // recorded once its event is posted
                                case 58:
                                    // The new group id defaults to 0 when the description is empty
                                    // or lacks the key.
                                    String eventDesc = event.getDescription().toStringUtf8();
                                    long newGid = 0;
                                    if (!TextUtils.isEmpty(eventDesc)) {
                                        JsonObject json = JsonUtils.fromJson(eventDesc, JsonObject.class);
                                        if (json.has(STRINGS[5])) {
                                            newGid = json.getAsJsonPrimitive(STRINGS[5]).getAsLong();
                                        }
                                    }
                                    long fromGid = event.getFromGid();
                                    long uid = event.getFromUid();
                                    List<Long> toUidList = event.getToUidList();
                                    GroupApprovedNotificationEvent approvedEvent =
                                            new GroupApprovedNotificationEvent(false, newGid, fromGid, uid, toUidList);
                                    EventBus.getDefault().post(approvedEvent);
                                    break;
                                default:
                                    // Unknown types are logged, then recorded like the others, so
                                    // they are not seen again.
                                    Logger.warn(TAG, STRINGS[3] + event.getEventType());
                            }
                            // Records type 58, unknown types and approval requests that have no
                            // recipients.
                            SyncRecordManager.getInstance().record(0L, event.getEventId(), event.getCtime());
                        }
                    }
                }
                // Called once after the loop with code 0, while the sender lookups for types 56
                // and 57 may still be pending.
                CommonUtils.invokeCallback(callback, 0, DONE_MESSAGE);
            }
        });
    }
}
