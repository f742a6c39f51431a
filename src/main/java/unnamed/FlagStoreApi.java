/*
 * Reads and writes one stored on/off flag.
 */
package unnamed;

/**
 * An on/off flag kept in storage (implemented by {@link FlagStore2}).
 */
public interface FlagStoreApi {
    boolean isEnabled();

    boolean setEnabled(boolean enabled);
}
