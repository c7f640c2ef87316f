/*
 * Notification settings for one message, kept as plain fields with getters and setters: whether to
 * show a notification, whether the custom form is enabled, and the title, text and at-prefix it
 * uses.
 */
package cn.jpush.im.android.api.options;

/**
 * How a message is shown in the notification bar.
 */
public class MessageSendingOptions {
    /**
     * Notifications show unless turned off; the other fields start false or null.
     */
    private boolean showNotification = true;
    private boolean customNotificationEnabled;
    /**
     * Title, text and prefix are only stored; nothing here checks them against
     * customNotificationEnabled.
     */
    private String notificationTitle;
    private String notificationText;
    private String notificationAtPrefix;

    public boolean isShowNotification() {
        return showNotification;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public boolean isCustomNotficationEnabled() {
        return customNotificationEnabled;
    }

    public void setCustomNotificationEnabled(boolean enabled) {
        this.customNotificationEnabled = enabled;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }

    public String getNotificationAtPrefix() {
        return notificationAtPrefix;
    }

    public void setNotificationAtPrefix(String notificationAtPrefix) {
        this.notificationAtPrefix = notificationAtPrefix;
    }
}
