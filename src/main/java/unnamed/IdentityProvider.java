package unnamed;

public interface IdentityProvider {
    String getIdentity();

    long getExpiryTime();

    /** Value sent with the news tab request (TabBaiduNewsFragment). */
    String getValue();

    /** Kuaishou content-page position id (DramaKSHomeFragment). */
    long getContentPosId();
}
