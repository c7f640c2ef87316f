/*
 * Voice message content that holds a media id and a local file path. It reports the voice type and
 * asks to be downloaded automatically when it is received.
 */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public class VoiceContent extends MessageContent {
    private String mediaID;
    private String localPath;

    public String getMediaID() {
        return mediaID;
    }

    public void setLocalPath(String path) {
        this.localPath = path;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.voice;
    }

    @Override
    public boolean needAutoDownloadWhenRecv() {
        return true;
    }
}
