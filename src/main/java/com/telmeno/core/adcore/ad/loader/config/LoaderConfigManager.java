/*
 * Serves a position's config from an in-memory map when it is there, and otherwise fetches it with
 * a Volley GET. The body is parsed with fastjson and stored before the answer goes out. Every path
 * ends in exactly one callback, but not always on the same thread. A kept config answers at once
 * on the caller's thread, a missing context or url answers through a main-thread post, and a fetch
 * answers where Volley delivers.
 */
package com.telmeno.core.adcore.ad.loader.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.net.RequestQueueProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * The configs of the ad positions: kept once fetched, fetched from the config url of the start-up parameters
 * otherwise.
 */
public final class LoaderConfigManager {

    /** The answer of a position config fetch. */
    public interface PositionConfigCallback {
        void onPositionConfig(PositionConfigBean bean);

        void onFail(String message);
    }

    private static final LoaderConfigManager INSTANCE = new LoaderConfigManager();

    /**
     * Guarded by this instance's lock through the two synchronized accessors.
     */
    private final Map<String, PositionConfigBean> configs = new HashMap<>();
    /**
     * Used only to post the early failure, so that answer arrives after requestPositionConfig has
     * returned.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LoaderConfigManager() {
    }

    public static LoaderConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putPositionConfig(String positionId, PositionConfigBean bean) {
        configs.put(positionId, bean);
    }

    public synchronized PositionConfigBean getPositionConfig(String positionId) {
        return configs.get(positionId);
    }

    /** The kept config of the position, else the server's (GET config url + position id, a PositionConfigBean JSON). */
    public void requestPositionConfig(final String positionId, final PositionConfigCallback callback) {
        PositionConfigBean kept = getPositionConfig(positionId);
        if (kept != null) {
            // Answered synchronously, before this method returns.
            callback.onPositionConfig(kept);
            return;
        }
        Context context = AdConfigManager.getContext();
        String base = AdConfigManager.getParams().getPositionConfigUrl();
        if (context == null || TextUtils.isEmpty(base)) {
            handler.post(() -> callback.onFail("no position config for " + positionId));
            return;
        }
        // The id is appended with no separator, so the base url must already end with one; for
        // example, a base ending in "id=" and position 1001 give a url ending in "id=1001".
        StringRequest request = new StringRequest(Request.Method.GET, base + positionId, response -> {
            PositionConfigBean bean;
            try {
                bean = JSON.parseObject(response, PositionConfigBean.class);
            } catch (Exception e) {
                // A parse failure is reported and nothing is stored, so the next request fetches
                // again.
                callback.onFail(e.toString());
                return;
            }
            if (bean == null) {
                callback.onFail("empty position config");
                return;
            }
            // Stored before the callback, so a request made from inside the callback is served
            // from the map. Two requests started before either answers both fetch, and the later
            // answer replaces the earlier one.
            putPositionConfig(positionId, bean);
            callback.onPositionConfig(bean);
        }, error -> callback.onFail(String.valueOf(error)));
        RequestQueueProvider.getRequestQueue(context).add(request);
    }
}
