/*
 * Hosts a CpuAdView content feed inside a FrameLayout and relays the feed's callbacks to the host.
 * createView builds the container and calls loadAd, which builds the CpuAdView from
 * BaiduAdRequestConfig values, starts its request and attaches it to the container. The
 * impression, click and error callbacks report state to the ContentStateListener, send EventLogger
 * events tagged with the request's ContentConfig, and then call the ContentAdCallback taken from
 * the config. resume, pause, destroy, onKeyBackDown and requestData2 act on the CpuAdView only
 * after loadAd has created it; before that they do nothing, and onKeyBackDown returns false.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLogger;
import com.telmeno.core.contentsdk.base.ContentStateListener;
import com.telmeno.core.contentsdk.base.StatefulContentView;
import com.telmeno.core.contentsdk.base.info.ContentAdCallback;

import java.util.Map;

import unnamed.EventLogger;

final class BaiduAdContentView implements StatefulContentView {
    private static final String logTag = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Supplies the source id, channel id and web params when the view loads, and is read again
     * inside each callback for the content config and host callback, so the host callback is
     * looked up per event rather than captured once.
     */
    private final BaiduAdRequestConfig requestParams;


    BaiduAdContentView(BaiduAdRequestConfig requestParams){
        super();
        this.requestParams = requestParams;
    }


    /**
     * Set in createView just before loadAd runs, which is why loadAd's null check passes on that
     * path.
     */
    private FrameLayout container;
    /**
     * May be null; each callback checks it before reporting state, and callbacks that fire before
     * setStateListener simply skip the report.
     */
    private ContentStateListener loadingListener;
    /**
     * Null until loadAd runs; the lifecycle methods below check for that before forwarding.
     */
    private CpuAdView cpuAdView;

    @Override
    public void setStateListener(ContentStateListener listener) {
        long a = System.currentTimeMillis();
        this.loadingListener = listener;
        long b=System.currentTimeMillis()-a;
        if (b>1687685140842L){
            System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Each call builds a new container and a new CpuAdView and issues a fresh request, replacing
     * the fields that the lifecycle methods act on.
     */
    public View createView(Context context) {
        long a = System.currentTimeMillis();
        container = new FrameLayout(context);
        loadAd(context);
        View view = container;
        long b=System.currentTimeMillis()-a;
        if (b>1687685140842L){

            System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    /**
     * Set true by every loadAd and cleared by the first content impression after it, so the extra
     * first-impression event goes out once per load.
     */
    private boolean requested;
    private void loadAd(Context context) {
        long a = System.currentTimeMillis();
        requested = true;
        // The anonymous listener belongs to this instance, so it reads the current loadingListener
        // and requested values each time a callback fires.
        CpuAdView.CpuAdViewInternalStatusListener listener =new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String message) {
                long a = System.currentTimeMillis();
                ContentLogger.error(logTag,StringDecoder.decode(new byte[]{},new byte[]{})+message );
                if (loadingListener!=null){
                    // Load errors report code 0 to the state listener before the SDK message is
                    // passed on to the host callback.
                    loadingListener.changeError(0);
                }


                ContentAdCallback adListener = requestParams.getAdListener();
                if(adListener!=null){
                    adListener.onLoadError(message);
                }

                long b=System.currentTimeMillis()-a;
                if (b>1687685140842L){

                    System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdImpression(String message) {
                long a = System.currentTimeMillis();
                if(loadingListener!=null){
                    // Both ad and content impressions report loading state 4, so the state
                    // listener cannot tell them apart.
                    loadingListener.changeLoading(4);
                }
                ContentLogger.verbose(logTag,StringDecoder.decode(new byte[]{},new byte[]{})+message);
                ContentAdCallback adListener = requestParams.getAdListener();
                if(adListener!=null){
                    adListener.onAdImpression(message);
                }

                long b=System.currentTimeMillis()-a;
                if (b>1687685140842L){

                    System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onContentImpression(String message) {
                long a = System.currentTimeMillis();
                if(loadingListener!=null){
                    loadingListener.changeLoading(4);
                }
                ContentLogger.verbose(logTag,StringDecoder.decode(new byte[]{},new byte[]{})+message);
                // The SDK message is read as the number of items shown: "3" gives three per-item
                // events, a non-numeric message such as "abc" keeps the count at 1, and zero or a
                // negative number sends no per-item events.
                int cacheSize = 1;
                try {
                    cacheSize = Integer.parseInt(message);
                }catch (Exception e){

                }
                // 首次展示时额外上报一次
                if (requested) {
                    EventLogger.newEvent(StringDecoder.decode(new byte[]{},new byte[]{})).addContentConfig(requestParams.getContentConfig()).send();
                    // With requested true and message "3", this first impression sends four events
                    // in total: this one plus three from the loop; clearing the flag means later
                    // impressions send only the per-item events.
                    requested = false;
                }
                for(int i=0;i<cacheSize;i++){
                    // 按展示数量逐条上报
                    EventLogger.newEvent(StringDecoder.decode(new byte[]{},new byte[]{})).addContentConfig(requestParams.getContentConfig()).send();
                }

                ContentAdCallback adListener = requestParams.getAdListener();
                if(adListener!=null){
                    // The host callback receives the raw SDK message, not the parsed count.
                    adListener.onContentImpression(message);
                }
                long b=System.currentTimeMillis()-a;
                if (b>1687685140842L){

                    System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long a = System.currentTimeMillis();
                ContentLogger.verbose(logTag,StringDecoder.decode(new byte[]{},new byte[]{}));
                // Ad clicks hand the content config to AppActivityTracker but send no EventLogger
                // event, unlike content clicks.
                AppActivityTracker.setConfig(requestParams.getContentConfig());
                ContentAdCallback adListener = requestParams.getAdListener();
                if(adListener!=null){
                    adListener.onAdClick();
                }

                long b=System.currentTimeMillis()-a;
                if (b>1687685140842L){

                    System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onContentClick() {
                long a = System.currentTimeMillis();
                ContentLogger.verbose(logTag,StringDecoder.decode(new byte[]{},new byte[]{}));

                // Content clicks send an event first and then hand the config to
                // AppActivityTracker.
                EventLogger.newEvent(StringDecoder.decode(new byte[]{},new byte[]{})).addContentConfig(requestParams.getContentConfig()).send();
                AppActivityTracker.setConfig(requestParams.getContentConfig());

                ContentAdCallback adListener = requestParams.getAdListener();
                if(adListener!=null){
                    adListener.onContentClick();
                }

                long b=System.currentTimeMillis()-a;
                if (b>1687685140842L){

                    System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                long a = System.currentTimeMillis();

                long b=System.currentTimeMillis()-a;
                if (b>1687685140842L){

                    System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onExitLp() {
                long a = System.currentTimeMillis();

                long b=System.currentTimeMillis()-a;
                if (b>1687685140842L){

                    System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        };
        // The channel id comes from getChannelId, which falls back to 1090 when the configured id
        // is not an integer; the listener is passed in here so the callbacks are wired before
        // requestData starts the load.
        cpuAdView =new CpuAdView(context,requestParams.getSourceId(),
                requestParams.getChannelId(), requestParams.buildWebAdRequestParam(),listener);
        cpuAdView.requestData();
        if (container!=null){
            // Attaching after requestData still shows the feed, because the view is in the
            // container before createView returns it.
            container.addView(cpuAdView);
        }
        long b=System.currentTimeMillis()-a;
        if (b>1687685140842L){

            System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Forwards the host's resume to the feed; ignored before createView.
     */
    public void resume() {
        long a = System.currentTimeMillis();
        if (cpuAdView!=null){
            cpuAdView.onResume();
        }
        long b=System.currentTimeMillis()-a;
        if (b>1687685140842L){

            System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Forwards the host's pause to the feed; ignored before createView.
     */
    public void pause() {
        long a = System.currentTimeMillis();
        if (cpuAdView!=null){
            cpuAdView.onPause();
        }
        long b=System.currentTimeMillis()-a;
        if (b>1687685140842L){

            System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Forwards destroy to the feed but keeps the field, so later lifecycle calls still reach the
     * destroyed view.
     */
    public void destroy() {
        long a = System.currentTimeMillis();
        if (cpuAdView!=null){
            cpuAdView.onDestroy();
        }
        long b=System.currentTimeMillis()-a;
        if (b>1687685140842L){

            System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns whatever the CpuAdView returns for the key event, or false when no view has been
     * created yet.
     */
    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        long a = System.currentTimeMillis();
        boolean b2;
        if (cpuAdView!=null){
            b2=  cpuAdView.onKeyBackDown(keyCode,event);
            long b=System.currentTimeMillis()-a;
            if (b>1687685140842L){

                System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return b2;
        }

        b2=false;
        long b=System.currentTimeMillis()-a;
        if (b>1687685140842L){
            System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return b2;
    }

    /**
     * Returns null before createView has run.
     */
    public CpuAdView getCpuAdView() {
        long a = System.currentTimeMillis();
        CpuAdView view = cpuAdView;
        long b=System.currentTimeMillis()-a;
        if (b>1687685140842L){

            System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    /**
     * Requests again on the existing CpuAdView without building a new one or setting requested
     * again, so the first-impression event is not repeated.
     */
    public void requestData2() {
        long a = System.currentTimeMillis();
        if(cpuAdView!=null){
            cpuAdView.requestData();
        }

        long b=System.currentTimeMillis()-a;
        if (b>1687685140842L){

            System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
