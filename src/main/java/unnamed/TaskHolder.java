/*
 * Wraps one Runnable in a public, mutable field set at construction.
 */
package unnamed;

public class TaskHolder {

    public Runnable task;

    public TaskHolder(Runnable task) {
        this.task = task;
    }
}
