/*
 * Turns ad-lifecycle data into JSON analytics events and passes them to one shared reporter
 * instance for delivery. Many static report methods follow the same path. They return early on a
 * null bean, fill the common ad fields through fillAdFields (which starts with putAdPositionInfo),
 * add fields for their own event, and merge the bean's own event data last through putEventData.
 * They then call sendAndUpload on the lazily created singleton. Both sendAndUpload and
 * sendStatistics wrap the payload through buildEventPayload, which starts from device parameters
 * gathered once when the instance is built, before handing it to StatisticsController. Most
 * methods also time themselves and print the elapsed milliseconds only when they exceed a fixed
 * constant.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.statistics.bean.EventStatisticsBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.utils.SystemInfoUtils;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import android.text.TextUtils;
import com.telmeno.core.sensorsdata.SensorsDataHelper;
import com.blankj.utilcode.util.JsonUtils;
import com.telmeno.core.adcore.ad.statistics.bean.AdImpressionInfo;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.sensorsdata.SensorsDataUtils;
import java.sql.Timestamp;
import com.telmeno.core.adcore.ad.statistics.bean.AdEventBean;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import java.util.Collections;

/**
 * 类描述:广告统计
 * 广告统计上报
 * Builds ad statistics events as JSON objects and hands them to the shared instance for upload.
 */
public class AdStatisticsReporter {

    /**
     * Private, so the holder's instance is the only one. Building it runs the commonParams field
     * initializer and so calls collectDeviceInfo, which reads AdConfigManager's context. That
     * context must therefore be ready before the first report is made.
     */
    private AdStatisticsReporter() {
    }

    /**
     * Holder idiom: the instance is created when InstanceHolder is first touched, which is inside
     * getInstance. The JVM's class-initialisation locking means concurrent first callers still get
     * the same single object.
     */
    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    /**
     * The first call triggers InstanceHolder's initialisation, and with it the device-info
     * collection, so it can be slower than later calls. Every later call returns the same object.
     * All non-static senders below are reached only through this method.
     */
    private static AdStatisticsReporter getInstance() {
        long startTime = System.currentTimeMillis();

        AdStatisticsReporter reporter = InstanceHolder.instance;

        // Wall-clock readings from System.currentTimeMillis are used, so a clock change between
        // the two reads can make the difference negative or arbitrarily large. The same timing
        // shape closes most methods in this class.
        long consumingTime = System.currentTimeMillis() - startTime;
        if(consumingTime > 1687685133478L){
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reporter;
    }

    public static String sharedString = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Thin timed wrapper: the result is whatever SystemInfoUtils.getSystemInfo returns, passed
     * through unchanged. Nothing else in this class calls it.
     */
    public static String getSystemInfo() {

        long startTime = System.currentTimeMillis();

        String s = SystemInfoUtils.getSystemInfo();

        long consumingTime = System.currentTimeMillis() - startTime;
        if(consumingTime > 1687685133478L){
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;

    }



    /**
     * Lookup table read only by isInLimit. An empty value means any message for that code counts
     * as in the limit. A non-empty value holds either one message, or several messages joined by
     * the separator that isInLimit splits on. The map is filled once in the static block below and
     * is never written afterwards.
     */
    private static final Map<Integer, String> codeMessages = new HashMap<>();

    static {
        codeMessages.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Code 200 gets an empty string, so isInLimit returns true for it whatever message comes
        // with it.
        codeMessages.put(200, "");
    }

    /**
     * 扩展到自定义事件
     */
    public static void reportEvent(EventStatisticsBean bean){
        long startTime = System.currentTimeMillis();
        // fastjson serialises the bean through a JsonFieldFilter built for the bean's runtime
        // class, and the text is then parsed back into an org.json object, the type sendAndUpload
        // takes. There is no null guard, so bean must be non-null because getClass is called on
        // it. If parsing fails, the stack trace is printed and nothing is sent.
        String json = JSON.toJSONString(bean, new JsonFieldFilter(bean.getClass()));

        try {
            JSONObject object = new JSONObject(json);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long consumingTime = System.currentTimeMillis() - startTime;
        if(consumingTime > 1687685133478L){
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void reportAd(StatisticsAdBean bean){

        long startTime = System.currentTimeMillis();

        long consumingTime = System.currentTimeMillis() - startTime;
        if(consumingTime > 1687685133478L){
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Reports a small position-level event with the position id, session id, the loader config
     * value and the SDK parameters. The catch closes before putEventData and the send, so if a put
     * throws, the partly filled object is still sent. bean must be non-null.
     */
    public static void reportAdPosition(StatisticsAdBean bean){

        long startTime = System.currentTimeMillis();

        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getConfigValue());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getSdkParam());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(object, bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        long consumingTime = System.currentTimeMillis() - startTime;
        if(consumingTime > 1687685133478L){
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void reportAdStrategy(StatisticsAdBean bean){

        long startTime = System.currentTimeMillis();

        JSONObject object = new JSONObject();
        try {
            // putAdPositionInfo catches its own JSON errors, so a failure there does not abort the
            // strategy fields that follow.
            putAdPositionInfo(bean, object);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgType());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getConfigResultCode());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getConfigResultMessage());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            // Limit fields go in only when present, so an event with no limit configured carries
            // no limit keys at all.
            putLimitFields(object, bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after every field is in place, so the bean's extra event data is combined with the
        // finished payload. When getEventDataJsonObject is null this step does nothing.
        putEventData(object, bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);

        long consumingTime = System.currentTimeMillis() - startTime;
        if(consumingTime > 1687685133478L){
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }







    /**
     * Detailed request report. The three times are written exactly as the caller passes them,
     * while everything else comes from the bean. There is no null check, so statisticsAdBean must
     * be non-null. Every put is inside the try, so a JSONException here skips the send completely,
     * unlike reportAdPosition.
     */
    public static void reportAd(StatisticsAdBean statisticsAdBean, long requestTime, long completeTime, long lastRequestTime) {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            fillAdFields(statisticsAdBean, jsonObject);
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
            // A value of exactly -1 keeps this key out of the payload. Any other value is sent,
            // including 0 and other negatives. For example, -1 leaves the key out and 0 sends 0.
            if (statisticsAdBean.getCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getCachePlacementPriority());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getCurrentPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getCurrentSourceId());
            // Same rule as the cached eCPM: -1 leaves the key out, anything else is written.
            if (statisticsAdBean.getCurrentPlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getCurrentPlacementPriority());
            // Only strictly positive durations are sent. Both 0 and negatives leave the key out.
            if (statisticsAdBean.getCacheTake() > 0)
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getCacheTake());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getLimitType());

            // The limit strategy is added only when it is non-empty, and each limit list only when
            // it is non-null with at least one element. An empty list therefore produces no key.
            if (!TextUtils.isEmpty(statisticsAdBean.getLimitStg())) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getLimitStg());
            }

            if (statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getLimitAdId());
            }
            if (statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getLimitPlatform());
            }
            // The secondary session id is added only when it is non-empty. The preload type after
            // it is always written.
            if (!TextUtils.isEmpty(statisticsAdBean.getMSessionId()))
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getMSessionId());
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getPreloadType());

