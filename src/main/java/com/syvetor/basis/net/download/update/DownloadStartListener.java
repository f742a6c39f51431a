/*
 * Shows the file name of a download that has just started as a toast, and the toast says nothing
 * else.
 */
package com.syvetor.basis.net.download.update;

import android.content.Context;

import com.syvetor.basis.utils.ToastUtils2;

/** Download component: tells the user a download has started. */
public class DownloadStartListener {

    public void onDownloadStart(Context context, String fileName) {
        ToastUtils2.show(context, fileName);
    }
}
