/*
 * Sets up Android WebViews, built on DSBridge's DWebView, with two settings profiles. It keeps a
 * process-wide list of weak references to registered views so network-image blocking can be
 * switched on every live one at once, and it sends some link clicks to other apps through intents.
 * initWebView registers the view it sets up, but configureWebView does not, so
 * setBlockNetworkImageForAll reaches only views passed to initWebView or registerWebView. The
 * static list is guarded by the class monitor and pruned of cleared references during each
 * register or bulk update. The other helpers post JSON, normalize and encode URLs, run fixed
 * JavaScript snippets and tear views down.
 */
package com.syvetor.drama.review.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvetor.basis.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

import com.syvetor.basis.utils.DeviceUtils;

import wendu.dsbridge.DWebView;

public class WebViewHelper {
    /**
     * Returned by encodeUrl when URLEncoder rejects the charset name.
     */
    public static final String FALLBACK_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null until the first registerWebView call creates it; setBlockNetworkImageForAll treats null
     * as nothing to update. Weak references mean being listed does not keep a view alive.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * 初始化WebView并注册
     * @param context Context
     * @param webView WebView
     */
    public static void initWebView(Context context, DWebView webView, boolean debuggable){
        if(webView == null){
            return;
        }

        // setWebContentsDebuggingEnabled is static and applies to all WebViews in the process, so
        // the most recent call from either setup method wins; it needs API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DWebView.setWebContentsDebuggingEnabled(debuggable);
        }

