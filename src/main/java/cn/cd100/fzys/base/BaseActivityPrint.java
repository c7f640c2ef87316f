/*
 * Base for screens that use the printer's device service. bindDeviceService logs in to
 * DeviceService with the application context and records success in a flag. unbindDeviceService
 * logs out and clears that flag, and subclasses read it through isDeviceServiceLogined().
 */
package cn.cd100.fzys.base;

import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;

/**
 * 带 Landi 打印机设备服务的页面基类（APOS A8）
 */
public abstract class BaseActivityPrint extends BaseActivity {

    private boolean isDeviceServiceLogined = false;

    protected boolean isDeviceServiceLogined() {
        return isDeviceServiceLogined;
    }

    /**
     * 绑定设备服务
     */
    public void bindDeviceService() {
        try {
            // The flag is reset first so that any of the four caught exceptions leaves it false;
            // failures are only printed and never rethrown.
            isDeviceServiceLogined = false;
            DeviceService.login(App.getApp());
            isDeviceServiceLogined = true;
        } catch (RequestException e) {
            e.printStackTrace();
        } catch (ServiceOccupiedException e) {
            e.printStackTrace();
        } catch (ReloginException e) {
            e.printStackTrace();
        } catch (UnsupportMultiProcess unsupportMultiProcess) {
            unsupportMultiProcess.printStackTrace();
        }
    }

    public void unbindDeviceService() {
        DeviceService.logout();
        isDeviceServiceLogined = false;
    }
}
