/*
 * Member roles with their int codes: owner 1, keeper 2, plain member 0.
 */
package cn.jpush.im.android.api.model;

public class GroupMemberInfo {

    public enum Type {
        /**
         * The codes are given explicitly, so declaration order does not set them.
         */
        group_owner(1), group_keeper(2), group_member(0);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
