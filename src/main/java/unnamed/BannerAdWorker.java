package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.DetachDestroyHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class BannerAdWorker extends BiddingAdLoader {
    private UnifiedBannerView bannerView;
    private boolean failed;

@Override
protected Object getAdvertisersInformation() throws Throwable {
    long A = System.currentTimeMillis();
    JSONObject jsonObject = fetchBannerInfo();
    long B = System.currentTimeMillis() - A;
    if(B > 1687685133746L) {
        System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return jsonObject;
}



public BannerAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
    super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
}

@Override
public boolean isSupportCalculateECPM() {
    long A = System.currentTimeMillis();
    long B = System.currentTimeMillis() - A;
    if(B > 1687685133746L) {
        System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return true;
}

@Override
protected void loadAd() {
    long A = System.currentTimeMillis();
    if (this.activity == null) {
        String vipgift = StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtils2.logInfo(AD_LOG_TAG, vipgift);
        loadNext();
        loadFailStat(vipgift);
        if (AdConfigManager.getInstance().isDebugMode()) {
        Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + vipgift, Toast.LENGTH_SHORT).show();
        }
        long B = System.currentTimeMillis() - A;
        if(B > 1687685133746L) {
            System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }
    UnifiedBannerADListener myListener = new UnifiedBannerADListener() {
        @Override
        public void onNoAD(AdError adError) {
        long A = System.currentTimeMillis();
        LogUtils2.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
        if(!failed) {
            reportTrackingUrl("", 0, 3);
            loadNext();
            loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            failed = true;
        }
        long B = System.currentTimeMillis() - A;
        if(B > 1687685133745L) {
            System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        }

        @Override
        public void onADReceive() {
        long A = System.currentTimeMillis();
        applyEcpmPrice(bannerView.getECPM(),bannerView.getECPMLevel());
        applyPlacementRequestId(bannerView.getExtraInfo());
        if(adListener != null) {
            adListener.onAdLoaded();
        }
        long B = System.currentTimeMillis() - A;
        if(B > 1687685133745L) {
            System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        }

        @Override
        public void onADExposure() {
        long A = System.currentTimeMillis();
        if(adListener != null) {
            adListener.onAdShowed();
        }
        long B = System.currentTimeMillis() - A;
        if(B > 1687685133745L) {
            System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        }

        @Override
        public void onADClosed() {
        long A = System.currentTimeMillis();
        if(adListener != null) {
            adListener.onAdClosed();
        }
        long B = System.currentTimeMillis() - A;
        if(B > 1687685133745L) {
            System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        }

        @Override
        public void onADClicked() {
        long A = System.currentTimeMillis();
        if(adListener != null) {
            adListener.onAdClicked();
        }
        long B = System.currentTimeMillis() - A;
        if(B > 1687685133745L) {
            System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        }

        @Override
        public void onADLeftApplication() {
        long A = System.currentTimeMillis();
        long B = System.currentTimeMillis() - A;
        if(B > 1687685133745L) {
            System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        }
    };
    if(TextUtils.isEmpty(bidToken)) {
        bannerView = new UnifiedBannerView(this.activity, positionId, myListener);
    } else{
        bannerView = new UnifiedBannerView(this.activity, positionId, myListener, null, bidToken);
    }
    bannerView.setRefresh(0);//禁用自动刷新

    bannerView.loadAD();
    long B = System.currentTimeMillis() - A;
    if(B > 1687685133746L) {
        System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}

@Override
protected void notifyBiddingWin() {
    long A = System.currentTimeMillis();
    if(bannerView != null) {
        bannerView.sendWinNotification(biddingPrice);
    }
    long B = System.currentTimeMillis() - A;
    if(B > 1687685133746L) {
        System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}

@Override
protected void doShow(Activity activity) {
    long A = System.currentTimeMillis();
    if(bannerView != null && params != null && params.getBannerContainer() != null) {
        if(bannerView.getParent() == null){
            params.getBannerContainer().addView(bannerView);
            DetachDestroyHelper.register(params.getBannerContainer(),bannerView, () -> {
                destroy();
            });
        }
    }
    long B = System.currentTimeMillis() - A;
    if(B > 1687685133746L) {
        System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}

@Override
protected void notifyBiddingLoss(String reason, int winnerEcpm) {
    long A = System.currentTimeMillis();
    if(bannerView != null) {
        LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerEcpm);
        bannerView.sendLossNotification(winnerEcpm, 1,reason);
    }
    long B = System.currentTimeMillis() - A;
    if(B > 1687685133746L) {
        System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}

@Override
public void destroy() {
    long A = System.currentTimeMillis();
    super.destroy();
    LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (bannerView != null) {
        bannerView.destroy();
    }
    long B = System.currentTimeMillis() - A;
    if(B > 1687685133746L) {
        System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}

// Walks the SDK's internal objects by reflection down to the ad's raw JSON data.
protected JSONObject fetchBannerInfo() throws Throwable {
    long A = System.currentTimeMillis();
    Object viewImpl = ReflectionUtils.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    Object viewDelegate = ReflectionUtils.getFieldValue(viewImpl,viewImpl.getClass().getSuperclass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
    Object viewWrapper = ReflectionUtils.getFieldValue(viewDelegate,viewDelegate.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
    Object delegateHolder = ReflectionUtils.getFieldValue(viewWrapper, viewWrapper.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
    Object adDelegate = ReflectionUtils.getFieldValue(delegateHolder,delegateHolder.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
    Object adHolder = ReflectionUtils.getFieldValue(adDelegate,adDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    Object adInfo = ReflectionUtils.getFieldValue(adHolder,adHolder.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
    Object adModel = ReflectionUtils.getFieldValue(adInfo,adInfo.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
    Object adData = ReflectionUtils.getFieldValue(adModel,adModel.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
    JSONObject jsonObject = (JSONObject) ReflectionUtils.getFieldValue(adData,adData.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
    long B = System.currentTimeMillis() - A;
    if(B > 1687685133746L) {
        System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return jsonObject;
}
}
