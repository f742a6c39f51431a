/*
 * Builds a notification that, when tapped, opens the given apk with the Android package archive
 * MIME type. It exposes the file through a FileProvider content URI on Android N and later and a
 * plain file URI before that.
 */
package com.syvetor.basis.net.download.update;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/** Download component: the notification that installs a downloaded apk when tapped. */
public class NotificationInstallCreator {

    public Notification create(Context context, String channelId, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From N a file URI handed to another app throws FileUriExposedException, so the provider
        // authority is the package name plus ".fileprovider", which must match a declared
        // provider.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a non-activity context, and the read
        // grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // The channel id takes effect only on O and later.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        return builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(apk.getName())
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
    }
}
