/*
 * Picks a one-byte channel code by loading checker classes by name through reflection and asking
 * each whether it applies to the given Context. detectChannel tries the third, fourth, second and
 * fifth checkers in that order. It returns 1, 2, 3 or 4 for the first one that reports true, and 0
 * when none does or the Context is null. isVendorAvailable asks only the first checker. Every
 * checker goes through invokeContextCheck, which creates the class with its no-argument
 * constructor and calls a method taking a Context. Class names, that method name and log texts all
 * come from the strings table, which is filled once in the static initializer.
 */
package cn.jpush.im.android.message;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 通过反射调用检测类，得到渠道标记
 */
public final class ChannelDetector {
    /**
     * Lookup table holding class names, the reflected method name and log tag and messages. Each
     * index is fixed by the order in which the static block fills it, so reordering entries
     * changes which class each checker loads.
     */
    private static final String[] strings;

    // 解密字符串表
    static {
        // The table has nine slots. The first pass hits the default branch (step -1) and writes
        // index 0, steps 0 to 6 write indexes 1 to 7, and step 7 writes index 8 and then publishes
        // the table.
        String[] decoded = new String[9];
        int index = 0;
        String encoded = "";
        int step = -1;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            int skipDecode;
            if (length <= 1) {
                skipDecode = 0;
            } else {
                skipDecode = 1;
            }
            while (true) {
                if (skipDecode == 0) {
                    int keyIndex = position;
                    char[] buffer = chars;
                    while (true) {
                        char current = buffer[position];
                        int key;
                        // Each character is XORed with one of five keys chosen by its position
                        // modulo 5. For example, position 7 gives 7 % 5 = 2, so it uses key 76.
                        // XOR is its own inverse, so the same key sequence applied twice restores
                        // the input.
                        switch (keyIndex % 5) {
                            case 0:
                                key = 8;
                                break;
                            case 1:
                                key = 80;
                                break;
                            case 2:
                                key = 76;
                                break;
                            case 3:
                                key = 90;
                                break;
                            default:
                                key = 30;
                                break;
                        }
                        buffer[position] = (char) (key ^ current);
                        position = keyIndex + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyIndex = position;
                        position = length;
                    }
                    skipDecode = 1;
                    continue;
                }
                // Once every position has been processed, the text is interned and stored. The
                // switch on step picks the slot it goes into and sets the slot and step for the
                // next entry.
                if (length <= position) {
                    String value = new String(chars).intern();
                    switch (step) {
                        case 0:
                            decoded[index] = value;
                            index = 2;
                            encoded = "";
                            step = 1;
                            continue outer;
                        case 1:
                            decoded[index] = value;
                            index = 3;
                            encoded = "";
                            step = 2;
                            continue outer;
                        case 2:
                            decoded[index] = value;
                            index = 4;
                            encoded = "";
                            step = 3;
                            continue outer;
                        case 3:
                            decoded[index] = value;
                            index = 5;
                            encoded = "";
                            step = 4;
                            continue outer;
                        case 4:
                            decoded[index] = value;
                            index = 6;
                            encoded = "";
                            step = 5;
                            continue outer;
                        case 5:
                            decoded[index] = value;
                            index = 7;
                            encoded = "";
                            step = 6;
                            continue outer;
                        case 6:
                            decoded[index] = value;
                            index = 8;
                            encoded = "";
                            step = 7;
                            continue outer;
                        case 7:
                            decoded[index] = value;
                            // The static field is assigned only here, after the last slot is
                            // written, so the checkers never see a partly filled table.
                            strings = decoded;
                            break outer;
                        default:
                            decoded[index] = value;
                            index = 1;
                            encoded = "";
                            step = 0;
                            continue outer;
                    }
                }
                skipDecode = 0;
            }
        }
    }

    /**
     * 检测渠道标记
     * @param context not null
     * @return 检测到的渠道标记，未检测出或context为空时为0
     */
    public static byte detectChannel(Context context) {
        // The result stays 0 when the context is null or when no checker reports true.
        int result = 0;

        if(context == null) {
            Logger.warn(strings[1], strings[3]);
        } else {
            // The first checker that reports true decides the code, so if two would both match,
            // the one tried earlier wins. Checkers after the match are not called at all.
            if(checkThirdVendor(context)) {
                result = 1;
            } else {
                if (checkFourthVendor(context)) {
                    result = 2;
                } else {
                    if (checkSecondVendor(context)) {
                        result = 3;
                    } else {
                        if (checkFifthVendor(context)) {
                            result = 4;
                        } else {
                            result = 0;
                        }
                    }
                }
            }

            // Logged for every non-null context, including when the result is 0.
            Logger.debug(strings[1], strings[4] + result);
        }

        // The code is at most 4, so the narrowing cast keeps its value.
        return (byte)result;
    }

    /**
     * The class must declare the method named by strings[8] itself, with a single Context
     * parameter, and must have a no-argument constructor. A missing class member, a failed
     * constructor, an exception thrown inside the check, or a null return that fails unboxing all
     * escape as a Throwable to the calling check method.
     */
    private static boolean invokeContextCheck(Class<?> cls, Context context) throws Throwable {
        Method method = cls.getDeclaredMethod(strings[8], Context.class);
        Object target = cls.newInstance();
        return (Boolean) method.invoke(target, context);
    }

    /**
     * 检测对应的平台是否可用
     */
    public static boolean isVendorAvailable(Context context) {
        boolean result = false;

        // Unlike detectChannel, a null context here only logs a warning and returns false, and
        // only the first checker is consulted.
        if(context == null) {
            Logger.warn(strings[1], strings[3]);
        } else {
            result = checkFirstVendor(context);
        }

        return result;
    }

    private static boolean checkFirstVendor(Context context) {
        boolean result;
        // Catching Throwable turns a missing class, a reflection error or a failing check into
        // false, so detection continues with the next checker. The exception message is logged
        // under the shared tag.
        try {
            Class<?> checkerClass = Class.forName(strings[7]);
            result = invokeContextCheck(checkerClass, context);
        } catch (Throwable ex) {
            Logger.error(strings[1], ex.getMessage());
            result = false;
        }
        return result;
    }

    private static boolean checkSecondVendor(Context context) {
        boolean result;
        try {
            // Same pattern as checkFirstVendor, loading the class name at index 6.
            Class<?> checkerClass = Class.forName(strings[6]);
            result = (Boolean)invokeContextCheck(checkerClass, context);
        } catch (Throwable ex) {
            Logger.error(strings[1], ex.getMessage());
            result = false;
        }
        return result;
    }

    private static boolean checkThirdVendor(Context context) {
        boolean result;
        try {
            // Same pattern, loading the class name at index 5. This checker is the first one
            // detectChannel tries.
            Class<?> checkerClass = Class.forName(strings[5]);
            result = (Boolean)invokeContextCheck(checkerClass, context);
        } catch (Throwable ex) {
            Logger.error(strings[1], ex.getMessage());
            result = false;
        }
        return result;
    }

    private static boolean checkFourthVendor(Context context) {
        boolean result;
        try {
            // Same pattern, loading the class name at index 2.
            Class<?> checkerClass = Class.forName(strings[2]);

            result = (Boolean)invokeContextCheck(checkerClass, context);
        } catch (Throwable ex) {
            Logger.error(strings[1], ex.getMessage());
            result = false;
        }
        return result;
    }

    private static boolean checkFifthVendor(Context context) {
        boolean result;
        try {
            // Same pattern, loading the class name at index 0. This checker is the last one
            // detectChannel tries, before falling back to 0.
            Class<?> checkerClass = Class.forName(strings[0]);
            result = (Boolean)invokeContextCheck(checkerClass, context);
        } catch (Throwable ex) {
            Logger.error(strings[1], ex.getMessage());
            result = false;
        }
        return result;
    }
}
