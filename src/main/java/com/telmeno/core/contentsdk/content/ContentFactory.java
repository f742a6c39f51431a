/*
 * Builds scene objects for a scene id on request: each call constructs a new SceneXiaomanEntrance
 * or JuXiangWanSceneManager and keeps no state between calls. Each method also times its own work
 * and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package com.telmeno.core.contentsdk.content;

import com.telmeno.core.contentsdk.scene.xiaoman.SceneXiaomanEntrance;

import unnamed.JuXiangWanLauncher;
import unnamed.JuXiangWanSceneManager;
import unnamed.SceneProvider;
import unnamed.XiaomanEntry;

final class ContentFactory implements SceneProvider {

    @Override
    public XiaomanEntry getXiaomanEntry(String sceneId) {
        final long start = System.currentTimeMillis();

        // A fresh object is created on every call, so asking twice for the same scene id gives two
        // distinct instances.
        SceneXiaomanEntrance result = new SceneXiaomanEntrance(sceneId);

        final long dur = System.currentTimeMillis() - start;
        if (dur > 1687685133197L) {
            System.out.println(dur + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public JuXiangWanLauncher getJuXiangWanLauncher(String sceneId) {
        final long start = System.currentTimeMillis();

        JuXiangWanSceneManager result = new JuXiangWanSceneManager(sceneId);

        final long dur = System.currentTimeMillis() - start;
        if (dur > 1687685133197L) {
            System.out.println(dur + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
