/*
 * Supplies Baidu content to the content SDK in two ways. registerObserver creates, caches and
 * starts one BaiduContentLoader per cid, and loadFragment builds a BaiduInfoFragment carrying the
 * content config and the cid. Loaders live in a lazily created map keyed by cid, so registering
 * the same cid again reuses and reloads the existing loader. load() empties and drops that map and
 * nulls the Context, so loaders created after it receive a null Context.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.Map;

import unnamed.EventLogger;

final class BaiduInfoProvider implements com.telmeno.core.contentsdk.base.info.InfoProvider {

    private final ContentConfig contentConfig;
    /**
     * Not final because load() sets it to null; until then every new loader receives this Context.
     */
    private Context context;
    /**
     * Null until the first valid registerObserver call and again after load(). Each entry maps a
     * cid to its single loader.
     */
    private Map<String, BaiduContentLoader> requests;
    private final com.telmeno.core.contentsdk.base.info.InfoConfig infoSource;

    BaiduInfoProvider(Context context, com.telmeno.core.contentsdk.base.info.InfoConfig infoSource, ContentConfig config) {
        this.context = context;
        this.contentConfig = config;
        this.infoSource = infoSource;
    }


    @Override
    public void registerObserver(String cid, com.telmeno.core.contentsdk.base.info.ContentLoadListener contentLoadListener) {
        long currentTimeMillis = System.currentTimeMillis();
        com.telmeno.core.contentsdk.base.ContentLogger.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + cid);
        // A null or empty cid is logged as an error and rejected before any loader is created,
        // started or logged.
        if (TextUtils.isEmpty(cid)) {
            com.telmeno.core.contentsdk.base.ContentLogger.error(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685140841L) {
                System.out.println(elapsed
                        + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (requests == null) requests = new java.util.HashMap<>();
        BaiduContentLoader request = requests.get(cid);
        // The listener is used only when the loader is first created. A later call for the same
        // cid with a different listener keeps the original one.
        if (request == null) {
            request = new BaiduContentLoader(context, new BaiduAdRequestConfig(infoSource, contentConfig, cid), contentLoadListener);
            requests.put(cid, request);
        }
        // Runs on every registration, so a repeated cid triggers a fresh load on the cached
        // loader.
        request.load();
        EventLogger.newEvent(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).addContentConfig(contentConfig).send();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140841L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Fragment loadFragment(String cid) {
        long currentTimeMillis = System.currentTimeMillis();
        BaiduInfoFragment fragment = new BaiduInfoFragment();
        Bundle args = new Bundle();
        // The config travels in the fragment's arguments as a Serializable, which requires
        // ContentConfig to implement Serializable. The arguments are attached before loadInfo, so
        // the fragment already holds them when loadInfo runs.
        args.putSerializable(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig);
        args.putString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), cid);
        fragment.setArguments(args);
        fragment.loadInfo(infoSource);
        EventLogger.newEvent(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).addContentConfig(contentConfig).send();
        // The lock-screen setting is changed only for clickable sources. It is a static Baidu
        // setting, so it stays on for later fragments too.
        if(infoSource.isClickable()){
            // Let Baidu landing pages open while the device is locked
            AppActivity.canLpShowWhenLocked(true);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140841L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fragment;
    }


    @Override
    public ContentType getType() {
        long currentTimeMillis = System.currentTimeMillis();
        ContentType type = ContentType.INFO_BAIDU;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140841L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void load() {
        long currentTimeMillis = System.currentTimeMillis();
        if(requests != null){
            requests.clear();
            requests = null;
        }
        context = null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685140841L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
