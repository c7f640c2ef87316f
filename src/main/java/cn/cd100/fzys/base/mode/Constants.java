/*
 * Holds app-wide constants computed once at class load: the server base URL, which a system
 * property can override, and the external-storage folder for compressed images.
 */
package cn.cd100.fzys.base.mode;

import android.os.Environment;

public class Constants {

    /**
     * 服务器地址，取系统属性 fzys.server，默认本机的 stub 服务器
     */
    public static final String BASE_URL = System.getProperty("fzys.server", "http://127.0.0.1:18080/");

    /**
     * 压缩图片的存放目录
     */
    public static final String COMPRESS_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/fzys/compress";
}
