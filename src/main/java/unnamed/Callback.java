package unnamed;

/**
 * Receives the remaining seconds of a {@link CountDownHelper} countdown (0 when it ends).
 */
public interface Callback {
    void accept(int remainingSeconds);
}
