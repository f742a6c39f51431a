package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.AdEventBean;
import com.telmeno.core.adcore.core.AdConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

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

    public static void reportAdDetail(AdEventBean adBean) {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            fillAdInfo(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getDetailType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getDetailSource());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getDetailPage());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getDetailStyle());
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
}
