/*
 * Stands in for RxTools (com.vondear.rxtools.RxImageTool).
 */
package com.vondear.rxtools;

import android.content.res.Resources;

public class RxImageTool {

    public static int sp2px(float spValue) {
        return (int) (spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
