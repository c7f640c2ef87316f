/*
 * Body of an image message: a media id, the pixel size and a local thumbnail path. It reports type
 * image and asks for automatic download on receipt, unlike the MessageContent default of false.
 */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public class ImageContent extends MessageContent {
    private String mediaID;
    private int width;
    private int height;
    private String localThumbnailPath;

    public String getMediaID() {
        return mediaID;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setLocalThumbnailPath(String path) {
        this.localThumbnailPath = path;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }

    @Override
    public boolean needAutoDownloadWhenRecv() {
        return true;
    }
}
