/*
 * Base listener for Baidu's NativeCPUManager content-ad callbacks. Load results and errors are
 * ignored here, while video download outcomes and dislike clicks are only written to ContentLogger
 * at verbose level. Subclasses extend it and override just the callbacks they need. Typically,
 * loaded data is consumed by overriding onAdLoaded.
 */
package com.telmeno.core.contentsdk.baidu;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLogger;

import java.util.List;

abstract class BaiduCpuAdListener implements NativeCPUManager.CPUAdListener {

    /**
     * Leaves the loaded list unused; a subclass must override this method to receive the data.
     */
    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140843L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Drops the error message and code without logging them.
     */
    @Override
    public void onAdError(String s, int i) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140843L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Logs success only; nothing else is triggered.
     */
    @Override
    public void onVideoDownloadSuccess() {
        long startTime = System.currentTimeMillis();
        ContentLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140843L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Logs the failure only, with no retry or fallback.
     */
    @Override
    public void onVideoDownloadFailed() {
        long startTime = System.currentTimeMillis();
        ContentLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140843L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Appends the adClickRecovery text to the logged message, while the integer argument is not
     * used.
     */
    @Override
    public void onDisLikeAdClick(int i, String adClickRecovery) {
        long startTime = System.currentTimeMillis();
        ContentLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adClickRecovery);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140843L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
