/*
 * Record of a refused group approval: server time, description, event id and type, extra, group
 * id, return code, acting uid, target uid list, source group id and the user it came from. Only
 * the nested Builder can fill it, because the constructor is private and there are no getters.
 * Each setter writes into the builder's one instance and returns the builder. build() returns that
 * instance itself, so setters called afterwards still change it.
 */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.UserInfo;

import java.util.List;

public class GroupApprovalRefuseEvent {
    private long cTime;
    private String desc;
    private long eventId;
    private int eventType;
    private int extra;
    private long gid;
    private int returnCode;
    private long fromUid;
    /**
     * The list is kept by reference, not copied.
     */
    private List<Long> toUidList;
    private long fromGid;
    private UserInfo fromUser;

    private GroupApprovalRefuseEvent() {
    }

    public static class Builder {
        /**
         * Created once per builder; fields that are never set stay 0 or null.
         */
        private final GroupApprovalRefuseEvent event = new GroupApprovalRefuseEvent();

        public Builder setcTime(long cTime) {
            event.cTime = cTime;
            return this;
        }

        public Builder setDesc(String desc) {
            event.desc = desc;
            return this;
        }

        public Builder setEventId(long eventId) {
            event.eventId = eventId;
            return this;
        }

        public Builder setEventType(int eventType) {
            event.eventType = eventType;
            return this;
        }

        public Builder setExtra(int extra) {
            event.extra = extra;
            return this;
        }

        public Builder setGid(long gid) {
            event.gid = gid;
            return this;
        }

        public Builder setReturnCode(int returnCode) {
            event.returnCode = returnCode;
            return this;
        }

        public Builder setFromUid(long fromUid) {
            event.fromUid = fromUid;
            return this;
        }

        public Builder setToUidList(List<Long> toUidList) {
            event.toUidList = toUidList;
            return this;
        }

        public Builder setFromGid(long fromGid) {
            event.fromGid = fromGid;
            return this;
        }

        public Builder setFromUser(UserInfo fromUser) {
            event.fromUser = fromUser;
            return this;
        }

        public GroupApprovalRefuseEvent build() {
            return event;
        }
    }
}
