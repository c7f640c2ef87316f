/*
 * Turns a speech-recognition result in JSON into plain text.
 */
package cn.cd100.fzys.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析讯飞听写结果 {"ws":[{"cw":[{"w":"..."}]}]}
 */
public class JsonParser {

    /**
     * 依次取每个 ws 的第一个候选词 cw[0].w 拼接
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            // Reached on a missing ws or cw key or an empty cw array. The words appended before
            // the failure are still returned, so the result may be partial or empty.
            e.printStackTrace();
        }
        return ret.toString();
    }
}
