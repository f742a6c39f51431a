/*
 * Groups string constants, each decoded from a pair of byte arrays when its interface is
 * initialized. The top level holds two keys, LaunchTags holds one tag value, and LaunchFields
 * holds twenty-eight more. Every field is implicitly public static final, so any class that names
 * or implements these interfaces reads the same decoded strings.
 */
package com.telmeno.core.adcore.core.launch;

import com.syvetor.vipgift.StringDecoder;

public interface LaunchConstants {

    /**
     * The initializer is a method call, not a literal, so these are not compile-time constants.
     * They are read at runtime instead of being inlined into callers, and they cannot be used as
     * switch case labels.
     */
    String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Nested interfaces are implicitly static. Their fields are initialized when the nested
     * interface itself is first initialized, separately from the outer interface.
     */
    public interface LaunchTags {
        String tagValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public interface LaunchFields {
        /**
         * Each decode call gets its own freshly allocated pair of arrays, so no constant shares
         * its input with another.
         */
        String constantA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantF = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantI = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantJ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantK = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantL = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantM = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantN = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantO = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantP = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantQ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantR = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantS = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantT = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantU = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantV = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantW = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantX = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantZ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantUpperA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String constantUpperB = StringDecoder.decode(new byte[]{}, new byte[]{});


    }
}
