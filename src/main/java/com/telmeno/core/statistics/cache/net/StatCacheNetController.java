/*
 * Connects the stat cache to the network. report and flush go to DelayedStatReporter, which calls
 * upload with each batch. upload posts the batch as a JSON body to the stat/upload path on the
 * app's host. A failed post is handed to NetErrorHandler.
 */
package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.android.volley.VolleyError;
import com.telmeno.core.base.net.NetErrorHandler;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;

import org.json.JSONObject;

import unnamed.DelayedStatReporter;
import unnamed.StatReporter;

/**
 * The network stat reporter of {@code StatCacheManager}: stats are cached and batched by
 * {@link DelayedStatReporter} (Room cache, delayed batches), and each batch is posted to the app's server.
 */
public final class StatCacheNetController implements StatReporter {
    private static final String FUN_NAME = "stat";
    private static final String PATH_UPLOAD = "upload";
    private final Context context;
    private final DelayedStatReporter reporter;

    public StatCacheNetController(Context context) {
        // The application context is kept when there is one, because the controller lives as long
        // as the reporter that holds it.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The method reference lets the delayed reporter send batches without knowing the network
        // layer.
        this.reporter = new DelayedStatReporter(this::upload);
    }

    private void upload(JSONObject batch) {
        NetRequest.builder(context)
                .url(NetUrlUtils.buildUrl(NetUrlUtils.getHost(), FUN_NAME, PATH_UPLOAD))
                .json(batch)
                .method(1)
                .fail((VolleyError error) -> NetErrorHandler.handleError(context, error))
                .build()
                .request();
    }

    @Override
    public void report(String event, JSONObject content) {
        reporter.report(event, content);
    }

    @Override
    public void flush() {
        reporter.flush();
    }
}
