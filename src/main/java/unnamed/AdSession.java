/*
 * Wraps one AdWorker and forwards every callback it raises, first to a replaceable main listener
 * and then to each attached listener, in the order they were added. preload and cancelPreload set
 * the preloading flag and hand the session to AdPreloader, which decides on its background thread
 * whether this session may load now. When the answer is "not busy", the load (push-cache load for
 * preload, plain load otherwise) is posted to the main thread. A session queued behind another
 * scene's preload starts loading later through release. The remaining methods pass straight
 * through to the worker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告会话管理
 */
public class AdSession {
    /**
     * 实际的核心广告对象
     */
    private final AdWorker adWorker;
    /**
     * 附属的监听器
     */
    private final List<IAdListener2> listeners = new CopyOnWriteArrayList<>();
    /**
     * Read by AdPreloader.doLoad to choose between the preload path and the normal path, so it
     * must be set before loadAsync is called, as preload and cancelPreload do.
     */
    private boolean preloading = false;
    /**
     * May be null; every forwarding callback checks it before calling it, and setListener can
     * replace it at any time.
     */
    private IAdListener2 mainListener;

    public AdSession(Context context, SceneAdRequest adRequest) {
        this(context, adRequest, new AdWorkerParams(), null);
    }

    public AdSession(Context context, SceneAdRequest adRequest, AdWorkerParams adParam) {
        this(context, adRequest, adParam, null);
    }


