/*
 * Groups note storage key strings under a nested Keys interface; each constant is decoded once,
 * when the interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface NoteConstants {

    interface Keys {
        String KEY_NOTES = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_ENABLED = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String KEY_CACHE = StringDecoder.decode(new byte[]{},
                new byte[]{});

    }
}
