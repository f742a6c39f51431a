/*
 * Holds one label string, decoded once when Labels is first loaded.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface LabelConstants2 {

    interface Labels {
        String label = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
