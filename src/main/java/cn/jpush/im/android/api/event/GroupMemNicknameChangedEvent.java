/*
 * Event that reports nickname changes in one group as a list of change entries. Each entry gives
 * the uid making the change, the affected uids, the new nickname and a time.
 */
package cn.jpush.im.android.api.event;

import java.util.List;

public class GroupMemNicknameChangedEvent {

    /**
     * One change; its uid list is held by reference.
     */
    public static class ChangeEntity {
        private final long fromUid;
        private final List<Long> toUids;
        private final String nickname;
        private final long ctime;

        public ChangeEntity(long fromUid, List<Long> toUids, String nickname, long ctime) {
            this.fromUid = fromUid;
            this.toUids = toUids;
            this.nickname = nickname;
            this.ctime = ctime;
        }
    }

    private final long groupId;
    private final List<ChangeEntity> changeEntities;

    public GroupMemNicknameChangedEvent(long groupId, List<ChangeEntity> changeEntities) {
        this.groupId = groupId;
        this.changeEntities = changeEntities;
    }
}
