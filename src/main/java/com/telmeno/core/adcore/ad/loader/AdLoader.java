/*
 * Base of every network loader: it keeps one network placement's configuration, load flags and
 * statistics bean, runs the load with failures caught, turns the network's load callbacks into
 * success or failure reports for the owning layer, and renders self-rendered ads at show time. The
 * constructor copies the placement's config item into fields and seeds the statistics bean. load()
 * resets the per-attempt flags and must run before show(), which refuses unless a fill arrived.
 * isTimeOut, set by the layer, and failReported make each outcome count once. The layer calls the
 * bidding methods after it picks a winner, and they update the price fields before the notices.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdLayFactory;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStatisticsReporter;
import unnamed.BaseAdWrapper;

/**
 * One ad of one network for one position: the base of every network loader.
 * <p>
 * Life cycle: {@link #load()} → {@link #loadAfterInit()} (a network base may first run its server-to-server bid and
 * then call {@link #handleBiddingResult} or {@link #loadWithoutBidding()}) → {@link #loadAd()}. The loader reports a
 * fill through {@code adListener.onAdLoaded()} and a miss through {@link #loadNext()}; its
 * {@link AdLoaderStratifyGroup} then decides (waterfall or bidding) and the winner is shown with {@link #show(Activity)}
 * → {@link #doShow(Activity)}.
 */
public abstract class AdLoader {
    /** {@code property} of a bidding ad source (the others run in the waterfall). */
    public static final int PROPERTY_BIDDING = 5;

    /**
     * Log tag "AdLoader." plus the concrete subclass's simple name, set in the constructor.
     */
    protected final String AD_LOG_TAG;
    protected Context context;
    protected Application application;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    protected final AdSource adSource;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    /** The network's placement id. */
    protected String positionId;
    /** The app's position (scene) id this loader serves. */
    protected String sceneAdId;
    protected int positionType;
    protected int property;
    protected int adStyle;
    protected int mutedConfig;
    protected StatisticsAdBean mStatisticsAdBean;
    /**
     * Self-rendered ad data; both render methods fail the show while it is null, and destroy()
     * releases it.
     */
    protected BaseAdWrapper<?> nativeAdData;

    /** Set when the group gave up waiting for this loader; late results are ignored. */
    protected volatile boolean isTimeOut;
    /**
     * True once onLoaded ran for the current attempt; load() clears it, and show() and the layer's
     * bidding decision read it.
     */
    protected boolean loadSucceed;
    /** Longest time (ms) the group waits for this loader. */
    protected long bestWaiting;

    /** The bid token / ad markup of a server-to-server bid, handed to the network's load call. */
    protected String bidToken;
    /** The bid price in cents (per thousand impressions) of this loader or, after a loss, of the winner. */
    protected int biddingPrice;
    /**
     * Notice urls of a server-to-server bid, kept by handleBiddingResult; the notice hooks in this
     * class only log.
     */
    protected String winNoticeUrls;
    protected String lossNoticeUrls;
    /** The loader that won the bidding this loader took part in, and its eCPM (yuan). */
    protected AdLoader winningAdLoader;
    protected double winnerPrice;
    /** Whether the winner came from the same network (1) or another one (2), for the notice macros. */
    protected int sourceTypeCode;
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;

