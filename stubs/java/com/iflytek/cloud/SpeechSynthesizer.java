/*
 * Stands in for iFlytek MSC (com.iflytek.cloud.SpeechSynthesizer): there is no speech engine.
 * createSynthesizer answers onInit(ErrorCode.SUCCESS); startSpeaking plays nothing and calls
 * onSpeakBegin then onCompleted(null). Parameters are accepted and not used.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechSynthesizer {

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            listener.onInit(ErrorCode.SUCCESS);
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        listener.onSpeakBegin();
        listener.onCompleted(null);
        return ErrorCode.SUCCESS;
    }
}
