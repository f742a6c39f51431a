/*
 * Two decoded string constants grouped in a nested interface, computed when it is first
 * initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ConfigConstants {
    public interface NestedConstants{
        String nestedA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String nestedB = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
