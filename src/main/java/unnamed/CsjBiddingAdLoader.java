/*
 * Loads ads from the bundled ad SDK either through server-to-server bidding or by plain loading,
 * and reports the outcome of each bid. loadAfterInit is the entry point: in bidding mode it sends
 * the subclass's bid request data through BiddingRequester, stores the returned markup in adm, and
 * passes the price and notice URLs to handleBiddingResult. Failures and late replies go through
 * handleLoadFailure on the main thread. createAdSlot later builds the SDK request and attaches adm
 * when it is present. The win, loss and no-ad paths rewrite markers in the notice URLs, fire them
 * as network requests and only log the replies, while setAdvertisersEvent copies advertiser
 * details into the statistics bean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.BiddingConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲广告自定义类，处理竞价
 */
public abstract class CsjBiddingAdLoader extends AdLoader
{
    /**
     * Read only by createAdSlot; when true, the slot builder is asked for render control.
     */
    protected boolean supportRenderControl;
    /**
     * Bid markup from the last bid response. processBidResponse sets it (even to an empty value),
     * applyBiddingPrice may rewrite a marker inside it, and createAdSlot attaches it to the slot
     * only when it is non-empty.
     */
    protected String adm;


    /**
     * Passes every argument straight to AdLoader and sets no field here, so adm starts null and
     * supportRenderControl starts false.
     */
    protected CsjBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {

        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
    }