    /**
     * @param context     ctx
     * @param adRequest   adRequest
     * @param adParam     加载广告的其它参数
     * @param mainListener 主监听器
     */
    public AdSession(Context context, SceneAdRequest adRequest, AdWorkerParams adParam, IAdListener2 mainListener) {
        this.mainListener = mainListener;
        // The worker gets a single forwarding listener built here, so listeners added later
        // through addListener still receive events; AdPreloader uses that to learn when a load
        // ends.
        this.adWorker = new AdWorker(context, adRequest, adParam, new IAdListener2() {
            @Override
            public void onAdLoaded() {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AdSession.this.adWorker.getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The main listener is always called before the attached ones, so AdPreloader's
                // bookkeeping runs after the owner has seen the result.
                if (AdSession.this.mainListener != null) {
                    AdSession.this.mainListener.onAdLoaded();
                }
                // The list is copy-on-write, so a listener added during this loop is not called
                // for the current event.
                for (IAdListener listener : listeners) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed(String s) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AdSession.this.adWorker.getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (AdSession.this.mainListener != null) {
                    AdSession.this.mainListener.onAdFailed(s);
                }
                for (IAdListener listener : listeners) {
                    listener.onAdFailed(s);
                }
            }

            @Override
            public void onAdClicked() {
                if (AdSession.this.mainListener != null) {
                    AdSession.this.mainListener.onAdClicked();
                }
                for (IAdListener listener : listeners) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShowed() {
                if (AdSession.this.mainListener != null) {
                    AdSession.this.mainListener.onAdShowed();
                }
                for (IAdListener listener : listeners) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onAdShowFailed() {
                if (AdSession.this.mainListener != null) {
                    AdSession.this.mainListener.onAdShowFailed();
                }
                for (IAdListener listener : listeners) {
                    listener.onAdShowFailed();
                }
            }

            // Same forwarding order as the other callbacks, passing the error details unchanged.
            @Override
            public void onAdShowFailed(ErrorInfo info) {
                if (AdSession.this.mainListener != null) {
                    AdSession.this.mainListener.onAdShowFailed(info);
                }
                for (IAdListener2 listener : listeners) {
                    listener.onAdShowFailed(info);
                }
            }

            @Override
            public void onAdClosed() {
                if (AdSession.this.mainListener != null) {
                    AdSession.this.mainListener.onAdClosed();
                }
                for (IAdListener listener : listeners) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (AdSession.this.mainListener != null) {
                    AdSession.this.mainListener.onSkippedVideo();
                }
                for (IAdListener listener : listeners) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoFinish() {
                if (AdSession.this.mainListener != null) {
                    AdSession.this.mainListener.onVideoFinish();
                }
                for (IAdListener listener : listeners) {
                    listener.onVideoFinish();
                }
            }

            @Override
            public void onStimulateSuccess() {
                if (AdSession.this.mainListener != null) {
                    AdSession.this.mainListener.onStimulateSuccess();
                }
                for (IAdListener listener : listeners) {
                    listener.onStimulateSuccess();
                }
            }

            @Override
            public void onStimulateFail(ErrorInfo info) {
                if (AdSession.this.mainListener != null) {
                    AdSession.this.mainListener.onStimulateFail(info);
                }
                for (IAdListener2 listener : listeners) {
                    listener.onStimulateFail(info);
                }
            }

            @Override
            public void onRewardFinish() {
                if (AdSession.this.mainListener != null) {
                    AdSession.this.mainListener.onRewardFinish();
                }
                for (IAdListener listener : listeners) {
                    listener.onRewardFinish();
                }
            }

            // Extra reward details go to the main listener first and then to each attached
            // listener.
            @Override
            public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo extraReward) {
                if (AdSession.this.mainListener != null) {
                    AdSession.this.mainListener.onAdExtraReward(extraReward);
                }
                for (IAdListener2 listener : listeners) {
                    listener.onAdExtraReward(extraReward);
                }
            }
        });
    }

    /**
     * 添加附属的监听器
     */
    public void addListener(IAdListener2 listener) {
        // This class has no method to remove attached listeners, so each listener added here
        // receives every later event of this session.
        listeners.add(listener);
    }

    /**
     * 设置主监听器
     */
    public void setListener(IAdListener2 listener) {
        // Replaces rather than adds; the previous main listener stops receiving events.
        this.mainListener = listener;
    }

    public boolean isPreloading() {
        return preloading;
    }

    /**
     * The scene id is the worker's scene ad id; AdPreloader groups and deduplicates loads by it,
     * and an empty id bypasses that grouping.
     */
    public String getSceneId() {
        return adWorker.getSceneAdId();
    }

    /**
     * Starts a normal load on the worker; AdPreloader calls it for sessions that were queued
     * behind a preload once that preload ends.
     */
    public void release() {
        adWorker.load();
    }

    /**
     * 开启预加载
     */
    public void preload() {
        // Set before loadAsync so that doLoad, running on the executor thread, takes the preload
        // path.
        preloading = true;
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                adWorker.getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A busy answer means another preload for this scene is pending or a normal load for it is
        // running, so nothing is loaded for this session.
        AdPreloader.getInstance().loadAsync(this, new ResultCallback4<Boolean>() {
            @Override
            public void onResult(Boolean isBuzzy) {

                if (isBuzzy) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            adWorker.getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            adWorker.getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The callback runs on AdPreloader's worker thread, so the push-cache load is
                    // posted to the main thread.
                    MainThreadUtils.runOnMainThread(adWorker::loadPushCacheSafe);
                }
            }
        });
    }

    /**
     * 以非预加载方式加载广告
     */
    public void cancelPreload() {
        // Clearing the flag sends this session down the normal path, where it either queues behind
        // a pending preload or loads now.
        preloading = false;
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                adWorker.getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdPreloader.getInstance().loadAsync(this, new ResultCallback4<Boolean>() {
            @Override
            public void onResult(Boolean isBuzzy) {

                // When busy, this session was queued and will load later through release, once the
                // scene's preload reports loaded or failed.
                if (isBuzzy) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            adWorker.getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            adWorker.getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    //非预加载情况
                    MainThreadUtils.runOnMainThread(adWorker::load);
                }
            }
        });
    }

    /**
     * 获取广告参数
     */
    public AdWorkerParams getParams() {
        return adWorker.getAdWorkerParams();
    }

    public void showAd(Activity activity) {
        adWorker.show(activity);
    }

    public void pause() {
        adWorker.pause();
    }

    public void trackGet() {
        adWorker.trackMGet();
    }

    public void trackPrepare() {
        adWorker.trackMPrepare();
    }

    /**
     * 获取广告的载入器
     */
    public AdLoader getLoader() {
        return adWorker.getLoader();
    }

    public void reset() {
        adWorker.reset();
    }

    public com.telmeno.core.adcore.ad.data.PositionConfigBean getAdData() {
        return adWorker.getAdData();
    }

}
