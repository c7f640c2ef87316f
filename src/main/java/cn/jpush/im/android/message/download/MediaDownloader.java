package cn.jpush.im.android.message.download;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.chatroom.InternalMessage;
import cn.jpush.im.android.utils.CommonUtils;

/**
 * Downloads the media of a received message. Media live on the IM server, which this build has no
 * connection to, so a download ends with {@link #ERROR_NO_CONNECTION}.
 */
public class MediaDownloader {
    public static final int ERROR_NO_CONNECTION = -1;

    public void downloadThumbnail(InternalMessage message, int width, int height, String mediaId,
                                  DownloadCompletionCallback callback, boolean fromRoaming) {
        CommonUtils.invokeCallback(callback, ERROR_NO_CONNECTION, "no connection to the media server");
    }

    public void downloadVoice(InternalMessage message, String mediaId, DownloadCompletionCallback callback,
                              boolean fromRoaming) {
        CommonUtils.invokeCallback(callback, ERROR_NO_CONNECTION, "no connection to the media server");
    }
}
