/*
 * Hands a finished download to the system installer only when its file name ends in lowercase
 * ".apk"; other files are ignored, and installApk does nothing if the file no longer exists.
 */
package com.syvetor.basis.net.download.update;

import android.content.Context;

import com.syvetor.basis.utils.ContextHolder;

import java.io.File;

/** Download component: opens the system installer when an apk has been downloaded. */
public class InstallStateListener {

    public void onDownloadFinished(Context context, File file) {
        if (file != null && file.getName().endsWith(".apk")) {
            ContextHolder.installApk(file.getAbsolutePath(), context);
        }
    }
}
