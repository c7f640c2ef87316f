/*
 * A singleton that holds groups by id in a concurrent map, each with a member map keyed by uid.
 * Methods that change members are synchronized on the instance, so a replace, add, role change or
 * owner change does not interleave with another. A write to an unknown group creates an empty
 * group first. updateMemberType and getGroupInfo leave unknown groups alone.
 */
package cn.jpush.im.android.conversation;

import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.chatroom.GroupInfoImpl;
import cn.jpush.im.android.entity.GroupMemberEntry;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The groups the client knows and their members, in memory.
 */
public final class GroupManager {
    private static final GroupManager instance = new GroupManager();
    private final Map<Long, GroupInfoImpl> groups = new ConcurrentHashMap<Long, GroupInfoImpl>();

    private GroupManager() {
    }

    public static GroupManager getInstance() {
        return instance;
    }

    /**
     * @return the group, null when it is not known
     */
    public GroupInfoImpl getGroupInfo(long groupId) {
        return groups.get(groupId);
    }

    /**
     * The check and the put are not atomic on their own. Every caller is synchronized, which keeps
     * two threads from creating two groups for one id.
     */
    private GroupInfoImpl obtain(long groupId) {
        GroupInfoImpl group = groups.get(groupId);
        if (group == null) {
            group = new GroupInfoImpl(groupId);
            groups.put(groupId, group);
        }
        return group;
    }

    public synchronized void setMembers(long groupId, Map<Long, GroupMemberEntry> members) {
        Map<Long, GroupMemberEntry> current = obtain(groupId).getMembers();
        // Replaces the members wholesale: members missing from the new map are dropped.
        current.clear();
        current.putAll(members);
    }

    /**
     * As {@link #setMembers}; null leaves the group without members (the user is no longer in it).
     */
    public void saveGroupMembers(long groupId, Map<Long, GroupMemberEntry> members) {
        // Null becomes an empty map, so the group stays known but has no members.
        setMembers(groupId, members == null ? Collections.<Long, GroupMemberEntry>emptyMap() : members);
    }

    public synchronized void addMembers(long groupId, Map<Long, GroupMemberEntry> members) {
        obtain(groupId).getMembers().putAll(members);
    }

    public synchronized void updateMemberType(long groupId, List<Long> uids, int memberType) {
        GroupInfoImpl group = groups.get(groupId);
        if (group == null) {
            // An unknown group is ignored instead of being created. Uids that are not members are
            // skipped in the loop.
            return;
        }
        for (Long uid : uids) {
            GroupMemberEntry member = group.getMembers().get(uid);
            if (member != null) {
                member.setMemberType(memberType);
            }
        }
    }

    public synchronized void setGroupOwner(long groupId, long ownerUid) {
        GroupInfoImpl group = obtain(groupId);
        // The former owner is demoted first. If ownerUid is already the owner, the next step
        // promotes it again, and it ends as owner.
        GroupMemberEntry former = group.getMembers().get(group.getOwnerId());
        if (former != null) {
            former.setMemberType(GroupMemberInfo.Type.group_member.getValue());
        }
        GroupMemberEntry owner = group.getMembers().get(ownerUid);
        if (owner != null) {
            owner.setMemberType(GroupMemberInfo.Type.group_owner.getValue());
        }
        // The owner id is set even when the new owner is not in the member map.
        group.setOwnerId(ownerUid);
    }

    /**
     * Forgets every group (at logout).
     */
    public void clear() {
        groups.clear();
    }
}
