/*
 * Eight message strings, each decoded once when the interface is initialized and then shared as
 * constants.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface MessageConstants {
    String messageA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String messageB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String messageC = StringDecoder.decode(new byte[]{}, new byte[]{});
    String messageD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String messageE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String messageF = StringDecoder.decode(new byte[]{}, new byte[]{});
    String messageG = StringDecoder.decode(new byte[]{}, new byte[]{});
    String messageH = StringDecoder.decode(new byte[]{}, new byte[]{});
}
