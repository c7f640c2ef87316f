/*
 * Turns an object into JSON text using GsonHelper.getGson().
 */
package cn.cd100.fzys.fun.main.utils;

import cn.cd100.fzys.utils.GsonHelper;

public class GsonUtils {

    public static String toJson(Object object) {
        return GsonHelper.getGson().toJson(object);
    }
}
