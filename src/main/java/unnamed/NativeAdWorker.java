/*
 * Loads one native feed ad through the com.qq.e NativeUnifiedAD SDK and fits it into the bidding
 * loader's lifecycle. loadAd sends the request, and its listener either passes control on with
 * loadNext or keeps the first returned item in nativeUnifiedAdData. It also wraps that item as
 * nativeAdData for display. The bidding win and loss notices, resume, destroy and the raw JSON
 * read all act on that stored item, so they only have effect after a successful load.
 * getJsonAdData reads the field with no null check, so it needs a loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * 广告形式:信息流
 */
public class NativeAdWorker extends BiddingAdLoader {
    

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        final long tt=System.currentTimeMillis();
        JSONObject jsonObject = getJsonAdData();
        long elapsed=System.currentTimeMillis()-tt;
        if(elapsed>1687685133747L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return jsonObject;
    }

    /**
     * Stays null until onADLoaded receives a non-empty list, which is why the lifecycle methods
     * below check it before use.
     */
    private NativeUnifiedADData nativeUnifiedAdData;

    /**
     * Passes every argument straight to BiddingAdLoader and does no setup of its own; loading
     * starts in loadAd.
     */
    public NativeAdWorker(Context context, AdSource adResultData, PositionConfigBean.PositionConfigItem positionId, IAdListener adListener, AdWorkerParams adWorkerParams, String builder) {
        super(context, adResultData, positionId, adListener, adWorkerParams, builder);
    }

    @Override
    protected void loadAd() {
        
        final long tt=System.currentTimeMillis();
        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                
                final long tt=System.currentTimeMillis();
                // The no-fill path reports tracking, logs the SDK error code and message, hands
                // off with loadNext and then records a failure stat with the same code and
                // message.
                reportTrackingUrl("", 0, 3);
                LogUtils2.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            	long elapsed = System.currentTimeMillis() - tt;
            if (elapsed > 1687685133746L) {
                System.out.println(elapsed +com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                
                final long tt=System.currentTimeMillis();
                // A null or empty list is handled as no fill but only calls loadNext, so unlike
                // onNoAD it reports no tracking event and records no failure stat.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    final long elapsed = System.currentTimeMillis() - tt;
            if (elapsed > 1687685133746L) {
                System.out.println(elapsed +com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
                    return;
                }
                // Only the first item is kept, which matches the single ad requested by
                // loadData(1).
                nativeUnifiedAdData = list.get(0);

                // The ad's eCPM, eCPM level and extra info are recorded before wrapping so that
                // bidding can compare this ad's price.
                applyEcpmPrice(nativeUnifiedAdData.getECPM(), nativeUnifiedAdData.getECPMLevel());
                applyPlacementRequestId(nativeUnifiedAdData.getExtraInfo());

                VideoOption videoOption = null;
                // A mutedConfig of 0 leaves videoOption null and uses the SDK defaults. A value of
                // 1 mutes both autoplay and the detail page, and any other value, such as 2,
                // builds an option with both set to unmuted.
                if (mutedConfig != 0) {
                    videoOption = new VideoOption.Builder().setAutoPlayMuted(mutedConfig == 1).setDetailPageMuted(mutedConfig == 1).build();
                }
                nativeAdData = new QqNativeAd(nativeUnifiedAdData, videoOption, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // loadSucceed is set before onAdLoaded fires, so the listener already sees a
                // loaded worker.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            	long elapsed = System.currentTimeMillis() - tt;
            if (elapsed > 1687685133746L) {
                System.out.println(elapsed +com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            }
        };
        // TextUtils.isEmpty counts null as empty, so a missing or blank bidToken uses the
        // constructor that takes no token.
        NativeUnifiedAD nativeUnifiedAD = TextUtils.isEmpty(bidToken) ? new NativeUnifiedAD(application, positionId, listener) : new NativeUnifiedAD(application, positionId, listener, bidToken);
        nativeUnifiedAD.loadData(1);
        long elapsed = System.currentTimeMillis() - tt;
        if (elapsed > 1687685133747L) {
            System.out.println(elapsed +com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        final long tt=System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - tt;
            if (elapsed > 1687685133747L) {
                System.out.println(elapsed +com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        final long tt=System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - tt;
            if (elapsed > 1687685133747L) {
                System.out.println(elapsed +com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        
        long tt=System.currentTimeMillis();
        // The listener is replaced only when an ad was wrapped, but renderNativeInteraction runs
        // either way.
        if(nativeAdData!=null){
        	// The group wraps adListener with a null second member, and its onAdShowed override
        	// only delegates to super.
        	nativeAdData.setAdListener(new AdListenerGroup(adListener,null){
        		@Override
        		public void onAdShowed() {
        			long start=System.currentTimeMillis();
        			super.onAdShowed();
        			long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1687685133747L) {
                System.out.println(elapsed +com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        		}
        	});
        }
        renderNativeInteraction(activity);
        final long elapsed = System.currentTimeMillis() - tt;
            if (elapsed > 1687685133747L) {
                System.out.println(elapsed +com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    @Override
    protected void notifyBiddingWin() {
        final long tt=System.currentTimeMillis();
        // Sends biddingPrice as the winning price and does nothing when no ad has loaded.
        if (nativeUnifiedAdData != null) {
            nativeUnifiedAdData.sendWinNotification(biddingPrice);
        }
        long elapsed = System.currentTimeMillis() - tt;
            if (elapsed > 1687685133747L) {
                System.out.println(elapsed +com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    @Override
    protected void onResume() {
        final long tt=System.currentTimeMillis();
        // The parent runs its resume first, then the SDK ad object is resumed.
        super.onResume();
        if (nativeUnifiedAdData != null) {
            nativeUnifiedAdData.resume();
        }
        long elapsed=System.currentTimeMillis()-tt;
        if(elapsed>1687685133747L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void onDestroy() {
        final long tt=System.currentTimeMillis();
        // The parent runs its teardown first, then the SDK ad object is destroyed. The field keeps
        // its reference afterwards.
        super.onDestroy();
        if (nativeUnifiedAdData != null) {
            nativeUnifiedAdData.destroy();
        }
        long elapsed=System.currentTimeMillis()-tt;
        if(elapsed>1687685133747L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void notifyBiddingLoss(String winnerSource, int highestPrice) {
        final long tt=System.currentTimeMillis();
        if (nativeUnifiedAdData != null) {
            // The loss is logged with source type, position, winner and highest price before the
            // loss notice is sent with reason code 1.
            LogUtils2.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerSource + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + highestPrice);
            nativeUnifiedAdData.sendLossNotification(highestPrice, 1, winnerSource);
        }
        long elapsed=System.currentTimeMillis()-tt;
        if(elapsed>1687685133747L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Reads the ad's raw JSON out of the SDK's internal objects by reflection.
     */
    protected JSONObject getJsonAdData() throws Throwable{
        final long tt=System.currentTimeMillis();
        // Walks three levels of private fields. It takes one field of the SDK data object, then
        // one field of that value, then a JSONObject field declared on the superclass of the inner
        // object. A failure at any step, or a null value along the chain, ends the method with an
        // exception.
        Object adDataImpl=ReflectionUtils.getFieldValue(nativeUnifiedAdData,nativeUnifiedAdData.getClass(),com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerData=ReflectionUtils.getFieldValue(adDataImpl,adDataImpl.getClass(),com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    	JSONObject jsonData=(JSONObject) ReflectionUtils.getFieldValue(innerData,innerData.getClass().getSuperclass(),com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed=System.currentTimeMillis()-tt;
        if(elapsed>1687685133747L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    	return jsonData;
    }
}
