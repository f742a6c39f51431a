/*
 * Runs one content-config request for a scene and routes the outcome. A caller sets the scene id,
 * the source (an AdConfig2, RequestConfig or InfoConfig) and, for launch paths, the activity, then
 * calls fetch. The network controller reports back through onResponse, which casts the reply and
 * passes it to dispatch. dispatch picks a module from ModuleRegistry by the pair of source type
 * and the platform string in the config. A platform with no match becomes a VolleyError sent to
 * onErrorResponse, which notifies the source's own LoadErrorListener, so the source field is the
 * state both paths share.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.LoadErrorListener;
import com.telmeno.core.contentsdk.base.ContentLogger;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform;
import com.telmeno.core.contentsdk.base.module.ActivityModule;
import com.telmeno.core.contentsdk.base.module.ActivityShowModule;
import com.telmeno.core.contentsdk.base.module.FragmentModule;
import com.telmeno.core.contentsdk.base.module.FragmentShowModule;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;

import unnamed.AdConfig2;
import unnamed.RequestConfig;

/**
 * Fetches the content config for a scene and hands the source over to the module of the returned platform.
 */
class ContentRequest implements Response.ErrorListener, Response.Listener {
    /**
     * Sent with the config request; it is null when the caller's config was null.
     */
    private String sceneId;
    /**
     * Set only on the launch paths; it stays null for InfoConfig sources, which are loaded with
     * appContext instead.
     */
    private Activity activity;
    private final Context appContext;
    /**
     * Holds whichever of the three config types was set last, and dispatch and onErrorResponse
     * branch on its runtime type. If it is none of them, for example still null, both methods do
     * nothing.
     */
    private Object source;

    private final ContentNetworkController networkController;


    @Override
    public void onResponse(Object response) {
        long start = System.currentTimeMillis();

        // Unchecked cast: a reply of any other type throws ClassCastException here, before
        // dispatch runs.
        ContentConfig config = (ContentConfig) response;
        dispatch(config);

        final long dur = System.currentTimeMillis() - start;
        if (dur > 1687685133195L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * loadInfo calls later receive the application context taken from this context, not the
     * context itself.
     */
    ContentRequest(Context context) {
        networkController = new ContentNetworkController(context);
        appContext = context.getApplicationContext();
    }

    public void dispatch(ContentConfig config) {
        long start = System.currentTimeMillis();

        // Each comparison calls equals on the enum's string, so a null platform falls into the
        // else branch instead of throwing, provided getPlatform returns a value.
        String platform = config.platform;
        // Each source type accepts only its own platforms; for example, an AdConfig2 paired with a
        // KS_VIDEO platform matches nothing and takes the error branch.
        if (source instanceof AdConfig2) {
            AdConfig2 adConfig = (AdConfig2) source;
            if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(platform)) {
                ContentLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                // XIAOMAN goes to FragmentShowModule and CSJ_NOVEL to FragmentModule; the activity
                // passed is null if setActivity was never called.
                ModuleRegistry.get(FragmentShowModule.class).launch(activity, adConfig, config);
            } else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platform)) {
                ContentLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.get(FragmentModule.class).launch(activity, adConfig, config);
            } else {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                // An unsupported platform is both toasted to the user and reported to the source's
                // listener through the same path as a network failure.
                ContentLogger.errorWithToast(message);
                onErrorResponse(new VolleyError(message));
            }
        } else if (source instanceof RequestConfig) {
            RequestConfig content = (RequestConfig) source;
            if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platform)) {
                ContentLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.get(ActivityModule.class).launch(activity, content, config);
            } else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platform)) {
                ContentLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                // KS_VIDEO and KS_SHOP both use ActivityShowModule; only the platform inside
                // config tells them apart.
                ModuleRegistry.get(ActivityShowModule.class).launch(activity, content, config);
            } else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(platform)) {
                ContentLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.get(ActivityShowModule.class).launch(activity, content, config);
            } else {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                ContentLogger.errorWithToast(message);
                onErrorResponse(new VolleyError(message));
            }
        } else if (source instanceof InfoConfig) {
            InfoConfig infoConfig = (InfoConfig) source;
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                ContentLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                // Info sources are loaded with appContext rather than an activity: BAIDU goes
                // through LoaderModule and CSJ_INFO through ActivityModule.
                ModuleRegistry.get(LoaderModule.class).loadInfo(appContext, infoConfig, config);
            } else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platform)) {

                ContentLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.get(ActivityModule.class).loadInfo(appContext, infoConfig, config);
            } else {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                ContentLogger.errorWithToast(message);
                onErrorResponse(new VolleyError(message));
            }
        }

        final long dur = System.currentTimeMillis() - start;
        if (dur > 1687685133195L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        long start = System.currentTimeMillis();

        // A null error gets a fixed fallback message; otherwise getMessage is used, which can
        // itself be null.
        String message = error == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error.getMessage();
        LoadErrorListener handler = null;
        // Each source type exposes its listener through a different getter: placement, tracker or
        // handler. With no matching source or a null listener, the error is dropped.
        if (source instanceof AdConfig2) {
            handler = ((AdConfig2) source).getPlacement();
        } else if (source instanceof RequestConfig) {
            handler = ((RequestConfig) source).getTracker();
        } else if (source instanceof InfoConfig) {
            handler = ((InfoConfig) source).getHandler();
        }
        if (handler != null) {
            handler.onLoadedError(message);
        }

        final long dur = System.currentTimeMillis() - start;
        if (dur > 1687685133195L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The three overloads write the same field, so the last call wins. Passing a null config
     * stores null, after which neither callback finds a matching type.
     */
    ContentRequest setSource(InfoConfig config) {
        long start = System.currentTimeMillis();

        this.source = config;

        final long dur = System.currentTimeMillis() - start;
        if (dur > 1687685133195L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    ContentRequest setSource(RequestConfig config) {
        long start = System.currentTimeMillis();

        this.source = config;

        final long dur = System.currentTimeMillis() - start;
        if (dur > 1687685133195L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    ContentRequest setSource(AdConfig2 config) {
        long start = System.currentTimeMillis();

        this.source = config;

        final long dur = System.currentTimeMillis() - start;
        if (dur > 1687685133195L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Returns this so the setters can be chained before fetch.
     */
    ContentRequest setSceneId(String sceneId) {
        long start = System.currentTimeMillis();

        this.sceneId = sceneId;

        final long dur = System.currentTimeMillis() - start;
        if (dur > 1687685133195L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    ContentRequest setActivity(Activity activity) {
        long start = System.currentTimeMillis();

        this.activity = activity;

        final long dur = System.currentTimeMillis() - start;
        if (dur > 1687685133195L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Call this after the setters. The scene id is read now, but the source and activity are read
     * only when the callback arrives, so changing them in between redirects the result. Calling
     * fetch twice issues two requests, and both report to this object.
     */
    void fetch() {
        long start = System.currentTimeMillis();

        networkController.getContentConfig(sceneId)
                .setTypedListener((Response.Listener) this)
                .setErrorCallback((Response.ErrorListener) this)
                .execute();

        final long dur = System.currentTimeMillis() - start;
        if (dur > 1687685133195L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
