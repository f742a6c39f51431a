/*
 * load registers this object on the bus and asks the loader for the product's config. The reply
 * comes back as a RequestStateEvent, whose JSONObject payload is posted again as a sticky event.
 */
package com.syvetor.main;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.ContextHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ConfigKeys;
import unnamed.RemoteConfigLoader;
import unnamed.RequestStateEvent;

/**
 * The app's remote config, which {@code SdkInitializer} loads at start: runs {@link RemoteConfigLoader} (for the
 * product, as the app's other requests name it) and keeps what it loads as a sticky event for {@link MainActivity},
 * which hands it to the business module's {@code onConfigLoaded}.
 */
public class RemoteConfigProvider implements ComponentProvider.ConfigProvider {

    @Override
    public void load() {
        // EventBus rejects registering the same subscriber twice, so this check lets load run more
        // than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RemoteConfigLoader.getInstance(ContextHolder.getApplication()).fetchConfig(ConfigKeys.PRODUCT_ID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestState(RequestStateEvent event) {
        // Any other payload, a null one included, is ignored.
        if (event.getData() instanceof JSONObject) {
            EventBus.getDefault().postSticky(event.getData());
        }
    }
}
