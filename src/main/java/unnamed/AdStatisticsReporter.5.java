package unnamed;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds ad statistics events as JSON objects and hands them to the shared instance for upload.
 */
public class AdStatisticsReporter {

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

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
}
