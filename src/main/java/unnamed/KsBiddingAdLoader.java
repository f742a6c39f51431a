/*
 * Loads an ad from the Kuaishou SDK either directly or through a server-to-server bidding round,
 * and reports win and loss outcomes by filling macros in notice URLs. In bidding mode
 * loadAfterInit asks the SDK for a bid token, sends it with the position id through
 * KuaiShouBiddingRequest, and on a usable first bid stores the rewritten response as JSON in
 * bidResponse before passing the price and notice URLs to handleBiddingResult. createSceneBuilder
 * later attaches that stored response to the scene, so subclasses load the ad that won the bid.
 * Failures of the bidding round go through postLoadFailure, which on the main thread moves to the
 * next source, records stats and sends the loss notice.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KsBiddingAdLoader extends AdLoader {
    /**
     * JSON form of the bid response with the price filled in; written in handleResponse and read
     * by createSceneBuilder, which skips it while empty.
     */
    protected String bidResponse;
    /**
     * Source type codes written into the loss URL: 1 when the winner's source type equals one
     * decoded value, 2 for every other source.
     */
    private static final int SOURCE_TYPE_MATCH = 1;
    private static final int SOURCE_TYPE_OTHER = 2;

    public KsBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String sid) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, sid);
    }

    @Override
    protected void loadAfterInit() {
        // Without bidding the subclass loads directly; with bidding a token must exist first, and
        // a missing one (for example when the SDK load manager is null) fails with code 504.
        if (isBiddingMode()) {
            String bidToken = getBidToken();
            if (TextUtils.isEmpty(bidToken)) {
                postLoadFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            KuaiShouBiddingRequest.getInstance().requestBidding(bidToken, positionId, new NetCallback<KuaiShouS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(KuaiShouS2SBiddingBean.Resp response) {
                    handleResponse(response);
                }

                @Override
                public void onFail(String errorMsg) {
                    postLoadFailure(String.valueOf(504), errorMsg);
                }

                // Only the first bid is used; an empty bid list, or an exception while rebuilding
                // the response, falls through to the failure report below.
                public void handleResponse(KuaiShouS2SBiddingBean.Resp response) {
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = response.getKsOriginResponse();
                    List<KuaiShouS2SBiddingBean.AdBids> bidsList = ksOriginResponse.getAdBidsList();
                    if (!bidsList.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids bids = bidsList.get(0);
                        if (!TextUtils.isEmpty(String.valueOf(bids.getBidEcpm()))) {
                            String winNoticeUrl = bids.getWinNoticeUrl();
                            // The ecpm value is copied into the bid ecpm field and substituted for
                            // a decoded macro in the win URL before the response is serialized.
                            long bidPrice = bids.getEcpm();
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(bidPrice));
                            }
                            try {
                                KuaiShouS2SBiddingBean.KsOriginResponse filledResponse = ksOriginResponse.toBuilder().
                                        setAdBids(0, ksOriginResponse.getAdBids(0).toBuilder().setBidEcpm(bidPrice).setWinNoticeUrl(winNoticeUrl).build()).build();
                                bidResponse = new JsonFormat().printToString(filledResponse);
                                // Divided by 100 for handleBiddingResult, so an ecpm of 1500
                                // becomes a price of 15.0.
                                Double price = (bids.getEcpm() / 100.0d);
                                handleBiddingResult(bidResponse, price, winNoticeUrl, bids.getLossNoticeUrl());
                                return;
                            } catch (Exception exception) {
                                //构建失败时按竞价失败上报
                            }
                        }
                    }
                    // The default code is 504; any result other than 1 replaces it, so a result of
                    // 40003 reports "40003" while a result of 1 with no bids still reports 504.
                    String errorCode = String.valueOf(504);
                    long result = ksOriginResponse.getResult();
                    if (result != 1) {
                        errorCode = String.valueOf(result);
                    }
                    String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // The server's error text is appended after a decoded separator only when it
                    // is non-empty.
                    if (!TextUtils.isEmpty(ksOriginResponse.getErrorMsg())) {
                        errorMsg += StringDecoder.decode(new byte[]{}, new byte[]{}) + ksOriginResponse.getErrorMsg();
                    }
                    postLoadFailure(errorCode, errorMsg);
                }
            });
        } else {
            loadWithoutBidding();
        }
    }

    /**
     * Runs the subclass's load only when the SDK load manager exists; otherwise it moves straight
     * to the next source and records a load failure.
     */
    protected void runIfSdkReady(Runnable runnable) {
        //SDK未就绪时直接加载下一个
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }
    }

    @Override
    protected void sendWinNotice() {
        // Nothing is sent when no win URL was set. Two macros are filled, one with
        // getEcpmByProperty and one with sourceTypeCode, and the request's outcome is only logged.
        if (winNoticeUrls != null) {
            LogUtils2.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpmByProperty());
            String finalWinUrl = winNoticeUrls.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getEcpmByProperty()))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(sourceTypeCode));
            LogUtils2.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + finalWinUrl);
            NetRequest.builder(AdConfigManager.getContext()).url(finalWinUrl)
                    .success((Response.Listener<String>) response -> onWinReportSuccess(response))
                    .fail((Response.ErrorListener) error -> onWinReportError(error))
                    .build().request();
        }
    }

    private void onWinReportSuccess(String response) {
        LogUtils2.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void onWinReportError(VolleyError error) {
        LogUtils2.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void sendLossNotice() {
        // Nothing is sent when no loss URL was set. The code is chosen from the winning loader's
        // source type, and a loss reason string is picked only for code 2.
        if (lossNoticeUrls != null) {
            String sourceType = winningAdLoader.getSource().getSourceType();
            int finalSourceTypeCode;

            if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                finalSourceTypeCode = SOURCE_TYPE_MATCH;
            } else {
                finalSourceTypeCode = SOURCE_TYPE_OTHER;
            }
            String sourceLoss = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (finalSourceTypeCode == SOURCE_TYPE_OTHER) {
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceLoss = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceLoss = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceLoss = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    sourceLoss = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            //填充竞败上报地址中的宏
            String finalLossUrl = lossNoticeUrls.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winnerPrice))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(finalSourceTypeCode))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceLoss);
            LogUtils2.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrls);
            LogUtils2.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + finalLossUrl);
            // The request result does not change loader state; both callbacks only log.
            NetRequest.builder(AdConfigManager.getContext()).url(finalLossUrl)
                    .success((Response.Listener<String>) response -> onLossReportSuccess(response))
                    .fail((Response.ErrorListener) error -> onLossReportError(error))
                    .build().request();
        }
    }

    private void onLossReportSuccess(String response) {
        LogUtils2.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void onLossReportError(VolleyError error) {
        LogUtils2.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // ECPM can be calculated only in bidding mode, where the price comes from the bid
        // response.
        return isBiddingMode();
    }


    private void postLoadFailure(String code, String msg) {
        // Posts to the main thread so failure handling runs there whichever thread reported it.
        MainThreadUtils.runOnMainThread(() -> onLoadFailure(code, msg));
    }

    private void onLoadFailure(String code, String msg) {
        // After a timeout the failure is dropped so the next source is not loaded a second time.
        // Otherwise the order is: continue the chain, record the failure text, then send the loss
        // notice.
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        sendLossNotice();
    }

    protected KsScene.Builder createSceneBuilder() {
        // Long.parseLong throws NumberFormatException when positionId is not numeric.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        // Two reward callback entries are filled, one with the user id and one with extra data,
        // under decoded keys.
        Map<String, String> rewardInfo = new HashMap<>();
        rewardInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        rewardInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(rewardInfo);
        // Attaching the bid response ties the SDK load to the bid that was won; before bidding
        // finishes the field is empty and the scene carries no response.
        if(!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    /**
     * Gets the bid request token, or null if the SDK load manager is not available.
     */
    private String getBidToken() {
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        // The token is built from a fresh scene, which also carries any bid response already
        // stored.
        return KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            // A failed cast or lookup is caught and logged, and no advertiser fields are set.
            adInfo = (AdInfo) getAdvertisersInformation();
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils2.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (adInfo != null && adInfo.adBaseInfo != null) {
            // App ads report name, developer and package; when the app name is empty, the product
            // name fills the name field instead.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }

    protected void applyPlacementExtras(Map<String, Object> extras) {
        if (extras != null) {
            // Reads the request id under a decoded key; a null map or missing entry leaves the
            // placement request id unchanged.
            Object kuaishouRquestId = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (kuaishouRquestId != null) {
                mStatisticsAdBean.setPlacementRequestId(kuaishouRquestId.toString());
            }
        }
    }
}
