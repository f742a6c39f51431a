/*
 * Holds three public string constants, each decoded once when the class initializes, so readers
 * always get the decoded text.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class LabelConstants {

    public static final String PREF_LABEL_A = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String PREF_LABEL_B = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String PREF_LABEL_C = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
}
