package cn.jpush.im.android.conversation;

import cn.jpush.im.android.chatroom.GroupInfoImpl;
import cn.jpush.im.android.entity.GroupMemberEntry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Names made from ids, and the member ids of a group.
 */
public final class IdFormatter {

    private IdFormatter() {
    }

    public static String format(Long id) {
        return String.valueOf(id);
    }

    public static Set<Long> getMemberIds(long groupId) {
        GroupInfoImpl group = GroupManager.getInstance().getGroupInfo(groupId);
        return group == null ? Collections.<Long>emptySet() : group.getMemberUids();
    }

    /**
     * @return a copy of the group's members, null when the group is not known
     */
    public static Map<Long, GroupMemberEntry> getGroupMembers(long groupId) {
        GroupInfoImpl group = GroupManager.getInstance().getGroupInfo(groupId);
        return group == null ? null : new LinkedHashMap<Long, GroupMemberEntry>(group.getMembers());
    }

    public static long getOwnerId(long groupId) {
        GroupInfoImpl group = GroupManager.getInstance().getGroupInfo(groupId);
        return group == null ? 0 : group.getOwnerId();
    }
}
