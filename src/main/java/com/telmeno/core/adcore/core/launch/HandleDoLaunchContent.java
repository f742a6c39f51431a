/*
 * Passes a launch URL to one shared ContentIntentHandler and returns that handler's result, timing
 * the call along the way.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import unnamed.AbstractChainHandler;
import unnamed.ContentIntentHandler;

/**
 * Hands launch content to the content intent handler first.
 */
class HandleDoLaunchContent {

    private static AbstractChainHandler launcher = new ContentIntentHandler();

    public static boolean launch(Context context, String url) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean b = launcher.handle(context, url);
        // Elapsed wall-clock milliseconds. The print below runs only when this value exceeds the
        // fixed limit, so a normal call logs nothing.
        long v = System.currentTimeMillis() - currentTimeMillis;
        if (v > 1687685133177L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }
}
