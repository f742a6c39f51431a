/*
 * Builds and sends analytics events about member goods through the Sensors Data SDK. Each public
 * track method gets a property object from buildProperties, with or without a selected goods item.
 * It then adds a numeric type code (1, 2, 3, 4 or 51) and a decoded string value, adds the
 * caller's source through putSource, and passes the object to sendEvent. A JSONException thrown by
 * any put is caught and ignored, so that event is dropped without being sent. The user's member
 * info is read from the DramaDataCenter singleton only when a goods item is supplied.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.model.UserDramaData;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短剧会员商品埋点工具类
 */
public class DramaEventTracker {

    /**
     * Decoded once when the class loads and shared by every putSource call, so all five event
     * types report the source under the same key.
     */
    public static final String sourceKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 埋点类型1，不带商品信息
     */
    public static void trackEnter(String source) {
        // Any JSONException from building the object skips sendEvent entirely. Nothing is logged
        // and nothing is sent.
        try {
            // Passing null makes buildProperties return an empty object, so this event carries
            // only the type code, the decoded value and the source.
            JSONObject properties = buildProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSource(properties, source);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点类型2
     * @param source 来源
     * @param selectedGoods 当前选中的商品，可为null
     */
    public static void trackExit(String source, UserDramaData.MemberData.MemberGoods selectedGoods) {
        try {
            // selectedGoods may be null. In that case no price, period or pay-count fields are
            // added.
            JSONObject properties = buildProperties(selectedGoods);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSource(properties, source);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点类型3
     * @param source 来源
     * @param selectedGoods 当前选中的商品，可为null
     */
    public static void trackClick(String source, UserDramaData.MemberData.MemberGoods selectedGoods) {
        try {
            JSONObject properties = buildProperties(selectedGoods);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSource(properties, source);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点类型4
     * @param source 来源
     * @param selectedGoods 当前选中的商品，可为null
     * @param orderNo 附加字段，为空时不上报
     */
    public static void trackSubmit(String source, UserDramaData.MemberData.MemberGoods selectedGoods, String orderNo) {
        try {
            JSONObject properties = buildProperties(selectedGoods);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSource(properties, source);
            // orderNo is added only when it is non-empty. Otherwise the event is identical in
            // shape to the other goods events apart from its type code.
            putExtra(properties, orderNo);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点类型51，不带商品信息
     */
    public static void trackShow(String source) {
        try {
            // Like trackEnter, this event has no goods fields because null is passed.
            JSONObject properties = buildProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSource(properties, source);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 构建事件属性
     * @param selectedGoods 当前选中的商品，为null时返回空属性
     */
    private static JSONObject buildProperties(UserDramaData.MemberData.MemberGoods selectedGoods) throws JSONException {
        JSONObject properties = new JSONObject();

        // Every goods-related field, including the member pay count, depends on a goods item being
        // present.
        if (selectedGoods != null) {
            // 使用选中的商品
            if (!TextUtils.isEmpty(selectedGoods.firstPrice)) {
                try {
                    // BigDecimal keeps the exact decimal text of the price. Text that is not
                    // numeric throws NumberFormatException, which is caught, so only this field is
                    // left out and the remaining fields are still filled.
                    BigDecimal price = new BigDecimal(selectedGoods.firstPrice);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), price);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // 类型为2时时长转换为天（除以24），保留两位小数，四舍五入
            double firstPeriod = 0.0;
            // Only period type 2 is divided by 24, to scale 2 with HALF_UP rounding. For example,
            // 36 becomes 1.50 (reported as 1.5), and 1 becomes 0.0416… rounded to 0.04.
            if (selectedGoods.firstPeriodType == 2) {
                try {
                    BigDecimal hours = new BigDecimal(selectedGoods.firstPeriod);
                    BigDecimal days = hours.divide(new BigDecimal(24), 2, RoundingMode.HALF_UP);
                    firstPeriod = days.doubleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Every other period type is reported as the raw value with no unit conversion.
                firstPeriod = selectedGoods.firstPeriod;
            }
            // This key is written whenever goods are present, unlike the price and timeliness
            // fields, which are skipped when empty or invalid.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstPeriod);

            if (!TextUtils.isEmpty(selectedGoods.unitPrice)) {
                try {
                    BigDecimal price = new BigDecimal(selectedGoods.unitPrice);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), price);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // timeliness is parsed the same way as the prices: skipped when empty, and dropped on
            // bad text.
            if (!TextUtils.isEmpty(selectedGoods.timeliness)) {
                try {
                    BigDecimal timeliness = new BigDecimal(selectedGoods.timeliness);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timeliness);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // 用户会员信息
            UserDramaData.MemberData.UserMemberInfo userMemberInfo = DramaDataCenter.Companion.getInstance().getUserMemberInfo();
            // The pay count is added only when the data center currently holds member info.
            // Otherwise the key is absent.
            if (userMemberInfo != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userMemberInfo.payTimes);
            }
        }

        // When selectedGoods is null, the object returned here is empty.
        return properties;
    }

    private static void putSource(JSONObject properties, String source) throws JSONException {
        // A null or empty source leaves the key out instead of sending a blank value.
        if (properties != null && !TextUtils.isEmpty(source)) {
            properties.put(sourceKey, source);
        }
    }

    private static void putExtra(JSONObject properties, String extra) throws JSONException {
        // This uses the same empty-check rule as putSource, so a null or empty order number is
        // never reported.
        if (properties != null && !TextUtils.isEmpty(extra)) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        }
    }

    private static void sendEvent(JSONObject properties) {
        // The event is tracked first. The formatted JSON log is written only in debug builds, so
        // release builds do no formatting work.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if(AppUtils3.isDebug()){
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+JsonUtils.formatJson(properties.toString()));
        }
    }
}
