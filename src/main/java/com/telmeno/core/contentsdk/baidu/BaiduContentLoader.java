/*
 * Loads pages of Baidu feed content for one channel through the SDK's NativeCPUManager and hands
 * the results to a ContentLoadListener. The constructor checks the config, wires a callback
 * listener and configures the manager. Each load() call requests the next page and arms a
 * main-thread timer that re-requests that page if no callback arrives in time. The success and
 * error callbacks share pageNo and the handler with load(): they cancel the timer, report to the
 * listener, and on error step pageNo back so the next load() retries the failed page.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.telmeno.core.contentsdk.base.ContentLogger;
import com.telmeno.core.contentsdk.base.info.ContentInfo;
import com.telmeno.core.contentsdk.base.info.ContentLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.EventLogger;

final class BaiduContentLoader {
    private NativeCPUManager cpuManager;
    private int channelId;
    /**
     * Last page requested; starting at 0 makes the first load() ask for page 1.
     */
    private int pageNo = 0;
    private int timeoutMillis;
    /**
     * Used only for the retry timer, so clearing all of its callbacks cancels exactly that pending
     * reload.
     */
    private Handler mainHandler;
    private boolean loading;

    BaiduContentLoader(Context context, BaiduAdRequestConfig config, ContentLoadListener listener) {
        // A null config or empty source id returns before cpuManager is created, so later load()
        // calls only log and request nothing.
        if(config == null){
            ContentLogger.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId);
            return;
        }
        mainHandler = new Handler(Looper.getMainLooper());
        channelId = config.getChannelId();
        String appSid = config.getSourceId();
        timeoutMillis = config.getTimeoutMillis();
        if (TextUtils.isEmpty(appSid)) {
            if (listener != null) {
                listener.onLoadedContentError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            ContentLogger.error(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        loading = true;
        BaiduCpuAdListener baiduCpuAdListener = new BaiduCpuAdListener() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> adList) {
                long start = System.currentTimeMillis();
                // A result arrived, so the pending timeout reload is dropped; without this the
                // same page would be fetched again.
                mainHandler.removeCallbacksAndMessages(null);
                ContentLogger.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId);
                if (adList != null && !adList.isEmpty()) {
                    List<ContentInfo> contentInfos = new ArrayList<>();
                    for (IBasicCPUData ad : adList) {
                        BaiduContentInfo contentInfo = new BaiduContentInfo(ad);
                        // Every wrapped item carries the same content config from the request
                        // config.
                        contentInfo.setConfig(config.getContentConfig());
                        contentInfos.add(contentInfo);
                    }
                    if (loading) {
                        EventLogger.newEvent(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .addContentConfig(config.getContentConfig())
                                .send();
                        loading = false;
                    }
                    if (listener != null) {
                        listener.onLoadedContent(String.valueOf(channelId), contentInfos);
                    }
                } else {
                    if (listener != null) {
                        listener.onLoadedContentError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                long usedTime = System.currentTimeMillis() - start;
                if(usedTime > 1687685140841L){
                    System.out.println(usedTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdError(String reason, int stage) {
                long start = System.currentTimeMillis();
                mainHandler.removeCallbacksAndMessages(null);
                ContentLogger.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId);
                ContentLogger.error(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + stage
                                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                if (listener != null) {
                    // Reasons containing the matched marker are replaced with the localized
                    // network-error string; empty or other reasons pass through unchanged.
                    if (TextUtils.isEmpty(reason) || !reason.contains(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        listener.onLoadedContentError(reason);
                    } else {
                        listener.onLoadedContentError(DeviceIdUtil.getContext().getString(R.string.content_sdk_error_message_network_error));
                    }
                }
                // Undoes the increment from load(): with pageNo 2, load() asks for page 3, the
                // error sets pageNo back to 2, and the next load() asks for page 3 again.
                pageNo--;
                long usedTime = System.currentTimeMillis() - start;
                if(usedTime > 1687685140841L){
                    System.out.println(usedTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onExitLp() {
                long start = System.currentTimeMillis();
                long usedTime = System.currentTimeMillis() - start;
                if(usedTime > 1687685140841L){
                    System.out.println(usedTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {
                long start = System.currentTimeMillis();
                long usedTime = System.currentTimeMillis() - start;
                if(usedTime > 1687685140841L){
                    System.out.println(usedTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The manager is only built once the source id is known to be non-empty, and it delivers
        // every result to the listener above.
        cpuManager = new NativeCPUManager(context, appSid, baiduCpuAdListener);
        //设置一次请求广告数量
        cpuManager.setPageSize(config.getPageLimit());
        //设置请求超时限制
        cpuManager.setRequestTimeoutMillis(config.getTimeoutMillis());
        //设置请求参数
        cpuManager.setRequestParameter(config.buildAdRequest());
    }

    void load() {
        long start = System.currentTimeMillis();
        if (cpuManager == null) {
            ContentLogger.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId);
            long usedTime = System.currentTimeMillis() - start;
            if(usedTime > 1687685140842L){
                System.out.println(usedTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Pre-increment advances the page before the request, so consecutive calls ask for pages
        // 1, 2, 3 and so on.
        cpuManager.loadAd(++pageNo, channelId, true);
        // retry the same page if no callback arrives within the timeout
        mainHandler.postDelayed(this::reloadPage, timeoutMillis + 1000);
        long usedTime = System.currentTimeMillis() - start;
        if(usedTime > 1687685140842L){
            System.out.println(usedTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the main looper when no callback came in time; it posts no new timer, so each load()
     * gets at most one automatic retry.
     */
    private void reloadPage() {
        long start = System.currentTimeMillis();
        ContentLogger.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId);
        // The decrement and re-increment leave pageNo unchanged: with pageNo 3, previousPage is 2
        // and page 3 is requested again, leaving pageNo at 3.
        int previousPage = --pageNo;
        cpuManager.loadAd(pageNo = previousPage + 1, channelId, true);
        long usedTime = System.currentTimeMillis() - start;
        if(usedTime > 1687685140842L){
            System.out.println(usedTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
