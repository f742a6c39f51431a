/*
 * Holds either an ActionCallback or a Runnable2, chosen by the constructor; the other field starts
 * null.
 */
package unnamed;

public class CallbackWrapper {
    public ActionCallback callback;
    public Runnable2 runnable;

    public CallbackWrapper(
            ActionCallback callback) {
        this.callback = callback;
    }

    public CallbackWrapper(
            Runnable2 runnable) {
        this.runnable = runnable;
    }
}
