/*
 * Holds either an ActionCallback or a Runnable2, chosen by the constructor; the other field starts
 * null.
 */
package unnamed;

public class CallbackHolder {
    public ActionCallback callback;
    public Runnable2 runnable;

    public CallbackHolder(
            ActionCallback callback) {
        this.callback = callback;
    }

    public CallbackHolder(
            Runnable2 runnable) {
        this.runnable = runnable;
    }
}
