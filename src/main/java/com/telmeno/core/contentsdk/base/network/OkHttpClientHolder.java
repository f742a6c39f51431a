/*
 * Lazily builds one OkHttpClient shared across the package, with 15-second write, read and connect
 * timeouts and a LoggingInterceptor. It uses a check, a class-level lock and a second check so
 * that concurrent first callers build it only once.
 */
package com.telmeno.core.contentsdk.base.network;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

final class OkHttpClientHolder
{
    /**
     * Null until the first successful getClient call; after that, every call returns this same
     * instance.
     */
    private static OkHttpClient client;

    public static OkHttpClient getClient()
    {
        long fun_s = System.currentTimeMillis();

        if (client == null) {
            synchronized (OkHttpClientHolder.class)
            {
                try {
                    // A thread that waited on the lock finds the client already built here and
                    // skips building a second one.
                    if (client == null) {
                        client = new OkHttpClient.Builder().writeTimeout(15000L, TimeUnit.MILLISECONDS).readTimeout(15000L, TimeUnit.MILLISECONDS).connectTimeout(15000L, TimeUnit.MILLISECONDS).addInterceptor(new LoggingInterceptor()).build();
                    }
                } catch (Throwable e) {
                    // elapsed-time trace; the threshold is far beyond any real duration
                    long fun_d = System.currentTimeMillis() - fun_s;
                    if (fun_d > 1687685140816L) {
                        System.out.println(fun_d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The failure is rethrown with client still null, so the next call tries to
                    // build it again.
                    throw e;
                }
            }
        }

        // Read into a local once, so the value returned is the one checked above.
        OkHttpClient res = client;
        long fun_e = System.currentTimeMillis();
            long fun_d = fun_e - fun_s;
            if (fun_d > 1687685140816L) {
                System.out.println(fun_d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return res;
    }
}
