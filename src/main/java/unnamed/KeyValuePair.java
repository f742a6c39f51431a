/*
 * A mutable holder for a string key and value. Each getter and setter times its own body and
 * prints a message only when the elapsed milliseconds pass a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class KeyValuePair {
    /**
     * The empty-string defaults are always overwritten by the constructor, which stores its
     * arguments as given, null included.
     */
    private String key = "";
    private String value = "";

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        long startTime = System.currentTimeMillis();
        String result = key;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // The message prints only when the elapsed time exceeds the fixed threshold; otherwise the
        // stored key is returned unchanged.
        if (executionTime > 1687685133614L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * No validation is done, so null or empty keys are stored as given.
     */
    public void setKey(String key) {
        long startTime = System.currentTimeMillis();
        this.key = key;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133614L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getValue() {
        long startTime = System.currentTimeMillis();
        String result = value;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133614L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Like setKey, it replaces the value without checks.
     */
    public void setValue(String value) {
        long startTime = System.currentTimeMillis();
        this.value = value;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1687685133614L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
