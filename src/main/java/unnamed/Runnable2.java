/*
 * A single-method type of its own, so a plain java.lang.Runnable cannot be passed where it is
 * expected.
 */
package unnamed;

/**
 * A task without arguments kept by {@link CallbackHolder}.
 */
public interface Runnable2 {
    void run();
}
