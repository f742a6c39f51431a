/*
 * Holds shared constants in an outer interface and four nested interfaces; every field is
 * implicitly public, static and final, and the string fields are computed once at class
 * initialization.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

// String values are kept encoded and decoded when the interface is initialized.
public interface ModelConstants {
        String a = StringDecoder.decode(new byte[]{}, new byte[]{});
        String b = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String d = StringDecoder.decode(new byte[]{},
                new byte[]{});
        /**
         * Holds the decimal text of Integer.MAX_VALUE, "2147483647"; it is built by a method call,
         * so it is computed at initialization rather than inlined.
         */
        String e = String.valueOf(Integer.MAX_VALUE);
        /**
         * A compile-time constant: readers get 1090 copied in, so reading it never initializes the
         * interface, and any change needs readers recompiled.
         */
        int c = 1090;

        /**
         * Each nested interface initializes on its own, so its decode calls run only when one of
         * its own fields is first read.
         */
        interface ConfigConstants {
                String a = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String b = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String c = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String d = StringDecoder.decode(new byte[]{},
                        new byte[]{});
        }
        interface DataConstants {
                String a = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String b = StringDecoder.decode(new byte[]{}, new byte[]{});
                String c = StringDecoder.decode(new byte[]{},
                        new byte[]{});
        }
        interface StatusConstants {
                String a = StringDecoder.decode(new byte[]{}, new byte[]{});
                String b = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        interface ValueConstants {
                String a = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String b = StringDecoder.decode(new byte[]{}, new byte[]{});

        }
}
