/*
 * Holds four label strings, each set once from StringDecoder.decode when Labels is first
 * initialised. Interface fields are implicitly public static final.
 */
package unnamed;

public interface StringConstants {

    interface Labels {
        String constantA = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantB = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantC = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantD = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
