/*
 * Base of chat room data: id, owner uid, name, app key, description, member counts and creation
 * time. Subclasses fill the fields and fetch the owner's info through a callback.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;

public abstract class ChatRoomInfo {
    protected long roomID;
    protected long ownerUID;
    protected String name;
    protected String appkey;
    protected String desc;
    protected int maxMemberCount;
    protected int totalMemberCount;
    protected long createTime;

    protected ChatRoomInfo() {
    }

    public String getName() {
        return name;
    }

    public abstract void getOwnerInfo(GetUserInfoCallback callback);
}
