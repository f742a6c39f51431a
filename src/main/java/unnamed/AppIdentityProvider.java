/*
 * Answers IdentityProvider from app-wide sources on every call, with no caching: the device id
 * from HostResolver with the application context, the info service's value, and a static field of
 * ConfigKeys.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.HostResolver;
import com.syvetor.basis.utils.ContextHolder;

/**
 * The provider the app injects into {@link ProviderManager}: the device id the app identifies the user by, the value
 * the news tab request sends (the info service's) and the Kuaishou content-page position id of the app's config.
 */
public class AppIdentityProvider implements IdentityProvider {

    @Override
    public String getIdentity() {
        // The device id is looked up again on each call instead of being stored.
        return HostResolver.getDeviceId(ContextHolder.getApplication());
    }

    /** The identity does not expire. */
    @Override
    public long getExpiryTime() {
        return 0L;
    }

    @Override
    public String getValue() {
        return ComponentProvider.getInstance().getInfoService().getValue();
    }

    @Override
    public long getContentPosId() {
        // Read from the static ConfigKeys.configBigI each time, so it reflects whatever value that
        // field holds at the moment of the call.
        return ConfigKeys.configBigI;
    }
}
