/*
 * Runs an in-app update as a chain in which each step starts the next. CheckVersion compares the
 * server's version number with the installed versionCode. showUpdataDialog then asks the user,
 * checkUpdata requests storage permissions, and isDonload offers to reuse an existing package.
 * donwLoadApk fetches the file on a pool thread with a progress bar. installApk and startInstall
 * check the package and its signature before opening the system installer. Early exits report
 * through hasUpdata: false on error, on a missing download path or on cancel, and true when
 * already current.
 */
package cn.cd100.fzys.fun.mine.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import cn.cd100.fzys.base.mode.VersionBean;
import cn.cd100.fzys.base.request.BaseSubscriber;
import cn.cd100.fzys.base.request.HttpRetrofit;
import cn.cd100.fzys.base.request.IBase;
import cn.cd100.fzys.utils.ToastUtils;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.vondear.rxtools.RxDeviceTool;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

/**
 * Checks the server version, asks the user, downloads the package to the app's own files folder,
 * where no other app can replace it, and launches the system installer.
 */
public class CheckNewUpdata {
    /**
     * Used for dialogs, package queries and starting the installer, so it must be a context that
     * can show windows, such as an Activity.
     */
    private Context mContext;
    /**
     * Fixed name under getFilesDir, so each download overwrites the same file.
     */
    private final String appName = "fzys.apk";
    /**
     * Set by the latest download on a pool thread, and null if external storage was not mounted
     * then; read through getFile.
     */
    private File file;
    private VersionBean versionBean;
    /**
     * Three core and five maximum threads, up to 128 queued tasks, and daemon threads so a pending
     * download never holds up VM shutdown.
     */
    private ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(3, 5, 1, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(128), new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread thread = new Thread(r);
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * Defaults to 1, which stays silent when the app is already current; setType changes it before
     * CheckVersion runs.
     */
    private int type = 1;//type为2时在已是最新版本时提示

    public CheckNewUpdata(Context context) {
        this.mContext = context;
    }

    public void CheckVersion(IBase iBase) {
        // The "fzys" key picks this app's version record, and the map unwraps the response into a
        // VersionBean.
        Observable observable = HttpRetrofit.getInstance().getServiceApi().checkUpDate("fzys")
                .map(new HttpRetrofit.HttpResultFunc<VersionBean>());
        BaseSubscriber<VersionBean> subscriber = new BaseSubscriber<VersionBean>(iBase) {
            @Override
            public void onErrorMessage(String message) {
                ToastUtils.showToast(message);
                hasUpdata(false);
            }

            @Override
            public void onSuccessMessage(VersionBean result) {
                versionBean = result;
                int versionNo = result.getCurrVerNo();
                // Example: server 12 and installed 11 show the dialog if a download path exists,
                // while server 11 or lower counts as current and calls hasUpdata(true).
                if (versionNo > getLocalVersion()) {
                    if (!TextUtils.isEmpty(result.getDownPath())) {
                        showUpdataDialog(result.getDownPath(), result.getRemark());
                    } else {
                        hasUpdata(false);
                    }
                } else {
                    if (type == 2) ToastUtils.showToast("已是最新版本");
                    hasUpdata(true);
                }
            }

            @Override
            public void onCompleted() {

            }
        };
        HttpRetrofit.getInstance().toSubscriber(observable, subscriber);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Outcome hook with an empty body; subclasses override it to learn whether an update is
     * pending (false) or the app is already current (true).
     */
    public void hasUpdata(boolean has) {
    }

    /**
     * 获取版本号
     */
    public int getLocalVersion() {
        // Stays 0 if the package lookup fails, so any positive server version then counts as
        // newer.
        int localversion = 0;
        try {
            PackageInfo pi = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0);
            localversion = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localversion;
    }

    public void showUpdataDialog(final String apkpath, String remark) {
        AlertDialog.Builder builer = new AlertDialog.Builder(mContext);
        builer.setTitle("版本升级");
        if (TextUtils.isEmpty(remark)) remark = "有新的版本";
        // Appends the maker, the model and the API level, so on API 30 the message ends with the
        // maker and then "(model 30)".
        remark = remark + "\n本机系统：" + RxDeviceTool.getBuildMANUFACTURER() + "(" + RxDeviceTool.getBuildBrandModel() + " " + Build.VERSION.SDK_INT + ")";

        builer.setMessage(remark);
        builer.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                checkUpdata(apkpath);
            }
        });
        builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                hasUpdata(false);
            }
        });
        AlertDialog dialog = builer.create();
        // Neither an outside tap nor back closes it, so one of the two buttons always decides, and
        // cancel always reaches hasUpdata(false).
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 更新升级的方法
     */
    private void checkUpdata(final String apkpath) {
        // Clears any earlier package at the fixed path before the permission request.
        File file = new File(mContext.getFilesDir(), appName);
        if (file.exists()) {
            file.delete();
        }
        // The callback gets true only when both permissions are granted; a denial ends the flow
        // with a toast and no hasUpdata call.
        RxPermissions.getInstance(mContext)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            isDonload(apkpath);
                        } else {
                            ToastUtils.showToast("无法更新升级，请打开读写权限");
                        }
                    }
                });

    }

    /**
     * 安装包已存在时询问直接安装还是重新下载
     */
    private void isDonload(final String apkpath) {
        final File file = new File(mContext.getFilesDir(), appName);
        // When a package is present, the user chooses between installing it as is and downloading
        // it again.
        if (file.exists()) {
            AlertDialog.Builder builer = new AlertDialog.Builder(mContext);
            builer.setTitle("版本升级");
            builer.setMessage("安装包已存在，是否立即更新？");

            builer.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    installApk(file);
                }
            });
            builer.setNegativeButton("重新下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    donwLoadApk(apkpath);
                }
            });
            AlertDialog dialog = builer.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } else {
            donwLoadApk(apkpath);
        }


    }

    /**
     * 安装app
     */
    private void installApk(final File file) {
        // Returns quietly for a null file, which getFileFromServer gives when external storage is
        // not mounted.
        if (file != null && file.exists()) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // From API 26 the install-packages permission is requested first, and the callback
            // starts the install whatever the result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                RxPermissions.getInstance(mContext)
                        .request(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                startInstall(file);
                            }
                        });
            } else {
                startInstall(file);
            }
        }

    }

    /**
     * 下载软件
     */
    private void donwLoadApk(final String apkpath) {
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(mContext);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // Runs off the main thread; on exception the progress dialog is closed and a log line is
        // written.
        poolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The field is set before installApk runs, so getFile returns this download
                    // even if the install never starts.
                    file = getFileFromServer(apkpath, pd);
                    installApk(file);
                    pd.dismiss(); //结束掉进度条对话框
                } catch (Exception e) {
                    pd.dismiss();
                    Log.e("exc", "download failed", e);
                }

            }
        });
    }

    public void startInstall(File apk) {
        // Installs only an existing file; a package whose name or signature differs from this
        // app's is deleted instead.
        if (apk != null && apk.exists()) {
            if (!isSignedLikeThisApp(apk)) {
                Log.e("exc", "apk package or signature mismatch");
                apk.delete();
                return;
            }
            setPermission(apk.getAbsolutePath());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(apk);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            mContext.startActivity(intent);
        }

    }

    public File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Only the connect wait is capped, at 5000 ms; the next line takes the progress
            // maximum from the content length, which is -1 when the server sends none.
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            pd.setMax(conn.getContentLength());
            InputStream is = null;
            File file = new File(mContext.getFilesDir(), appName);
            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            try {
                is = conn.getInputStream();
                fos = new FileOutputStream(file);
                bis = new BufferedInputStream(is);
                // Reads in 1 KB chunks, and total is the running byte count shown as progress, so
                // three full reads give 3072.
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    //获取当前下载量
                    pd.setProgress(total);
                }
            } finally {
                // The nested finally blocks close the output first, then the input streams, and
                // always disconnect, even when a close throws.
                try {
                    if (fos != null) fos.close();
                } finally {
                    try {
                        if (bis != null) bis.close();
                        if (is != null) is.close();
                    } finally {
                        conn.disconnect();
                    }
                }
            }
            // Reached only when the read loop ends normally; any I/O error propagates to the catch
            // in donwLoadApk.
            return file;
        } else {
            return null;
        }
    }

    /**
     * Returns the file from the latest finished download, or null before any has finished.
     */
    public File getFile() {
        return file;
    }

    /**
     * Returns false if the archive cannot be parsed, names another package, carries no signatures,
     * or has a signature array that is not equal element by element to the installed app's.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Explains that installing needs the unknown-sources permission and, on confirm, opens that
     * settings screen for result with request code 1000. The cast requires mContext to be an
     * Activity, and with no cancel button and no other way to dismiss it, only the confirm button
     * closes it.
     */
    private void startActivityForPermissions() {
        AlertDialog.Builder builer = new AlertDialog.Builder(mContext);
        builer.setTitle("温馨提示");
        builer.setMessage("更新需要获取允许安装应用的权限，该权限需要您手动打开");

        builer.setPositiveButton("去打开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((Activity) mContext).startActivityForResult(intent, 1000);
            }
        });
        AlertDialog dialog = builer.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Runs chmod 644 as a separate process so the installer can read the file; failure to launch
     * it is only logged.
     */
    public static void setPermission(String filePath) {
        // exec does not wait for the process, so chmod may still be running when the installer
        // intent is sent.
        String command = "chmod 644 " + filePath;
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
