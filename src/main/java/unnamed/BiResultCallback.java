/*
 * A generic two-argument function: invoke takes a first and a second value and returns an R.
 */
package unnamed;

/**
 * A callback that receives two results.
 */
public interface BiResultCallback<A, B, R> {
    R invoke(A first, B second);
}
