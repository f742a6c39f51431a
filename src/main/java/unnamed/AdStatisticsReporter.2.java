package unnamed;

import android.text.TextUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.sensorsdata.SensorsDataHelper;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    private static final Map<Integer, String> codeMessages = new HashMap<>();

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    public static void reportAd(StatisticsAdBean statisticsAdBean, long requestTime, long completeTime, long lastRequestTime) {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getStgType());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getFillCount());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getWeight());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getStratifyBestWaiting());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestTime);
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), completeTime);
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), lastRequestTime);
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.isUseLocalStg());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getCachePlacementId());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getCacheSourceId());
            if (statisticsAdBean.getCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getCachePlacementPriority());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getCurrentPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getCurrentSourceId());
            if (statisticsAdBean.getCurrentPlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getCurrentPlacementPriority());
            if (statisticsAdBean.getCacheTake() > 0)
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getCacheTake());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getLimitType());

            if (!TextUtils.isEmpty(statisticsAdBean.getLimitStg())) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getLimitStg());
            }

            if (statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getLimitAdId());
            }
            if (statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getLimitPlatform());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getMSessionId()))
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getMSessionId());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getPreloadType());

            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.isPredict());
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getPredictId());
            }
            putLimitFields(jsonObject, statisticsAdBean);
            putEventData(jsonObject, statisticsAdBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        long take = end - start;
        if (take > 1687685133478L) {
            System.out.println(take + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private static void putLimitFields(JSONObject jsonObject, StatisticsAdBean statisticsAdBean) throws JSONException {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(statisticsAdBean.getLimitStg())) {
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getLimitStg());
        }

        if (statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() > 0) {
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getLimitAdId());
        }
        if (statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size() > 0) {
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getLimitPlatform());
        }
        long end = System.currentTimeMillis();
        long take = end - start;
        if (take > 1687685133478L) {
            System.out.println(take + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private static boolean isInLimit(int errorCode, String error) {
        long start = System.currentTimeMillis();
        if (codeMessages.containsKey(errorCode)) {
            String value = codeMessages.get(errorCode);
            if (TextUtils.isEmpty(value)) {
                long end = System.currentTimeMillis();
                long take = end - start;
                if (take > 1687685133478L) {
                    System.out.println(take + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return true;
            } else if (value != null) {
                if (!value.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    boolean result = value.equals(error);
                    long end = System.currentTimeMillis();
                    long take = end - start;
                    if (take > 1687685133478L) {
                        System.out.println(take + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return result;
                } else {
                    // several messages are stored in one value
                    String[] result = value.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    for (String res : result) {
                        if (res.equals(error)) {
                            long end = System.currentTimeMillis();
                            long take = end - start;
                            if (take > 1687685133478L) {
                                System.out.println(take + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                            return true;
                        }
                    }
                }
            }
        }
        long end = System.currentTimeMillis();
        long take = end - start;
        if (take > 1687685133478L) {
            System.out.println(take + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }


    private static void putEventData(JSONObject jsonObject, StatisticsAdBean statisticsAdBean) {
        long start = System.currentTimeMillis();
        if (statisticsAdBean.getEventDataJsonObject() != null) {
            SensorsDataHelper.mergeJson(statisticsAdBean.getEventDataJsonObject(), jsonObject);
        }
        long end = System.currentTimeMillis();
        long take = end - start;
        if (take > 1687685133478L) {
            System.out.println(take + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
