/*
 * Chat-room info that can be built from a room id alone and filled in later from fetched data.
 * copyFrom copies the fetched fields but keeps roomID, so a placeholder keeps its identity.
 * getOwnerInfo has two paths. If the owner uid is still 0, it fetches room info, stores the uid
 * and then loads that user. If the uid is already known, it loads the user directly.
 */
package cn.jpush.im.android.chatroom;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.utils.CommonUtils;
import cn.jpush.im.android.message.UserInfoLoader;
import cn.jpush.im.android.tasks.GetChatRoomInfoTask;
import cn.jpush.im.android.tasks.GetUserInfoTask;

import java.util.Collections;
import java.util.List;

public class ChatRoomDetail extends ChatRoomInfo {

    // the string is kept XOR-encoded and decoded once when the class loads
    private static final String ownerInfoKey = decode("");

    /**
     * Uses the same position-modulo-5 XOR scheme as ChatRoomConversation, with the keys fixed in
     * the switch instead of passed in.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 9;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 14;
                    break;
                default:
                    key = 108;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    public final void setName(String name) {
        this.name = name;
    }

    public ChatRoomDetail(long roomID) {
        this.roomID = roomID;
    }

    /**
     * Copies every listed field except roomID; ChatRoomConversation uses it to fill its
     * placeholder when room info arrives.
     */
    final void copyFrom(ChatRoomDetail roomDetail) {
        this.name = roomDetail.name;
        this.appkey = roomDetail.appkey;
        this.ownerUID = roomDetail.ownerUID;
        this.maxMemberCount = roomDetail.maxMemberCount;
        this.desc = roomDetail.desc;
        this.totalMemberCount = roomDetail.totalMemberCount;
        this.createTime = roomDetail.createTime;
    }

    @Override
    public void getOwnerInfo(final GetUserInfoCallback callback) {
        // The callback is passed into the check; if the check fails, nothing else runs here.
        if (CommonUtils.checkInitialized(ownerInfoKey, callback)) {
            // A uid of 0 means the owner is unknown, as in a placeholder built from a room id
            // only.
            if (0l == ownerUID) {
                GetChatRoomInfoTask getChatRoomInfoTask = new GetChatRoomInfoTask(Collections.singleton(roomID), new RequestCallback() {
                    @Override
                    public void gotResult(int status, String desc, Object result) {
                        List<ChatRoomInfo> info = (List<ChatRoomInfo>) result;
                        if (info != null && info.size() > 0) {
                            ChatRoomDetail chatRoomInfo = (ChatRoomDetail) info.get(0);
                            // Caching the uid lets later calls skip the room fetch and take the
                            // direct branch.
                            ownerUID = chatRoomInfo.ownerUID;
                            GetUserInfoTask getUserInfoTask = new GetUserInfoTask(chatRoomInfo.ownerUID, callback, true, false, false);
                            getUserInfoTask.execute();
                        } else {
                            // With a missing or empty result, the callback gets only the task's
                            // status and description.
                            CommonUtils.invokeCallback(callback, status, desc);
                        }
                    }
                }, false);
                getChatRoomInfoTask.execute();
            } else {
                UserInfoLoader.loadUserInfo(ownerUID, new GetUserInfoListCallback() {
                    @Override
                    public void gotResult(int status, String desc, List<UserInfo> userInfos) {
                        UserInfo info = null;
                        // Only the first user is used; a null or empty list passes a null info
                        // along with the loader's status.
                        if (userInfos != null && !userInfos.isEmpty()) {
                            info = userInfos.get(0);
                        }
                        CommonUtils.invokeCallback(callback, status, desc, info);
                    }
                });
            }
        }
    }
}
