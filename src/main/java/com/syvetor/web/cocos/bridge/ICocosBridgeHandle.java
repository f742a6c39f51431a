/*
 * Declares the calls a DSBridge-driven Cocos web page can make into the app, and supplies static
 * helpers that implementations can delegate to. Most helpers read their inputs from a JSONObject
 * under keys produced by StringDecoder, then vibrate, store values through MmkvJsonStore, navigate
 * with ARouter, download APKs through DownloadScheduler, show a loading dialog, open a browser or
 * toast. Answers go back either as a return value or through the CompletionHandler, usually as
 * serialized JSON text. The download helpers stream interim updates with setProgressData before
 * finishing with complete. The loading helpers share one LoadingV2Dialog, which the caller keeps
 * and passes back in.
 */
package com.syvetor.web.cocos.bridge;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.download.update.DownloadCallbackWrapper;
import com.syvetor.basis.net.download.update.DownloadStartListener;
import com.syvetor.basis.net.download.update.InstallStateListener;
import com.syvetor.basis.net.download.update.NotificationInstallCreator;
import com.syvetor.basis.net.download.update.UpdateDialogCreator;
import com.syvetor.basis.net.download.update.UpdateFileStore;
import com.syvetor.basis.utils.ActivityTracker;
import com.syvetor.basis.utils.CompressUtils;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.utils.FileVerifier;
import com.syvetor.basis.utils.ImmersiveHelper;
import com.syvetor.basis.utils.PackageUtils;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DelayedTaskUtils;
import unnamed.DownloadCallback;
import unnamed.DownloadOptions;
import unnamed.DownloadRequest;
import unnamed.DownloadScheduler;
import unnamed.MmkvJsonStore;
import unnamed.TaskExecutor;

import wendu.dsbridge.CompletionHandler;

/**
 * Methods without a CompletionHandler answer through their return value or not at all, while those
 * taking one reply later through complete, so the page-side promise stays pending until that call
 * happens.
 */
public interface ICocosBridgeHandle {

    void close(JSONObject jsonObject);

    void enableOnResumeOnPause(JSONObject jsonObject);

    void showNoNetworkDialog(JSONObject jsonObject, CompletionHandler completionHandler);

    void openByBrowser(JSONObject jsonObject, CompletionHandler completionHandler);

    String getNetworkState(JSONObject jsonObject);

    String getPheadString(JSONObject jsonObject);

    void toast(JSONObject jsonObject);

    void launch(JSONObject jsonObject);

    void getLaunchStatus(JSONObject jsonObject, CompletionHandler completionHandler);

    String getItem(JSONObject jsonObject);

    boolean setItem(JSONObject jsonObject);

    void removeItem(JSONObject jsonObject);

    void showAdView(JSONObject jsonObject);

    void hideAdView(JSONObject jsonObject);

    void loadAdView(JSONObject jsonObject);

    void loadAdSdk(JSONObject jsonObject, CompletionHandler completionHandler);

    void showAd(JSONObject jsonObject);

    boolean isCloseAd(JSONObject jsonObject);

    void showLoading(JSONObject jsonObject);

    void hideLoading(JSONObject jsonObject);

    double notchHeight(JSONObject jsonObject);

    String userInfo(JSONObject jsonObject);

    boolean isAppInstall(JSONObject jsonObject);

    void downloadApk(JSONObject jsonObject);

    /**
     * Reports status codes 0, 1, 2 and -1 for start, progress, success and error, as implemented
     * by sDownloadApkByProgressRate.
     */
    void downloadApkByProgressRate(JSONObject jsonObject, CompletionHandler completionHandler);

    /**
     * Answers with the subset of the requested entries whose APK is already on disk and passes
     * verification, as sDownloadApkFile shows.
     */
    void downloadedApkFileList(JSONObject jsonObject, CompletionHandler completionHandler);

    String saveDateForCompress(JSONObject jsonObject);

    void vibrate(JSONObject jsonObject);

    void enableOnBackpressed(JSONObject jsonObject);

    void getNetworkStateCompletionHandler(JSONObject jsonObject, CompletionHandler completionHandler);

