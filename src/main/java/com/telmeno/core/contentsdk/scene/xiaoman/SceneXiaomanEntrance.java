package com.telmeno.core.contentsdk.scene.xiaoman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IXiaomanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntranceListener;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

import unnamed.AppUtils2;
import unnamed.XiaomanEntry;

public final class SceneXiaomanEntrance implements XiaomanEntry {

    private final String sceneId;
    private SceneConfig pendingConfig;

    public SceneXiaomanEntrance(String sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public void attach(Context context, XiaomanEntranceListener listener) {
        new SceneNetworkController(getContext(context))
                .getXiaomanConfig(sceneId)
                .setTypedListener(new Response.Listener<SceneConfig>() {
                    @Override
                    public void onResponse(SceneConfig response) {
                        onConfigLoaded(response);
                    }

                    public void onConfigLoaded(SceneConfig config) {
                        pendingConfig = config;
                        if (listener != null) {
                            XiaomanEntrance entrance = ModuleRegistry.get(IXiaomanSceneModule.class)
                                    .loadEntrance(config.placeId);
                            listener.onSuccess(entrance);
                        }
                    }
                })
                .setErrorCallback(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }
                })
                .execute();
    }

    @Override
    public XiaomanFragment createFragment() {
        final SceneXiaomanFragment fragment = new SceneXiaomanFragment();
        final Bundle bundle = new Bundle();
        if (pendingConfig == null) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
        } else {
            bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingConfig);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void startActivity(Context context) {
        context = getContext(context);

        Intent intent = new Intent(context, SceneXiaomanActivity.class);
        if (pendingConfig == null) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
        } else {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingConfig);
        }

        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        AppUtils2.startActivitySafely(context, intent);
    }

    private Context getContext(Context context) {
        return context == null ? AdConfigManager.getApplication() : context;
    }
}
