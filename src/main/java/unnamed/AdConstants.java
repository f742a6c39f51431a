/*
 * Holds one shared string constant, produced by StringDecoder when the interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdConstants {
    String value = StringDecoder.decode(new byte[]{}, new byte[]{});
}
