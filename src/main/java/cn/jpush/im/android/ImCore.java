package cn.jpush.im.android;

/**
 * State of the IM session: the signed-in user (0 when there is no session) and the user's notice settings.
 */
public final class ImCore {
    private static volatile long myUid;
    private static volatile int noDisturbGlobal;
    private static volatile int notificationFlag;

    private ImCore() {
    }

    public static long getMyUid() {
        return myUid;
    }

    /**
     * Starts the session of the given user, or ends it with 0.
     */
    public static void setMyUid(long uid) {
        myUid = uid;
    }

    public static int getNoDisturbGlobal() {
        return noDisturbGlobal;
    }

    public static void setGlobalNoDisturb(int noDisturb) {
        noDisturbGlobal = noDisturb;
    }

    /**
     * Bit 1 sound, bit 2 vibration, bit 4 light, top bit quiet hours.
     */
    public static int getNotificationFlag() {
        return notificationFlag;
    }
}
