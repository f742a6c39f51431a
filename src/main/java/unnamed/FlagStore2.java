/*
 * Persists one boolean flag in CacheStore preferences under a decoded key, reached through a
 * single shared instance.
 */
package unnamed;

import com.syvetor.basis.utils.CacheStore;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.vipgift.StringDecoder;

public class FlagStore2 implements FlagStoreApi {

    /**
     * The nested class is initialised on the first getInstance call, which creates the instance
     * then, once.
     */
    private static class Holder {
        private static final FlagStore2 instance = new FlagStore2();
    }

    public static FlagStore2 getInstance() {
        return Holder.instance;
    }

    @Override
    public boolean isEnabled() {
        // An absent key reads as false.
        return CacheStore.getPreferences(ContextHolder.getContext())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        CacheStore cacheStore = CacheStore.getPreferences(ContextHolder.getContext());
        cacheStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        // Returns whether the commit succeeded.
        return cacheStore.commit();
    }
}
