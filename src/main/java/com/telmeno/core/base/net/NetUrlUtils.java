/*
 * Joins the host, service name and path into a server URL; every host getter returns
 * AppConfig.hostName.
 */
package com.telmeno.core.base.net;

import android.text.TextUtils;

import com.syvetor.vipgift.AppConfig;

/**
 * Builds the URLs of the app's own server: host + service (fun) name + path.
 * The host is {@link AppConfig#hostName} (a hidden value: empty at run time).
 */
public final class NetUrlUtils {
    private NetUrlUtils() {
    }

    public static String getHost() {
        return AppConfig.hostName;
    }

    public static String getBaseHost() {
        return getHost();
    }

    public static String getUrl(String host, String funName, String path) {
        return buildUrl(host, funName, path);
    }

    /** joins the non-empty parts with single slashes */
    public static String buildUrl(String host, String funName, String path) {
        // Null or empty parts are skipped. Every part after the first loses its leading slashes,
        // and one slash is added only if the text so far does not end in one. For example, ("h/",
        // "/fun", "p") gives "h/fun/p" and ("", "fun", "/p") gives "fun/p"; a trailing slash on
        // the last part is kept.
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{host, funName, path}) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            String p = part;
            if (sb.length() > 0) {
                while (p.startsWith("/")) {
                    p = p.substring(1);
                }
                if (sb.charAt(sb.length() - 1) != '/') {
                    sb.append('/');
                }
            }
            sb.append(p);
        }
        return sb.toString();
    }
}
