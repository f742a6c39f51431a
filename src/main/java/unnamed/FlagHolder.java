/*
 * Immutable wrapper around one boolean that is fixed at construction.
 */
package unnamed;

public class FlagHolder {

    private final boolean enabled;

    public FlagHolder(boolean from) {
        this.enabled = from;
    }

    public boolean getEnabled() {
        return enabled;
    }

}
