/*
 * Holds named String constants for routing, each computed once by passing two byte arrays to
 * StringDecoder.decode when the interface is first initialized.
 */
package com.syvetor.drama.router;

import com.syvetor.vipgift.StringDecoder;

/**
 * 路由相关 key
 */
public interface RouteKeys {
    /**
     * Interface fields are implicitly public static final, so each decode call runs only once,
     * during class initialization, and every caller reads the same shared String instance.
     */
    String routeKeyA = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String routeKeyB = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String routeKeyC = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String routeKeyD = StringDecoder.decode(
            new byte[]{},
            new byte[]{})
            ;
    String routeKeyE = StringDecoder.decode(
            new byte[]{},
            new byte[]{})
            ;
    String routeKeyF = StringDecoder.decode(
            new byte[]{},
            new byte[]{})
            ;
    String routeKeyG = StringDecoder.decode(
            new byte[]{},
            new byte[]{})
            ;
    String routeKeyH = StringDecoder.decode(
            new byte[]{},
            new byte[]{})
            ;
    String routeKeyI = StringDecoder.decode(
            new byte[]{},
            new byte[]{})
            ;
    String routeKeyJ = StringDecoder.decode(
            new byte[]{},
            new byte[]{})
            ;
    String routeKeyK = StringDecoder.decode(
            new byte[]{},
            new byte[]{})
            ;


}
