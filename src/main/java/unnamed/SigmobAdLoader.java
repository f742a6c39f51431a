/*
 * Loads Sigmob ads through the shared AdLoader flow, either by a server-side bid or by a plain
 * load. In bidding mode, loadAfterInit sends the app id, position id and WindAds SDK token to
 * BidClient. The callback moves to the main thread, takes the first bid of the first seat, and
 * passes its price and notice URLs to handleBiddingResult; otherwise it fails the loader so the
 * next one is tried. sendWinNotice and sendLossNotice later fill the macros in the winNoticeUrls
 * and lossNoticeUrls fields with an encrypted price and, for a loss, a time value and a code for
 * the winning source, then fire them with NetRequest. Results that arrive late are dropped by
 * checking isTimeOut on the main thread.
 */
package unnamed;

import com.syvetor.basis.utils.CryptoUtils;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

/**
 * The source returned by getSource is cast to SigmobSource throughout, so every instance must be
 * built with one.
 */
public abstract class SigmobAdLoader extends AdLoader {

    // macros replaced in the bidding notice urls
    private static final String ecpmMacro = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Replaced only in the loss notice URL, with the time value chosen in sendLossNotice.
     */
    private static final String timeMacro = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Replaced in the loss notice URL with the win code; it is also printed as a label in that
     * method's debug log.
     */
    private static final String codeMacro = StringDecoder.decode(new byte[]{}, new byte[]{});

