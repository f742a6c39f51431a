/*
 * Loads ads for one ad source and adds GDT server-to-server (S2S) bidding on top of BaseAdLoader.
 * loadAfterInit picks the path. When property is 5 and the bidding mode is 1, it gets a buyer id
 * from the GDT SDK and asks BidRequester for a bid. The response or failure is re-posted to the
 * main thread, then passed to handleBiddingResult or to loadNext. Any other setting clears the bid
 * state and calls loadWithoutBidding. The class also fills the bid and report URL templates, turns
 * prices into yuan, builds reward video ads with mute and server-side verification options, and
 * copies advertiser details into the statistics bean. Subclasses supply the win and loss notices,
 * which are used only in client-side bidding.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeResolver;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>Title: BiddingAdLoader</p>
 * <p>Description: 广告加载基类</p>
 */
public abstract class BiddingAdLoader extends BaseAdLoader {

    /**
     * Template placeholders: this one is filled with the request index in bidUrl and with the
     * price in reportUrl.
     */
    private static final String PLACEHOLDER_INDEX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Placeholder in reportUrl that is replaced by the action string passed to reportTrackingUrl.
     */
    private static final String PLACEHOLDER_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Placeholder in reportUrl that is replaced by the numeric result code passed to
     * reportTrackingUrl.
     */
    private static final String PLACEHOLDER_ARG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read once from the global loader config when the instance is built, so a later config change
     * does not affect a live loader; 1 selects S2S bidding.
     */
    protected final int biddingMode = AdLoaderConfig.getInstance().getBiddingMode();
    /**
     * Resolved in the constructor; it stays null when no activity can be found, which turns off
     * caching through isSupportCache.
     */
    protected Activity activity;

