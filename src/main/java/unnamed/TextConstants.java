/*
 * Three decoded text constants, fixed once the interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface TextConstants {
    String textA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textC = StringDecoder.decode(new byte[]{}, new byte[]{});
}
