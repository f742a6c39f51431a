/*
 * A TypedMessage that holds only an integer code, with three predefined code constants.
 */
package unnamed;

public class AdResultCode extends com.telmeno.core.base.common.TypedMessage {
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;

    public AdResultCode(int code) {
        super(code);
    }
}
