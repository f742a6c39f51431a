/*
 * Callback that reports a success flag together with a message.
 */
package unnamed;

public interface ResultCallback {
    void onResult(boolean success, String message);
}
