/*
 * Stands in for iFlytek MSC (com.iflytek.cloud.SpeechUtility): there is no speech engine;
 * createUtility only keeps the utility it makes.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
