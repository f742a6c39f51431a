/*
 * Central server helper. It picks the host for the stored environment, joins URL parts, builds the
 * common request parameters and turns them into the encrypted request body. The environment is
 * read from preferences on every call, so a changed value takes effect on the next request. The
 * body path runs createParams, then signParams adds a SHA-256 sign, then encrypt AES-encrypts the
 * signed JSON, and buildBody wraps the Base64 text under data. decrypt reverses encrypt with a key
 * derived the same way.
 */
package com.syvetor.basis.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.basis.utils.CacheStore;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.basis.utils.HashUtils;
import com.syvetor.basis.utils.PackageUtils;
import com.syvetor.basis.utils.UserPrefs;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's server: host of the environment, URLs, the common parameters every request carries, and the body
 * protocol (parameters signed, then AES-encrypted under the app key into {@code {"data": ...}}).
 * The hosts are hidden strings.
 */
public final class HostResolver {
    /** Server environments; the current one is kept under {@link #KEY_ENVIRONMENT}, debug builds default to test. */
    public static final int ENV_TEST = 0;
    /**
     * The stored value is compared against 0, 1 and 2; these constants are the only values any
     * check recognizes.
     */
    public static final int ENV_PRODUCTION = 1;
    public static final int ENV_STAGING = 2;
    /**
     * Read with getInt. Any stored value other than 0 or 2 fails both the test and the staging
     * check, so getHost then returns the production host.
     */
    private static final String KEY_ENVIRONMENT = "server_environment";

    /**
     * Decoded once when the class loads; every getHost overload returns one of these three fields.
     */
    private static final String PRODUCTION_HOST = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TEST_HOST = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STAGING_HOST = StringDecoder.decode(new byte[]{}, new byte[]{});

    private HostResolver() {
    }

    // ---- environment and host ----

    private static int environment() {
        // Reads preferences through ContextHolder's context, so that context must be set before
        // any method that checks the environment is called.
        return CacheStore.getPreferences(ContextHolder.getContext())
                .getInt(KEY_ENVIRONMENT, AppUtils3.isDebug() ? ENV_TEST : ENV_PRODUCTION);
    }

    public static boolean isTestServer() {
        return environment() == ENV_TEST;
    }

    public static boolean isStagingServer() {
        return environment() == ENV_STAGING;
    }

    /**
     * Same answer as isTestServer; staging counts as not test.
     */
    public static boolean isTestEnvironment() {
        return isTestServer();
    }

    /** Host of the test or the live environment. */
    public static String getHost(boolean test) {
        // test wins over staging, so getHost(true) returns the test host even when staging is
        // stored.
        if (test) {
            return TEST_HOST;
        }
        // Staging is reachable only with test false; for example, a stored 2 gives STAGING_HOST
        // and a stored 1 gives PRODUCTION_HOST.
        return isStagingServer() ? STAGING_HOST : PRODUCTION_HOST;
    }

    /** Host of the current environment (the app id names the app, which has one server). */
    public static String getHost(String appId) {
        return getHost(isTestServer());
    }

    /**
     * As in the String overload, the stored environment alone decides the host.
     */
    public static String getHost(Context context) {
        return getHost(isTestServer());
    }

    public static String resolve(Context context) {
        return getHost(context);
    }

    // ---- URLs ----

    static String join(String base, String path) {
        // Keeps exactly one slash between the parts. For example, ("h/", "/a"), ("h", "a") and
        // ("h/", "a") all give "h/a". An empty path keeps the base, turning null into an empty
        // string, and an empty base returns the path as it is.
        if (TextUtils.isEmpty(path)) {
            return base == null ? "" : base;
        }
        if (TextUtils.isEmpty(base)) {
            return path;
        }
        boolean slashEnd = base.endsWith("/");
        boolean slashStart = path.startsWith("/");
        // Both sides carry a slash, so the path's leading one is dropped to avoid "//".
        if (slashEnd && slashStart) {
            return base + path.substring(1);
        }
        // With one slash present the parts are concatenated; with none, a slash is inserted.
        return slashEnd || slashStart ? base + path : base + "/" + path;
    }

    /** {@code base}/{@code path}; the environment flag only picks the host, which {@code base} already holds. */
    public static String buildUrl(String path, String base, boolean test) {
        return join(base, path);
    }

    /** {@code base}/{@code path}; the app key goes into the body, not the URL. */
    public static String buildUrl(String path, String base, String appKey) {
        return join(base, path);
    }

    /** {@code host}/{@code service}/{@code path}. */
    public static String buildUrl(String host, String service, String path, boolean test) {
        // Joins twice, so ("h", "svc", "/p") gives "h/svc/p", and an empty service collapses the
        // result to host/path.
        return join(join(host, service), path);
    }

    public static String buildHostUrl(String host, String path, String servicePath, boolean test) {
        // Same result as the four-argument buildUrl, with the path and service-path arguments in
        // swapped positions.
        return join(join(host, servicePath), path);
    }

    public static String resolve(String path, String host, String appKey) {
        // Like buildUrl(path, base, appKey), only host and path are joined.
        return join(host, path);
    }

