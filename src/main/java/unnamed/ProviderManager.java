/*
 * Process-wide singleton, using the holder idiom, that holds one IdentityProvider; it stays null
 * until setProvider is called or the public field is assigned.
 */
package unnamed;

public class ProviderManager {

    private static final ProviderManager INSTANCE = ProviderManagerHolder.INSTANCE;

    private static class ProviderManagerHolder {
        private static final ProviderManager INSTANCE = new ProviderManager();
    }

    /**
     * 应用注入的提供者
     */
    public IdentityProvider provider;

    private ProviderManager() {}

    public static ProviderManager getInstance() {
        return INSTANCE;
    }

    public IdentityProvider getProvider() {
        return provider;
    }

    public void setProvider(IdentityProvider provider) {
        this.provider = provider;
    }
}
