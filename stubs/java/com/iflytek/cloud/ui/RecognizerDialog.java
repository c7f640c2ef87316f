/*
 * Stands in for iFlytek MSC (com.iflytek.cloud.ui.RecognizerDialog): there is no microphone or
 * engine and no window. The constructor answers onInit(ErrorCode.SUCCESS); show() marks the
 * dialog showing and makes it the one getShowing() returns. A test hands it a recognised result
 * with deliverResult(json, isLast), which calls the listener; the last result closes it.
 * Parameters are accepted and not used.
 */
package com.iflytek.cloud.ui;

import android.content.Context;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;

public class RecognizerDialog {

    private static RecognizerDialog lastShown;

    private RecognizerDialogListener listener;
    private boolean showing;

    public RecognizerDialog(Context context, InitListener initListener) {
        if (initListener != null) {
            initListener.onInit(ErrorCode.SUCCESS);
        }
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        showing = true;
        lastShown = this;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * The last dialog shown (it may have closed since: see isShowing()), or null.
     */
    public static RecognizerDialog getShowing() {
        return lastShown;
    }

    public void deliverResult(String json, boolean isLast) {
        if (isLast) {
            showing = false;
        }
        listener.onResult(new RecognizerResult(json), isLast);
    }
}
