/*
 * Stands in for ShareSDK OnekeyShare (cn.sharesdk.onekeyshare.OnekeyShare): show() sends nothing
 * anywhere; it keeps the share as the one getLastShown() returns.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;

public class OnekeyShare {

    private static OnekeyShare lastShown;

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private Bitmap imageData;
    private String url;
    private String comment;

    /**
     * Empty in this stub; in ShareSDK it makes authorization go through the web page instead of
     * the platform's own client app.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void show(Context context) {
        lastShown = this;
    }

    public static OnekeyShare getLastShown() {
        return lastShown;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Bitmap getImageData() {
        return imageData;
    }

    public String getUrl() {
        return url;
    }
}