    /**
     * Starts as the configured eCPM and is replaced by setCurADSourceEcpmPrice, for example with a
     * bid price.
     */
    private double ecpm;
    private AdLoaderStratifyGroup parentGroup;
    /**
     * Guards loadNext so a failure reaches the layer only once per load attempt.
     */
    private boolean failReported;
    private String loadFailMessage;
    /**
     * Runs the interstitial countdown on the main thread, whatever thread the show came from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        // Prefers the context's own Application; with a null context, or one whose application
        // context is not an Application, it falls back to AdConfigManager's.
        this.application = context != null && context.getApplicationContext() instanceof Application
                ? (Application) context.getApplicationContext() : AdConfigManager.getApplication();
        this.adSource = adSource;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        // Without a config item the placement fields keep their defaults: null ids, zero types and
        // an eCPM of 0.
        if (positionConfigItem != null) {
            this.positionId = positionConfigItem.getAdId();
            this.positionType = positionConfigItem.getAdPositionType();
            this.property = positionConfigItem.getProperty();
            this.adStyle = positionConfigItem.getAdStyle();
            this.mutedConfig = positionConfigItem.getMutedConfig();
            this.ecpm = positionConfigItem.getEcpm();
            this.targetCSJPrimeId = positionConfigItem.getPrimeRit();
            this.randomCsjSeqId = positionConfigItem.getLoadSeq();
        }
        this.bestWaiting = AdLoaderConfig.getInstance().getBestWaiting();
        this.AD_LOG_TAG = "AdLoader." + getClass().getSimpleName();
        // The bean is seeded once per loader and goes with every request, show and click report of
        // this loader; both position ids are set to the scene id.
        this.mStatisticsAdBean = new StatisticsAdBean();
        mStatisticsAdBean.setPositionId(sceneAdId);
        mStatisticsAdBean.setAdPosId(sceneAdId);
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setSourceId(adSource != null ? adSource.getSourceType() : null);
        mStatisticsAdBean.setAdPositionType(positionType);
        mStatisticsAdBean.setAdEcpm(ecpm);
    }

    // ---------------------------------------------------------------- load

    /** Starts this loader: initialises its network when needed, then loads. */
    public void load() {
        // Clears the previous attempt's flags so the loader can be loaded again, including a
        // time-out a layer set earlier.
        isTimeOut = false;
        loadSucceed = false;
        failReported = false;
        mStatisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        // init is called only when the source reports it is not ready; its outcome is not checked
        // before the load goes on.
        if (adSource != null && !adSource.isReady()) {
            adSource.init(application, AdConfigManager.getParams());
        }
        // Anything thrown synchronously on the load path becomes an ordinary failure: the message
        // is kept and the layer moves on through loadNext.
        try {
            loadAfterInit();
        } catch (Throwable throwable) {
            Log.w(AD_LOG_TAG, "load failed", throwable);
            loadFailStat(throwable.toString());
            loadNext();
        }
    }

    /** Runs once the network is initialised; network bases run their server-to-server bid here. */
    protected void loadAfterInit() {
        loadAd();
    }

    /** Loads the ad from the network; each loader does its network call here. */
    protected void loadAd() {
        // Fallback for a loader that does not override loadAd: it fails at once, so its layer
        // moves on instead of waiting for the timer.
        loadFailStat("no load implemented for " + getClass().getSimpleName());
        loadNext();
    }

    /** The load of a source that is not bidding (or whose bid is not server-to-server). */
    protected void loadWithoutBidding() {
        // Clears a token left by an earlier bid so the load cannot reuse it.
        bidToken = null;
        loadAd();
    }

    /**
     * The answer of a server-to-server bid: keeps the ad markup / token, the price (yuan per thousand) and the
     * notice urls, then loads the ad with them.
     */
    protected void handleBiddingResult(String adm, Double price, String winUrls, String lossUrls) {
        bidToken = adm;
        winNoticeUrls = winUrls;
        lossNoticeUrls = lossUrls;
        // A bid without a price keeps the previous eCPM and biddingPrice; with a price of 1.234
        // yuan, ecpm becomes 1.234 and biddingPrice becomes Math.round(123.4) = 123 cents.
        if (price != null) {
            setCurADSourceEcpmPrice(price);
            biddingPrice = (int) Math.round(price * 100);
        }
        // The price is applied before loadAd, so the statistics bean already holds the bid eCPM
        // when the load reports.
        applyBiddingPrice();
        loadAd();
    }

    /** This loader could not fill: tells its group to go on. */
    protected void loadNext() {
        // A failure arriving after a layer time-out, or a second failure in the same attempt, is
        // dropped because the layer has already counted this loader.
        if (failReported || isTimeOut) {
            return;
        }
        failReported = true;
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        // The request report uses the result code set by loadFailStat(int, String); a failure
        // given with only a message keeps whatever code the bean already holds.
        AdStatisticsReporter.reportAdRequest(mStatisticsAdBean, mStatisticsAdBean.getConfigResultCode());
        if (parentGroup != null) {
            parentGroup.onLoaderFailed(this);
        }
    }

