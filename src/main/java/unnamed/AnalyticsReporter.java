/*
 * Maps an integer event type to a decoded label and sends it, as the only property of a
 * JSONObject, to the Sensors Data analytics SDK under a fixed decoded event name. trackEvent picks
 * the label and builds the properties. reportEvent makes the tracking call and, in debug builds
 * only, logs the formatted JSON.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方数据分析事件上报工具类
 */
public class AnalyticsReporter {

    /**
     * Types 0, 1 and 2 each select their own decoded label; any other type leaves text unset, so
     * nothing is reported.
     */
    public static void trackEvent(int eventType) {
        String text = "";
        switch (eventType) {
            case 0:
                text = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                text = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                text = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                break;
        }
        // Reporting is skipped when no label was selected or the decoded label is empty; a
        // JSONException from put drops the event silently.
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                reportEvent(properties);
            } catch (JSONException e) {
                // 忽略异常
            }
        }
    }

    private static void reportEvent(JSONObject properties) {
        // The event is tracked before the debug check, so logging never affects whether it is
        // sent.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (AppUtils3.isDebug()) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString()));
        }
    }
}
