/*
 * Static helpers set up DWebView instances, keep a weak registry of set-up views, and route URLs,
 * scripts and lifecycle events into them. initWebView applies one settings set and registers the
 * view through trackWebView, so a later setBlockNetworkImage call reaches every live registered
 * view. initWebViewWithListener applies a stricter set and forwards navigation callbacks to a
 * WebViewListener, but it does not register the view. The registry is a shared static list guarded
 * by the class lock. The other methods classify and encode URL strings against decoded prefixes
 * and patterns, start intents, post JSON bodies and dispatch named events as script.
 */
package unnamed;

import com.syvetor.basis.utils.DeviceUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvetor.basis.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper {
    /**
     * Returned by encodeUrl when URL encoding throws; decoded once when the class loads.
     */
    public static final String fallbackUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Applies the broader settings: file access, database storage under a private app directory,
     * and geolocation are all on. A null view or null settings returns early, so nothing is
     * registered in that case. The view is registered before the mixed-content mode and the later
     * steps are applied.
     */
    public static void initWebView(Context context, DWebView webView, boolean debug) {
        if (webView == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Content debugging is a process-wide static switch, so the last caller's flag applies
            // to every WebView.
            DWebView.setWebContentsDebuggingEnabled(debug);
        }

        webView.setWebChromeClient(new WebChromeClient());

        @SuppressLint("SetJavaScriptEnabled")
        WebSettings dwebSettings = webView.getSettings();
        if (dwebSettings == null) return;
        dwebSettings.setJavaScriptEnabled(true);
        dwebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        dwebSettings.setAppCacheEnabled(true);
        dwebSettings.setDomStorageEnabled(true);
        dwebSettings.setUseWideViewPort(true);
        dwebSettings.setLoadWithOverviewMode(true);
        dwebSettings.setSupportZoom(true);
        dwebSettings.setBuiltInZoomControls(true);
        dwebSettings.setDisplayZoomControls(false);
        dwebSettings.setAllowFileAccess(true);
        dwebSettings.setLoadsImagesAutomatically(true);
        dwebSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 建议WebSettings.LOAD_DEFAULT
        dwebSettings.setSupportMultipleWindows(false);
        dwebSettings.setDatabaseEnabled(true);
        // The database directory is private to the app and named by a decoded string; context must
        // be non-null here or the call throws.
        dwebSettings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath());
        dwebSettings.setGeolocationEnabled(true);

        // Registering here lets setBlockNetworkImage later toggle image loading on this view.
        trackWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /**
             * WebSettings.MIXED_CONTENT_ALWAYS_ALLOW：允许从任何来源加载内容，即使起源是不安全的；　　　　　　　 *
             * WebSettings.MIXED_CONTENT_NEVER_ALLOW：不允许Https加载Http的内容，即不允许从安全的起源去加载一个不安全的资源；　　　　 *
             * WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE：当涉及到混合式内容时，WebView 会尝试去兼容最新Web浏览器的风格。
             */
            dwebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // This acts only on API levels below 17; see removeJsInterfaces.
        removeJsInterfaces(webView);
        AppUtils2.setupWebView(webView);

        // The user-agent string is read only after AppUtils2.setupWebView has run, so the channel
        // reflects the view's state at that point.
        DeviceUtils.setChannel(dwebSettings.getUserAgentString());

        // 允许自动播放视频
        dwebSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Weak registry filled by trackWebView; entries never keep a view alive. It is created lazily,
     * read only under the class lock, and cleared entries are removed as later passes come across
     * them.
     */
    private static ArrayList<WeakReference<DWebView>> trackedViews;

    /**
     * Adds a view at most once, comparing by identity. Example: with [A, cleared, B], tracking C
     * drops the cleared entry and gives [A, B, C]. Tracking B instead returns when it reaches B,
     * and the cleared entry stays.
     */
    public static void trackWebView(DWebView webView) {
        if (webView == null) return;
        synchronized (WebViewHelper.class) {
            if (trackedViews == null) {
                trackedViews = new ArrayList<>();
            }

            ArrayList<WeakReference<DWebView>> removeList = new ArrayList<>();
            for (WeakReference<DWebView> trackedViewRef : trackedViews) {
                if (trackedViewRef == null) {
                    removeList.add(trackedViewRef);
                    continue;
                }

                DWebView view = trackedViewRef.get();
                if (view == null) {
                    removeList.add(trackedViewRef);
                    continue;
                }

                // Returning here skips removeAll, so stale entries already seen stay until a later
                // pass.
                if (view == webView) return;
            }
            // Removal waits until after the loop because changing the list while iterating it
            // would throw ConcurrentModificationException.
            trackedViews.removeAll(removeList);
            trackedViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * Stricter variant: file access, file-URL cross access, database and geolocation are off,
     * content access stays on, and overscroll effects are disabled. The view is never registered,
     * so setBlockNetworkImage does not reach it. The WebViewClient installed at the end replaces
     * any earlier client.
     */
    public static void initWebViewWithListener(DWebView webView, boolean debug, WebViewListener listener) {
        if (webView == null) return;

        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DWebView.setWebContentsDebuggingEnabled(debug);
        }

        webView.setWebChromeClient(new WebChromeClient());

        @SuppressLint("SetJavaScriptEnabled")
        WebSettings dwebSettings = webView.getSettings();
        if (dwebSettings == null) return;
        dwebSettings.setJavaScriptEnabled(true);
        dwebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        dwebSettings.setAllowFileAccessFromFileURLs(false);
        dwebSettings.setAllowUniversalAccessFromFileURLs(false);
        dwebSettings.setAllowContentAccess(true);
        dwebSettings.setAppCacheEnabled(true);
        dwebSettings.setDomStorageEnabled(true);
        dwebSettings.setUseWideViewPort(true);
        dwebSettings.setLoadWithOverviewMode(true);
        dwebSettings.setSupportZoom(true);
        dwebSettings.setBuiltInZoomControls(true);
        dwebSettings.setDisplayZoomControls(false);
        dwebSettings.setAllowFileAccess(false);
        dwebSettings.setLoadsImagesAutomatically(true);
        dwebSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 建议WebSettings.LOAD_DEFAULT
        dwebSettings.setSupportMultipleWindows(false);
        dwebSettings.setDatabaseEnabled(false);
        dwebSettings.setGeolocationEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /**
             * WebSettings.MIXED_CONTENT_ALWAYS_ALLOW：允许从任何来源加载内容，即使起源是不安全的；　　　　　　　 *
             * WebSettings.MIXED_CONTENT_NEVER_ALLOW：不允许Https加载Http的内容，即不允许从安全的起源去加载一个不安全的资源；　　　　 *
             * WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE：当涉及到混合式内容时，WebView 会尝试去兼容最新Web浏览器的风格。
             */
            dwebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJsInterfaces(webView);
        DeviceUtils.setChannel(dwebSettings.getUserAgentString());

        // 允许自动播放视频
        dwebSettings.setMediaPlaybackRequiresUserGesture(false);

        // The anonymous client captures listener; a null listener leaves the default navigation
        // and page-finished behaviour.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A true answer from the listener consumes the navigation; otherwise the default
                // handling decides.
                if (listener != null && listener.shouldOverrideUrl(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The listener runs before the superclass callback.
                if (listener != null) listener.onPageFinished2(view, url);
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Callbacks for initWebViewWithListener; returning true from shouldOverrideUrl stops the
     * WebView from loading that URL itself.
     */
    public interface WebViewListener {
        boolean shouldOverrideUrl(WebView view, String url);
        void onPageFinished2(WebView view, String url);
    }

    /**
     * Sets network-image blocking on each live registered view and prunes cleared entries in the
     * same pass. It does nothing if no view was ever tracked.
     */
    public static void setBlockNetworkImage(boolean blockNetworkImage) {
        synchronized (WebViewHelper.class) {
            if (trackedViews == null) return;

            ArrayList<WeakReference<DWebView>> removeList = new ArrayList<>();
            for (WeakReference<DWebView> trackedViewRef : trackedViews) {
                if (trackedViewRef == null) {
                    removeList.add(trackedViewRef);
                    continue;
                }

                DWebView view = trackedViewRef.get();
                if (view == null) {
                    removeList.add(trackedViewRef);
                    continue;
                }

                WebSettings settings = view.getSettings();
                if (settings != null) {
                    settings.setBlockNetworkImage(blockNetworkImage);
                }
            }
            trackedViews.removeAll(removeList);
        }
    }

    public static void removeJsInterfaces(WebView webView) {
        // Removes three interfaces named by decoded strings, but only below API 17; on 17 and
        // above, or for a null view, it returns at once.
        if (webView == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) return;

        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns whether the URL was handled outside the WebView. URLs with either of two decoded
     * prefixes are started only if they also end with a decoded suffix. Special-scheme URLs return
     * true with no action, and every other URL goes to an intent. url must be non-null, since
     * startsWith runs before any check.
     */
    public static boolean openExternalUrl(Context context, String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            boolean parsed = false;
            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
                    parsed = true;
                } catch (Exception ex) {
                    // 忽略
                }
            }
            // This is false for a prefixed URL that lacks the suffix or whose launch threw.
            return parsed;
        } else if (isSpecialScheme(url)) {
            return true;
        } else {
            try {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception ex) {
                // 忽略
            }
            // True even when the launch above threw, so callers cannot tell a failed launch from a
            // successful one.
            return true;
        }
    }

    private static boolean isSpecialScheme(String url) {
        // True for null or for any of four decoded prefixes.
        if (url == null) return true;
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) return true;
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) return true;
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) return true;
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) return true;
        return false;
    }

    /**
     * Wraps params under a decoded key beside two decoded keys set to 0, then sends the UTF-8 JSON
     * as the POST body. A failed put is only logged, so the body can lack the keys after it. The
     * same url and bytes are then passed to the SensorsData helper.
     */
    public static void postJson(WebView webView, String url, JSONObject params) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] body = obj.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, body);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, body);
    }

    /**
     * Detaches the view from its parent, on API 15 and above only, before removeAllViews and
     * destroy. The cast assumes the parent is a ViewGroup.
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
        }

        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * Runs the script only for a non-null view and a script that is non-empty after trimming; any
     * exception is printed and swallowed. Example: "  " trims to empty and is skipped.
     */
    public static void evaluateScript(BaseWebView webView, String script) {
        try {
            if (webView != null && script != null && !TextUtils.isEmpty(script.trim())) {
                webView.evaluateJavascript(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

    public static boolean hasScheme(String url) {
        // Null gives false; otherwise true when url contains either of two decoded markers.
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * A term starting with a decoded prefix gets another decoded string put in front of it. The
     * result is returned unchanged if isUrl matches, otherwise it goes through encodeUrl.
     * searchTerms must be non-null.
     */
    public static String normalizeUrl(String searchTerms) {
        if (searchTerms.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            searchTerms = StringDecoder.decode(new byte[]{}, new byte[]{}) + searchTerms;
        }

        if (isUrl(searchTerms)) {
            return searchTerms;
        } else {
            return encodeUrl(searchTerms);
        }
    }

    public static boolean isUrl(String url) {
        // The pattern is compiled on every call, and matches() needs the whole trimmed input to
        // fit, not just part of it.
        Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}).trim());
        Matcher m = p.matcher(url.trim());
        return m.matches();
    }

    public static String encodeUrl(String url) {
        try {
            // Puts a decoded string before the URL-encoded input, and the charset name is decoded
            // too; an unsupported charset falls back to fallbackUrl.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return fallbackUrl;
    }

    /**
     * Steps back one history entry when it can and reports whether it did; the view must be
     * non-null.
     */
    public static boolean goBackIfPossible(WebView mWebView) {
        if (mWebView.canGoBack()) {
            mWebView.goBack();

            return true;
        }
        return false;
    }

    public static void dispatchResume(DWebView webView) {
        // Each dispatch method sends one fixed decoded event name to the page through runScript.
        runScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void dispatchPause(DWebView webView) {
        runScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void dispatchDestroy(DWebView webView) {
        runScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void dispatchVisibility(DWebView webView, boolean visible) {
        // The visible flag picks one of two decoded event names.
        runScript(webView, visible ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Appends eventName to a decoded script prefix. API 19 and above use evaluateJavascript with
     * no result callback. Older levels load the script as a URL and also pass it to the
     * SensorsData helper. webView must be non-null.
     */
    private static void runScript(DWebView webView, String eventName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName, null);
        } else {
            String script = StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName;
            webView.loadUrl(script);
            SensorsDataAutoTrackHelper.loadUrl2(webView, script);
        }
    }
}
