/*
 * Declares the ways to open a content screen, from an activity or from a plain context and with
 * configs of several kinds, on top of the entry lookups inherited from SceneProvider.
 * NoOpContentLauncher implements every method with no effect, so callers holding one can call it
 * freely.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.contentsdk.base.info.InfoConfig;

import unnamed.SceneProvider;
import unnamed.JuXiangWanLauncher;
import unnamed.XiaomanEntry;
import unnamed.AdConfig2;
import unnamed.RequestConfig;
import com.syvetor.vipgift.StringDecoder;

/**
 * Adds to SceneProvider only the four start methods below.
 */
public interface ContentLauncher extends SceneProvider {
    
    void startContent(Activity from, AdConfig2 adConfig);
    void startContentWithOptions(Activity from, RequestConfig config);


    /**
     * Using this method raises a deprecation warning at compile time; it takes the older
     * InfoConfig form of request.
     */
    @Deprecated
    void startLegacyContent(Activity from, InfoConfig infoConfig);

    /**
     * Takes a Context rather than an Activity, so callers that are not activities can use it too.
     */
    void startContentFromContext(Context context, InfoConfig config);

    /**
     * Implementation that does nothing.
     */
    public class NoOpContentLauncher implements ContentLauncher {
        /**
         * This and the other three start methods ignore their arguments and start nothing.
         */
        @Override
        public void startContent(Activity from, AdConfig2 adConfig) {
long funStartTime = System.currentTimeMillis();

long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133194L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
        }

        @Override
        public void startContentWithOptions(Activity from, RequestConfig config) {
long funStartTime = System.currentTimeMillis();

long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133194L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
        }

        @Override
        public void startLegacyContent(Activity from, InfoConfig infoConfig) {
long funStartTime = System.currentTimeMillis();

long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133194L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
        }

        @Override
        public void startContentFromContext(Context context, InfoConfig config) {
long funStartTime = System.currentTimeMillis();

long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133194L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
        }

        @Override
        public XiaomanEntry getXiaomanEntry(String source) {
long funStartTime = System.currentTimeMillis();
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133194L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
            // Returns a new default entry on every call and never null, so callers get an object
            // they can use right away.
            return new XiaomanEntry.DefaultXiaomanEntry();
        }

        @Override
        public JuXiangWanLauncher getJuXiangWanLauncher(String source) {
long funStartTime = System.currentTimeMillis();
long funUsedTime = System.currentTimeMillis() - funStartTime; if (funUsedTime > 1687685133194L) {System.out.println(funUsedTime + StringDecoder.decode(new byte[]{ }, new byte[]{ })); };
            // Same approach as getXiaomanEntry: a fresh default launcher on each call, never null.
            return new JuXiangWanLauncher.DefaultJuXiangWanLauncher();
        }
    }
}
