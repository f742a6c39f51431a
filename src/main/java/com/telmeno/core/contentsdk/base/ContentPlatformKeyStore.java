/*
 * Keeps a process-wide cache of content platform credentials (app id, key, partner and secure
 * key), backed by an MMKV store. The single instance loads the stored JSON map once, in its
 * constructor. update replaces the in-memory map and writes it back as JSON, while the four
 * getters read only the in-memory map. Each getter looks up one entry by the domain and platform
 * strings joined together, and returns the caller's default when the map, the entry or the
 * requested field is missing or empty. Every public method also times its own body and prints the
 * elapsed time when it passes a fixed threshold.
 */
package com.telmeno.core.contentsdk.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.model.ContentPlatformKey;
import com.tencent.mmkv.MMKV;

import java.util.Map;

import com.syvetor.basis.utils.MmkvHelper;

public final class ContentPlatformKeyStore {
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed store, as double-checked locking needs.
     */
    private volatile static ContentPlatformKeyStore instance;

    /**
     * Creates the store lazily under a class lock. The second null check inside the lock keeps two
     * racing threads from both running the constructor, which would load the stored map twice. A
     * RuntimeException or Error from construction is timed and rethrown, which leaves instance
     * null, so a later call tries again.
     */
    public static ContentPlatformKeyStore getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (ContentPlatformKeyStore.class) {
                    if (instance == null) {
                        instance = new ContentPlatformKeyStore();
                    }
                }
            } catch (RuntimeException | Error e) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1687685140804L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        // Reads the volatile field once into a local, so the value that is timed and returned is a
        // single reference.
        ContentPlatformKeyStore contentPlatformKeyStore = instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contentPlatformKeyStore;
    }

    /**
     * Opens the backing store first, because the map is parsed from a string read out of it.
     * fastjson is given the Gson TypeToken's Type, so the JSON becomes a map of ContentPlatformKey
     * values. If parsing yields null, platformKeys stays null and every getter returns its
     * default.
     */
    private ContentPlatformKeyStore() {
        this.storage = MmkvHelper.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.platformKeys = (Map) JSON.parseObject(this.storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), new TypeToken<Map<String, ContentPlatformKey>>() {
        }.getType());
    }

    /**
     * Opened once per instance and written only by update.
     */
    private final MMKV storage;
    /**
     * Not final, because update swaps in the caller's map as a whole. May be null, which every
     * getter checks before the lookup.
     */
    private Map<String, ContentPlatformKey> platformKeys;

    /**
     * Sets the in-memory map before persisting, so getters see the new keys at once; the stored
     * JSON is what the constructor loads in a later process. Passing null makes every getter
     * return its default for the rest of this process.
     */
    public void update(Map<String, ContentPlatformKey> platformKeys) {
        long currentTimeMillis = System.currentTimeMillis();
        this.platformKeys = platformKeys;
        this.storage.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(platformKeys));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the app id for domain plus platform, or defalt when none is stored. For example,
     * domain "news" and platform "web" look up the entry keyed "newsweb".
     */
    public String getAppId(String domain, String platform, String defalt) {
        long currentTimeMillis = System.currentTimeMillis();
        // Keys are stored under the domain and platform joined together.
        ContentPlatformKey key = platformKeys == null ? null : platformKeys.get(domain + platform);
        // TextUtils.isEmpty treats both a null and a zero-length appId as absent, so an entry with
        // a blank id still yields defalt.
        if (key == null || TextUtils.isEmpty(key.appId)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140804L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defalt;
        } else {
            String appId = key.appId;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140804L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appId;
        }

    }

    /**
     * Uses the same lookup and fallback as getAppId, applied to the appKey field.
     */
    public String getAppKey(String domain, String platform, String defalt) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentPlatformKey key = platformKeys == null ? null : platformKeys.get(domain + platform);
        if (key == null || TextUtils.isEmpty(key.appKey)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140804L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defalt;
        } else {
            String appKey = key.appKey;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140804L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appKey;
        }

    }

    /**
     * Uses the same lookup and fallback as getAppId, applied to the appPartner field.
     */
    public String getAppPartner(String domain, String platform, String defalt) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentPlatformKey key = platformKeys == null ? null : platformKeys.get(domain + platform);
        if (key == null || TextUtils.isEmpty(key.appPartner)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140804L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defalt;
        } else {
            String appPartner = key.appPartner;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140804L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appPartner;
        }

    }

    /**
     * Uses the same lookup and fallback, applied to appSecureKey. The caller's defalt is returned
     * unchanged, even when it is null.
     */
    public String getAppSecureKey(String domain, String platform, String defalt) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentPlatformKey key = platformKeys == null ? null : platformKeys.get(domain + platform);
        if (key == null || TextUtils.isEmpty(key.appSecureKey)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140804L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defalt;
        } else {
            String appSecureKey = key.appSecureKey;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140804L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appSecureKey;
        }

    }
}
