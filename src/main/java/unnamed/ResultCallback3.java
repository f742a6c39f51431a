package unnamed;

/**
 * A callback that receives one result and answers a value (Kotlin callers use {@code Unit}).
 */
public interface ResultCallback3<T, R> {
    R invoke(T result);
}
