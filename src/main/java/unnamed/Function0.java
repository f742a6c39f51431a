/*
 * Creates a result of type R from no arguments.
 */
package unnamed;

/**
 * A factory without arguments.
 */
public interface Function0<R> {
    R invoke();
}
