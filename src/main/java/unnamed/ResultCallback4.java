/*
 * Has a single abstract method, so a lambda or method reference can implement it.
 */
package unnamed;

/**
 * A callback that receives one result.
 */
public interface ResultCallback4<T> {
    void onResult(T result);
}
