/*
 * The kinds of content a message can carry, from text and media to custom, prompt and event
 * notifications.
 */
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, voice, location, video, file, custom, prompt, eventNotification, unknown
}
