/*
 * Message content that holds one text string and reports itself as the text content type.
 */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public class TextContent extends MessageContent {
    private String text;

    public String getText() {
        return text;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.text;
    }
}
