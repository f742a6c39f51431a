package unnamed;

/**
 * An action callback kept by {@link CallbackHolder}.
 */
public interface ActionCallback {
}
