/*
 * A TypedMessage that carries a String payload alongside an integer code.
 */
package unnamed;

public class AdMessageResult extends com.telmeno.core.base.common.TypedMessage<String> {
    public static final int CODE_1 = 1;

    public AdMessageResult(int code, String message) {
        super(code, message);
    }
}
