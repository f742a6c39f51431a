/*
 * Immutable holder for a single String that implements ContentInfo and returns the value given at
 * construction.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class TextHolder implements ContentInfo {
    private final String value;

    public TextHolder(String value) {
        this.value = value;
    }

    /**
     * Reads the field between two clock readings and prints the elapsed milliseconds with a
     * decoded suffix only if they exceed the fixed constant; the stored value, null included, is
     * returned unchanged.
     */
    public String getValue() {
        long measureCurrentTime = System.currentTimeMillis();
        String res = value;
        long currentTime = System.currentTimeMillis();
        if (currentTime - measureCurrentTime > 1687685133191L) {
            System.out.println((currentTime - measureCurrentTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }
}
