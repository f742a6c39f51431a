/*
 * Holds one shared string value, decoded when Keys is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants {
    interface Keys {
        String VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
