package cn.jpush.im.android.chatroom;

import android.text.TextUtils;

import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.entity.GroupMemberEntry;
import cn.jpush.im.android.message.UserInfoLoader;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A group as the client keeps it: name, owner, avatar and members.
 */
public class GroupInfoImpl extends GroupInfo {
    private final long groupId;
    private String groupName;
    private long ownerId;
    private String avatarPath;
    private int noDisturb;
    private final Map<Long, GroupMemberEntry> members = new LinkedHashMap<Long, GroupMemberEntry>();

    public GroupInfoImpl(long groupId) {
        this.groupId = groupId;
    }

    /**
     * @return a copy of the member ids, free to change
     */
    public Set<Long> getMemberUids() {
        return new LinkedHashSet<Long>(members.keySet());
    }

    /**
     * @return the members by id (the live map)
     */
    public Map<Long, GroupMemberEntry> getMembers() {
        return members;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public File getAvatarFile() {
        return TextUtils.isEmpty(avatarPath) ? null : new File(avatarPath);
    }

    @Override
    public int getNoDisturb() {
        return noDisturb;
    }

    /**
     * A name for a group that has none: its members' names, else its id.
     */
    public String buildDefaultName(String title) {
        StringBuilder sb = new StringBuilder();
        for (Long uid : members.keySet()) {
            String name = UserInfoLoader.getUserName(uid);
            if (name != null) {
                sb.append(sb.length() > 0 ? "," : "").append(name);
            }
        }
        return sb.length() > 0 ? sb.toString() : String.valueOf(groupId);
    }
}
