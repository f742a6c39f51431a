/*
 * Merges a map of query parameters into a URL. addQueryParams checks each key against the URL as
 * first parsed. Keys already present with a non-empty value are rewritten in the URL text by
 * replaceQueryParam. The rest are collected and appended in one pass with Uri.Builder.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

public class UrlParamUtils {
    /**
     * 向URL添加或更新查询参数。
     *
     * @param url         要修改的URL。
     * @param queryParams 要添加或更新的查询参数。
     * @return 修改后的URL。
     */
    public static String addQueryParams(String url, Map<String, String> queryParams) {
        long startTime = System.currentTimeMillis();

        Uri uri = Uri.parse(url);

        Map<String, String> queryParamMap = new HashMap<>();

        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            String key = entry.getKey();

            // Presence is tested on the uri parsed from the original url, not on the rewritten
            // one. A key present with an empty value counts as absent, so a new pair is appended
            // while the empty one stays.
            if (TextUtils.isEmpty(uri.getQueryParameter(key))) {
                queryParamMap.put(key, entry.getValue());
            } else {
                url = replaceQueryParam(url, key, entry.getValue());
            }
        }

        // The pending pairs sit in a HashMap, so appended parameters come in no fixed order;
        // appendQueryParameter encodes each key and value.
        if (queryParamMap.size() > 0) {
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();

            for (Map.Entry<String, String> entry : queryParamMap.entrySet()) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }

            url = uriBuilder.toString();
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133584L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return url;
    }

    /**
     * 在URL中替换查询参数的值。
     *
     * @param url      要修改的URL。
     * @param paramKey 要替换的参数的键。
     * @param newValue 新的参数值。
     * @return 修改后的URL。
     */
    private static String replaceQueryParam(String url, String paramKey, String newValue) {
        long startTime = System.currentTimeMillis();

        // Null or empty url or key returns url unchanged.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(paramKey)) {
            // paramKey goes into the pattern as it is, so any regex metacharacters in it keep
            // their meaning. replaceAll rewrites every match in the URL.
            String regex = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + paramKey + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

            // The new value is URI-encoded first, and quoteReplacement then makes any $ or \
            // literal in the replacement.
            String replacement = paramKey + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + Matcher.quoteReplacement(Uri.encode(newValue));

            url = url.replaceAll(regex, replacement);
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133584L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return url;
    }
}
