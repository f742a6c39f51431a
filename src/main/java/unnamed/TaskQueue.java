package unnamed;

/**
 * A queue that takes tasks for later execution (the app names the class in its config, see TaskDispatcher).
 */
public interface TaskQueue<T> {
    /**
     * The boolean tells the caller whether the queue accepted the task.
     */
    boolean offer(T task);
}
