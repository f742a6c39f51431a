/*
 * A mutable record of one downloaded app waiting to be installed, filled by setters and read by
 * getters, with no checks on any field.
 */
package com.telmeno.core.adcore.installReminder.data;

/**
 * An app downloaded from an ad and waiting to be installed: its package, name, apk path and the ad it came from.
 */
public class InstallAppData {
    private String packageName;
    private String appName;
    /**
     * A path string kept as given; nothing here checks that the file exists.
     */
    private String apkPath;
    private String adPositionId;
    /**
     * A long that starts at 0; this class fixes neither its unit nor its clock.
     */
    private long downloadTime;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }
}
