/*
 * Serializable bean describing one scene's configuration. It carries string ids for the scene, its
 * ads and its placement, plus the name of the platform. Each field is public and can be set
 * directly, and each has a getter that returns the stored value unchanged.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

/**
 * 场景配置
 */
public class SceneConfig implements Serializable{
    /**
     * id and sceneId are separate fields, and neither getter falls back to the other. Unset fields
     * read as null.
     */
    public String id;
    public String sceneId;
    public String adId;
    public String adInsertId;
    public String placeId;
    public String platformName;//平台名

    /**
     * Returns the raw field with no default and no validation, the same value as reading id
     * directly.
     */
    public String getId() {
        long startTime = System.currentTimeMillis();
        String value = id;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140810L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getSceneId() {
        long startTime = System.currentTimeMillis();
        String value = sceneId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140810L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String value = adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140810L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Independent of adId: when adInsertId is null, this getter returns null rather than the
     * ordinary ad id.
     */
    public String getAdInsertId() {
        long startTime = System.currentTimeMillis();
        String value = adInsertId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140810L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getPlaceId() {
        long startTime = System.currentTimeMillis();
        String value = placeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140810L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returned as stored; nothing here checks it against the ContentPlatform constants.
     */
    public String getPlatformName() {
        long startTime = System.currentTimeMillis();
        String value = platformName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685140810L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
