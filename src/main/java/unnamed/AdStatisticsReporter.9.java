package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.sensorsdata.SensorsDataUtils;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    private Map<String, Object> collectDeviceInfo() {
        long startTime = System.currentTimeMillis();

        Map<String, Object> commonParams = new HashMap<>();
        commonParams.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        commonParams.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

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

        try {
            PackageManager packageManager = AdConfigManager.getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(AdConfigManager.getContext().getPackageName(), 0);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {
        }

        DisplayMetrics dm = AdConfigManager.getContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        try {
            WindowManager mWindowManager = (WindowManager) AdConfigManager.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = mWindowManager.getDefaultDisplay();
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
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);
        }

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
        Map<String, Object> retMap = Collections.unmodifiableMap(commonParams);
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed>1687685133479L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}return retMap;
    }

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

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }
}
