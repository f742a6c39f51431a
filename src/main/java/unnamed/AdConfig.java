/*
 * Holds a global enabled flag and four integer status code constants.
 */
package unnamed;

public class AdConfig {
    public static final boolean ENABLED = true;

    public interface StatusCodes {
        int CODE_0 = 0;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
    }
}
