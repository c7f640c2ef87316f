/*
 * Base of a message as callers see it: content type, content, creation time and the kind of
 * conversation it targets; subclasses supply each one.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;

public abstract class Message {

    public abstract ContentType getContentType();

    public abstract MessageContent getContent();

    public abstract long getCreateTime();

    public abstract ConversationType getTargetType();
}
