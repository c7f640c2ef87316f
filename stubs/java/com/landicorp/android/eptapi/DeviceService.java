/*
 * Stands in for the Landi eptapi device service (com.landicorp.android.eptapi.DeviceService) of
 * the APOS A8 terminal: there is no device. login records that the service is logged in, logout
 * clears it; isLogined() tells.
 */
package com.landicorp.android.eptapi;

import android.content.Context;

import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;

public class DeviceService {

    private static boolean logined;

    public static synchronized void login(Context context)
            throws RequestException, ServiceOccupiedException, ReloginException, UnsupportMultiProcess {
        logined = true;
    }

    public static synchronized void logout() {
        logined = false;
    }

    public static synchronized boolean isLogined() {
        return logined;
    }
}