    /** The common parameters as a URL query. */
    public static String getUrlParam(Context context) {
        // Built without user fields, so the query carries only device and app parameters.
        JSONObject params = createBaseParams(context);
        StringBuilder query = new StringBuilder();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // The first key gets '?' and the rest '&'. Only values are escaped with Uri.encode,
            // not key names, so os android becomes os=android. Keys appear in the order keys()
            // returns them.
            query.append(query.length() == 0 ? "?" : "&").append(key).append('=')
                    .append(android.net.Uri.encode(params.optString(key)));
        }
        return query.toString();
    }

    // ---- parameters ----

    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    /** Device and app parameters every request carries. */
    public static JSONObject createBaseParams(Context context) {
        // A JSONException from any put is only logged, so the returned object may hold just the
        // keys added before the failure.
        JSONObject params = new JSONObject();
        try {
            params.put("deviceId", getDeviceId(context));
            params.put("packageName", context.getPackageName());
            params.put("versionCode", PackageUtils.getVersionCode(context, context.getPackageName()));
            params.put("versionName", PackageUtils.getVersionName(context, context.getPackageName()));
            params.put("channel", UserPrefs.getInstance().getChannel());
            params.put("os", "android");
            params.put("osVersion", Build.VERSION.RELEASE);
            params.put("brand", Build.BRAND);
            params.put("model", Build.MODEL);
            // Milliseconds since the epoch, taken at build time, so each call yields a new value
            // and therefore a new sign.
            params.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /** Base parameters, plus the signed-in user when {@code withUser}. */
    public static JSONObject createParams(Context context, boolean withUser) {
        JSONObject params = createBaseParams(context);
        if (withUser) {
            try {
                params.put("userId", UserPrefs.getInstance().getUserId());
                String token = UserPrefs.getInstance().getToken();
                // The token key is added only when a token exists, so without one the body has no
                // token entry and the sign covers one key fewer.
                if (token != null) {
                    params.put("token", token);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    public static JSONObject createParams(Context context) {
        // User fields are included by default; createJson and getCommonParams are further aliases
        // of this call.
        return createParams(context, true);
    }

    public static JSONObject createJson(Context context) {
        return createParams(context);
    }

    public static JSONObject getCommonParams(Context context) {
        return createParams(context);
    }

    /** Parameters for the ad core: base parameters, with the user when {@code withUser}, debug flag when asked. */
    public static JSONObject buildCommonParams(Context context, boolean withDebug, boolean withUser) {
        JSONObject params = createParams(context, withUser);
        if (withDebug) {
            try {
                // Records the build's debug flag, true or false, which is independent of whether
                // the test server is selected.
                params.put("debug", AppUtils3.isDebug());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    // ---- body protocol ----

    /** Adds {@code sign}: SHA-256 of the sorted key=value pairs and the app key. */
    public static JSONObject signParams(JSONObject params, boolean test) {
        try {
            // Collects every key except an existing sign, so signing an already signed object
            // replaces the old sign instead of hashing it.
            List<String> keys = new ArrayList<>();
            Iterator<String> it = params.keys();
            while (it.hasNext()) {
                String key = it.next();
                if (!"sign".equals(key)) {
                    keys.add(key);
                }
            }
            // Natural String order makes the text independent of insertion order; for example,
            // {b:2, a:1} gives "a=1&b=2&key=" followed by the app key.
            Collections.sort(keys);
            StringBuilder text = new StringBuilder();
            for (String key : keys) {
                // Values are appended in their String form as opt returns them, so nested objects
                // contribute their JSON text and numbers their decimal form.
                text.append(key).append('=').append(params.opt(key)).append('&');
            }
            text.append("key=").append(AppUtils3.getAppKey());
            // The digest becomes hex text through HashUtils. Any failure is only logged, and the
            // params then come back without a new sign.
            params.put("sign", HashUtils.toHex(MessageDigest.getInstance("SHA-256")
                    .digest(text.toString().getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the same object it was given, so the caller's params now hold sign as well.
        return params;
    }

    /** AES/ECB/PKCS5Padding under the first 16 bytes of SHA-256({@code key}), Base64 without line breaks. */
    public static String encrypt(JSONObject params, String key) {
        try {
            // PKCS5 pads the plaintext to a multiple of 16 bytes; for example, 20 bytes of JSON
            // become 32 bytes of ciphertext and 44 Base64 characters.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            byte[] data = cipher.doFinal(params.toString().getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            // Failures surface as IllegalStateException, unlike the parameter builders, which only
            // log.
            throw new IllegalStateException(e);
        }
    }

    /** The reverse of {@link #encrypt(JSONObject, String)}. */
    public static String decrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            // The text must be NO_WRAP Base64 as encrypt produces it; otherwise decoding or
            // unpadding fails and IllegalStateException is thrown.
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec keySpec(String key) throws Exception {
        // SHA-256 yields 32 bytes for a key of any length, and only the first 16 are kept, giving
        // an AES-128 key. A null key is hashed as the empty string.
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((key == null ? "" : key).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    /** Signs the parameters and wraps them encrypted under {@code appKey}: {@code {"data": ...}}. */
    public static JSONObject buildBody(JSONObject params, String appKey) {
        JSONObject body = new JSONObject();
        try {
            // Signing happens first, so sign ends up inside the ciphertext, and the caller's
            // params keep the added sign. An encryption failure escapes as IllegalStateException,
            // since only JSONException is caught here.
            body.put("data", encrypt(signParams(params, isTestServer()), appKey));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /** {@link #buildBody(JSONObject, String)} under the app key. */
    public static JSONObject buildBody(JSONObject params, boolean test) {
        return buildBody(params, AppUtils3.getAppKey());
    }

    /**
     * Alias of the boolean buildBody, so the body is encrypted under the app key.
     */
    public static JSONObject wrapParams(JSONObject params, boolean test) {
        return buildBody(params, test);
    }

    public static JSONObject encode(JSONObject params, String appKey) {
        return buildBody(params, appKey);
    }
}
