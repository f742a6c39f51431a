/*
 * Fills an EventBuilder with groups of parameters. fillDeviceParams runs once in each builder's
 * constructor and adds channel, city, OS release, model, network type, app version, screen size
 * and Android ID. fillContentParams and fillSceneParams copy fields from a ContentConfig or
 * SceneConfig and are reached only through the builder's null-checked add methods. Every value
 * goes through addParam, so null values are skipped rather than stored. generateId separately
 * produces a hashed identifier from device and time inputs.
 */
package unnamed;

import com.syvetor.basis.utils.HashUtils;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.contentsdk.base.ContentLogger;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.sensorsdata.SensorsDataUtils;

import java.util.UUID;

public final class EventParams {
    private EventParams() {
        // Throws even when reached by reflection, so the class is used only through its static
        // methods.
        throw new RuntimeException(EventParams.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    static void fillDeviceParams(EventLogger.EventBuilder sender) {
        long begin = System.currentTimeMillis();
        // All device values come from the SDK-wide context held by AdConfigManager.
        Context context = AdConfigManager.getContext();
        sender.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getChannel());
        sender.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), ServiceManager.getService(ISdkConfigService.class).getCity());
        sender.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 2232);
        sender.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        sender.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null or empty release string is replaced by a fixed fallback; otherwise surrounding
        // whitespace is trimmed. Build.MODEL is handled the same way on the next line.
        sender.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(Build.VERSION.RELEASE) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE.trim());
        sender.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(Build.MODEL) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.MODEL.trim());
        sender.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkTypes.networkTypeName(context));
        sender.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        sender.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 2232);
        sender.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        sender.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        sender.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtils.getDeviceInfo());
        try {
            // Reads this app's own package info with no flags; if the lookup fails, the warning is
            // logged, both version parameters are left out, and the remaining parameters are still
            // filled.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sender.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), info.versionCode);
            sender.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), info.versionName);
        } catch (Exception e) {
            ContentLogger.warn(e);
        }
        // Starts from the display-metrics size, which is used as the fallback if the real-size
        // lookup below fails.
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int screenWidthPixels = metric.widthPixels;
        int screenHeightPixels = metric.heightPixels;
        try {
            Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .getDefaultDisplay();
            int rotation = display.getRotation();
            // On API 17 and above, getRealSize replaces those values with the full display size,
            // which can be larger than the metrics size because it includes system decoration
            // areas.
            if (Build.VERSION.SDK_INT >= 17) {
                Point size = new Point();
                display.getRealSize(size);
                screenWidthPixels = size.x;
                screenHeightPixels = size.y;
            }
            // SensorsDataUtils receives the rotation along with both dimensions, so the reported
            // width and height can depend on orientation rather than being the raw x and y.
            sender.addParam(StringDecoder.decode(new byte[]{65, 94, 103, 68, 91, 66, 84, 86, 88, 102, 68, 81, 83, 76, 88}, new byte[]{}), SensorsDataUtils.getScreenWidth(rotation, screenWidthPixels, screenHeightPixels));
            sender.addParam(StringDecoder.decode(new byte[]{65, 94, 103, 68, 91, 66, 84, 86, 88, 102, 91, 93, 94, 95, 88, 69}, new byte[]{}), SensorsDataUtils.getScreenHeight(rotation, screenWidthPixels, screenHeightPixels));
        } catch (Exception e) {
            // Any failure, including the cast of the system service, falls back to adding the
            // width and height as measured so far, without rotation handling.
            sender.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidthPixels);
            sender.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeightPixels);
        }
        String androidId = DeviceInfo.getAndroidId(context);
        // An empty or missing Android ID is omitted entirely; addParam alone would still store an
        // empty string.
        if (!TextUtils.isEmpty(androidId)) {
            sender.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1687685140821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    static void fillContentParams(EventLogger.EventBuilder sender, ContentConfig config) {
        long begin = System.currentTimeMillis();
        // config must be non-null, and callers reach this only through addContentConfig, which
        // checks it. Null fields are skipped by addParam, but the channel ID goes through
        // String.valueOf, so it is added as a string.
        sender.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.contentPosId)
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.contentPosName)
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.type)
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.stgId)
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.platform)
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.sourceId)
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(config.getChannelId()))
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.adPosId)
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSessionId());
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1687685140821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    static void fillSceneParams(EventLogger.EventBuilder sender, SceneConfig config) {
        long begin = System.currentTimeMillis();
        // Same contract as fillContentParams, reached through addSceneConfig; each getter's value
        // is added unless it is null.
        sender.addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getId())
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSceneId())
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getPlaceId())
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAdId())
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAdInsertId())
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getPlatformName());
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1687685140821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String generateId() {
        long begin = System.currentTimeMillis();
        // Hashes one string made by concatenating the Android ID, a random UUID, wall-clock
        // milliseconds and monotonic nanoseconds. A null Android ID contributes the text "null",
        // and the random and clock parts make it unlikely that two calls hash the same input.
        String result = HashUtils.hashString(
                DeviceInfo.getAndroidId(AdConfigManager.getContext()) +
                        UUID.randomUUID() +
                        System.currentTimeMillis() +
                        SystemClock.elapsedRealtimeNanos());
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1687685140821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
