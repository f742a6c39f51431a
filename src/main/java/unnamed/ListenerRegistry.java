/*
 * Lets callers register and unregister boolean change callbacks.
 */
package unnamed;

public interface ListenerRegistry {
    void addListener(BooleanCallback callback);
    void removeListener(BooleanCallback callback);
}
