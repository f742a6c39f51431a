/*
 * Package-private holder whose nested StringKeys interface declares seven string constants; as
 * interface fields they are implicitly public static final and are decoded once, when StringKeys
 * is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

interface StringTable {

    // Encoded string constants
    interface StringKeys {
        String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_D = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_E = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_F = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_G = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
