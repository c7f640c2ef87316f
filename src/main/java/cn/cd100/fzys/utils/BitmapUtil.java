/*
 * Downloads and decodes an image over a blocking HTTP connection with a 5 s connect timeout.
 */
package cn.cd100.fzys.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtil {

    /**
     * 下载网络图片（需在子线程调用），失败返回 null
     */
    public static Bitmap returnBitmap(String url) {
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setDoInput(true);
            is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();
            // decodeStream gives null for data it cannot decode, so a null result does not always
            // mean an I/O error.
            return bitmap;
        } catch (IOException e) {
            // A malformed URL is also an IOException, so it also yields null.
            e.printStackTrace();
            return null;
        } finally {
            // The finally block releases the stream and the connection on the error path as well.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
