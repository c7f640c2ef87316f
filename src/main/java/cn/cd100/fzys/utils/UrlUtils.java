/*
 * Requires an http or https scheme in any letter case, plus a match against Android's WEB_URL
 * pattern.
 */
package cn.cd100.fzys.utils;

import android.util.Patterns;

public class UrlUtils {

    /**
     * 以 http:// 或 https:// 开头的合法网址
     */
    public static boolean isHttpUrl(String url) {
        return url.matches("(?i)^https?://.+") && Patterns.WEB_URL.matcher(url).matches();
    }
}