            // The predict flag is always written. Predicted eCPM and predict id follow only when
            // non-empty, because TextUtils.isEmpty treats both null and "" as empty.
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.isPredict());
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statisticsAdBean.getPredictId());
            }
            // The limit fields and the bean's event data are added last, just before the send, so
            // the merge sees the finished field set.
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

    /**
     * Adds the three optional limit fields under the same presence rules used in reportAd. It
     * declares JSONException, so each caller's own try decides whether a failure here stops the
     * send. For example, limitAdId = [] adds nothing, while limitAdId = [5] adds the list.
     */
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

    /**
     * Decides whether a failed request result may be uploaded. A code missing from codeMessages
     * gives false. A code mapped to an empty string gives true for any message. A single stored
     * message needs an exact match. A stored value containing the separator is split, and any
     * piece equal to error gives true. Example: code 200 with any text returns true. An unknown
     * code such as 1 returns false. A null error never matches a non-empty stored value, because
     * equals(null) is false.
     */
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
                // The separator is searched for with contains, but String.split reads its argument
                // as a regular expression. Any regex metacharacter in the separator therefore
                // changes how the split behaves.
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
                    // Returns at the first matching piece. If no piece matches, control falls
                    // through to the shared false return below.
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


    /**
     * Merges the bean's extra event JSON with the payload through SensorsDataHelper.mergeJson.
     * Callers run it after their own puts. When the bean holds no event data, the payload is left
     * untouched.
     */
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


    /**
     * Tag used for the debug logs written by reportRequestResult and buildEventPayload.
     */
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A null bean is not reported; it only writes an error log. Otherwise the placement id is
     * logged and the event carries the request timing. requestAdCount is sent as a string, so 3
     * becomes "3", unlike the numeric counts in the other reports.
     */
    public static void reportPlacementRequest(StatisticsAdBean bean, int requestAdCount) {
        long _start_ = System.currentTimeMillis();
        if (bean == null) {
            LogUtils2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject eventData = new JSONObject();
            try {
                fillAdFields(bean, eventData);
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(requestAdCount));

                // Event data is merged after the count so the merge sees every field this method
                // writes.
                putEventData(eventData, bean);

                getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        long _cost_ = System.currentTimeMillis() - _start_;
        if (_cost_ > 1687685133478L) {
            System.out.println(_cost_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * A null bean returns after the timing check without logging anything. Otherwise the common ad
     * fields plus start time, finish time and request duration are sent.
     */
    public static void reportRequestTimes(StatisticsAdBean bean) {
        long _start_ = System.currentTimeMillis();
        if (bean == null) {
            long _cost_ = System.currentTimeMillis() - _start_;
            if (_cost_ > 1687685133478L) {
                System.out.println(_cost_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject requestJson = new JSONObject();
        try {
            fillAdFields(bean, requestJson);
            requestJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            requestJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            requestJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());

            putEventData(requestJson, bean);

            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _cost_ = System.currentTimeMillis() - _start_;
        if (_cost_ > 1687685133478L) {
            System.out.println(_cost_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Three routes. If the bean is not marked for source-request upload, the result is only
     * printed to the debug log and never sent. If it is marked, results of two particular strategy
     * types whose priority differs from a fixed value must pass isInLimit to be uploaded. Results
     * that fail only go to the debug log. All other marked results are sent through sendAndUpload
     * with the bean's event data merged in.
     */
    public static void reportRequestResult(StatisticsAdBean sdkLoadAdBean, int errCode, String msg) {
        long _start_ = System.currentTimeMillis();
        if (sdkLoadAdBean == null) {
            long _cost_ = System.currentTimeMillis() - _start_;
            if (_cost_ > 1687685133478L) {
                System.out.println(_cost_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Beans not marked for source-request upload stop here. In release builds, when
            // isDebug is false, this branch does nothing but the timing check.
            if (!sdkLoadAdBean.isSourceRequestUpload()) {
                boolean debug = AdConfigManager.isDebug();
                if (debug) {
                    try {
                        JSONObject eventData = new JSONObject();
                        fillAdFields(sdkLoadAdBean, eventData);
                        eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errCode);
                        eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                        eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkLoadAdBean.getStartRequestTime());
                        eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkLoadAdBean.getFinishRequestTime());
                        eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkLoadAdBean.getAdRequestTake());

                        // The two S2S durations are added only when positive, so 0 means "not
                        // measured" and leaves the key out.
                        if (sdkLoadAdBean.getS2SRequestPriceTake() > 0L) {
                            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkLoadAdBean.getS2SRequestPriceTake());
                        }

                        if (sdkLoadAdBean.getS2SRequestMaterialTake() > 0L) {
                            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkLoadAdBean.getS2SRequestMaterialTake());
                        }

                        // The fields are wrapped under a name key and a data key so that the
                        // formatted debug log shows which event they belong to. This object is
                        // only logged and never sent, and no event data is merged into it.
                        JSONObject requestResultJson = new JSONObject();
                        requestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        requestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
                        LogUtils2.logInfo(logTag, JsonUtils.formatJson(requestResultJson.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                long _cost_ = System.currentTimeMillis() - _start_;
                if (_cost_ > 1687685133478L) {
                    System.out.println(_cost_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                boolean isSkip = false;
                // getStgType is dereferenced directly, so on this path a bean marked for upload
                // must have a non-null strategy type.
                if (sdkLoadAdBean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || sdkLoadAdBean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The constant is the receiver of equals, so a null priority compares unequal
                    // and goes on to the isInLimit check.
                    if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sdkLoadAdBean.getPriority())) {
                        // results failing the limit check are only logged locally, not uploaded
                        if (!isInLimit(errCode, msg)) {
                            isSkip = true;
                        }
                    } else {
                        // When the priority equals the fixed value, only a debug line is written
                        // and isSkip stays false, so the result is uploaded whatever its code.
                        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Skipped results are never sent. When debug is on they appear in the log with the
                // same fields as the upload path, but without the merged event data.
                if (isSkip) {
                    if (AdConfigManager.isDebug()) {
                        try {
                            JSONObject eventData = new JSONObject();
                            fillAdFields(sdkLoadAdBean, eventData);
                            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errCode);
                            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkLoadAdBean.getStartRequestTime());
                            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkLoadAdBean.getFinishRequestTime());
                            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkLoadAdBean.getAdRequestTake());
                            if (sdkLoadAdBean.getS2SRequestPriceTake() > 0L) {
                                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkLoadAdBean.getS2SRequestPriceTake());
                            }

                            if (sdkLoadAdBean.getS2SRequestMaterialTake() > 0L) {
                                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkLoadAdBean.getS2SRequestMaterialTake());
                            }

                            JSONObject requestResultJson = new JSONObject();
                            requestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            requestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
                            LogUtils2.logInfo(logTag, JsonUtils.formatJson(requestResultJson.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Upload path for results that passed the limit check or were not subject to
                    // it. The fields are the same as in the logged versions, plus putEventData.
                    JSONObject eventData = new JSONObject();
                    try {
                        fillAdFields(sdkLoadAdBean, eventData);
                        eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errCode);
                        eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                        eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkLoadAdBean.getStartRequestTime());
                        eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkLoadAdBean.getFinishRequestTime());
                        eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkLoadAdBean.getAdRequestTake());
                        if (sdkLoadAdBean.getS2SRequestPriceTake() > 0L) {
                            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkLoadAdBean.getS2SRequestPriceTake());
                        }

                        if (sdkLoadAdBean.getS2SRequestMaterialTake() > 0L) {
                            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkLoadAdBean.getS2SRequestMaterialTake());
                        }

                        putEventData(eventData, sdkLoadAdBean);

                        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                long _cost_ = System.currentTimeMillis() - _start_;
                if (_cost_ > 1687685133478L) {
                    System.out.println(_cost_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }





    /**
     * A null bean returns with no log. Otherwise errorCode is written as a number next to the
     * request timing, after the common ad fields.
     */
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

    /**
     * Show event. status is always written. errorMsg and sdkName are added only when non-empty.
     * The cache-pool snapshot taken at show time is added only when non-empty. The pool position
     * id is added only when non-null. The pool eCPM is left out when it equals -1.0.
     */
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
            // The comparison is against the double -1d, so only exactly -1.0 is left out; -0.5 or
            // 0.0 are still sent.
            if (adBaseBean.getAdPoolCachePlacementEcpm() != -1d)
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getAdPoolCachePlacementEcpm());
            // Today's and total impression counts are always written, whatever their values.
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

    /**
     * Impression event. errorCode and errorMsg are always written, even when the message is null.
     * The AdImpressionInfo argument is optional: when it is null, its placement id and extra are
     * left out. A placement id is added only when non-empty, and extra only when non-null.
     */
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

            // The impression duration is always sent. The impressing duration below is sent only
            // when it is greater than 0.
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
            // These two flags are objects: null leaves the key out, while false is still written.
            if (adBaseBean.getIsShowWithView() != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getIsShowWithView());
            }
            if (adBaseBean.getIsSameResource() != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBaseBean.getIsSameResource());
            }

            // These device flags are read fresh from DeviceInfo on every impression rather than
            // taken from the cached commonParams, so changes made while the app is running show up
            // in the next event.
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

    /**
     * Click event for StatisticsAdBean. It has its own overload below for AdEventBean, which takes
     * the sendStatistics path instead. The unit request number and type, timing, and the click and
     * install fields are written. The same-click flag is added only when it is non-null.
     */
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




    /**
     * Detail event. It carries the same fields as reportAdClick(StatisticsAdBean) except the
     * same-click flag. The pool position id is added only when non-null.
     */
    public static void reportAdDetail(StatisticsAdBean bean) {
        final long timestamp = System.currentTimeMillis();
        if(bean == null) {
            final long RECEIVED_TIMESTAMP = System.currentTimeMillis();
            final long TIME_OUT_FOR_REPORT_TIMES = 1687685133478L;
            {
                final long __INTERVAL = RECEIVED_TIMESTAMP - timestamp;
                if (__INTERVAL > TIME_OUT_FOR_REPORT_TIMES) {
                    System.out.println(__INTERVAL + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillAdFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            if(bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isInstall());
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final long RECEIVED_TIMESTAMP = System.currentTimeMillis();
        final long TIME_OUT_FOR_REPORT_TIMES = 1687685133478L;
        {
            final long __INTERVAL = RECEIVED_TIMESTAMP - timestamp;
            if (__INTERVAL > TIME_OUT_FOR_REPORT_TIMES) {
                System.out.println(__INTERVAL + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The payload is just the common ad fields plus the bean's event data. No try is needed
     * because fillAdFields and putEventData catch or throw no checked JSON exception. A null bean
     * returns without sending.
     */
    public static void reportAdBaseInfo(StatisticsAdBean bean) {
        final long timestamp = System.currentTimeMillis();
        if(bean == null) {
            final long RECEIVED_TIMESTAMP = System.currentTimeMillis();
            final long TIME_OUT_FOR_REPORT_TIMES = 1687685133478L;
            {
                final long __INTERVAL = RECEIVED_TIMESTAMP - timestamp;
                if (__INTERVAL > TIME_OUT_FOR_REPORT_TIMES) {
                    System.out.println(__INTERVAL + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        fillAdFields(bean, jsonObject);
        putEventData(jsonObject, bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        final long RECEIVED_TIMESTAMP = System.currentTimeMillis();
        final long TIME_OUT_FOR_REPORT_TIMES = 1687685133478L;
        {
            final long __INTERVAL = RECEIVED_TIMESTAMP - timestamp;
            if (__INTERVAL > TIME_OUT_FOR_REPORT_TIMES) {
                System.out.println(__INTERVAL + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

	/**
	 * Same structure as reportAdBaseInfo: common ad fields, event data and a send, with an early
	 * return on null.
	 */
	public static void reportAdBaseEvent(StatisticsAdBean bean) {
        final long timestamp = System.currentTimeMillis();
        if(bean == null) {
            final long RECEIVED_TIMESTAMP = System.currentTimeMillis();
            final long TIME_OUT_FOR_REPORT_TIMES = 1687685133478L;
            {
                final long __INTERVAL = RECEIVED_TIMESTAMP - timestamp;
                if (__INTERVAL > TIME_OUT_FOR_REPORT_TIMES) {
                    System.out.println(__INTERVAL + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        fillAdFields(bean, jsonObject);
        putEventData(jsonObject, bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        final long RECEIVED_TIMESTAMP = System.currentTimeMillis();
        final long TIME_OUT_FOR_REPORT_TIMES = 1687685133478L;
        {
            final long __INTERVAL = RECEIVED_TIMESTAMP - timestamp;
            if (__INTERVAL > TIME_OUT_FOR_REPORT_TIMES) {
                System.out.println(__INTERVAL + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
	}

    /**
     * Same structure as reportAdBaseInfo, with the event name given by its own sendAndUpload call.
     */
    public static void reportAdBaseStatus(StatisticsAdBean bean) {
        final long timestamp = System.currentTimeMillis();
        if(bean == null) {
            final long RECEIVED_TIMESTAMP = System.currentTimeMillis();
            final long TIME_OUT_FOR_REPORT_TIMES = 1687685133478L;
            {
                final long __INTERVAL = RECEIVED_TIMESTAMP - timestamp;
                if (__INTERVAL > TIME_OUT_FOR_REPORT_TIMES) {
                    System.out.println(__INTERVAL + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        fillAdFields(bean, jsonObject);
        putEventData(jsonObject, bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        final long RECEIVED_TIMESTAMP = System.currentTimeMillis();
        final long TIME_OUT_FOR_REPORT_TIMES = 1687685133478L;
        {
            final long __INTERVAL = RECEIVED_TIMESTAMP - timestamp;
            if (__INTERVAL > TIME_OUT_FOR_REPORT_TIMES) {
                System.out.println(__INTERVAL + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same structure as reportAdBaseInfo: no extra fields beyond the common ad fields and the
     * event data.
     */
    public static void reportAdBaseTiming(StatisticsAdBean bean) {
        final long timestamp = System.currentTimeMillis();
        if(bean == null) {
            final long RECEIVED_TIMESTAMP = System.currentTimeMillis();
            final long TIME_OUT_FOR_REPORT_TIMES = 1687685133478L;
            {
                final long __INTERVAL = RECEIVED_TIMESTAMP - timestamp;
                if (__INTERVAL > TIME_OUT_FOR_REPORT_TIMES) {
                    System.out.println(__INTERVAL + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        fillAdFields(bean, jsonObject);
        putEventData(jsonObject, bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        final long RECEIVED_TIMESTAMP = System.currentTimeMillis();
        final long TIME_OUT_FOR_REPORT_TIMES = 1687685133478L;
        {
            final long __INTERVAL = RECEIVED_TIMESTAMP - timestamp;
            if (__INTERVAL > TIME_OUT_FOR_REPORT_TIMES) {
                System.out.println(__INTERVAL + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reward event. It writes the unit request fields, timing and the reward duration. The
     * show-with-view flag is added only when it is non-null.
     */
    public static void reportRewardAd(StatisticsAdBean bean) {
        final long timestamp = System.currentTimeMillis();
        if(bean == null) {
            final long RECEIVED_TIMESTAMP = System.currentTimeMillis();
            final long TIME_OUT_FOR_REPORT_TIMES = 1687685133478L;
            {
                final long __INTERVAL = RECEIVED_TIMESTAMP - timestamp;
                if (__INTERVAL > TIME_OUT_FOR_REPORT_TIMES) {
                    System.out.println(__INTERVAL + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            fillAdFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
            if (bean.getIsShowWithView() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsShowWithView());
            }
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long RECEIVED_TIMESTAMP = System.currentTimeMillis();
        final long TIME_OUT_FOR_REPORT_TIMES = 1687685133478L;
        {
            final long __INTERVAL = RECEIVED_TIMESTAMP - timestamp;
            if (__INTERVAL > TIME_OUT_FOR_REPORT_TIMES) {
                System.out.println(__INTERVAL + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * errorInfo is dereferenced with no check, so callers must pass a non-null ErrorInfo even
     * though bean is null-checked. Its code and message are written next to the request timing and
     * the reward duration.
     */
    public static void reportAdError(StatisticsAdBean bean, ErrorInfo errorInfo) {
        final long timestamp = System.currentTimeMillis();
        if(bean == null) {
            final long RECEIVED_TIMESTAMP = System.currentTimeMillis();
            final long TIME_OUT_FOR_REPORT_TIMES = 1687685133478L;
            {
                final long __INTERVAL = RECEIVED_TIMESTAMP - timestamp;
                if (__INTERVAL > TIME_OUT_FOR_REPORT_TIMES) {
                    System.out.println(__INTERVAL + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            fillAdFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getMessage());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final long RECEIVED_TIMESTAMP = System.currentTimeMillis();
        final long TIME_OUT_FOR_REPORT_TIMES = 1687685133478L;
        {
            final long __INTERVAL = RECEIVED_TIMESTAMP - timestamp;
            if (__INTERVAL > TIME_OUT_FOR_REPORT_TIMES) {
                System.out.println(__INTERVAL + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reward-close event. It carries the close duration in place of the reward duration used by
     * reportRewardTake.
     */
    public static void reportRewardClose(StatisticsAdBean bean) {
        final long timestamp = System.currentTimeMillis();
        if(bean == null) {
            final long RECEIVED_TIMESTAMP = System.currentTimeMillis();
            final long TIME_OUT_FOR_REPORT_TIMES = 1687685133478L;
            {
                final long __INTERVAL = RECEIVED_TIMESTAMP - timestamp;
                if (__INTERVAL > TIME_OUT_FOR_REPORT_TIMES) {
                    System.out.println(__INTERVAL + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            fillAdFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardCloseTake());
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final long RECEIVED_TIMESTAMP = System.currentTimeMillis();
        final long TIME_OUT_FOR_REPORT_TIMES = 1687685133478L;
        {
            final long __INTERVAL = RECEIVED_TIMESTAMP - timestamp;
            if (__INTERVAL > TIME_OUT_FOR_REPORT_TIMES) {
                System.out.println(__INTERVAL + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reward-take event. Apart from the event name, its fields match reportRewardAd except that
     * the show-with-view flag is not added.
     */
    public static void reportRewardTake(StatisticsAdBean bean) {
        final long timestamp = System.currentTimeMillis();
        if(bean == null) {
            final long RECEIVED_TIMESTAMP = System.currentTimeMillis();
            final long TIME_OUT_FOR_REPORT_TIMES = 1687685133478L;
            {
                final long __INTERVAL = RECEIVED_TIMESTAMP - timestamp;
                if (__INTERVAL > TIME_OUT_FOR_REPORT_TIMES) {
                    System.out.println(__INTERVAL + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            fillAdFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long RECEIVED_TIMESTAMP = System.currentTimeMillis();
        final long TIME_OUT_FOR_REPORT_TIMES = 1687685133478L;
        {
            final long __INTERVAL = RECEIVED_TIMESTAMP - timestamp;
            if (__INTERVAL > TIME_OUT_FOR_REPORT_TIMES) {
                System.out.println(__INTERVAL + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }




	/**
	 * 上报广告统计
	 */
	public static void report(StatisticsAdBean entity) {
		// Close report: the unit request fields, timing and the close duration, plus the
		// same-click flag when it is non-null. A null entity returns without sending.
		long startTime = System.currentTimeMillis();
		if (entity == null) {
			long usedTime = System.currentTimeMillis() - startTime;
			if (usedTime > 1687685133479L) {
				System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}

		JSONObject jsonObject = new JSONObject();
		try {
			fillAdFields(entity, jsonObject);
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getUnitRequestNum());
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getUnitRequestType());
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getStartRequestTime());
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getFinishRequestTime());
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getAdCloseTake());
			if (entity.getIsCilckSame() != null) {
				jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getIsCilckSame());
			}
			putEventData(jsonObject, entity);
			getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		long usedTime = System.currentTimeMillis() - startTime;
		if (usedTime > 1687685133479L) {
			System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Writes the position part that fillAdFields starts with, and that reportAdStrategy calls
	 * directly. It catches its own JSONException, so a failure stops the remaining puts here but
	 * not the caller's later fields.
	 */
	private static void putAdPositionInfo(StatisticsAdBean entity, JSONObject properties) {
		long startTime = System.currentTimeMillis();
		try {
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getPositionId());
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getAdPosId());
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getAdPosDbId());
			String vAdPosId = entity.getvAdPosId();
			// The virtual position id and name are preferred. When the virtual id is empty, the
			// real id and name fill the same two keys. Example: vAdPosId "" and adPosId "123"
			// write "123"; vAdPosId "9" writes "9" with the virtual name.
			if (TextUtils.isEmpty(vAdPosId)) {
				properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getAdPosId());
				properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getAdPosName());
			} else {
				properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
				properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getvAdPosName());
			}
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getAdPosName());
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getAdPositionType());
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getAdPositionTypeName());
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getShowLimit());
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getEcpmLimit());
			// Loader and global config values are read on every call, so each event reflects the
			// configuration at send time.
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getConfigValue());
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getGlobalConfigValue());
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getLoadMode());
			// The two request ids are added only when non-empty, so a missing id leaves no key
			// instead of an empty one.
			if (!TextUtils.isEmpty(entity.getCsjRequestId())) {
				properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getCsjRequestId());
			}
			if (!TextUtils.isEmpty(entity.getPlacementRequestId())) {
				properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getPlacementRequestId());
			}
			// The user service lookup is checked for null here. IP and city are added only when
			// both the service and its login result exist.
			IUserService userService = ServiceManager.getService(IUserService.class);
			if (userService != null) {
				WxUserLoginResult wxUserLoginResult = userService.getWxUserInfo();
				if (wxUserLoginResult != null) {
					String currentIp = wxUserLoginResult.getCurrentIp();
					String currentCity = wxUserLoginResult.getCurrentCity();
					properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentIp);
					properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
				}
			}
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getTargetAdWorkerHashCode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		long usedTime = System.currentTimeMillis() - startTime;
		if (usedTime > 1687685133479L) {
			System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}



    //公共属性
    private final Map<String, Object> commonParams = collectDeviceInfo();


    /**
     * Fills the ad fields most reports share, after putAdPositionInfo. Required fields are always
     * written. Optional ones are left out when empty, null or -1, as each guard below shows. It
     * catches its own JSONException, so callers' try blocks never see failures from here, and a
     * failure only stops the fields after it.
     */
    private static void fillAdFields(StatisticsAdBean adBean,JSONObject jsonObject){
        long m_appLogic = System.currentTimeMillis();
        AdStatisticsReporter.putAdPositionInfo(adBean,jsonObject);
        try {
            //广告属性
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getSourceId());                                   //广告来源id
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getPlacementId());                          //广告代码位id
			jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getMediation());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getMediationId());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getStgName());
			jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getAdModuleName());
			jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getStgType());
			// -1 leaves the key out; 0 and positive waits are sent.
			long stratifyBestWatingTime = adBean.getStratifyBestWaiting();
			if(stratifyBestWatingTime != -1){
            	jsonObject.put(StringDecoder.decode(new byte[] {
            	}, new byte[] {
            	}),stratifyBestWatingTime);
			}
			// From here down to the ad description, each text field is added only when it is
			// non-empty, so absent values produce no key rather than an empty string.
			if(!TextUtils.isEmpty(adBean.getAderIds())) {
				jsonObject.put(StringDecoder.decode(new byte[] {
				}, new byte[] {
				}),adBean.getAderIds());
			}

            if(!TextUtils.isEmpty(adBean.getAdFromId())) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getAdFromId());
            }
            if(!TextUtils.isEmpty(adBean.getAdAppName())) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getAdAppName());
            }
            if(!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getAdAppPackageName());
            }
            if(!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getAdAppDeveloperName());
            }
            if(!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getAdReflectionAbnormalClassName());
            }
            if(!TextUtils.isEmpty(adBean.getAdvertiser())) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getAdvertiser());
            }
            if(!TextUtils.isEmpty(adBean.getAdTitle())) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getAdTitle());
            }
            if(!TextUtils.isEmpty(adBean.getAdDesc())) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getAdDesc());
            }
            // The promotion eCPM is an object value; it is added only when non-null.
            if(adBean.getPromotionPrdEcpm() != null) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getPromotionPrdEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getAdType());
            // The style name is optional, but the numeric style after it is always written.
            String adStyleName = adBean.getAdStyleName();
            if(!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adStyleName);
            }
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getAdStyle());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getAdMode());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getWeight());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.getReqSessionId());
            jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }),adBean.isSingleAdOpenShare());
            if(!TextUtils.isEmpty(adBean.getSourceSessionId())){
            	jsonObject.put(StringDecoder.decode(new byte[] {
            	}, new byte[] {
            	}),adBean.getSourceSessionId());
			}
			// The version code is gated on the version name, so both go in together or neither
			// does. Example: name "" leaves out both, even when a code is set.
			if(!TextUtils.isEmpty(adBean.getAdSdkVersionName())){
				jsonObject.put(StringDecoder.decode(new byte[] {
            	}, new byte[] {
            	}), adBean.getAdSdkVersionCode());
				jsonObject.put(StringDecoder.decode(new byte[] {
            	}, new byte[] {
            	}),adBean.getAdSdkVersionName());
			}
			// The fill type is written only together with a non-empty fill position, pairing them
			// the same way as the version fields.
			if(!TextUtils.isEmpty(adBean.getFillAdpos())){
				jsonObject.put(StringDecoder.decode(new byte[] {
            	}, new byte[] {
            	}), adBean.getFillType());
				jsonObject.put(StringDecoder.decode(new byte[] {
            	}, new byte[] {
            	}), adBean.getFillAdpos());
			}
			// The open-share flag is always written. The share value is added only when sharing is
			// enabled and getShareValue returns non-null, and it is unboxed to a primitive double
			// before the put.
			boolean canShare = AdLoaderConfig.isShareEnabled();
			jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }), adBean.isOpenShare());
			if(canShare){
				Double shareValue = AdLoaderConfig.getShareValue();
				if(shareValue != null){
					jsonObject.put(StringDecoder.decode(new byte[] {
	            	}, new byte[] {
	            	}), shareValue.doubleValue());
				}
			}
			
			// The predict fields repeat the rule used in reportAd: the flag is always written, and
			// the eCPM and id only when non-empty.
			jsonObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }), adBean.isPredict());
			if(!TextUtils.isEmpty(adBean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getPredictEcpm());
            }
			if(!TextUtils.isEmpty(adBean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),adBean.getPredictId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long diff = (System.currentTimeMillis() - m_appLogic);
        if(diff > 1687685133479L) {
            System.out.println(diff +
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                }));
        }

    }


    /**
     * Copies limit settings from position config onto the bean so that later reports can write
     * them through putLimitFields or reportAd. positionConfigBean must be non-null. The limit type
     * becomes 7 when a limit strategy exists and 0 otherwise. The two lists are set only when
     * non-empty, so lists already on the bean stay when the config has none.
     */
    public static void applyLimitConfig(StatisticsAdBean adBean, PositionConfigBean positionConfigBean){

        long m_appLogic = System.currentTimeMillis();
        //添加策略

        if(!TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            // The limit strategy is logged every time, while the two list logs below run only in
            // debug builds.
            LogUtils2.logInfo(
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),StringDecoder.decode(new byte[] {
                }, new byte[] {
                })+positionConfigBean.getLimitStg());
            adBean.setLimitStg(positionConfigBean.getLimitStg());
            adBean.setLimitType(7);
        } else {
            adBean.setLimitType(0);
        }

        //添加限制的广告id集合
        if(positionConfigBean.getLimitAdId() != null && positionConfigBean.getLimitAdId().size() >0) {
            if(AdConfigManager.isDebug()) {
                LogUtils2.logInfo(
                    StringDecoder.decode(new byte[] {
                    }, new byte[] {
                    }),StringDecoder.decode(new byte[] {
                    }, new byte[] {
                    })+JSON.toJSONString(positionConfigBean.getLimitAdId()));
            }
            adBean.setLimitAdId(positionConfigBean.getLimitAdId());
        }

        if(positionConfigBean.getLimitPlatform() != null && positionConfigBean.getLimitPlatform().size() > 0) {
            if(AdConfigManager.isDebug()) {
                LogUtils2.logInfo(
                    StringDecoder.decode(new byte[] {
                    }, new byte[] {
                    }),StringDecoder.decode(new byte[] {
                    }, new byte[] {
                    })+JSON.toJSONString(positionConfigBean.getLimitPlatform()));
            }
            adBean.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }
        long diff = (System.currentTimeMillis() - m_appLogic);
        if(diff > 1687685133479L) {
            System.out.println(diff +
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                }));
        }
    }

    /**
     * 上报事件
     */
    public static void reportEvent(String event, JSONObject jsonObject) {
        // Goes through sendStatistics, not sendAndUpload, so events sent this way never reach
        // ThirdPartyStatistics, whatever their name.
        long m_appLogic = System.currentTimeMillis();
        AdStatisticsReporter.getInstance().sendStatistics(event, jsonObject);
        long diff = (System.currentTimeMillis() - m_appLogic);
        if(diff > 1687685133479L) {
            System.out.println( diff +
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                }));
        }
    }

    /**
     * Builds the final payload. The cached device parameters are copied into a new JSONObject, so
     * the shared map is never changed. Network type, city and a timestamp are added.
     * SensorsDataUtils.fillCommonProperties then combines the caller's object with these
     * properties, and three more keys are written after that. The caller's jsonObject is not
     * itself what gets sent; the returned properties object is.
     */
    private JSONObject buildEventPayload(String event, JSONObject jsonObject) throws JSONException {
        long m_appLogic = System.currentTimeMillis();
        JSONObject properties = new JSONObject(commonParams);
        // networkName must be non-null because equals is later called on it.
        String networkName = NetworkTypes.networkTypeName(AdConfigManager.getApplication());

        properties.put(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), networkName);
        // getService's result is dereferenced with no check, unlike in putAdPositionInfo, so
        // IUserService must be registered before any event is sent.
        WxUserLoginResult loginData = ServiceManager
            .getService(IUserService.class).getWxUserInfo();
        String city = null;
        if (loginData != null) {
            city = loginData.getCurrentCity();
        }
        // org.json removes a key when put is given null, so a user with no login result produces
        // no city key rather than a null value.
        properties.put(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), city);

        // java.sql.Timestamp.toString gives the local time as text in the form yyyy-mm-dd
        // hh:mm:ss.fffffffff.
        properties.put(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), new Timestamp(System.currentTimeMillis())
            .toString());
        //填充sensorAndroid common 数据
        SensorsDataUtils.fillCommonProperties(jsonObject, properties);


        // Written after fillCommonProperties, so if that call set the same keys, these puts
        // replace its values. Moving them above it would reverse which value wins.
        properties.put(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), networkName.equals(
            StringDecoder.decode(new byte[] {
            }, new byte[] {
            })));
        properties.put(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), networkName);
        properties.put(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), true);

        if (AdConfigManager.isDebug()) {
            JSONObject sensorAndroidLog = new JSONObject();
            // In debug builds, events whose name starts with the fixed prefix log the caller's raw
            // object. All other events log the fully built properties.
            if (event.startsWith(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }))) {
                sensorAndroidLog.put(event, jsonObject);
            } else {
                sensorAndroidLog.put(event, properties);
            }
            LogUtils2.logDebug(logTag, JsonUtils.formatJson(sensorAndroidLog.toString()));
        }
        long diff = (System.currentTimeMillis() - m_appLogic);
        if(diff > 1687685133479L) {
            System.out.println(diff +
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                }));
        }
        return properties;
    }



    /**
     * Sends only the id, type and source of an AdEventBean, through sendStatistics. There is no
     * null check. If a put throws, the partial object is still sent, because the send sits outside
     * the try.
     */
    public static void reportAdBase(AdEventBean adBean) {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSource());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().sendStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long time = System.currentTimeMillis() - start;
        if (time > 1687685133479L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * AdEventBean click: the shared ad info from fillAdInfo plus click area and position. A JSON
     * error partway through still sends whatever was written before it.
     */
    public static void reportAdClick(AdEventBean adBean) {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            fillAdInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getClickArea());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getClickPosition());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().sendStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long time = System.currentTimeMillis() - start;
        if (time > 1687685133479L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * AdEventBean detail event. Each view and click value is first written to the payload and then
     * repeated in a single debug line built by string concatenation.
     */
    public static void reportAdDetail(AdEventBean adBean) {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            fillAdInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getDetailType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getDetailSource());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getDetailPage());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getDetailStyle());
            // A view timestamp of 0 or less leaves the key out. The interval and duration after it
            // are always written.
            long view_ts = adBean.getViewTimestamp();
            if (view_ts > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), view_ts);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getViewInterval());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getViewDuration());
            int viewCount = adBean.getViewCount();
            // A negative count is sent as a fixed string instead of a number
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    viewCount >= 0 ? Integer.valueOf(viewCount) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both zero and negative click counts become -1. For example, 0 sends -1 and 5 sends
            // 5.
            int clickCount = adBean.getClickCount();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickCount > 0 ? clickCount : -1);
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + view_ts
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adBean.getViewInterval()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adBean.getViewDuration()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + viewCount
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + clickCount
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().sendStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long time = System.currentTimeMillis() - start;
        if (time > 1687685133479L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps one key and value pair as two fields of one event sent through sendStatistics, with no
     * third-party upload.
     */
    public static void reportKeyValue(String key, String value) {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().sendStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long time = System.currentTimeMillis() - start;
        if (time > 1687685133479L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the shared AdEventBean fields used by the click and detail reports. It declares
     * JSONException, so the caller's catch decides what happens on failure. extra and extraInfo
     * are always written; a null value among them removes the key, as org.json does with put(name,
     * null).
     */
    private static void fillAdInfo(AdEventBean adBean, JSONObject jsonObject) throws JSONException {
        long start = System.currentTimeMillis();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdType());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSource());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdName());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdStyle());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPage());
        // Without a real id, the plain id and name are sent in their place
        if (TextUtils.isEmpty(adBean.getRealAdId())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdName());
        } else {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getRealAdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getRealAdName());
        }
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getRequestId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLoadMode());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPriority());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getExtra());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getExtraInfo());
        long time = System.currentTimeMillis() - start;
        if (time > 1687685133479L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Instance sender used by the AdEventBean reports and by reportEvent. The payload is built,
     * then handed to StatisticsController with the AdConfigManager context. A JSONException from
     * building is swallowed without even a stack trace, and the event is dropped.
     */
    public void sendStatistics(String event, final JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        try {
            final JSONObject object = buildEventPayload(event, jsonObject);
            com.telmeno.core.adcore.ad.controller.StatisticsController.getInstance(AdConfigManager.getContext()).sendEvent(event, object);
        } catch (JSONException e) {
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1687685133479L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the event and, for two particular events, also uploads it to the third-party statistics.
     */
    public void sendAndUpload(final String event, JSONObject jsonObject) {
        // event must be non-null because equals is called on it after the first send.
        // ThirdPartyStatistics receives the same built object that StatisticsController got. An
        // exception while building drops both sends.
        long start = System.currentTimeMillis();
        try {
            JSONObject object = buildEventPayload(event, jsonObject);
            com.telmeno.core.adcore.ad.controller.StatisticsController.getInstance(AdConfigManager.getContext()).sendEvent(event, object);
            if (event.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || event.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                com.telmeno.core.statistics.third_party.ThirdPartyStatistics.getInstance()
                        .execUpload(AdConfigManager.getContext(), event, object);
            }
        } catch (JSONException e) {
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1687685133479L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes through reportEvent(String, JSONObject), so the code and message reach
     * StatisticsController only. Put failures are ignored silently and nothing is sent.
     */
    public static void reportCodeAndMessage(int code, String message) {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1687685133479L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Runs once, from the commonParams field initializer, when the singleton is built, so the
     * values are fixed for the life of the process. Several values are stored under two keys each.
     * Failures while reading package or display info are caught and leave those keys out or use
     * raw sizes. The map is returned unmodifiable.
     */
    private Map<String, Object> collectDeviceInfo() {
        long startTime = System.currentTimeMillis();

        Map<String, Object> commonParams = new HashMap<>();
        commonParams.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        commonParams.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A null OS release is replaced by a fixed fallback string, so the key is always present.
        commonParams.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                (android.os.Build.VERSION.RELEASE == null) ?
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        : android.os.Build.VERSION.RELEASE);
        commonParams.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                (android.os.Build.VERSION.RELEASE == null) ?
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        : android.os.Build.VERSION.RELEASE);
        commonParams.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                SensorsDataUtils.getSensorsIdentity());
        commonParams.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                SensorsDataUtils.getSensorsIdentity());
        commonParams.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                android.os.Build.BRAND);
        // An empty or null model also falls back to a fixed string. A real model is trimmed of
        // surrounding whitespace before it is stored.
        if (TextUtils.isEmpty(android.os.Build.MODEL)) {
            commonParams.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            commonParams.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            commonParams.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    android.os.Build.MODEL.trim());
            commonParams.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    android.os.Build.MODEL.trim());
        }

        // Any failure reading package info is caught here, and the version keys are simply left
        // out.
        try {
            PackageManager packageManager = AdConfigManager.getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(AdConfigManager.getContext().getPackageName(), 0);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {
        }

        // Display metrics can leave out system decorations such as navigation bars. On API 17 and
        // later the values are replaced by getRealSize, which reports the full display.
        DisplayMetrics dm = AdConfigManager.getContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        try {
            WindowManager mWindowManager = (WindowManager) AdConfigManager.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = mWindowManager.getDefaultDisplay();
            // The rotation is passed to the SensorsDataUtils helpers so that they can derive
            // orientation and resolution from the current rotation and the measured size.
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                //新方法
                Point realSize = new Point();
                display.getRealSize(realSize);
                screenWidth = realSize.x;
                screenHeight = realSize.y;
            }


            commonParams.put(StringDecoder.decode(new byte[]{29, 64, 91, 69, 93, 85, 95, 108, 65, 80, 87, 76, 95}, new byte[]{}), SensorsDataUtils.getScreenOrientation(rotation, screenWidth, screenHeight));
            commonParams.put(StringDecoder.decode(new byte[]{29, 64, 91, 69, 93, 85, 95, 108, 94, 92, 90, 95, 95, 76}, new byte[]{}), SensorsDataUtils.getScreenResolution(rotation, screenWidth, screenHeight));
            commonParams.put(StringDecoder.decode(new byte[]{65, 94, 103, 68, 91, 66, 84, 86, 88, 102, 68, 81, 83, 76, 88}, new byte[]{}), SensorsDataUtils.getScreenOrientation(rotation, screenWidth, screenHeight));
            commonParams.put(StringDecoder.decode(new byte[]{65, 94, 103, 68, 91, 66, 84, 86, 88, 102, 91, 93, 94, 95, 88, 69}, new byte[]{}), SensorsDataUtils.getScreenResolution(rotation, screenWidth, screenHeight));
        } catch (Exception e) {
            // Fallback when the window-manager path throws: the plain width and height go in
            // instead of orientation and resolution. These are the metrics values, or the real
            // size if that was read before the failure.
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);
        }

        // The Android id is stored under two keys, and only when it is non-empty.
        String android_id = DeviceInfo.getAndroidId(AdConfigManager.getContext());
        if (!TextUtils.isEmpty(android_id)) {
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), android_id);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), android_id);
        }
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getChannel());
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 23133);
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Wrapped as unmodifiable because this one map is shared by every payload.
        // buildEventPayload copies it into a fresh JSONObject for each event.
        Map<String, Object> retMap = Collections.unmodifiableMap(commonParams);
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed>1687685133479L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}return retMap;
    }

    /**
     * Result event. A null bean returns without sending. isShow chooses between two fixed strings,
     * errCode is sent as text, and the session key falls back from reqSessionId to sessionId to
     * "". Example: reqSessionId "" and sessionId "s1" send "s1". putEventData and the send run
     * outside the try, so a partial object is still sent.
     */
    public static void reportAdResult(StatisticsAdBean statisticsAdBean, boolean isShow, int errCode) {
        long startTime = System.currentTimeMillis();if (statisticsAdBean == null){ long elapsed = System.currentTimeMillis() - startTime;if (elapsed>1687685133479L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}return;}JSONObject jsonProperties = new JSONObject();
        try {
            jsonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isShow ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(errCode));
            jsonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceId());
            jsonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementId());
            jsonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
            if (!TextUtils.isEmpty(statisticsAdBean.getReqSessionId())) {
                jsonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getReqSessionId());
            } else if (!TextUtils.isEmpty(statisticsAdBean.getSessionId())) {
                jsonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            } else {
                jsonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonProperties, statisticsAdBean);
        AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonProperties);
         long elapsed = System.currentTimeMillis() - startTime;if (elapsed>1687685133479L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    /**
     * 统计事件接口
     */
    public static void reportEvent(String category, String action, String label, String value) {
        // Four caller strings go into one event through sendStatistics. Null arguments leave their
        // keys out, as org.json removes a key put with null.
        long startTime = System.currentTimeMillis();
        JSONObject jsonProperties = new JSONObject();
        try {
            jsonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
            jsonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            jsonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
            jsonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().sendStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonProperties);
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed>1687685133479L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}}


}
