package unnamed;

/**
 * A callback that receives one result.
 */
public abstract class ResultCallback4<T> {
    public abstract void onResult(T result);
}