    public SigmobAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, configItem, listener, adWorkerParams, sceneAdId);
    }

    /**
     * Reads the token from the shared WindAds instance on the calling thread each time it is
     * called; the timing check around it only prints when the duration exceeds the fixed
     * threshold.
     */
    private String getSdkToken() {
        long start = System.currentTimeMillis();
        String token = WindAds.sharedAds().getSDKToken();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        // The bid request is built synchronously, so getSdkToken runs before requestBid. The
        // callbacks below run later, and this method returns without waiting for them.
        if (isBiddingMode()) {
            BidClient.getInstance().requestBid(((SigmobSource) getSource()).getAppId(), positionId, getSdkToken(), new NetCallback() {
                //handle the response


                @Override
                public void onSuccess(Object responseObj) {
                    long start = System.currentTimeMillis();
                    // The cast assumes BidClient delivers a BidResponse2; any other object type
                    // would throw here.
                    handleBidResponse((BidResponse2) responseObj);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1687685133264L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void handleBidResponse(BidResponse2 response) {
                    long start = System.currentTimeMillis();
                    // Processing runs on the main thread, the same thread reportError uses, so
                    // checks of isTimeOut and calls into the loader happen there.
                    MainThreadUtils.runOnMainThread(() -> processBid(response));
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1687685133264L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void processBid(BidResponse2 response) {
                    long start = System.currentTimeMillis();
                    // A bid arriving after this loader timed out is dropped with no failure report
                    // and no loss notice.
                    if (isTimeOut) {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1687685133264L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    String bidId = response.bidId;
                    List<BidResponse2.SeatBid> seatBidList = response.seatBids;
                    // Only the first seat bid and its first bid are used, and the rest are
                    // ignored. Example: two seats whose bids are priced 3.2 and 4.0 yield 3.2 when
                    // that seat comes first.
                    if (seatBidList != null && !seatBidList.isEmpty()) {
                        List<BidResponse2.SeatBid.Bid> bidList = seatBidList.get(0).bids;
                        if (bidList != null && !bidList.isEmpty()) {
                            BidResponse2.SeatBid.Bid bid = bidList.get(0);
                            String priceStr = bid.price;
                            if (!TextUtils.isEmpty(priceStr)) {
                                try {
                                    // Any Exception, from a malformed price such as "abc" or from
                                    // handleBiddingResult itself, is swallowed, and control falls
                                    // through to the no-bid path below.
                                    Double priceDouble = Double.parseDouble(priceStr);
                                    handleBiddingResult(bidId, priceDouble, bid.winNoticeUrl, bid.lossNoticeUrl);
                                    long elapsed = System.currentTimeMillis() - start;
                                    if (elapsed > 1687685133264L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                } catch (Exception e) {
                                    //ignored
                                }
                            }
                        }
                    }
                    // Reached when the seat or bid list is null or empty, the price is empty, or
                    // parsing failed; the server's noBidReason becomes the failure code.
                    reportError(response.noBidReason, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1687685133264L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void reportError(String code, String message) {
                    long start = System.currentTimeMillis();
                    // Failure handling is posted to the main thread on every call, even when
                    // called from processBid, which already runs there.
                    MainThreadUtils.runOnMainThread(() -> failWithReason(code, message));
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1687685133264L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void failWithReason(String code, String message) {
                    long start = System.currentTimeMillis();
                    // Same timeout guard as processBid: after a timeout, failures are neither
                    // counted nor passed on to the next loader.
                    if (isTimeOut) {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1687685133264L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    // loadNext runs first, so the next loader starts before the failure stat and
                    // loss notice are sent.
                    loadNext();
                    loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                    // The loss notice goes out only if lossNoticeUrls was set and bidding mode is
                    // on; see the guard in sendLossNotice.
                    SigmobAdLoader.this.sendLossNotice();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1687685133264L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    long start = System.currentTimeMillis();
                    // Network failures are reported with the fixed code 504 and the callback's
                    // message, taking the same main-thread path as a no-bid response.
                    reportError(String.valueOf(504), errorMsg);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1687685133264L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            });
        } else {
            // Outside bidding mode no bid request is made.
            loadWithoutBidding();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendWinNotice() {
        long start = System.currentTimeMillis();
        // Does nothing unless a win notice URL was stored and the loader is in bidding mode.
        if (winNoticeUrls != null && isBiddingMode()) {
            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            double ecpmDouble = getEcpmByProperty();
            // The ecpm is scaled by 100 and rendered via BigDecimal.valueOf: 1.5 becomes 150.0,
            // which is sent as the string "150.0".
            ecpmDouble = ecpmDouble * 100.0d;
            BigDecimal ecpmVal = BigDecimal.valueOf(ecpmDouble);
            String ecpm = ecpmVal.toString();
            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            // The price string is encrypted with the Sigmob app key before substitution.
            ecpm = CryptoUtils.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), ecpm);
            // The field itself is overwritten with the filled-in URL, so the request and any later
            // call see the substituted text.
            winNoticeUrls = winNoticeUrls.replace(ecpmMacro, ecpm);
            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + winNoticeUrls);
            // The request is fire-and-forget: both callbacks only write a debug log, so a failed
            // notice is not retried.
            NetRequest request = NetRequest.builder(AdConfigManager.getContext()).url(winNoticeUrls).success(this::onEcpmResponse).fail(this::onEcpmError).build();
            request.request();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onEcpmResponse(String response) {
        long start = System.currentTimeMillis();
        LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onEcpmError(VolleyError error) {
        long start = System.currentTimeMillis();
        LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendLossNotice() {
        long start = System.currentTimeMillis();
        // Same guard as sendWinNotice: with no stored loss URL, or outside bidding mode, nothing
        // is sent.
        if (lossNoticeUrls != null && isBiddingMode()) {
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int timeIntervalVal;
            AdLoaderStratifyGroup parentLoader = this.getParentAdLoaderStratifyGroup();
            boolean isParentTimeOut = parentLoader != null && parentLoader.isTimeout();

            // A timeout of either this loader or its parent stratify group selects 2000 for the
            // time macro; otherwise 2 is used.
            if (isParentTimeOut || isTimeOut) {
                timeIntervalVal = 2000;
            } else {
                timeIntervalVal = 2;
            }

            // The default 10001 stays when no winning loader is set or its source type matches
            // none of the six strings below. Each match picks a fixed code from 1 to 6.
            int winCode = 10001;
            if (winningAdLoader != null) {
                String sourceType = winningAdLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winCode = 2;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winCode = 3;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winCode = 5;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winCode = 4;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winCode = 6;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winCode = 1;
                }
            }
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + timeIntervalVal + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeMacro + StringDecoder.decode(new byte[]{}, new byte[]{}) + winCode);
            // Unlike the win notice, the loss price is the integer biddingPrice, sent unscaled;
            // for example, 150 is sent as the encrypted form of "150".
            int ecpmInt = biddingPrice;
            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmInt);
            String encrypted = CryptoUtils.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), String.valueOf(ecpmInt));
            // All three macros are substituted in one chain, ecpm first, and the result overwrites
            // lossNoticeUrls.
            lossNoticeUrls = lossNoticeUrls.replace(ecpmMacro, encrypted).replace(timeMacro, String.valueOf(timeIntervalVal)).replace(codeMacro, String.valueOf(winCode));
            LogUtils2.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrls);
            // As with the win notice, both callbacks only log, and a failed request is not
            // retried.
            NetRequest request = NetRequest.builder(AdConfigManager.getContext()).url(lossNoticeUrls).success(this::onLossNoticeResponse).fail(this::onLossNoticeError).build();
            request.request();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLossNoticeResponse(String response) {
        long start = System.currentTimeMillis();
        LogUtils2.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLossNoticeError(VolleyError error) {
        long start = System.currentTimeMillis();
        LogUtils2.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //竞价模式需要计算ecpm
    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        // ECPM calculation is tied to bidding mode, so non-bidding loads report no support.
        boolean biddingMode = isBiddingMode();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingMode;
    }
}
