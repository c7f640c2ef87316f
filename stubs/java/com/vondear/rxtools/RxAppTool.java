/*
 * Stands in for RxTools (com.vondear.rxtools.RxAppTool).
 */
package com.vondear.rxtools;

import android.content.Context;
import android.content.pm.PackageManager;

public class RxAppTool {

    /**
     * The app's versionCode, or -1 if the package is not found.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
