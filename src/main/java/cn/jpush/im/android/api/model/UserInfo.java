/*
 * Base of user data: ids, names, no-disturb setting, modification time and avatar file, plus the
 * editable profile fields and the gender values.
 */
package cn.jpush.im.android.api.model;

import java.io.File;

public abstract class UserInfo {

    public enum Field {
        nickname, birthday, signature, gender, region, address, extras
    }

    public enum Gender {
        unknown, male, female;

        public static Gender get(Integer value) {
            // Maps an ordinal to a gender: 0 is unknown, 1 male, 2 female. Null, negative values,
            // or 3 and above give null rather than an exception.
            if (value == null || value < 0 || value >= values().length) {
                return null;
            }
            return values()[value];
        }
    }

    public abstract long getUserID();

    public abstract String getUserName();

    public abstract String getAppKey();

    public abstract String getNickname();

    public abstract String getNotename();

    public abstract int getNoDisturb();

    public abstract int getmTime();

    public abstract File getAvatarFile();
}
