/*
 * What happened to a message: it was sent successfully, received successfully, or failed to be
 * received.
 */
package cn.jpush.im.android.api.enums;

public enum MessageStatus {
    send_success, receive_success, receive_fail
}
