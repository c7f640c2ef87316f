/*
 * Checks runtime permissions with ContextCompat and asks only for the missing ones through
 * ActivityCompat.requestPermissions. A false return means a request was started, and the answer
 * will reach the activity's onRequestPermissionsResult under the given request code; true means
 * everything was already granted. The multi-permission path filters through findDeniedPermissions
 * before requesting.
 */
package cn.cd100.fzys.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * 文件描述:权限申请
 */

public class PermissionUtils {

    /**
     * Request code used by the two-argument applyFiltratePermission overload.
     */
    public static int DEFAULT_MORE = 100;
    public static int PERMISSION_READ_EXTERNAL_STORAGE = 1;
    public static int PERMISSION_WRITE_EXTERNAL_STORAGE = 2;
    public static int PERMISSION_CAMERA = 3;
    public static int PERMISSION_GPS = 4;

    /**
     * 单一权限申请
     * @param mActivity 当前Activity
     * @param permission 权限
     * @param code request code
     * @return
     */
    public static Boolean havePermission(Activity mActivity, String permission, int code) {
        // If the permission is missing, the system dialog is requested here as a side effect of
        // the check.
        if (ContextCompat.checkSelfPermission(mActivity, permission)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{permission}, code);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断是否已经授予权限
     * @param grantResult
     * @return
     */
    public static Boolean isHavePermission(int grantResult) {
        // Meant for entries of the grantResults array passed to onRequestPermissionsResult.
        return grantResult == PackageManager.PERMISSION_GRANTED ?
                true : false;
    }

    /**
     * 判断多个权限，只要有未授权的权限就提示授权
     * @param mActivity
     * @param permission
     * @return
     */
    public static boolean applyFiltratePermission(Activity mActivity, String... permission) {
        return applyFiltratePermission(mActivity, DEFAULT_MORE, permission);
    }


    /**
     * 判断多个权限，只要有未授权的权限就提示授权
     * @param mActivity
     * @param permission
     * @return
     */
    public static boolean applyFiltratePermission(Activity mActivity, int requestCode, String... permission) {
        ArrayList<String> permissions = findDeniedPermissions(mActivity, permission);
        // An empty permission list also lands here, since nothing can be denied.
        if (permissions.size() == 0) {
            return true;
        } else {
            // Example: asking for CAMERA and READ_EXTERNAL_STORAGE with only CAMERA granted
            // requests just READ_EXTERNAL_STORAGE under requestCode.
            String[] ps = new String[permissions.size()];
            for (int i = 0; i < ps.length; i++) {
                ps[i] = permissions.get(i);
            }
            ActivityCompat.requestPermissions(mActivity, ps, requestCode);
            return false;
        }
    }

    /**
     * 过滤已获取到的权限
     * @param activity
     * @param permission
     * @return
     */
    public static ArrayList<String> findDeniedPermissions(Activity activity, String... permission) {
        ArrayList<String> denyPermissions = new ArrayList();
        // Keeps denied entries in the caller's order, duplicates included.
        for (String value : permission) {
            if (ContextCompat.checkSelfPermission(activity, value) != PackageManager.PERMISSION_GRANTED) {
                denyPermissions.add(value);
            }
        }
        return denyPermissions;
    }

}
