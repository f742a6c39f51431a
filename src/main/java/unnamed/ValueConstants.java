/*
 * One decoded tag value, fixed at interface initialization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ValueConstants {
    String tagValue = StringDecoder.decode(new byte[]{}, new byte[]{});
}
