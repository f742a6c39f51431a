package unnamed;
import android.text.TextUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.AdImpressionInfo;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    public static void reportAdRequest(StatisticsAdBean adBaseBean , int errorCode) {
        long ssss = System.currentTimeMillis();
        if(adBaseBean == null){
            long pppp = System.currentTimeMillis() - ssss;
            if(pppp > 1687685133478L) System.out.println(pppp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdFields(adBaseBean, json);

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getFinishRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getAdRequestTake());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);

            putEventData(json, adBaseBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long pppp = System.currentTimeMillis() - ssss;
        if(pppp > 1687685133478L) System.out.println(pppp + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportAdShow(StatisticsAdBean adBaseBean , String sdkName,int status,String errorMsg) {
        long ssss = System.currentTimeMillis();
        if(adBaseBean == null){
            long pppp = System.currentTimeMillis() - ssss;
            if(pppp > 1687685133478L) System.out.println(pppp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdFields(adBaseBean, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            if (!TextUtils.isEmpty(errorMsg)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
            }
            if (!TextUtils.isEmpty(sdkName)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkName);
            }
            if (!TextUtils.isEmpty(adBaseBean.getCachePoolStrWhenAdShow())) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getCachePoolStrWhenAdShow());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getImpressionType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getImpressionOrder());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getFinishRequestTime());
            if (adBaseBean.getAdpoolAdposId() != null)
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getAdpoolAdposId());
            if (adBaseBean.getAdPoolCachePlacementEcpm() != -1d)
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getAdPoolCachePlacementEcpm());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getTodayImpTimes());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getTotalImpTimes());

            putEventData(json, adBaseBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long pppp = System.currentTimeMillis() - ssss;
        if(pppp > 1687685133478L) System.out.println(pppp + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportAdImpression(StatisticsAdBean adBaseBean, AdImpressionInfo impressionInfo, int errorCode, String errorMsg) {
        long ssss = System.currentTimeMillis();
        if(adBaseBean == null){
            long pppp = System.currentTimeMillis() - ssss;
            if(pppp > 1687685133478L) System.out.println(pppp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdFields(adBaseBean, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);

            if (!TextUtils.isEmpty(adBaseBean.getCachePoolStrWhenAdShow())) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getCachePoolStrWhenAdShow());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getImpressionType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getImpressionOrder());

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getFinishRequestTime());
            if (adBaseBean.getAdpoolAdposId() != null)
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getAdpoolAdposId());

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getAdImpressionTake());
            if (adBaseBean.getAdPoolCachePlacementEcpm() != -1d)
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getAdPoolCachePlacementEcpm());

            long adImpressingTake = adBaseBean.getAdImpressingTake();
            if (adImpressingTake > 0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adImpressingTake);
            }

            if (impressionInfo != null) {
                if (!TextUtils.isEmpty(impressionInfo.getPlacementId())) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), impressionInfo.getPlacementId());
                }
                if (impressionInfo.getExtra() != null) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), impressionInfo.getExtra());
                }
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getTodayImpTimes());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getTotalImpTimes());
            if (adBaseBean.getIsShowWithView() != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getIsShowWithView());
            }
            if (adBaseBean.getIsSameResource() != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getIsSameResource());
            }

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isAdbEnabled(AdConfigManager.getContext()));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isUnknownSourcesAllowed(AdConfigManager.getContext()));

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.hasNetworkInterface());

            putEventData(json, adBaseBean);

            // 200 selects the success event, any other code the error event
            if (errorCode == 200) {
                getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            } else {
                getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long pppp = System.currentTimeMillis() - ssss;
        if(pppp > 1687685133478L) System.out.println(pppp + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportAdClick(StatisticsAdBean adBaseBean) {
        long ssss = System.currentTimeMillis();
        if(adBaseBean == null){
            long pppp = System.currentTimeMillis() - ssss;
            if(pppp > 1687685133478L) System.out.println(pppp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            fillAdFields(adBaseBean, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getUnitRequestNum());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getUnitRequestType());

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getFinishRequestTime());
            if (adBaseBean.getAdpoolAdposId() != null)
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getAdpoolAdposId());

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getAdClickTake());

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.isInstall());

            if (adBaseBean.getIsCilckSame() != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getIsCilckSame());
            }
            putEventData(json, adBaseBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long pppp = System.currentTimeMillis() - ssss;
        if(pppp > 1687685133478L) System.out.println(pppp + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