        webView.setWebChromeClient(new WebChromeClient());
        WebSettings websettings = webView.getSettings();
        // Returning here skips registration and every setting below, so such a view is never added
        // to webViews.
        if(websettings == null){
            return;
        }
        websettings.setJavaScriptEnabled(true);
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);
        websettings.setAppCacheEnabled(true);
        websettings.setDomStorageEnabled(true);
        websettings.setDatabaseEnabled(true);
        websettings.setUseWideViewPort(true);
        websettings.setLoadWithOverviewMode(true);
        websettings.setSupportZoom(true);
        websettings.setBuiltInZoomControls(true);
        websettings.setDisplayZoomControls(false);
        websettings.setLoadsImagesAutomatically(true);
        websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        websettings.setSupportMultipleWindows(false);
        websettings.setAllowFileAccess(true);
        // Mode 0 is Context.MODE_PRIVATE, and getDir creates the directory if it is missing;
        // context must be non-null here, since only webView is checked.
        websettings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).getPath());
        websettings.setGeolocationEnabled(true);

        // Placed after the settings null check, so only views whose settings could be applied are
        // tracked for bulk image blocking.
        registerWebView(webView);

        // Compatibility mode lets a secure page load some insecure subresources; the constant and
        // setter exist only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeLegacyJsInterfaces(webView);

        AppUtils2.setupWebView(webView);

        DeviceUtils.setChannel(websettings.getUserAgentString());

        websettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * 注册WebView, 同时清理已回收的引用
     * @param webView
     */
    public static void registerWebView(DWebView webView){
        if(webView == null){
            return;
        }
        // Same lock as setBlockNetworkImageForAll, so registration and bulk updates never walk the
        // list at the same time.
        synchronized (WebViewHelper.class){
            if(webViews == null){
                webViews = new ArrayList<>();
            }

            // Cleared entries are gathered and removed after the loop, because removing inside a
            // for-each would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> emptys = new ArrayList<>();
            for (WeakReference<DWebView> item : webViews){
                if(item == null){
                    emptys.add(item);
                }else{
                    DWebView wv = item.get();
                    if(wv == null){
                        emptys.add(item);
                    }else if(wv == webView){
                        // Early return leaves the list untouched: for [A, cleared, B], registering
                        // B again adds the cleared entry to emptys, then returns at B before
                        // removeAll, so that entry stays.
                        return;
                    }
                }
            }
            webViews.removeAll(emptys);
            webViews.add(new WeakReference<>(webView));
        }
    }


    /**
     * Callbacks for configureWebView; returning true from onUrlOverride stops the URL from
     * reaching handleExternalUrl and the default handling.
     */
    public interface WebViewListener{
        boolean onUrlOverride(WebView view, String url);
        void onPageLoaded(WebView view, String url);
    }

    /**
     * 使用普通配置初始化WebView, 并设置WebViewClient
     * @param webView WebView
     * @param debuggable Debuggable
     * @param listener Listener
     */
    public static void configureWebView(DWebView webView, boolean debuggable, WebViewListener listener){
        // Stricter profile than initWebView: file access, file-URL cross access, database storage
        // and geolocation are off, no database path is set, overscroll glow is hidden, and the
        // view is not registered.
        if(webView == null){
            return;
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DWebView.setWebContentsDebuggingEnabled(debuggable);
        }

        webView.setWebChromeClient(new WebChromeClient());
        WebSettings websettings = webView.getSettings();
        if(websettings == null){
            return;
        }
        websettings.setJavaScriptEnabled(true);
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);
        websettings.setAllowFileAccessFromFileURLs(false);
        websettings.setAllowUniversalAccessFromFileURLs(false);
        websettings.setAllowContentAccess(true);
        websettings.setAppCacheEnabled(true);
        websettings.setDomStorageEnabled(true);
        websettings.setUseWideViewPort(true);
        websettings.setLoadWithOverviewMode(true);
        websettings.setSupportZoom(true);
        websettings.setBuiltInZoomControls(true);
        websettings.setDisplayZoomControls(false);
        websettings.setLoadsImagesAutomatically(true);
        websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        websettings.setSupportMultipleWindows(false);
        websettings.setAllowFileAccess(false);
        websettings.setDatabaseEnabled(false);
        websettings.setGeolocationEnabled(false);

        if (Build.VERSION.SDK_INT >= 21) {
            websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeLegacyJsInterfaces(webView);

        DeviceUtils.setChannel(websettings.getUserAgentString());

        websettings.setMediaPlaybackRequiresUserGesture(false);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Order matters: the listener decides first, then handleExternalUrl, and only then
                // does the WebView load the URL itself.
                if(listener != null && listener.onUrlOverride(view, url)){
                    return true;
                }
                // Uses the outer webView's context, not the callback's view; handleExternalUrl
                // claims every URL lacking both of its prefixes, so the super call is reached only
                // for prefixed URLs it declines.
                if(handleExternalUrl(webView.getContext(), url)){
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The listener runs before the superclass handler on every finished page.
                if(listener != null){
                    listener.onPageLoaded(view, url);
                }
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Applies the flag to each live registered view and drops cleared references on the way;
     * before any registration it does nothing.
     */
    public static void setBlockNetworkImageForAll(boolean blockNetworkImage){
        synchronized (WebViewHelper.class){
            if(webViews == null){
                return;
            }

            ArrayList<WeakReference<DWebView>> emptys = new ArrayList<>();
            for (WeakReference<DWebView> item : webViews){
                if(item == null){
                    emptys.add(item);
                }else{
                    DWebView wv = item.get();
                    if(wv == null){
                        emptys.add(item);
                    }else{
                        WebSettings set = wv.getSettings();
                        if(set != null){
                            set.setBlockNetworkImage(blockNetworkImage);
                        }
                    }
                }
            }

            webViews.removeAll(emptys);
        }

    }

    /**
     * 在API 17以下移除若干JavaScript接口
     * @param webView WebView
     */
    public static void removeLegacyJsInterfaces(WebView webView) {
        if(webView == null){
            return;
        }
        // Only below API 17 are the three decoded interface names removed; on newer versions the
        // view is left unchanged.
        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * 按前缀决定是否交给外部应用打开链接
     * @param context Context
     * @param url URL
     * @return 是否已处理
     */
    public static boolean handleExternalUrl(Context context, String url){
        // url must be non-null, since it is dereferenced before shouldIgnoreUrl's null check.
        boolean startsWithPrefix = url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean handled = false;
        // A URL starting with neither prefix is always reported handled, whether it is ignored or
        // an intent is tried, and a failed startActivity is swallowed.
        if (!startsWithPrefix && !url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if(shouldIgnoreUrl(url)) {
                return true;
            }
            try{
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e)
            {
                // 无法打开时忽略
            }
            return true;
        }
        // A prefixed URL goes to another app only when it ends with the decoded suffix, and counts
        // as handled only if startActivity did not throw; otherwise the WebView loads it.
        if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                context.startActivity(intent);
                handled = true;
            } catch (Exception e) {
                // 无法打开时忽略
            }
        }
        return handled;

    }

    /**
     * Null counts as ignorable; otherwise a match on any one of four decoded prefixes is enough.
     */
    private static boolean shouldIgnoreUrl(String url) {
        if (url == null) {
            return true;
        }
        if(url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            return true;
        }
        if(url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            return true;
        }
        if(url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            return true;
        }
        return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }



    /**
     * Post 参数到URL
     * @param webView WebView
     * @param url URL
     * @param attach Attach
     */
    public static void postJsonToUrl(WebView webView, String url, JSONObject attach){
        JSONObject reqJson = new JSONObject();
        try {
            // Two integer fields are fixed at 0; with Android's JSONObject, a null attach removes
            // that key instead of storing it, and any JSONException still leaves a partial body to
            // post.
            reqJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            reqJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            reqJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), attach);
        }catch (Exception e){
            e.printStackTrace();
        }
        byte[] data = reqJson.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, data);
        // The tracking helper is told about the same URL and bytes after the post.
        SensorsDataAutoTrackHelper.postUrl2(webView,url, data);
    }

    /**
     * 从父容器移除, 移除全部子View, 销毁WebView
     * @param webView WebView
     */
    public static void destroyWebView(WebView webView){
        if (webView != null) {
            // The view is detached from its parent before destroy; the cast assumes any parent is
            // a ViewGroup.
            if (Build.VERSION.SDK_INT >= 15) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * 查看字符串是否包含任一关键字
     * @param str 字符串
     * @return 字符串里是否包含关键字
     */
    public static boolean containsKeyword(String str){
        // False for null; true when either decoded substring occurs anywhere in str.
        return  (str != null && (str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}) ) || str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}) ))) ;
    }

    public static String normalizeUrl(String url) {
        // url must be non-null; when it has the decoded prefix, another decoded string is put in
        // front before the pattern check.
        if(url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) +url;
        }
        // A URL that fully matches the pattern is returned as is; anything else is wrapped by
        // encodeUrl.
        return matchesUrlPattern(url) ? url :encodeUrl(url);
    }


    public static boolean matchesUrlPattern(String url) {
        // The pattern is compiled on every call, and matches() needs the whole trimmed input to
        // match, not just a substring.
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}).trim());
        return pattern.matcher(url.trim()).matches();
    }

    public static String encodeUrl(String url) {
        try {
            // The whole URL is percent-encoded with the decoded charset name and appended to a
            // decoded prefix; only an unknown charset name leads to the catch.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) +URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return FALLBACK_URL;
        }
    }

    /**
     * 返回上一页
     * @param webView WebView
     * @return 是否可以返回上一页
     */
    public static boolean goBackIfPossible(WebView webView){
        // A false result lets the caller fall back to its own handling, such as closing the page.
        if(webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * runJsHandler, runJsCallback and runJsEvent each run one fixed decoded snippet through
     * evaluateJs.
     */
    public static void runJsHandler(DWebView webView) {
        evaluateJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void runJsCallback(DWebView webView) {
        evaluateJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public static void runJsEvent(DWebView webView) {
        evaluateJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public  static void runJsWithState(DWebView webView, boolean state){
        // state selects which of two fixed decoded snippets runs.
        String js = (state) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        evaluateJs(webView,js);
    }

    private static void evaluateJs(DWebView webView, String js){
        // Below API 19 there is no evaluateJavascript, so the script is added to a decoded prefix,
        // loaded as a URL and reported to the tracking helper.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + js;
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView,url);
        } else {
            // From API 19 on the script runs with a null callback, so its result is discarded.
            webView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + js, null);
        }
    }

}
