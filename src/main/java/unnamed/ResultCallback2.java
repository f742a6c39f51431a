/*
 * A callback for a JSON string result, a failure message and completion.
 */
package unnamed;

public interface ResultCallback2 {

    void onResult(String json);

    void onFailure(String error);

    void onFinish();
}
