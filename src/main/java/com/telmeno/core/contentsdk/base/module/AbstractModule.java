/*
 * Base for content modules. init stores the Application and the ContentConfig2 for later use, and
 * checkInit runs nativeInit against those stored values, caching a success in mInit. Call init
 * before checkInit, because nativeInit receives whatever the fields hold at that moment, which is
 * null if init never ran. getApplicationContent hands back the stored Application as a Context.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentConfig2;

public abstract class AbstractModule implements ContentModule {
    protected Application mApplication;
    protected ContentConfig2 mContentParams;
    /**
     * True once nativeInit has reported success. It stays false after a failed attempt, so the
     * next checkInit tries again.
     */
    protected boolean mInit;
    @Override
    public void init(Application application, ContentConfig2 params) {
        long start = System.currentTimeMillis();
        mApplication = application;
        mContentParams = params;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1687685140810L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * This default reports failure, so checkInit never sets mInit unless a subclass overrides this
     * method.
     */
    protected boolean nativeInit(Application application, ContentConfig2 params) {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1687685140810L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    protected boolean checkInit() {
        long start = System.currentTimeMillis();
        if (mInit) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1687685140810L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } else {
            // Assigns and returns the same result. A false result leaves mInit false, so a later
            // call retries nativeInit.
            boolean ret = mInit = nativeInit(mApplication, mContentParams);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1687685140810L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return ret;
        }
    }

    /**
     * Returns the Application stored by init, or null if init has not been called.
     */
    @Override
    public Context getApplicationContent() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1687685140810L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return mApplication;
    }
}
