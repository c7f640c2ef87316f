/*
 * Holds GroupEntity, which pairs a group id with its GroupInfo; both fields are final and set once
 * in the constructor.
 */
package cn.jpush.im.android.tasks;

import cn.jpush.im.android.api.model.GroupInfo;

/**
 * Groups fetched in one batch.
 */
public class GetGroupInfoListTaskMng {

    public static class GroupEntity {
        private final long groupId;
        private final GroupInfo groupInfo;

        public GroupEntity(long groupId, GroupInfo groupInfo) {
            this.groupId = groupId;
            this.groupInfo = groupInfo;
        }
    }
}
