package cn.jpush.im.android.entity;

/**
 * A member of a group: who, since when (seconds), role, nickname in the group, muted or not.
 */
public class GroupMemberEntry {
    private final long uid;
    private final long joinTime;
    private int memberType;
    private String nickname;
    private boolean keepSilence;

    public GroupMemberEntry(long uid, long joinTime) {
        this.uid = uid;
        this.joinTime = joinTime;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setKeepSilence(boolean keepSilence) {
        this.keepSilence = keepSilence;
    }
}
