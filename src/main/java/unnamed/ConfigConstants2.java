/*
 * Constants computed once, when Keys is first loaded.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigConstants2 {

    interface Keys {
        String appName = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * The decoded text must parse as an int or loading Keys fails; 25 gives 100025.
         */
        int channelId = 100000 + Integer.parseInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