    /** Called by the listener the worker gave this loader when the network filled. */
    void onLoaded() {
        // A fill after the layer gave up is ignored: the loader stays not succeeded and the layer
        // is not told.
        if (isTimeOut) {
            return;
        }
        loadSucceed = true;
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        // The bean already holds the configured eCPM from the constructor; it is rewritten only
        // when the loader computes its own eCPM or the configured one is zero or below.
        if (isSupportCalculateECPM() || getEcpm() <= 0) {
            mStatisticsAdBean.setAdEcpm(getEcpm());
        }
        try {
            setAdvertisersEvent();
        } catch (Throwable ignored) {
            // advertiser facts are optional
        }
        // Success is reported with code 200 before the layer hears of it, so the request report
        // comes before any bidding notice.
        AdStatisticsReporter.reportAdRequest(mStatisticsAdBean, 200);
        if (parentGroup != null) {
            parentGroup.onLoaderSucceed(this);
        }
    }

    /**
     * Keeps the failure reason without reporting it; loadNext sends the report later, and the
     * layer reads the message through getLoadFailMessage.
     */
    protected void loadFailStat(String message) {
        loadFailMessage = message;
        Log.d(AD_LOG_TAG, "load fail " + sceneAdId + " " + positionId + " " + message);
        mStatisticsAdBean.setConfigResultMessage(message);
    }

    /**
     * The code goes into the bean, and the kept message becomes, for example, "404 no fill" for
     * code 404 and message "no fill".
     */
    protected void loadFailStat(int code, String message) {
        mStatisticsAdBean.setConfigResultCode(code);
        loadFailStat(code + " " + message);
    }

    /**
     * Show failures are reported with code -1 and the reason, while successful shows use 200
     * through onShowed.
     */
    protected void showFailStat(String message) {
        Log.d(AD_LOG_TAG, "show fail " + sceneAdId + " " + positionId + " " + message);
        AdStatisticsReporter.reportAdShow(mStatisticsAdBean, getSourceName(), -1, message);
    }

    /** Called by the listener the worker gave this loader when the network showed the ad. */
    void onShowed() {
        AdStatisticsReporter.reportAdShow(mStatisticsAdBean, getSourceName(), 200, null);
    }

    /** Called by the listener the worker gave this loader when the ad was clicked. */
    void onClicked() {
        AdStatisticsReporter.reportAdClick(mStatisticsAdBean);
    }

    private String getSourceName() {
        return adSource != null ? adSource.getSourceType() : null;
    }

    public String getLoadFailMessage() {
        return loadFailMessage;
    }

    // ---------------------------------------------------------------- show

