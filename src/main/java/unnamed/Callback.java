/*
 * A single-method callback that accepts one int value per call.
 */
package unnamed;

/**
 * Receives the ticks of a {@link CountDownHelper} countdown.
 */
public interface Callback {
    void accept(int value);
}