    /**
     * Expects adm to hold markup from a bid response before it runs. Unless the config disables
     * the replacement, every occurrence of a decoded marker in adm is replaced by the bid price,
     * and only then does the base class apply the price.
     */
    @Override
    protected void applyBiddingPrice() {
        long startTime = System.currentTimeMillis();
        // Scales biddingPrice down by 100000; for example, 150000 becomes 150000 / 1000.0 = 150.0,
        // then 150.0 / 100 = 1.5, and "1.5" is what gets written into adm.
        double bidEcpm = biddingPrice / 1000.0/ 100;
        // When replacement is disabled, adm is left unchanged and only a log line records the
        // scene and position.
        if (!BiddingConfig.getInstance().isAdmPriceReplaceDisabled()) {
            this.adm = this.adm.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(bidEcpm));
            LogUtils2.logDebug(this.AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils2.logDebug(this.AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Runs after the markup rewrite, so any base-class step that reads adm sees the priced
        // version.
        super.applyBiddingPrice();
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if(useTime > 1687685133975L ){
            System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the request for one ad. By default it asks for a full-screen image in pixels and an
     * express view of the same size in dp. For example, a 1080x2340 px screen at display density
     * 3.0 gives a 360x780 dp express size. It sets orientation 1, and the user ID and extra data
     * come from the reward-callback helpers.
     */
    protected AdSlot createAdSlot() {
        long startTime = System.currentTimeMillis();
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(this.positionId).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(screenWidth, screenHeight).setExpressViewAcceptedSize((float) SizeUtils.px2dp((float) screenWidth), (float) SizeUtils.px2dp((float) screenHeight)).setUserID(makeRewardCallbackUserid()).setMediaExtra(makeRewardCallbackExtraData()).setOrientation(1);
        // Bid parameters are applied before render control and the bid markup are added, and all
        // of this happens before the splash-size override below.
        applyBidParams(builder);
        if (this.supportRenderControl) {
            builder.supportRenderControl();
        }
        // An empty or null adm (plain loading, or a failed bid) leaves the slot without bid
        // markup.
        if (!TextUtils.isEmpty(this.adm)) {
            builder.withBid(this.adm);
        }
        // Splash slots are resized to their container. A container that has no size yet (width or
        // height 0 or less, e.g. before layout) falls back to the screen size. A null container
        // keeps the defaults set above.
        if (getAdSourceType() == AdSourceType.SPLASH && this.params != null) {
            ViewGroup bannerContainer = this.params.getBannerContainer();
            if (bannerContainer != null) {
                int width = bannerContainer.getWidth();
                int height = bannerContainer.getHeight();
                if (width <= 0 || height <= 0) {
                    builder.setImageAcceptedSize(screenWidth, screenHeight);
                    builder.setExpressViewAcceptedSize((float) SizeUtils.px2dp((float) screenWidth), (float) SizeUtils.px2dp((float) screenHeight));
                } else {
                    builder.setImageAcceptedSize(width, height);
                    builder.setExpressViewAcceptedSize((float) SizeUtils.px2dp((float) width), (float) SizeUtils.px2dp((float) height));
                }
            }
        }
        AdSlot build = builder.build();
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if(useTime > 1687685133975L ){
            System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    /**
     * When prime-rit bidding is enabled in BiddingConfig, the slot gets the inherited
     * targetCSJPrimeId and randomCsjSeqId. Otherwise only a log line records the position ID, and
     * the builder is left untouched.
     */
    protected void applyBidParams(AdSlot.Builder builder) {
        long startTime = System.currentTimeMillis();
        if (BiddingConfig.getInstance().isPrimeRitEnabled()) {
            LogUtils2.logInfo(this.AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.targetCSJPrimeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.randomCsjSeqId);
            builder.setPrimeRit(this.targetCSJPrimeId).setAdloadSeq(this.randomCsjSeqId);
        } else {
            LogUtils2.logInfo(this.AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if(useTime > 1687685133975L ){
            System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a fresh native-ad loader from the SDK's ad manager for this loader's context on each
     * call; nothing is cached here.
     */
    protected TTAdNative createAdNative2() {
        long startTime = System.currentTimeMillis();
        TTAdNative createAdNative = TTAdSdk.getAdManager().createAdNative(this.context);
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if(useTime > 1687685133975L ){
            System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createAdNative;
    }

    /**
     * Returns true on every call, telling the base class that this source can supply an eCPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if(useTime > 1687685133975L ){
            System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Fires each win-notice URL as-is only when winNoticeUrls is set and the loader is in bidding
     * mode. winNoticeUrls holds the JSON array text produced in processBidResponse. A null parse
     * result sends nothing.
     */
    @Override
    protected void sendWinNotice() {
        long startTime = System.currentTimeMillis();
        if (this.winNoticeUrls != null && isBiddingMode()) {
            List<String> parseArray = JSON.parseArray(this.winNoticeUrls, String.class);
            if (parseArray != null) {
                // Each URL is requested separately and nothing waits for the replies; success and
                // failure are only logged by the two handlers below.
                for (String str : parseArray) {
                    ((NetRequest) NetRequest.builder(AdConfigManager.getContext()).url(str).success((Response.Listener<String>) response -> onBidRequestResponse(response)).fail((Response.ErrorListener) error -> onBidRequestError(error)).build()).request();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if(useTime > 1687685133975L ){
            System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reply handler for a win notice; it only logs, and the response body is ignored.
     */
    private void onBidRequestResponse(String str) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(this.AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if(useTime > 1687685133975L ){
            System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error handler for a win notice; it only logs, and the error is not retried or passed on.
     */
    private void onBidRequestError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(this.AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if(useTime > 1687685133975L ){
            System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends loss notices in bidding mode when lossNoticeUrls is set. It first maps the winning
     * loader's source type to a label, then fills three markers in each URL: one with a fixed
     * decoded value, one with winnerPrice, and one with the label.
     */
    @Override
    protected void sendLossNotice() {
        long startTime = System.currentTimeMillis();
        // The label stays empty when there is no winning loader or when its source type matches
        // none of the six known names.
        String str = "";
        if (this.lossNoticeUrls != null && isBiddingMode()) {
            String str2 = str;
            if (this.winningAdLoader != null) {
                String sourceType = this.winningAdLoader.getSource().getSourceType();
                int c = -1;
                // The hash picks a candidate case and equals() confirms it, because different
                // strings can share a hash code. Note that the last two cases map to 5 and 4, not
                // in listing order.
                switch (sourceType.hashCode()) {
                    case 70423:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            c = 0;
                        }
                        break;
                    case 72581929:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            c = 1;
                        }
                        break;
                    case 93498907:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            c = 2;
                        }
                        break;
                    case 1202078029:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            c = 3;
                        }
                        break;
                    case -1818601297:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            c = 5;
                        }
                        break;
                    case -660666483:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            c = 4;
                        }
                        break;
                    default:
                        break;
                }
                // Turns the matched case index into the label sent in the notice; -1 (no match)
                // keeps the empty label.
                if (c == 0) {
                    str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (c == 1) {
                    str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (c == 2) {
                    str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (c == 3) {
                    str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (c == 4) {
                    str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (c == 5) {
                    str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            // lossNoticeUrls is the JSON array text built from the bid response's loss list; each
            // entry is rewritten and requested on its own.
            List<String> parseArray = JSON.parseArray(this.lossNoticeUrls, String.class);
            if (parseArray != null) {
                for (String str3 : parseArray) {
                    String valueOf = String.valueOf(this.winnerPrice);
                    // The replacements run in a fixed order. If a substituted value contains a
                    // later marker, that marker text would be replaced as well.
                    String replace = str3.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), valueOf).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), str2);
                    String str4 = this.AD_LOG_TAG;
                    LogUtils2.logDebug(str4 + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + valueOf + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                    ((NetRequest) NetRequest.builder(AdConfigManager.getContext()).url(replace).success((Response.Listener<String>) response -> onReportResponse(response)).fail((Response.ErrorListener) error -> onReportError(error)).build()).request();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if(useTime > 1687685133975L ){
            System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reply handler for a loss notice; it only logs.
     */
    private void onReportResponse(String str) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if(useTime > 1687685133975L ){
            System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error handler for a loss notice; it only logs, and the failure does not affect loading.
     */
    private void onReportError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if(useTime > 1687685133975L ){
            System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the base handling first, then sends every loss-notice URL with a single marker
     * replaced. Unlike sendLossNotice, it does not check bidding mode or a null lossNoticeUrls
     * before parsing.
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        long startTime = System.currentTimeMillis();
        super.biddingS2sHadLoadGetNoAD();
        List<String> parseArray = JSON.parseArray(this.lossNoticeUrls, String.class);
        if (parseArray != null) {
            for (String replace : parseArray) {
                String replace2 = replace.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                String str = this.AD_LOG_TAG;
                LogUtils2.logDebug(str + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + replace2);
                ((NetRequest) NetRequest.builder(AdConfigManager.getContext()).url(replace2).success((Response.Listener<String>) response -> onNoticeResponse(response)).fail((Response.ErrorListener) error -> onNoticeError(error)).build()).request();
            }
        }
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if(useTime > 1687685133975L ){
            System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reply handler for the no-ad notice; it only logs.
     */
    private void onNoticeResponse(String str) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if(useTime > 1687685133975L ){
            System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error handler for the no-ad notice; it only logs.
     */
    private void onNoticeError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if(useTime > 1687685133975L ){
            System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chooses the load path. Bidding mode needs non-empty bid request data and otherwise fails
     * with code 504. With data, it sends the bid request, whose reply is handled on the main
     * thread. Outside bidding mode, loadWithoutBidding loads directly.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        if (isBiddingMode()) {
            if (TextUtils.isEmpty(getBidRequestData())) {
                handleLoadFailureAsync(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long useTime = endTime - startTime;
                if(useTime > 1687685133975L ){
                    System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The callback can arrive on another thread. Success is moved to the main thread by
            // dispatchBidResponse, and failure by handleLoadFailureAsync.
            BiddingRequester.getInstance().requestBidding(getBidRequestData(), this.sceneAdId, this.positionId, new NetCallback() {
                @Override
                public void onSuccess(Object resp) {
                    long startTime = System.currentTimeMillis();
                    dispatchBidResponse((CSJS2SBiddingBean.Resp) resp);
                    long endTime = System.currentTimeMillis();
                    long useTime = endTime - startTime;
                    if(useTime > 1687685133974l ){
                        System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Posts the response to the main thread, so adm and the bidding result are changed
                // on the same thread as the failure path.
                public void dispatchBidResponse(CSJS2SBiddingBean.Resp resp) {
                    long startTime = System.currentTimeMillis();
                    MainThreadUtils.runOnMainThread(() -> processBidResponse(resp));
                    long endTime = System.currentTimeMillis();
                    long useTime = endTime - startTime;
                    if(useTime > 1687685133974l ){
                        System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // A reply that arrives after the loader has timed out is dropped entirely, and
                // even adm is not touched. Otherwise it checks that adm is non-empty and that the
                // price parses, then reports the bid result.
                private void processBidResponse(CSJS2SBiddingBean.Resp resp) {
                    long startTime = System.currentTimeMillis();
                    if (CsjBiddingAdLoader.this.isTimeOut) {
                        long endTime = System.currentTimeMillis();
                        long useTime = endTime - startTime;
                        if(useTime > 1687685133974l ){
                            System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    // Stored before the emptiness check, so an empty markup still overwrites any
                    // earlier adm.
                    CsjBiddingAdLoader.this.adm = resp.getAdm();
                    if (!TextUtils.isEmpty(CsjBiddingAdLoader.this.adm)) {
                        try {
                            // The price goes through String.valueOf before parsing, so any price
                            // type with a numeric text form works. A non-numeric price throws, and
                            // the catch below turns that into a load failure.
                            Double d = Double.valueOf(Double.parseDouble(String.valueOf(resp.getPrice())));
                            // The win and loss URL lists are re-encoded as JSON array text;
                            // sendWinNotice and sendLossNotice later parse that text back into
                            // lists.
                            CsjBiddingAdLoader.this.handleBiddingResult(CsjBiddingAdLoader.this.adm, d, JSON.toJSONString(resp.getWinNoticeUrlList()), JSON.toJSONString(resp.getLossNoticeUrlList()));
                            long endTime2 = System.currentTimeMillis();
                            long useTime2 = endTime2 - startTime;
                            if(useTime2 > 1687685133974l ){
                                System.out.println( useTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } catch (Exception e) {
                            // a response that cannot be handled is reported as a load failure below
                        }
                    }
                    // Reached when the markup is empty or handling threw. The response's status
                    // code and description become the failure reason, and a default decoded
                    // message is used when the description is empty.
                    String valueOf = String.valueOf(resp.getStatusCode());
                    String desc = resp.getDesc();
                    CsjBiddingAdLoader.this.handleLoadFailureAsync(valueOf, TextUtils.isEmpty(desc) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : desc);
                    long endTime3 = System.currentTimeMillis();
                    long useTime3 = endTime3 - startTime;
                    if(useTime3 > 1687685133974l ){
                        System.out.println( useTime3+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // A failed bid request is reported as code 504 with the message from the network
                // layer.
                @Override
                public void onFail(String str) {
                    long startTime = System.currentTimeMillis();
                    CsjBiddingAdLoader.this.handleLoadFailureAsync(String.valueOf(504), str);
                    long endTime = System.currentTimeMillis();
                    long useTime = endTime - startTime;
                    if(useTime > 1687685133974l ){
                        System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            loadWithoutBidding();
        }
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if(useTime > 1687685133975L ){
            System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the bid request payload; null or empty makes a bidding load fail with code 504
     * before any request is sent.
     */
    protected abstract String getBidRequestData();

    /**
     * Runs handleLoadFailure on the main thread, so every failure path is handled there regardless
     * of which thread reported it.
     */
    private void handleLoadFailureAsync(final String str, final String str2) {
        long startTime = System.currentTimeMillis();
        MainThreadUtils.runOnMainThread(new Runnable() {
            public void run() {
                CsjBiddingAdLoader.this.handleLoadFailure(str, str2);
            }
        });
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if(useTime > 1687685133975L ){
            System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignored once the loader has timed out, so a late failure does not advance the chain a second
     * time. Otherwise it moves on to the next loader, records the failure as code plus separator
     * plus message, and sends loss notices.
     */
    private void handleLoadFailure(String str, String str2) {
        long startTime = System.currentTimeMillis();
        if (this.isTimeOut) {
            long endTime = System.currentTimeMillis();
            long useTime = endTime - startTime;
            if(useTime > 1687685133975L ){
                System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The next loader is started before the failure is recorded and the loss notices go out.
        loadNext();
        loadFailStat(str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
        sendLossNotice();
        long endTime2 = System.currentTimeMillis();
        long useTime2 = endTime2 - startTime;
        if(useTime2 > 1687685133975L ){
            System.out.println( useTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies two request IDs from the map into the statistics bean, one as placement request ID
     * and one as request ID. Each is set only when its value is a String, so absent or non-string
     * values leave the bean unchanged. Both values are logged either way, and a null map does
     * nothing.
     */
    protected void applyRequestIds(Map<String, Object> map) {
        long startTime = System.currentTimeMillis();
        if (map != null) {
            Object obj = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object obj2 = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String str = this.AD_LOG_TAG;
            LogUtils2.logDebug(str + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + obj);
            String str2 = this.AD_LOG_TAG;
            LogUtils2.logDebug(str2 + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + obj2);
            if (obj instanceof String) {
                this.mStatisticsAdBean.setPlacementRequestId((String) obj);
            }
            if (obj2 instanceof String) {
                this.mStatisticsAdBean.setCsjRequestId((String) obj2);
            }
        }
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if(useTime > 1687685133975L ){
            System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fills the app name, developer name, package name, description and title in the statistics
     * bean from advertiser information, when that information is a JSONObject holding a nested
     * JSON string under a known key.
     */
    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        JSONObject advertisersStringInformation =null;
        // the statistics bean is filled from whatever information was read, also when reading failed
        fillInformation:
        {
            try {
                // A non-JSONObject result throws ClassCastException here and goes to the catch
                // path.
                JSONObject advertisersStrapInformationStringBuilder =     (JSONObject) getAdvertisersInformation();
                advertisersStringInformation = null;
                if (advertisersStrapInformationStringBuilder != null) {
                    // The nested string is parsed into a new object, and two more top-level fields
                    // are copied into it. Without the key, the information stays null and no
                    // fields are set.
                    if (advertisersStrapInformationStringBuilder.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        advertisersStringInformation = new JSONObject(advertisersStrapInformationStringBuilder.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                        advertisersStringInformation.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersStrapInformationStringBuilder.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                        advertisersStringInformation.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersStrapInformationStringBuilder.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                    }
                }
                // Null information ends the block without touching the statistics bean.
                if (advertisersStringInformation == null) {
                    break fillInformation;
                }
            } catch (Throwable th) {
                // On failure it logs an error and records the ad object's class name. Any partly
                // built information is still copied into the bean afterwards, because the failure
                // may come from a put after the nested object was created.
                try {
                    LogUtils2.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getAdObject() != null) {
                        this.mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdObject().getClass().getName());
                    }
                } catch (Throwable th2) {
                    // If logging or recording the class name itself throws, the partial
                    // information is still copied and the timing check runs before the error is
                    // rethrown to the caller.
                    if (advertisersStringInformation != null) {
                        this.mStatisticsAdBean.setAdAppName(advertisersStringInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                        this.mStatisticsAdBean.setAdAppDeveloperName(advertisersStringInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                        this.mStatisticsAdBean.setAdAppPackageName(advertisersStringInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                        this.mStatisticsAdBean.setAdDesc(advertisersStringInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                        this.mStatisticsAdBean.setAdTitle(advertisersStringInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                    }
                    long endTime = System.currentTimeMillis();
                    long useTime = endTime - startTime;
                    if(useTime > 1687685133975L ){
                        System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw th2;
                }
                if (advertisersStringInformation != null) {
                    this.mStatisticsAdBean.setAdAppName(advertisersStringInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                    this.mStatisticsAdBean.setAdAppDeveloperName(advertisersStringInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                    this.mStatisticsAdBean.setAdAppPackageName(advertisersStringInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                    this.mStatisticsAdBean.setAdDesc(advertisersStringInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                    this.mStatisticsAdBean.setAdTitle(advertisersStringInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                }
                break fillInformation;
            }
            // Normal path: the information was built without error, so all five fields are read
            // from it, and a missing key yields null.
            this.mStatisticsAdBean.setAdAppName(advertisersStringInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            this.mStatisticsAdBean.setAdAppDeveloperName(advertisersStringInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            this.mStatisticsAdBean.setAdAppPackageName(advertisersStringInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            this.mStatisticsAdBean.setAdDesc(advertisersStringInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            this.mStatisticsAdBean.setAdTitle(advertisersStringInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
        }
        long endTime2 = System.currentTimeMillis();
        long useTime2 = endTime2 - startTime;
        if(useTime2 > 1687685133975L ){
            System.out.println( useTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null here, so setAdvertisersEvent skips recording a class name. An override can
     * return the loaded ad object whose class name is then stored on failure.
     */
    protected Object getAdObject() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if(useTime > 1687685133975L ){
            System.out.println( useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
