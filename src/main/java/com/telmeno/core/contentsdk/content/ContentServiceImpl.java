/*
 * Implements ContentLauncher by building one ContentRequest per start call and firing it. Scene
 * objects are served through a ContentFactory created on first use. The start paths differ in
 * three ways: the source type, whether an activity is attached, and which getter supplies the
 * scene id.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.info.InfoConfig;

import unnamed.AdConfig2;
import unnamed.JuXiangWanLauncher;
import unnamed.RequestConfig;
import unnamed.SceneProvider;
import unnamed.XiaomanEntry;

final class ContentServiceImpl implements ContentLauncher {

    /**
     * Created on the first call to either scene getter and reused afterwards.
     */
    private SceneProvider contentProvider;

    /**
     * Delegates to the context path, so no activity is attached and info loading uses the
     * application context.
     */
    @Override
    public void startLegacyContent(Activity activity, InfoConfig config) {
        long startTime = System.currentTimeMillis();

        startContentFromContext(activity, config);

        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1687685133194L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startContentFromContext(Context context, InfoConfig config) {
        long startTime = System.currentTimeMillis();

        // No activity is set because the info path needs only a Context. A null config gives a
        // null scene id and a null source, so the eventual response is dispatched to nothing.
        new ContentRequest(context)
                .setSceneId(config == null ? null : config.getName())
                .setSource(config)
                .fetch();

        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1687685133194L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startContentWithOptions(Activity activity, RequestConfig config) {
        long startTime = System.currentTimeMillis();

        // The activity serves both as the context for the request and as the target that the
        // launch modules receive.
        new ContentRequest(activity)
                .setActivity(activity)
                .setSceneId(config == null ? null : config.getName())
                .setSource(config)
                .fetch();

        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1687685133194L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startContent(Activity activity, AdConfig2 config) {
        long startTime = System.currentTimeMillis();

        // For AdConfig2 the scene id comes from getAdId, whereas the other two paths use getName.
        new ContentRequest(activity)
                .setActivity(activity)
                .setSceneId(config == null ? null : config.getAdId())
                .setSource(config)
                .fetch();

        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1687685133194L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public XiaomanEntry getXiaomanEntry(String sceneId) {
        final long start = System.currentTimeMillis();

        // Lazy creation here and in the other getter means whichever runs first creates the shared
        // factory.
        if (contentProvider == null) {
            contentProvider = new ContentFactory();
        }

        XiaomanEntry entry = contentProvider.getXiaomanEntry(sceneId);

        final long dur = System.currentTimeMillis() - start;
        if (dur > 1687685133194L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entry;
    }

    @Override
    public JuXiangWanLauncher getJuXiangWanLauncher(String sceneId) {
        final long start = System.currentTimeMillis();

        if (contentProvider == null) {
            contentProvider = new ContentFactory();
        }
        JuXiangWanLauncher launcher = contentProvider.getJuXiangWanLauncher(sceneId);

        final long dur = System.currentTimeMillis() - start;
        if (dur > 1687685133194L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return launcher;
    }
}
