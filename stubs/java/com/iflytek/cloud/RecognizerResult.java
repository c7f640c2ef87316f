/*
 * Stands in for iFlytek MSC (com.iflytek.cloud.RecognizerResult): holds the result JSON text.
 */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