    static void sVibrate(JSONObject params) {
        // optInt falls back to 500 ms when the key is missing or its value cannot be read as a
        // number.
        int vibrateTime = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        final Vibrator vibrator = (Vibrator) ContextHolder.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // On a device without vibration hardware the request is dropped with no feedback to the
        // page.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(vibrateTime);
        }
    }

    // Adds a timestamp, compresses the JSON and returns it Base64-encoded
    static String sSaveDateForCompress(JSONObject dataJson) {
        try {
            // put changes the caller's own JSONObject, so the timestamp stays on that object after
            // this method returns.
            dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] bytes = CompressUtils.compress(dataJson.toString().getBytes(), 3);
            // NO_WRAP keeps the Base64 text free of line breaks, so it can travel as a single JSON
            // string value.
            return new String(Base64.encode(bytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception: the plain, uncompressed JSON text is returned instead,
        // possibly already carrying the timestamp if the put succeeded, so callers get two
        // possible formats.
        return dataJson.toString();
    }

    static void sDownloadApkByProgressRate(JSONObject dataJson, CompletionHandler completionHandler) {
        String downloadUrl = dataJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The file name defaults to the download URL itself when the page supplies none.
        String fileName = dataJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadUrl);
        String comment = dataJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With an empty URL nothing is started and the handler is never called, so the page
        // receives no answer at all.
        if (!TextUtils.isEmpty(downloadUrl)) {
            DownloadRequest downloadRequest = new DownloadRequest();
            // Always non-silent here, unlike sDownloadApk, where the page chooses.
            downloadRequest.setSilent(false);
            downloadRequest.setUrl(downloadUrl);
            downloadRequest.setFileName(fileName);
            DownloadOptions options = DownloadOptions.create();
            //apk位置存储
            options.addComponent(new UpdateFileStore(comment));
            //安装apk监听
            options.addComponent(new InstallStateListener());
            //下载状态监听器
            options.addComponent(new DownloadCallbackWrapper(new DownloadCallback() {
                    @Override
                    public void onStart() {
                        JSONObject result = new JSONObject();
                        try {
                            // Status 0 marks the start; it goes out through setProgressData so the
                            // call stays open for later updates.
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        completionHandler.setProgressData(result.toString());
                    }
                    @Override
                    public void onSuccess(File file) {
                        JSONObject result = new JSONObject();
                        try {
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Status 2 through complete ends the call; no further progress reaches the
                        // page after this.
                        completionHandler.complete(result.toString());
                    }
                    @Override
                    public void onProgress(long current, long total) {
                        final JSONObject result = new JSONObject();
                        // Double division never throws: a total of 0 gives Infinity when current
                        // is positive, or NaN when both are 0. Example: 512 of 1024 bytes gives
                        // 0.5, formatted from 50.0.
                        double progress = (double) current / total;
                        // A ratio above 1.0, including the Infinity case, replaces the percentage
                        // with a fixed text. NaN compares false and so still goes through
                        // String.format.
                        String progressText = progress > 1.0
                                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), progress * 100) + StringDecoder.decode(new byte[]{}, new byte[]{});
                        try {
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), current);
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), total);
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progressText);
                            // Status 1 marks an interim progress update, alongside the raw byte
                            // counts and the text.
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        completionHandler.setProgressData(result.toString());
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        final JSONObject result = new JSONObject();
                        try {
                            // Status -1 through complete ends the call on failure; the throwable
                            // is not passed to the page.
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        completionHandler.complete(result.toString());
                    }
                })
            );
            // All components must be added to options before start, since the scheduler receives
            // them together with the request.
            DownloadScheduler.getInstance().start(downloadRequest, options);
        }
    }

    static void sDownloadApkFile(JSONObject dataJson, CompletionHandler completionHandler) {
        JSONArray jsonArray = dataJson.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (null != jsonArray) {
            // The length is read once on the calling thread; the loop then runs on a TaskExecutor
            // thread because it lists directories and verifies files.
            final int jsonArrayLength = jsonArray.length();
            TaskExecutor.getInstance().execute(() -> {
                JSONArray validJsonArray = null;
                try {
                    validJsonArray = new JSONArray();
                    for (int i = 0; i < jsonArrayLength; i++) {
                        // getJSONObject throws if an element is not an object; the catch below
                        // then ends the task without calling complete, leaving the page
                        // unanswered.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String downloadUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        String fileName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadUrl);
                        String comment = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Each entry can point to a different directory, chosen by its own comment
                        // value; listFiles returns null when the directory is missing or
                        // unreadable.
                        File directory = UpdateFileStore.getDownloadDir(comment);
                        File[] files = directory.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                // The name is compared with the one UpdateFileStore derives from
                                // fileName, the same store the progress download uses to save
                                // files.
                                if (file.getName().equals(UpdateFileStore.getApkFileName(fileName))
                                        && !file.isDirectory()) {
                                    boolean isValidApk = FileVerifier.isApkFileValid(ContextHolder.getContext(), file.getAbsolutePath());
                                    if (isValidApk) {
                                        // The page's original entry object is echoed back, not a
                                        // description of the file found.
                                        validJsonArray.put(jsonObject);
                                    }
                                    // The search stops at the first file with the matching name,
                                    // whether or not it verified.
                                    break;
                                }
                            }
                        }
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), validJsonArray);
                    // When no entry verifies, the reply still completes, with an empty array.
                    completionHandler.complete(jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Returns false for null input or an empty package name before asking ContextHolder.
     */
    static boolean sIsAppinstall(JSONObject dataJson) {
        if (dataJson == null) {
            return false;
        }
        String packageName = dataJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return ContextHolder.isAppInstalled(ContextHolder.getContext(), packageName);
    }

    static void sDownloadApk(JSONObject dataJson) {
        boolean isSilent = dataJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String downloadUrl = dataJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Without a supplied name, the current time in milliseconds, as text, becomes the file
        // name.
        String fileName = dataJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
        DownloadRequest downloadRequest = new DownloadRequest();
        downloadRequest.setSilent(isSilent);
        downloadRequest.setUrl(downloadUrl);
        downloadRequest.setFileName(fileName);
        DownloadOptions options = DownloadOptions.create();
        //下载开始监听
        options.addComponent(new DownloadStartListener());
        //apk下载更新弹窗处理, 交给用户处理
        if (!isSilent) {
            // Silent downloads skip the update dialog, so no user prompt appears before the
            // download proceeds.
            options.addComponent(new UpdateDialogCreator());
        }
        //apk下载完成后安装
        options.addComponent(new NotificationInstallCreator());
        //安装apk监听
        options.addComponent(new InstallStateListener());
        // Unlike the progress variant, this neither checks the URL nor reports anything back to
        // the page.
        DownloadScheduler.getInstance().start(downloadRequest, options);
    }

    static boolean sSetItem(JSONObject dataJson) {
        // The whole object is handed over, so key and value extraction happens inside
        // MmkvJsonStore; its boolean result is returned unchanged.
        return MmkvJsonStore.saveValue(dataJson);
    }

    static void sRemoveItem(JSONObject dataJson) {
        MmkvJsonStore.removeValue(dataJson);
    }

    static LoadingV2Dialog sShowLoading(Context context, LoadingV2Dialog loadingV2Dialog, JSONObject dataJson) {
        // An existing dialog is reused; otherwise one is built on the Activity behind the context,
        // falling back to the top Activity known to ActivityTracker.
        if (loadingV2Dialog == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityTracker.getInstance().getTopActivity();
            }
            if (activity != null) {
                loadingV2Dialog = new LoadingV2Dialog(activity);
            }
        }
        if (loadingV2Dialog != null) {
            // With data present, every call resets the image URL to "" and cancelable to false
            // unless the page sets them; with null data the previous settings are kept.
            if (dataJson != null) {
                String imgUrl = dataJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean cancelable = dataJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                loadingV2Dialog.setImageUrl(imgUrl);
                loadingV2Dialog.setCancelable(cancelable);
            }
            loadingV2Dialog.show();
        }
        // May return null when no Activity was found; the caller must keep the result and pass it
        // back here and to sHideLoading.
        return loadingV2Dialog;
    }

    static String sGetItem(JSONObject dataJson) {
        return MmkvJsonStore.getCachedValue(dataJson);
    }

    static void sHideLoading(LoadingV2Dialog loadingV2Dialog) {
        // Dismissing keeps the instance, so the caller's reference can be shown again by the next
        // sShowLoading.
        if (loadingV2Dialog != null) {
            loadingV2Dialog.dismiss();
        }
    }

    static double sNotchHeight(Activity activity) {
        int statusBarHeight = ImmersiveHelper.getStatusBarHeight(activity);
        // The value is the status bar height in pixels from ImmersiveHelper, converted to dp by
        // DensityUtils.pxToDp.
        return DensityUtils.pxToDp(statusBarHeight);
    }

    static String sUserInfo() {
        // fastjson serializes a null user info as the text "null".
        return JSON.toJSONString(ComponentProvider.Holder.getInstance().getUserComponent().getUserInfo());
    }

    static String sGetNetworkState() {
        // Stays empty when disconnected, for NETWORK_NO, and for any type without its own case.
        String netType = "";
        if (NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
            switch (type) {
                case NETWORK_ETHERNET:
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_WIFI:
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_4G:
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_3G:
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_2G:
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_UNKNOWN:
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_NO:
                default:
                    break;
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The label is always wrapped in a one-key JSON object, even when it is empty.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    static void sLaunch(JSONObject jsonObject, NavCallback navCallback) {
        if (jsonObject == null) {
            return;
        }
        // A null input or an empty path ends the call before any navigation.
        String path = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean needRspLogin = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            Postcard mPostCard = ARouter.getInstance().build(Uri.parse(path));
            // With the flag set, navigation goes through navCallback so the caller can react to
            // the outcome. A null context lets ARouter fall back to its own context.
            if (needRspLogin) {
                mPostCard.navigation(null, navCallback);
            } else {
                mPostCard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void sOpenByBrowser(Context context, JSONObject jsonObject, CompletionHandler completionHandler) {
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject1 = new JSONObject();
        try {
            // The boolean result of PackageUtils.openBrowser is stored under one key.
            if (PackageUtils.openBrowser(context, url)) {
                jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // complete runs even if the put failed, in which case the page receives an empty object.
        completionHandler.complete(jsonObject1.toString());
    }

    static void sTosat(JSONObject dataJson) {
        if (dataJson == null) {
            return;
        }
        String msg = dataJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The toast is posted to the main thread, because bridge calls can arrive on other
        // threads.
        DelayedTaskUtils.runOnMainThread(() -> ToastUtils2.makeText(ContextHolder.getContext(), msg, 0).show());
    }

    static void sShowNoNetworkDialog(Context context, CompletionHandler completionHandler) {
        // The page gets "{}" only when the dialog component invokes the given callback; until then
        // the call stays open.
        ComponentProvider.Holder.getInstance().getDialogComponent().showNoNetworkDialog(context, () -> completionHandler.complete(new JSONObject().toString()));
    }

}