    public BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams options, String unityPositionId) {
        super(context, adSource, positionConfigItem, adListener, options, unityPositionId);
        // Context may not be an Activity (for example the application context), so the top
        // activity is tried next; both lookups can still return null.
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }



    @Override
    protected boolean isBiddingModeS2s() {
        long startTime = System.currentTimeMillis();
        // S2S bidding is on exactly when the configured mode equals 1; all other values count as
        // client-side or no bidding.
        boolean result = (biddingMode == Constants.VALUE_ONE);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1687685133745L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        
        // Only property 5 with mode 1 goes through the S2S token request; every other combination
        // falls through to a plain load with cleared bid state.
        if (property == Constants.VALUE_FIVE) {
            if (biddingMode == Constants.VALUE_ONE) {
                //s2s竞价模式，优先请求获取竞价token再加载
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                // Without a buyer id no bid can be requested, so the failure is recorded and the
                // next source is tried at once; the early return skips the bid request entirely.
                if (TextUtils.isEmpty(buyerId)) {
                    //buyerId为空时记录失败并加载下一个
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1687685133745L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                    return;
                }
                // The bid request needs the GDT app id (which requires the source to be a
                // GDTSource), this loader's position id and the buyer id; the result comes back
                // through one of the two callbacks below.
                BidRequester.getInstance().requestBid(getGdtAppId(), positionId, buyerId, new NetCallback<GDTS2SBiddingBean.Resp>() {
                    @Override
                    public void onSuccess(GDTS2SBiddingBean.Resp response) {
                        long startTime = System.currentTimeMillis();
                        // Success handling is split so that the work runs on the main thread, the
                        // same thread the failure path uses.
                        onLoadBiddingSuccess(response);
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1687685133744L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                    }

                    private void onLoadBiddingSuccess(GDTS2SBiddingBean.Resp response) {
                        long startTime = System.currentTimeMillis();
                        MainThreadUtils.runOnMainThread(() -> handleBidResponse(response));
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1687685133744L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                    }

                    private void handleBidResponse(GDTS2SBiddingBean.Resp response) {
                        long startTime = System.currentTimeMillis();
                        // A response that arrives after the loader has timed out is dropped, so a
                        // late bid cannot start a load or report a failure.
                        if (isTimeOut) {
                            long costTime = System.currentTimeMillis() - startTime;
                            if (costTime > 1687685133744L) {
                                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                            }
                            return;
                        }
                        String token = response.getToken();

                        // Stays false unless a price was passed to handleBiddingResult without
                        // throwing; false sends control to the failure branch below.
                        boolean success = false;
                        // A single-pass loop: each break jumps straight to the shared failure
                        // handling.
                        do {
                            List<GDTS2SBiddingBean.SeatBid> seatBidList = response.getSeatbidList();
                            // Only the first seat and its first bid are used; an empty list at
                            // either level counts as no bid.
                            if (seatBidList.isEmpty()) {
                                break;
                            }

                            List<GDTS2SBiddingBean.Bid> bidList = seatBidList.get(0).getBidList();
                            if (bidList.isEmpty()) {
                                break;
                            }

                            GDTS2SBiddingBean.Bid bidInfo = bidList.get(0);
                            if (String.valueOf(bidInfo.getPrice()) != null) {
                                //出价
                                try {
                                    // The bid price is in cents and is divided by 100 to get yuan,
                                    // for example 1234 becomes 12.34.
                                    double priceInYuan = bidInfo.getPrice() / 100.0D;
                                    handleBiddingResult(token, priceInYuan, bidInfo.getNurl(), bidInfo.getLurl());
                                } catch (Exception e) {
                                    // An exception thrown by handleBiddingResult is treated as a
                                    // failed bid, so the loader moves on to the next source
                                    // instead of crashing.
                                    break;
                                }
                                success = true;
                            }
                        } while (false);
                        if (!success) {
                            // 504 is the code used when the response gives no nbr reason of its
                            // own.
                            String nbr = String.valueOf(504);
                            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});

                            // A non-empty nbr from the response replaces the default code; when it
                            // matches one of the known reason codes, text for that reason is added
                            // to the message, and unknown codes keep the base message.
                            if (!TextUtils.isEmpty(response.getNbr())) {
                                nbr = response.getNbr();
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                    errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                            }
                            // Failure handling is also re-posted to the main thread and checks
                            // isTimeOut there.
                            onLoadBiddingFailure(nbr, errorMsg);
                        }

                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1687685133744L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                    }

                    @Override
                    public void onFail(String response) {
                        long startTime = System.currentTimeMillis();
                        // Network-level failures use the same default code 504, with the raw
                        // failure text as the message.
                        onLoadBiddingFailure(String.valueOf(504), response);
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1687685133744L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                    }

                    private void onLoadBiddingFailure(String errorCode, String errorMsg) {
                        long startTime = System.currentTimeMillis();
                        MainThreadUtils.runOnMainThread(() -> handleBiddingError(errorCode, errorMsg));
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1687685133744L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                    }

                    private void handleBiddingError(String errorCode, String errorMsg) {
                        long startTime = System.currentTimeMillis();
                        // After a timeout the failure is ignored, so loadNext is not called twice
                        // for the same loader.
                        if (isTimeOut) {
                            long costTime = System.currentTimeMillis() - startTime;
                            if (costTime > 1687685133744L) {
                                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                            }
                            return;
                        }
                        // Moves on to the next source first, then records the failure as code plus
                        // separator plus message, and reports result 4 with an empty action and
                        // price 0, so the price placeholder is removed.
                        loadNext();
                        loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        reportTrackingUrl("", 0, 4);
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1687685133744L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                    }
                });
            } else {
                // Without S2S bidding, any token or price left from an earlier bid is cleared so
                // it is not used for this load.
                bidToken = null;
                cachedEcpmPrice = null;
                loadWithoutBidding();
            }
        } else {
            bidToken = null;
            cachedEcpmPrice = null;
            loadWithoutBidding();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1687685133745L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Sets the current source's eCPM in yuan; which argument is used depends on property and
     * bidding mode.
     */
    protected void applyEcpmPrice(int price, String ecpmStr) {
        long startTime = System.currentTimeMillis();
        
        if (property == Constants.VALUE_FIVE) {
            if (biddingMode == Constants.VALUE_ONE) {
                // In S2S mode both arguments are ignored and only a price already cached on the
                // loader is applied; when none is cached, nothing changes.
                if (cachedEcpmPrice != null) {
                    setCurADSourceEcpmPrice(cachedEcpmPrice);
                }
            } else {
                // -1 marks a missing price; any other value is in cents, for example 850 becomes
                // 8.5 yuan.
                if (price != Constants.VALUE_MINUS_ONE) {
                    //传单位为分，统一换算为元
                    setCurADSourceEcpmPrice(1.0D * price / 100);
                }
            }
        } else {
            try {
                // For other properties the price is parsed from the string as yuan; a null or
                // non-numeric string throws, and the price is left unchanged.
                setCurADSourceEcpmPrice(Double.valueOf(ecpmStr));
            } catch (Exception e) {
                //ignore
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1687685133745L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The source type is worked out by the shared resolver from this loader's own state.
        AdSourceType result = AdSourceTypeResolver.resolve(this);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1687685133745L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    public interface Constants {
        /**
         * Shared numeric codes: 5 is the property value for GDT bidding, 1 is the S2S bidding mode
         * and the success result code, and -1 marks a missing price.
         */
        int VALUE_ONE = 1,VALUE_TWO = 2,VALUE_THREE = 3,VALUE_FOUR = 4,VALUE_FIVE = 5,VALUE_MINUS_ONE = -1;
    }

    /**
     * Called only from biddingECPMWin, when bidding is on and not S2S.
     */
    protected abstract void notifyBiddingWin();

    /**
     * Called only from biddingECPMLoss with a label for the winning source and this loader's own
     * biddingPrice.
     */
    protected abstract void notifyBiddingLoss(String adSource, int price);

    public String getGdtAppId() {
        long startTime = System.currentTimeMillis();//开始时间
        // Assumes the source is a GDTSource; any other source type throws ClassCastException.
        String result = ((GDTSource) getSource()).getAppId();
        long costTime = System.currentTimeMillis() - startTime;//计算耗时
        if (costTime > 1687685133745L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        // Caching needs an activity, which was resolved in the constructor.
        boolean result = (activity != null);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1687685133745L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }


    @Override
    protected INativeAdRender wrapperRender(INativeAdRender adRender) {
        long startTime = System.currentTimeMillis();
        // Native renders are wrapped in a container render before use.
        NativeAdContainerRender result = new NativeAdContainerRender(adRender);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1687685133745L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender interactionAdRender) {
        long startTime = System.currentTimeMillis();
        // Interaction renders are wrapped in a delegate in the same way.
        InteractionAdRenderDelegate result = new InteractionAdRenderDelegate(interactionAdRender);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1687685133745L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    /**
     * The activity parameter hides the activity field of the same name, so the ad is built with
     * the context passed in, not the resolved activity.
     */
    protected RewardVideoAD createRewardVideoAd(Context activity, String placementId, RewardVideoADListener listener, String unionId) {
        long startTime = System.currentTimeMillis();
        
        RewardVideoAD result;
        // Stays null when no mute setting is configured, which picks the SDK constructors without
        // the flag.
        Boolean adsMuted = null;
        
        if (mutedConfig != 0) {
            // mutedConfig 0 leaves the flag unset; 1 gives false, and any other non-zero value
            // gives true.
            adsMuted = mutedConfig != Constants.VALUE_ONE;
        }
        if (TextUtils.isEmpty(unionId)) {
            if (adsMuted == null) {
                result = new RewardVideoAD(activity, placementId, listener);
            } else {
                result = new RewardVideoAD(activity, placementId, listener, adsMuted);
            }
        } else {
            // The overload that takes a unionId also needs the boolean, so true is passed when no
            // mute setting is configured.
            if (adsMuted != null) {
                result = new RewardVideoAD(activity, placementId, listener, adsMuted, unionId);
            } else {
                result = new RewardVideoAD(activity, placementId, listener, true, unionId);
            }
        }
        //设置服务端验证参数
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build();
        // Every reward ad gets server-side verification options carrying the user id and extra
        // data built by the base class, whichever constructor was used.
        result.setServerSideVerificationOptions(options);
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1687685133745L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    protected void applyPlacementRequestId(Map<String, Object> localExtra){
        long startTime = System.currentTimeMillis();//记录当前时间
        
        if (localExtra != null) {
            // The request id is read from the extras under a fixed key; a null map, a missing key
            // or a value that is not a String leaves the statistics bean unchanged.
            Object requestId = localExtra.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (requestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) requestId);
            }
        }
        
        long costTime = System.currentTimeMillis() - startTime;//计算耗时
        if (costTime > 1687685133745L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();//记录开始时间
        JSONObject extra = null;
        try {
            // A value that is not a JSONObject throws ClassCastException, which the catch below
            // handles; null skips the whole copy.
            JSONObject ext = (JSONObject) getAdvertisersInformation();
            if (ext != null) {
                extra = new JSONObject();
                // The first three fields are copied from the top-level advertiser info, and
                // missing keys become null.
                extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));

                // The material field is itself a JSON string that is parsed again; invalid JSON
                // throws, but fields already copied into extra are still applied in the finally
                // block.
                JSONObject materialObject = new JSONObject(ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), materialObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), materialObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));

            }
        }catch (Throwable e){
            // Any failure is printed and logged instead of passed on, so a bad advertiser payload
            // never stops the ad event.
            e.printStackTrace();
            LogUtils2.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // Runs even after an exception, so a partly filled extra still updates the bean, and
            // each missing field is stored as null.
            if (extra != null) {
                mStatisticsAdBean.setAdAppName(extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            long costTime = System.currentTimeMillis() - startTime;//记录结束时间并计算执行时间
            if (costTime > 1687685133745L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader loser){
        long startTime = System.currentTimeMillis();//开始时间
        
        // The base win handling runs first; the SDK win notice is then sent only for client-side
        // bidding, since S2S mode skips it.
        super.biddingECPMWin(loser);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            notifyBiddingWin();
        }
        
        long costTime = System.currentTimeMillis() - startTime;//结束时间
        if (costTime > 1687685133745L) {//超过阈值
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long startTime = System.currentTimeMillis();
        
        super.biddingECPMLoss(winner);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // The winner's source type is compared with one fixed type to choose between two
            // labels, which are then passed to notifyBiddingLoss.
            String adSource = winner.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            notifyBiddingLoss(adSource, biddingPrice);
        }
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1687685133745L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    @Override
    protected void sendBidRequest() {
        long startTime = System.currentTimeMillis();
        
        // The bid URL is requested only when one is set and the loader uses property 5 with S2S
        // mode; otherwise nothing is sent.
        if (bidUrl != null) {
            if (property == Constants.VALUE_FIVE) {
                //上报bidUrl
                if (biddingMode == Constants.VALUE_ONE) {
                    // Index 0 removes the index placeholder, and any other index is inserted as a
                    // number, for example 3 becomes "3".
                    String url = bidUrl.replace(PLACEHOLDER_INDEX, requestIndex == 0 ? "" : String.valueOf(requestIndex));
                    ((NetRequest) NetRequest.builder(AdConfigManager.getContext())
                            .url(url)
                            .success(response -> logBidResponse(response))
                            .fail(error -> logBidError(error))
                            .build())
                            .request();
                }
            }
        }
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1687685133745L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    private void logBidResponse(String content){
        long startTime = System.currentTimeMillis();//记录开始时间
        
        // The bid URL response is only logged; its content is not read.
        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        long endTime = System.currentTimeMillis();//记录结束时间
        if (endTime - startTime > 1687685133745L) {//判断是否超过阈值
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Failures of the bid URL request are only logged and do not change the load flow.
     */
    private void logBidError(VolleyError error){
        long start = System.currentTimeMillis();
        
        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        long end = System.currentTimeMillis();
        if (end - start > 1687685133745L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    @Override
    protected void reportLoadStat(){
        long start = System.currentTimeMillis();
        
        // The winning loader's source type is hashed before it is used as the action;
        // winningAdLoader must already be set when this runs.
        String adSource = com.syvetor.basis.utils.HashUtils.hashString(winningAdLoader.getSource().getSourceType());
        // A successful load is reported with result code 1 and this loader's bidding price.
        reportTrackingUrl(adSource, biddingPrice, Constants.VALUE_ONE);
        
        long end = System.currentTimeMillis();
        if (end - start > 1687685133745L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Fills the report URL template and sends a request to it; price 0 removes the price
     * placeholder, and any other value is inserted as a number.
     */
    protected void reportTrackingUrl(String action, int price, int res){
        long start = System.currentTimeMillis();//获取当前时间
        
        // Reports go out only when a report URL is set and the loader uses property 5 with S2S
        // mode.
        if (reportUrl != null && property == Constants.VALUE_FIVE && biddingMode == Constants.VALUE_ONE) {
            String url = reportUrl.replace(PLACEHOLDER_INDEX, price == 0 ? "" : String.valueOf(price))
                    .replace(PLACEHOLDER_ACTION, action)
                    .replace(PLACEHOLDER_ARG, String.valueOf(res));

            // The final URL is logged before the request so each report can be traced.
            LogUtils2.logInfo(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            ((NetRequest) NetRequest.builder(AdConfigManager.getContext())
                    .url(url)
                    .success(reported -> logRequestSuccess(reported))
                    .fail(error -> logRequestError(error))
                    .build())
                    .request();
        }
        
        long e = System.currentTimeMillis();//获取结束时间
        if (e - start > 1687685133745L){
            System.out.println(e - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * The parameter holds the response body, not the URL; only a fixed message is logged.
     */
    private void logRequestSuccess(String reportUrl){
        long s = System.currentTimeMillis();
        
        LogUtils2.logInfo(AD_LOG_TAG+StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        long e = System.currentTimeMillis();
        if (e - s > 1687685133745L){
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Report failures are only logged; a report is never retried.
     */
    private void logRequestError(VolleyError error){
        long s = System.currentTimeMillis();
        
        LogUtils2.logInfo(AD_LOG_TAG+StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        long e = System.currentTimeMillis();
        if (e - s > 1687685133745L){
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }



    /**
     * 把展示失败原因回调给监听者.
     * @param errorCode 错误码
     * @param errorMsg 错误具体原因
     */
    protected void notifyShowFailed(int errorCode, String errorMsg){
        long start = System.currentTimeMillis();
        
        // With no listener the failure is dropped; IAdListener2 receives the code and message as
        // an ErrorInfo, while a plain IAdListener gets only the callback without details.
        if(adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMsg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        
        long end = System.currentTimeMillis();
        if (end - start > 1687685133745L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
}
