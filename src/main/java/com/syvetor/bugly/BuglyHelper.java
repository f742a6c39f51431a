/*
 * Configures and starts the Bugly crash reporter, and also offers small helpers to report caught
 * exceptions, trigger test crashes and read version and process names. initCrashReport builds a
 * UserStrategy from the caller's device and app details. It allows uploads only when
 * readProcessName's result for the current pid is null or equals the package name. Crash-start
 * events go to the caller's CrashCallback, and CrashReport.initCrashReport is started last with a
 * string read from the manifest meta-data.
 */
package com.syvetor.bugly;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public class BuglyHelper {

    public static void initCrashReport(Context context, String channel, String deviceId,
                                       String deviceModel, String versionName,
                                       String packageName, boolean isDebug, final CrashCallback callback) {
        try {
            String gPackageName = context.getPackageName();
            String processName = BuglyHelper.readProcessName(android.os.Process.myPid());
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // The process name decides uploads, for example "com.app" in package "com.app" uploads
            // and "com.app:push" does not. An unreadable name (null) also allows uploads.
            strategy.setUploadProcess(processName == null || processName.equals(gPackageName));
            strategy.setDeviceID(deviceId);
            strategy.setDeviceModel(deviceModel);
            strategy.setAppChannel(channel);
            // The version text comes from a decoded format string applied to versionName and then
            // packageName, in that order.
            strategy.setAppVersion(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), versionName, packageName));
            strategy.setAppPackageName(context.getPackageName());
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                    // The method is synchronized on this anonymous callback, so concurrent crashes
                    // reach the CrashCallback one at a time. The returned map goes back to
                    // CrashReport unchanged.
                    return callback.onCrashHandleStart2(crashType, errorType, errorMessage, errorStack);
                }
            });
            // GET_META_DATA is needed for metaData to be filled. If metaData is null or any
            // earlier step throws, the catch below prints the error and initCrashReport is never
            // reached.
            CrashReport.initCrashReport(context,
                    context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                    isDebug, strategy);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns versionName, or null when getPackageInfo returns null, or an empty string when the
     * package is not found.
     */
    public static String getAppVersion(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null) return null;
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    public static String readProcessName(int pid) {
        BufferedReader reader = null;
        String ret = null;
        try {
            // Only the first line of the file built from the pid is read. Any failure, including a
            // missing file, is printed and leaves ret null, which initCrashReport treats as
            // permission to upload.
            reader = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + pid + StringDecoder.decode(new byte[]{}, new byte[]{})));
            ret = reader.readLine();
            // Only a non-empty line is trimmed. An empty line is returned as is, and null at end
            // of file stays null.
            if (!TextUtils.isEmpty(ret)) {
                ret = ret.trim();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // The close sits in finally so the reader is released whether reading worked or threw.
            // The reader is null only when opening failed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Implemented by callers of initCrashReport. Its map becomes the return value of Bugly's
     * onCrashHandleStart.
     */
    public interface CrashCallback {
        Map<String, String> onCrashHandleStart2(int crashType, String errorType,
                                                String errorMessage, String errorStack);
    }

    /**
     * Sends a caught Throwable to the reporter while the app keeps running.
     */
    public static void reportException(Throwable e) {
        CrashReport.postCatchedException(e);
    }

    /**
     * This method and the two below deliberately raise a Java crash, an ANR or a native crash
     * through CrashReport's test calls.
     */
    public static void triggerJavaCrash() {
        CrashReport.testJavaCrash();
    }

    public static void triggerAnrCrash() {
        CrashReport.testANRCrash();
    }

    public static void triggerNativeCrash() {
        CrashReport.testNativeCrash();
    }
}
