/*
 * Holds shared constants for the network layer: two decoded string values, and the negative error
 * codes that NetworkErrors sets on the errors it builds.
 */
package com.telmeno.core.contentsdk.base.network;

/**
 * Network constants.
 */
public interface NetworkConstants {

    String DEFAULT_VALUE = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    interface ErrorCodes {

        /**
         * Each failure kind gets its own code, so callers can tell kinds apart by number alone.
         */
        int UNKNOWN_ERROR = -11110001;
        int JSON_ERROR = -11110002;
        int CONNECT_ERROR = -11110003;
        int TIMEOUT_ERROR = -11110004;
        int NETWORK_ERROR = -11110005;

    }

    interface StringValues {
        String SECONDARY_VALUE = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
