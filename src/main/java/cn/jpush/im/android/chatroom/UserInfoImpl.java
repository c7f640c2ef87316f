/*
 * Holds one user's profile, relation flags, avatar locations and extras as mutable fields behind
 * plain getters and setters, with a few alias setters that forward to the main ones. Gender is
 * stored twice, as the enum and as a string, and only setGender keeps the two in step. Extras are
 * held as a map and move to and from JSON through getExtrasString and setExtrasString. updateFrom
 * copies a newer copy's profile into this object, and three flags decide whether relation, extras
 * and avatar fields follow.
 */
package cn.jpush.im.android.chatroom;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.message.JsonUtils;

import java.io.File;
import java.util.Map;

/**
 * A user as the client stores it.
 */
public class UserInfoImpl extends UserInfo {
    private long userID;
    private String userName;
    private String appKey;
    private String nickname;
    private String notename;
    private String noteText;
    private String signature;
    private Gender gender;
    /**
     * Starts as an empty string, so getGenderString returns "" rather than null until a gender or
     * gender string is set.
     */
    private String genderString = "";
    private String birthday;
    private String region;
    private String address;
    private String avatar;
    private String avatarPath;
    private String thumbnailPath;
    private int star;
    private int blacklist;
    private int noDisturb;
    private boolean friend;
    private int mTime;
    private int userType;
    private Map<String, String> extras;

    @Override
    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String getNotename() {
        return notename;
    }

    public void setNotename(String notename) {
        this.notename = notename;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
        // The string is the enum's ordinal, so it depends on the declaration order of Gender: a
        // constant at position 1 gives "1", and reordering the constants changes the stored
        // values. Null clears both fields, the string back to "".
        this.genderString = gender == null ? "" : String.valueOf(gender.ordinal());
    }

    public String getGenderString() {
        return genderString;
    }

    public void setGenderString(String genderString) {
        // Sets only the string; the gender enum keeps its old value, so the two can disagree after
        // this call.
        this.genderString = genderString;
    }

    public String getBirthdayString() {
        return birthday;
    }

    public void setBirthdayString(String birthday) {
        this.birthday = birthday;
    }

    public void setBirthday(String birthday) {
        // Alias that forwards to setBirthdayString; both names write the same field.
        setBirthdayString(birthday);
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** The media id of the avatar on the server. */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public File getAvatarFile() {
        // Null when the path is null or empty; otherwise a File for the path, whether or not that
        // file exists.
        return TextUtils.isEmpty(avatarPath) ? null : new File(avatarPath);
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getBlacklist() {
        return blacklist;
    }

    public void setBlacklist(int blacklist) {
        this.blacklist = blacklist;
    }

    public void setBlocked(int blocked) {
        // Alias that forwards to setBlacklist.
        setBlacklist(blocked);
    }

    @Override
    public int getNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(int noDisturb) {
        this.noDisturb = noDisturb;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public void setContactFlag(boolean contact) {
        // Alias that forwards to setFriend.
        setFriend(contact);
    }

    @Override
    public int getmTime() {
        return mTime;
    }

    public void setmTime(int mTime) {
        this.mTime = mTime;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getExtrasString() {
        // Null extras give null, not an empty JSON object.
        return extras == null ? null : JsonUtils.toJson(extras);
    }

    public void setExtrasString(String json) {
        // A null or empty string clears extras to null. Otherwise Gson parses the text into a
        // string-to-string map; the TypeToken carries the generic type that erasure would lose.
        // Malformed JSON makes Gson throw, and extras keep their old value.
        this.extras = TextUtils.isEmpty(json) ? null
                : new Gson().<Map<String, String>>fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
    }

    public void setUserExtras(Map<String, String> extras) {
        // Keeps the given map itself, not a copy, so later changes to the caller's map show
        // through getExtrasString.
        this.extras = extras;
    }

    /**
     * The name to show: the note name when wanted and set, else the nickname, else the user name.
     */
    public String getDisplayName(boolean withNotename) {
        // The note name wins only when asked for and non-empty. For example, with notename "" and
        // nickname "Bo", the result is "Bo" even when withNotename is true.
        if (withNotename && !TextUtils.isEmpty(notename)) {
            return notename;
        }
        // An empty nickname falls back to the user name, which is returned as is, even when it is
        // null.
        return TextUtils.isEmpty(nickname) ? userName : nickname;
    }

    /**
     * Takes the profile of the newer copy; relation fields, extras and avatar only when they changed.
     */
    public void updateFrom(UserInfoImpl other, boolean relationChanged, boolean extrasChanged, boolean avatarChanged) {
        // These profile fields are copied on every call, whatever the flags say.
        nickname = other.nickname;
        signature = other.signature;
        gender = other.gender;
        genderString = other.genderString;
        birthday = other.birthday;
        region = other.region;
        address = other.address;
        star = other.star;
        mTime = other.mTime;
        // The note name, note text, friend, blacklist and no-disturb values are copied together
        // only when the caller says the relation changed.
        if (relationChanged) {
            notename = other.notename;
            noteText = other.noteText;
            friend = other.friend;
            blacklist = other.blacklist;
            noDisturb = other.noDisturb;
        }
        if (extrasChanged) {
            // Assigns the other object's map reference, so both objects share one extras map
            // afterwards.
            extras = other.extras;
        }
        if (avatarChanged) {
            // The media id and both local paths move together, so the avatar file always matches
            // the avatar id that was copied with it.
            avatar = other.avatar;
            avatarPath = other.avatarPath;
            thumbnailPath = other.thumbnailPath;
        }
    }
}
