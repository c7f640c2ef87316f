package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.chatroom.InternalMessage;

/**
 * A content made of several parts that fetches its own media when its message arrives.
 */
public abstract class CompoundContent extends MessageContent {

    public abstract void autoDownloadWhenMsgReceived(InternalMessage message, DownloadCompletionCallback callback);
}
