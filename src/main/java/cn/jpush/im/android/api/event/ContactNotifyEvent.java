/*
 * Record of a contact notification: server time, description, event id and type, extra, group id,
 * return code, and the sender's uid, username and app key. Callers can only read it, and only the
 * nested Builder fills it, because the constructor is private. Each setter writes straight into
 * one shared instance and returns the builder for chaining. build() hands out that same instance,
 * so setter calls made after build() still change the event, and a second build() returns the same
 * object.
 */
package cn.jpush.im.android.api.event;

public class ContactNotifyEvent {
    private long cTime;
    private String desc;
    private long eventId;
    private int eventType;
    private int extra;
    private long gid;
    private int returnCode;
    private long fromUid;
    private String fromUsername;
    private String fromUserAppKey;

    private ContactNotifyEvent() {
    }

    public long getCTime() {
        return cTime;
    }

    public String getDesc() {
        return desc;
    }

    public long getEventId() {
        return eventId;
    }

    public int getEventType() {
        return eventType;
    }

    public int getExtra() {
        return extra;
    }

    public long getGid() {
        return gid;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public long getFromUid() {
        return fromUid;
    }

    public String getFromUsername() {
        return fromUsername;
    }

    public String getFromUserAppKey() {
        return fromUserAppKey;
    }

    public static class Builder {
        /**
         * One event per builder, created up front; fields that are never set keep the Java
         * defaults, 0 or null.
         */
        private final ContactNotifyEvent event = new ContactNotifyEvent();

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

        public Builder setFromUsername(String fromUsername) {
            event.fromUsername = fromUsername;
            return this;
        }

        public Builder setfromUserAppKey(String fromUserAppKey) {
            event.fromUserAppKey = fromUserAppKey;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so later setter calls still alter it.
         */
        public ContactNotifyEvent build() {
            return event;
        }
    }
}
