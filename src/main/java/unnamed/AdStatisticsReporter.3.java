package unnamed;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void reportPlacementRequest(StatisticsAdBean bean, int requestAdCount) {
        long _start_ = System.currentTimeMillis();
        if (bean == null) {
            LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject eventData = new JSONObject();
            try {
                fillAdFields(bean, eventData);
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(requestAdCount));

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

    public static void reportRequestResult(StatisticsAdBean sdkLoadAdBean, int errCode, String msg) {
        long _start_ = System.currentTimeMillis();
        if (sdkLoadAdBean == null) {
            long _cost_ = System.currentTimeMillis() - _start_;
            if (_cost_ > 1687685133478L) {
                System.out.println(_cost_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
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

                        if (sdkLoadAdBean.getS2SRequestPriceTake() > 0L) {
                            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkLoadAdBean.getS2SRequestPriceTake());
                        }

                        if (sdkLoadAdBean.getS2SRequestMaterialTake() > 0L) {
                            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkLoadAdBean.getS2SRequestMaterialTake());
                        }

                        JSONObject requestResultJson = new JSONObject();
                        requestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        requestResultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
                        LogUtils2.info(logTag, JsonUtils.formatJson(requestResultJson.toString()));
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
                if (sdkLoadAdBean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || sdkLoadAdBean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sdkLoadAdBean.getPriority())) {
                        // results failing the limit check are only logged locally, not uploaded
                        if (!isInLimit(errCode, msg)) {
                            isSkip = true;
                        }
                    } else {
                        LogUtils2.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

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
                            LogUtils2.info(logTag, JsonUtils.formatJson(requestResultJson.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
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

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }
}
