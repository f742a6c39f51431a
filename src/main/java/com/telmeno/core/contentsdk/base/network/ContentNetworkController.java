/*
 * Builds JSON requests against the fallback host using BaseContentNetworkController's helpers.
 * update runs once per call: it makes its own controller, sends an empty body, maps the answer
 * into platform keys, hands them to the key store, and destroys the controller on success and on
 * error alike. getContentConfig only builds its request; the caller attaches listeners and
 * executes it. Any session id set earlier is sent in the body and stamped onto the parsed config.
 */
package com.telmeno.core.contentsdk.base.network;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLogger;
import com.telmeno.core.contentsdk.base.ContentPlatformKeyStore;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentPlatformKey;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Requests of the content server: the {@link ContentConfig} of a content scene, and (at SDK start) the
 * platform keys kept by {@link ContentPlatformKeyStore}. Like {@link SceneNetworkController}, its JSON keys and
 * paths are the server's (hidden strings).
 */
public final class ContentNetworkController extends BaseContentNetworkController {

    /**
     * Optional. Null leaves it out of the body and sets the parsed config's session id to null.
     */
    private String sessionId;

    public ContentNetworkController(Context context) {
        super(context);
    }

    /** Fetches the platform keys once the SDK is initialised and hands them to the key store. */
    public static void update(Application application) {
        ContentNetworkController controller = new ContentNetworkController(application);
        ParsedJsonRequest<Map<String, ContentPlatformKey>> request = controller.newContentRequest()
                .setJsonBody(new JSONObject())
                .setUrl(controller.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1).build();
        controller.parse(request, new ResponseParser<Map<String, ContentPlatformKey>, JSONObject>() {
            @Override
            public Map<String, ContentPlatformKey> parse(JSONObject response) {
                // A null answer gives a null map, which the listener below skips.
                return response == null ? null
                        : JSON.parseObject(response.toString(), new TypeReference<Map<String, ContentPlatformKey>>() {
                });
            }
        });
        request.setTypedListener(new Response.Listener<Map<String, ContentPlatformKey>>() {
            @Override
            public void onResponse(Map<String, ContentPlatformKey> keys) {
                if (keys != null) {
                    ContentPlatformKeyStore.getInstance().update(keys);
                }
                // Destroyed in both callbacks, since only these closures hold this local
                // controller.
                controller.destroy();
            }
        }).setErrorCallback(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ContentLogger.warn(error);
                controller.destroy();
            }
        }).execute();
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    protected String getHost() {
        // The host is always NetworkErrors' fallback URL.
        return NetworkErrors.getFallbackUrl();
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public ParsedJsonRequest<ContentConfig> getContentConfig(String sceneId) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            if (sessionId != null) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            }
        } catch (JSONException e) {
            // A JSON error is only logged, and the request goes out with whatever keys were
            // already added.
            ContentLogger.warn(e);
        }
        // url is final so the parser can log it together with the answer.
        final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The request is returned unexecuted; the caller attaches listeners and calls execute, as
        // update does.
        ParsedJsonRequest<ContentConfig> request = newContentRequest().setJsonBody(body).setUrl(url)
                .setMethod(1).build();
        parse(request, new ResponseParser<ContentConfig, JSONObject>() {
            @Override
            public ContentConfig parse(JSONObject response) {
                if (response == null) {
                    return null;
                }
                if (ContentLogger.isEnabled()) {
                    ContentLogger.debug(url + " " + response);
                }
                ContentConfig config = JSON.parseObject(response.toString(), ContentConfig.class);
                if (config != null) {
                    // The parser reads sessionId when the answer arrives, so a change made after
                    // this call is stamped here even though the body carried the earlier value.
                    config.setSessionId(sessionId);
                }
                return config;
            }
        });
        return request;
    }
}
