/*
 * Stateless singleton: getInstance and instance return the same object, and execute hands each
 * Runnable to MainThreadUtils.runOnBackgroundThread, so ordering and threading follow that method.
 */
package unnamed;

/**
 * Background executor under the name the drama data classes use; tasks run on {@link MainThreadUtils}' background thread.
 */
public final class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public static TaskExecutor instance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        MainThreadUtils.runOnBackgroundThread(runnable);
    }
}
