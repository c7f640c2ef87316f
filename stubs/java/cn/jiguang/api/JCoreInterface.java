package cn.jiguang.api;

/**
 * Stand-in for the JPush core's JCoreInterface. The push core (its registration with the push
 * servers) is not here: no device is registered, so there is no app key and no uid.
 */
public final class JCoreInterface {

    private JCoreInterface() {
    }

    public static String getAppKey() {
        return "";
    }

    public static long getUid() {
        return 0;
    }
}
