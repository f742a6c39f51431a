package unnamed;

public interface IdentityProvider {
    String getIdentity();

    long getExpiryTime();
}
