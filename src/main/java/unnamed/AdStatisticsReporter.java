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

/**
 * 类描述:广告统计
 */
public class AdStatisticsReporter {

    private AdStatisticsReporter() {
    }

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    private static AdStatisticsReporter getInstance() {
        long startTime = System.currentTimeMillis();

        AdStatisticsReporter reporter = InstanceHolder.instance;

        long consumingTime = System.currentTimeMillis() - startTime;
        if(consumingTime > 1687685133478L){
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reporter;
    }

    public static String sharedString = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static String getSystemInfo() {

        long startTime = System.currentTimeMillis();

        String s = SystemInfoUtils.getSystemInfo();

        long consumingTime = System.currentTimeMillis() - startTime;
        if(consumingTime > 1687685133478L){
            System.out.println(consumingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;

    }


    private final Map<String, Object> commonParams = createCommonParams();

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
        codeMessages.put(200, "");
    }

    /**
     * 扩展到自定义事件
     */
    public static void reportEvent(EventStatisticsBean bean){
        long startTime = System.currentTimeMillis();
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
            putLimitFields(object, bean);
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



}
