package unnamed;

/**
 * Receives the seconds left at each tick of a {@link CountDownHelper} countdown.
 */
public interface Callback {
    void accept(int value);
}
