/*
 * Shows a permission statement screen, runs a runtime permission request and reports the outcome
 * to a caller through a static callback before closing. requestPermission stores the callback and
 * launches the activity. onCreate either rejects at once if a denial was saved within the last
 * day, or lays out the statement and hands off to PermissionRequester. PermissionRequester then
 * calls back into the package-private handlers here, and each handler reports statistics and ends
 * in allowAndFinish or rejectAndFinish. Which permission set is requested depends on
 * isNotNeedImeiPermission, that is, on the SDK level and a user preference.
 */
package com.syvetor.drama.permission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.statistics.StatisticsReporter;
import com.syvetor.basis.utils.CacheStore;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.UserPrefs;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;

public class DramaCheckPermissionActivity extends AppCompatActivity {

    /**
     * Shared between the static launcher and the instance that later finishes. Each
     * requestPermission call overwrites it and it is never cleared here, so only the most recent
     * caller is notified.
     */
    public static PermissionCallback mDramaPermissionCallback;

    public interface PermissionCallback {
        void onAllowed();

        void onRejected();
    }

    /**
     * The callback is stored before the launch so that whichever outcome path onCreate takes can
     * reach it. The intent is built from the context held by ContextHolder rather than from a
     * caller's activity.
     */
    public static void requestPermission(PermissionCallback permissionCallback) {
        mDramaPermissionCallback = permissionCallback;
        Intent intent = new Intent(ContextHolder.getContext(), DramaCheckPermissionActivity.class);
        ActivityUtils.startActivity(intent);
    }

    /**
     * True only when the permissions are missing and no denial was saved in the last 24 hours. For
     * example, a denial saved 3 hours ago makes this false even without the permissions, so
     * callers skip the screen.
     */
    public static boolean needRequestPermission(Context context) {
        return !hasPermission(context) && !hasDenied();
    }

    public static boolean hasStoragePermission() {
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPhoneStatePermission() {
        boolean granted = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + granted);
        return granted;
    }

    /**
     * isGranted requires every named permission to be granted. Two permissions are checked when
     * the IMEI-related one is not needed, otherwise three.
     */
    public static boolean hasPermission(Context context) {
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recent denial skips the layout entirely: the activity finishes and onRejected runs
        // without anything being shown.
        if (hasDenied()) {
            rejectAndFinish();
        } else {
            setContentView(R.layout.permission_statement);
            TextView tvStorage = findViewById(R.id.permission_storage);
            SpannableString spannableStringStorage = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Bolds characters 0 to 5 of the decoded text, which assumes that text is at least 5
            // characters long, since setSpan throws for an end beyond the length.
            spannableStringStorage.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvStorage.setText(spannableStringStorage);

            TextView tvPhoneState = findViewById(R.id.permission_phonestate);
            SpannableString spannableStringImei = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            spannableStringImei.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvPhoneState.setText(spannableStringImei);

            // On Android 10 or later, or when the preference does not require IMEI, the
            // phone-state line is hidden and requestPhoneStatePermission runs. Otherwise
            // requestStoragePermission runs and both request-shown statistics are reported.
            if (isNotNeedImeiPermission()) {
                tvPhoneState.setVisibility(View.GONE);
                PermissionRequester.requestPhoneStatePermission(this);
                StatisticsReporter.reportStorageRequestShown();
            } else {
                PermissionRequester.requestStoragePermission(this);
                StatisticsReporter.reportStorageRequestShown();
                StatisticsReporter.reportPhoneStateRequestShown();
            }
        }
    }

    /**
     * PermissionRequester matches request code 0 or 1 and routes the grant results to one of the
     * handlers below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequester.handleRequestResult(this, requestCode, grantResults);
    }

    /**
     * Reached when the requestStoragePermission set is granted or already held; both statistics
     * are reported as granted.
     */
    void checkStorageNeedPermission() {
        StatisticsReporter.reportStoragePermission(true);
        StatisticsReporter.reportPhoneStatePermission(true);
        allowAndFinish();
    }

    void checkStorageNotPhoneStateNeedPermission() {
        StatisticsReporter.reportStoragePermission(true);
        allowAndFinish();
    }

    /**
     * The denial timestamp is saved first, so hasDenied blocks the screen for the next day. The
     * statistics then report the actual current grant state of each permission rather than a fixed
     * false.
     */
    void onStorageDenied() {
        saveDenied();
        StatisticsReporter.reportStoragePermission(hasStoragePermission());
        StatisticsReporter.reportPhoneStatePermission(hasPhoneStatePermission());
        rejectAndFinish();
    }

    void onStorageNotPhoneStateDenied() {
        saveDenied();
        StatisticsReporter.reportStoragePermission(false);
        rejectAndFinish();
    }

    /**
     * No rationale is shown to the user; proceed issues the system request again directly.
     */
    void onStorageShowRationale(PermissionRequest request) {
        request.proceed();
    }

    void onStorageNotPhoneStateShowRationale(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Unlike onStorageDenied, this path saves no timestamp, so hasDenied will not suppress a later
     * request.
     */
    void onStorageNeverAskAgain() {
        StatisticsReporter.reportStoragePermission(hasStoragePermission());
        StatisticsReporter.reportPhoneStatePermission(hasPhoneStatePermission());
        rejectAndFinish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {
        StatisticsReporter.reportStoragePermission(false);
        rejectAndFinish();
    }

    /**
     * Every close path goes through here, so the finished statistic is sent once per finish call.
     * overridePendingTransition(0, 0) removes the exit animation.
     */
    @Override
    public void finish() {
        StatisticsReporter.reportPermissionPageFinished(true);
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Records the denial time in epoch milliseconds, which hasDenied compares against the current
     * time.
     */
    private static void saveDenied() {
        CacheStore cacheStore = CacheStore.getInstance(ContextHolder.getContext());
        cacheStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        cacheStore.apply();
    }

    // A denial suppresses further requests for one day.
    private static boolean hasDenied() {
        // 86400000 ms is 24 hours. The default 0L means a user with no saved denial gives a
        // difference equal to the whole epoch time, far above the limit, so the result is false.
        long deniedTimeMillis = CacheStore.getInstance(ContextHolder.getContext()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        return System.currentTimeMillis() - deniedTimeMillis < 86400000;
    }

    /**
     * Android 10 (Q) and above always counts as not needing it, whatever the preference; below Q
     * the UserPrefs flag decides.
     */
    private static boolean isNotNeedImeiPermission() {
        boolean isNotNeedImeiPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !UserPrefs.getInstance().isImeiRequired();
        if (isNotNeedImeiPermission) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isNotNeedImeiPermission;
    }

    /**
     * finish runs before the callback, so the callback fires while the activity is already
     * finishing. With a null callback, for example when launched other than through
     * requestPermission, the screen just closes.
     */
    public void allowAndFinish() {
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onAllowed();
        }
    }

    public void rejectAndFinish() {
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onRejected();
        }
    }
}
