/*
 * Opens a JuXiangWan scene for one scene id. The scene config is fetched over the network through
 * SceneNetworkController. On success the response is stored and the module SDK is started with the
 * calling activity. On error the message goes to the callback, if one was given. startActivity
 * sets the module's label and listener before the fetch, so the SDK starts with both already in
 * place.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IJuXiangWanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.integral.callback.IntegralCallback;
import com.telmeno.core.contentsdk.base.scene.integral.callback.JuXiangWanLabel;

public final class JuXiangWanSceneManager implements JuXiangWanLauncher {

    private final String sceneId;

    /**
     * 聚享玩场景控制器
     */
    private IJuXiangWanSceneModule sceneModule;

    private SceneConfig config;

    public JuXiangWanSceneManager(String sceneId) {
        this.sceneId = sceneId;
        // The module is looked up once, at construction, and every later call uses it.
        sceneModule = ModuleRegistry.get(IJuXiangWanSceneModule.class);
    }

    @Override
    public void showPanel(final Activity activity, final IntegralCallback callback) {
        // The application context is used for the network request, while the activity itself is
        // passed on only to startSdk.
        SceneNetworkController controller = new SceneNetworkController(activity.getApplicationContext());
        controller.getJuXiangWanConfig(sceneId).setTypedListener(new Response.Listener<SceneConfig>() {
            @Override
            public void onResponse(SceneConfig response) {
                handleConfig(response);
            }

            public void handleConfig(SceneConfig response) {
                // The latest response replaces any earlier config on each successful fetch.
                config = response;
                sceneModule.startSdk(activity, config);
            }
        }).setErrorCallback(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A null callback is allowed, in which case errors are dropped without notice.
                if (callback != null) {
                    callback.onMessage(error.getMessage());
                }
            }
        }).execute();
    }

    @Override
    public void startActivity(Activity activity, JuXiangWanLabel label, IntegralCallback callback) {
        // The label and listener are set before showPanel so the SDK, once started, reads them.
        sceneModule.setShowModule(label);
        sceneModule.setListener(callback);
        showPanel(activity, callback);
    }

    private Context getContext(Context context) {
        if (context == null) {
           return AdConfigManager.getApplication();

        }
        return context;
    }
}
