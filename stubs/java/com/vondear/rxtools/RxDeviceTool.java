/*
 * Stands in for RxTools (com.vondear.rxtools.RxDeviceTool).
 */
package com.vondear.rxtools;

import android.os.Build;

public class RxDeviceTool {

    public static String getBuildMANUFACTURER() {
        return Build.MANUFACTURER;
    }

    public static String getBuildBrandModel() {
        return Build.MODEL;
    }
}
