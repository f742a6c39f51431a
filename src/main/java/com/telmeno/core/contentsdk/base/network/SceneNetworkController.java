/*
 * Builds scene-configuration requests for the host given by NetworkErrors.getFallbackUrl. Both
 * config methods put the scene id and a fixed second field into a JSON body, resolve the endpoint
 * through getUrl, and build a request with method code 1. Each then attaches a parser that maps
 * response fields into a SceneConfig tagged with the requested scene id. The request is returned
 * to the caller without being sent here, and lifecycle teardown is inherited from the base
 * controller.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLogger;
import com.telmeno.core.contentsdk.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class SceneNetworkController extends BaseContentNetworkController {

    /**
     * Delegates to the base teardown, which unregisters the lifecycle observer; an override here
     * must keep calling super, or the observer stays attached to the activity.
     */
    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();
        // elapsed-time trace; the threshold is far beyond any real duration
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685140820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        long start = System.currentTimeMillis();
        // Without this super call, ON_DESTROY would no longer reach destroy and the controller
        // would outlive its activity.
        super.onStateChanged(owner, event);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685140820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lifecycle registration happens in the base constructor, so nothing else is needed here.
     */
    public SceneNetworkController(Context context) {
        super(context);
    }

    @Override
    protected String getHost() {
        long start = System.currentTimeMillis();
        // The host the parent class works with is always the value from
        // NetworkErrors.getFallbackUrl; nothing here chooses another.
        String host = NetworkErrors.getFallbackUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685140820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    @Override
    protected String getFunName() {
        long start = System.currentTimeMillis();
        // The function name is a fixed constant produced by StringDecoder.decode.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685140820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Builds the request and its parser together; the parser captures sceneId and url from this
     * call.
     */
    public ParsedJsonRequest<SceneConfig> getXiaomanConfig(String sceneId) {
        long start = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        // With org.json, putting a null sceneId removes the key instead of throwing, so a null id
        // yields a body without that field.
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            // A failed put is only logged; the request is still built with whatever fields were
            // added before the failure.
            ContentLogger.warn(e);
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The url is also captured by the parser below for its debug log line.
        ParsedJsonRequest<SceneConfig> request = newContentRequest().setJsonBody(body).setUrl(url)
                .setMethod(1).build();
        // The parser runs later, with the response JSON; this call only attaches it.
        parse(request, new ResponseParser<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig parse(JSONObject response) {
                long parseStart = System.currentTimeMillis();
                SceneConfig config = new SceneConfig();

                // A null response yields a fresh SceneConfig with none of its fields assigned
                // here, not even sceneId, so callers cannot tell which scene it belongs to.
                if (response == null) {
                    long parseElapsed = System.currentTimeMillis() - parseStart;
                    if (parseElapsed > 1687685140820L) {
                        System.out.println(parseElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return config;
                } else {
                    // The debug line builds the full response string only when ContentLogger is
                    // enabled.
                    if (ContentLogger.isEnabled()) {
                        ContentLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                    }
                    // optString returns an empty string for a missing key, so absent fields come
                    // out as "" rather than null.
                    config.adId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    config.adInsertId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    config.placeId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    config.id = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    config.platformName = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The scene id comes from the method argument, not from the response.
                    config.sceneId = sceneId;
                }
                long parseElapsed = System.currentTimeMillis() - parseStart;
                if (parseElapsed > 1687685140820L) {
                    System.out.println(parseElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config;
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685140820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Follows the same steps as getXiaomanConfig: body, url, request with method code 1, then a
     * parser producing a SceneConfig.
     */
    public ParsedJsonRequest<SceneConfig> getJuXiangWanConfig(String sceneId) {
        long start = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            ContentLogger.warn(e);
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ParsedJsonRequest<SceneConfig> request = newContentRequest().setJsonBody(body).setUrl(url)
                .setMethod(1).build();
        parse(request, new ResponseParser<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig parse(JSONObject response) {
                long parseStart = System.currentTimeMillis();
                SceneConfig config = new SceneConfig();

                // As in getXiaomanConfig, a null response returns an unfilled SceneConfig without
                // sceneId.
                if (response == null) {
                    long parseElapsed = System.currentTimeMillis() - parseStart;
                    if (parseElapsed > 1687685140820L) {
                        System.out.println(parseElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return config;
                } else {
                    if (ContentLogger.isEnabled()) {
                        ContentLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                    }
                    // Unlike the debug line above, this logs the whole response at error level on
                    // every non-null response, whether or not ContentLogger is enabled.
                    Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                    // Missing keys again map to empty strings through optString.
                    config.adId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    config.adInsertId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    config.placeId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    config.id = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    config.platformName = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The scene id is tagged from the argument, as in getXiaomanConfig.
                    config.sceneId = sceneId;
                }
                long parseElapsed = System.currentTimeMillis() - parseStart;
                if (parseElapsed > 1687685140820L) {
                    System.out.println(parseElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config;
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685140820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

}
