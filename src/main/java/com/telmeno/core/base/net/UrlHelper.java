/*
 * Forwards to NetUrlUtils; both host getters return the same host, so callers may use either one.
 */
package com.telmeno.core.base.net;

/**
 * URL helpers under the names the report and bidding requests use; they hand on to {@link NetUrlUtils}.
 */
public final class UrlHelper {
    private UrlHelper() {
    }

    public static String buildUrl(String host, String funName, String path) {
        return NetUrlUtils.buildUrl(host, funName, path);
    }

    public static String getCommonHost() {
        return NetUrlUtils.getHost();
    }

    public static String getMainHost() {
        return NetUrlUtils.getHost();
    }
}
