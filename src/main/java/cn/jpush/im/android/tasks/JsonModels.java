/*
 * Plain classes that Gson fills from description JSON; field names are the JSON keys, such as
 * memo_name.
 */
package cn.jpush.im.android.tasks;

/**
 * Shapes of the JSON the server puts in event descriptions.
 */
public final class JsonModels {

    private JsonModels() {
    }

    public static class ContactInfoEntity {
        public String memo_name;
        public String memo_others;
    }

    public static class UpdateEntity {
        public String result;
        /**
         * The raw number from the JSON, mapped to Type by getTypeFromValue.
         */
        public int type;

        public enum Type {
            group_type_changed(1), group_max_member_count_changed(2);

            private final int value;

            Type(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }

            /**
             * A linear search; any number other than 1 or 2 gives null, which callers must expect.
             */
            public static Type getTypeFromValue(int value) {
                for (Type type : values()) {
                    if (type.value == value) {
                        return type;
                    }
                }
                return null;
            }
        }
    }
}