    /** Shows the loaded ad; a bidding winner first applies its price. */
    public void show(Activity activity) {
        // Refuses a show when the current attempt has not filled, which includes a loader that
        // timed out, and tells the worker's listener the show failed.
        if (!loadSucceed) {
            showFailStat("show before load");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        doShow(activity);
    }

    /**
     * Network-specific show, reached only after a fill.
     */
    protected abstract void doShow(Activity activity);

    public void destroy() {
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
    }

    protected void onResume() {
    }

    protected void onStop() {
    }

    /**
     * The destroy hook runs destroy(), so a subclass override of destroy also runs here.
     */
    protected void onDestroy() {
        destroy();
    }

    /** The worker's pause: the loader's stop hook. */
    public final void pause() {
        onStop();
    }

    /** Puts the self-rendered ad into the worker's banner container with its native style. */
    protected void renderNativeView() {
        // Without a container or ad data the show fails and the worker's listener is told, instead
        // of an empty view being rendered.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (container == null || nativeAdData == null) {
            showFailStat("no container or no ad data");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        // The factory picks a layout by adStyle, and wrapperRender lets a subclass replace the
        // result before it is filled with data.
        INativeAdRender render = wrapperRender(NativeAdLayFactory.getNativeAdRender(adStyle, context, container, nativeAdData, !isBiddingMode()));
        render.setNativeDate(nativeAdData);
        // Clears the container first, so a new ad replaces the old one instead of stacking on it.
        container.removeAllViews();
        // A View can have only one parent, so a reused ad view is detached first; otherwise
        // addView would throw.
        if (render.getAdContainer().getParent() instanceof ViewGroup) {
            ((ViewGroup) render.getAdContainer().getParent()).removeView(render.getAdContainer());
        }
        container.addView(render.getAdContainer());
    }

    /** Shows the self-rendered ad as an interstitial over the activity, with its countdown. */
    protected void renderNativeInteraction(Activity activity) {
        if (activity == null || nativeAdData == null) {
            showFailStat("no activity or no ad data");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        // The decor view is the window's root, so the ad covers the whole activity content.
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        final IInteractionAdRender render = wrapperRender(NativeAdLayFactory.getInteractionRender(adStyle, activity, root, nativeAdData, !isBiddingMode()));
        render.setNativeDate(nativeAdData);
        root.addView(render.getAdContainer());
        // A one-element array lets the Runnable change the count: the view shows 3, then 2, 1 and
        // 0 a second apart, and the Runnable stops posting itself after 0.
        final int[] seconds = {3};
        render.renderCountdownTime(seconds[0]);
        final Runnable countdown = new Runnable() {
            @Override
            public void run() {
                seconds[0]--;
                render.renderCountdownTime(seconds[0]);
                if (seconds[0] > 0) {
                    mainHandler.postDelayed(this, 1000);
                }
            }
        };
        mainHandler.postDelayed(countdown, 1000);
        View closeBtn = render.getCloseBtn();
        if (closeBtn != null) {
            // Closing cancels the countdown so it stops updating a removed view; without a close
            // button the ad stays until something else removes it.
            closeBtn.setOnClickListener(v -> {
                mainHandler.removeCallbacks(countdown);
                root.removeView(render.getAdContainer());
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            });
        }
    }

    /** Lets a network wrap a native render (e.g. into its own click container). */
    protected INativeAdRender wrapperRender(INativeAdRender adRender) {
        return adRender;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender adRender) {
        return adRender;
    }

    protected void debugToast(String message) {
        // Toasts only in debug mode and only when an application is available.
        if (AdConfigManager.isDebugMode() && application != null) {
            Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
        }
    }

    // ---------------------------------------------------------------- bidding

    public boolean isBiddingMode() {
        // Set by the config item's property; one such loader makes its whole layer a bidding
        // layer.
        return property == PROPERTY_BIDDING;
    }

    protected boolean isBiddingModeS2s() {
        // Server-to-server only when this loader bids and the global bidding mode is 1.
        return isBiddingMode() && AdLoaderConfig.getInstance().getBiddingMode() == 1;
    }

    /** The winner of a bidding: keeps the runner-up and sends the win notice. */
    protected void biddingECPMWin(AdLoader loser) {
        // Marks itself as the winner and records its own eCPM; for example, 2.5 yuan gives a
        // biddingPrice of 250.
        winningAdLoader = this;
        winnerPrice = getEcpm();
        biddingPrice = (int) Math.round(getEcpm() * 100);
        // Code 1 when the runner-up comes from the same network, and 2 otherwise, including when
        // there is no runner-up.
        sourceTypeCode = loser != null && loser.getSource() != null && adSource != null
                && TextUtils.equals(loser.getSource().getSourceType(), adSource.getSourceType()) ? 1 : 2;
        applyBiddingPrice();
        sendWinNotice();
    }

    /** A loser of a bidding: keeps the winner and its price and sends the loss notice. */
    protected void biddingECPMLoss(AdLoader winner) {
        winningAdLoader = winner;
        // Without a winner the price is 0; otherwise it is the winner's eCPM, for example 3.0
        // gives a biddingPrice of 300, so the loss notice carries the winning price.
        winnerPrice = winner != null ? winner.getEcpm() : 0;
        biddingPrice = (int) Math.round(winnerPrice * 100);
        sendLossNotice();
    }

    /** Hook: the winner's price goes into the network's markup before the show. */
    protected void applyBiddingPrice() {
        // The default hook only writes the current eCPM into the statistics bean.
        mStatisticsAdBean.setAdEcpm(getEcpm());
    }

    protected void sendWinNotice() {
        Log.d(AD_LOG_TAG, "win " + positionId + " " + getEcpm());
    }

    protected void sendLossNotice() {
        Log.d(AD_LOG_TAG, "loss " + positionId + " to " + winnerPrice);
    }

    /** A server-to-server bid that won but whose load brought no ad. */
    protected void biddingS2sHadLoadGetNoAD() {
        Log.d(AD_LOG_TAG, "s2s bid without ad " + positionId);
    }

    protected void sendBidRequest() {
        Log.d(AD_LOG_TAG, "bid request " + positionId);
    }

    protected void reportLoadStat() {
        Log.d(AD_LOG_TAG, "load stat " + positionId + " succeed=" + loadSucceed);
    }

    // ---------------------------------------------------------------- eCPM and description

    public double getEcpm() {
        return ecpm;
    }

    /**
     * Changes the eCPM used in bidding and written to the statistics bean; for a waterfall loader,
     * getEcpmByProperty still returns the configured value.
     */
    protected void setCurADSourceEcpmPrice(double price) {
        this.ecpm = price;
        mStatisticsAdBean.setAdEcpm(price);
    }

    /** The eCPM that counts for this loader: the bid's when bidding, the configured one otherwise. */
    public double getEcpmByProperty() {
        // Without a config item, the live eCPM is the only value available.
        if (isBiddingMode() || positionConfigItem == null) {
            return getEcpm();
        }
        return positionConfigItem.getEcpm();
    }

    /**
     * When true, onLoaded writes the live eCPM to the statistics bean even if a configured one is
     * set.
     */
    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isSupportCache() {
        return true;
    }

    protected boolean isVideo() {
        return false;
    }

    public boolean isShow() {
        return false;
    }

    protected AdSourceType getAdSourceType() {
        // Maps the position type through AdSourceTypeResolver, so an unknown type counts as a feed
        // ad.
        return AdSourceTypeResolver.resolve(this);
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /** Fills the statistics bean with the advertiser facts the network exposes. */
    protected void setAdvertisersEvent() {
    }

    protected String makeRewardCallbackUserid() {
        // Takes the user id from the global params; the reward extra data embeds it.
        return AdConfigManager.getParams().getUserId();
    }

    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    /** The extra data a network hands back in its server-side reward callback. */
    protected String makeRewardCallbackExtraData(boolean withEcpm) {
        // Builds an object with sceneAdId, positionId and userId keys, adding the ecpm key only
        // when withEcpm is true.
        JSONObject json = new JSONObject();
        try {
            json.put("sceneAdId", sceneAdId);
            json.put("positionId", positionId);
            json.put("userId", makeRewardCallbackUserid());
            if (withEcpm) {
                json.put("ecpm", getEcpm());
            }
        } catch (JSONException ignored) {
            // plain values cannot fail
        }
        return json.toString();
    }

    public AdSource getSource() {
        return adSource;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public int getPositionType() {
        return positionType;
    }

    public int getAdType() {
        // -1 marks a loader without a config item.
        return positionConfigItem != null ? positionConfigItem.getAdType() : -1;
    }

    public int getPriority() {
        // 0 for a loader without a config item.
        return positionConfigItem != null ? positionConfigItem.getPriority() : 0;
    }

    public boolean isLoadSucceed() {
        return loadSucceed;
    }

    public boolean isTimeOut() {
        return isTimeOut;
    }

    /**
     * Package-private, so only the layer marks a loader as timed out.
     */
    void setTimeOut() {
        isTimeOut = true;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public BaseAdWrapper<?> getNativeAdData() {
        return nativeAdData;
    }

    public IAdListener getAdListener() {
        return adListener;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    /**
     * Set by AdLoaderStratifyGroup.addLoader; without it, loadNext and onLoaded still report
     * statistics but no layer decides on the result.
     */
    void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup group) {
        this.parentGroup = group;
    }
}
