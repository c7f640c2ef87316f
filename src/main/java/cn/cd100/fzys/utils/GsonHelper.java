/*
 * Holds one Gson instance that every caller of getGson shares.
 */
package cn.cd100.fzys.utils;

import com.google.gson.Gson;

public class GsonHelper {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
