/*
 * Sends analytics events that describe the user's cached drama state through the Sensors Data SDK.
 * Each public method starts from buildCommonProperties, which reads the cached UserDramaData from
 * the DramaDataCenter singleton. It then adds a type code from 1 to 4 and a decoded string value,
 * plus action fields where they apply, and passes the result to sendEvent. Unlike the goods
 * tracker, no source or goods data is attached. A JSONException from any put causes the event to
 * be dropped without being sent.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.model.UserDramaData;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class DramaStatTracker {

    /**
     * Type code 1 is sent with only the common properties.
     */
    public static void trackOpen() {
        try {
            JSONObject properties = buildCommonProperties();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Type code 2 is built the same way as trackOpen.
     */
    public static void trackClose() {
        try {
            JSONObject properties = buildCommonProperties();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackAction(String actionType, String actionTarget) {
        try {
            JSONObject properties = buildCommonProperties();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Android's JSONObject removes the key when the value passed to put is null, so a null
            // actionType or actionTarget is left out of the event.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionType);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionTarget);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackActionWithCount(String actionType, String actionTarget, int actionCount) {
        try {
            JSONObject properties = buildCommonProperties();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionType);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionTarget);
            // The count is stored as an int with no range check, so zero or negative values are
            // sent as they are.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionCount);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    private static JSONObject buildCommonProperties() throws JSONException {
        JSONObject properties = new JSONObject();

        // A null cache leaves the object empty, so the event still goes out with just the
        // type-specific fields.
        UserDramaData userDramaData = DramaDataCenter.Companion.getInstance().fetchCachedInfo();
        if (userDramaData != null) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userDramaData.userMode);
            // Balance and member type are each guarded separately, so either one can be missing
            // while userMode is still reported.
            if (userDramaData.balanceInfo != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userDramaData.balanceInfo.balance);
            }
            if (userDramaData.memberInfo != null && userDramaData.memberInfo.userMemberInfo != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userDramaData.memberInfo.userMemberInfo.memberType);
            }
        }

        return properties;
    }

    private static void sendEvent(JSONObject properties) {
        // This follows the same rule as the other tracker: track always, and log formatted JSON
        // only when AppUtils3 reports a debug build.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if(AppUtils3.isDebug()){
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+JsonUtils.formatJson(properties.toString()));
        }
    }
}
