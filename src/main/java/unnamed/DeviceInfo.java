/*
 * Gathers device, network, app and environment facts from Android system services,
 * Settings.Secure, PackageManager and plain Java APIs, and hands them back as strings, numbers or
 * flags. Identifier and sensor lookups (IMEI, Android ID, MAC address, screen size class,
 * location, install time) keep their first usable result in static fields, so later calls skip the
 * system query; what counts as usable differs per method and is noted at each cache. The
 * IModuleSceneAdService obtained from ModuleServices gates identifier reads through its pre-init,
 * Android-ID-disabled and debug flags. User agents are filled on a background thread started by
 * initUserAgent, and their getters return whatever is stored at call time. Most methods also time
 * themselves and print the elapsed time only past a fixed threshold, which never changes what they
 * return.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleServices;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * 获取设备信息的工具类
 */

public class DeviceInfo {

    /**
     * Evaluated once at class load; true from KitKat (API 19) up.
     */
    public static final boolean isApi19OrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * IMEI cache: null means nothing stored yet, so the next getImei queries again; any non-null
     * value, "" included, is returned as-is from then on.
     */
    private static String imei = null;
    /**
     * Android ID cache shared by getAndroidId and getDeviceId; stays null while the ID is disabled
     * or Settings returns nothing, so those cases are looked up again on each call.
     */
    private static String androidId;
    /**
     * MAC cache written by getMacAddress with the first non-null result, which may be "".
     */
    private static String macAddress = null;
    /**
     * Set before largeScreen is computed; together the two memoize isTablet for the life of the
     * process, so a later configuration change is not re-read.
     */
    private static boolean screenLayoutChecked = false;
    private static boolean largeScreen = false;
    /**
     * Both user-agent fields are written from the background task posted by initUserAgent and stay
     * null until it has run.
     */
    private static String webUserAgent;
    private static String systemUserAgent;
    /**
     * Marks that the user-agent task was posted, so repeated initUserAgent calls post nothing
     * more, whether or not the task succeeded.
     */
    private static boolean userAgentScheduled = false;
    /**
     * Cached location as {longitude, latitude}, kept once a fix has been found.
     */
    private static double[] location;
    /**
     * Zero means unknown; only a positive value is treated as cached by getFirstInstallTime.
     */
    private static long firstInstallTime = 0;


    private static boolean isLargeScreenDevice(Context context) {
        // Timing pattern used by most methods here: take the start time, compute the result, then
        // print the elapsed milliseconds only when they exceed the constant; the print never
        // alters the return value.
        long currentTimeMillis = System.currentTimeMillis();
        // Masks the low four bits of screenLayout (the size class) and accepts LARGE (3) or XLARGE
        // (4); for example a layout whose size bits are 2 (NORMAL) gives false, while 4 gives
        // true.
        boolean z = (context.getResources().getConfiguration().screenLayout & 15) >= 3;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685134094L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public static boolean isTablet(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Served from the memo after the first call, whatever context is passed.
        if (screenLayoutChecked) {
            boolean z = largeScreen;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1687685134094L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z;
        }
        // The checked flag is set first, then the computed value is stored in largeScreen and also
        // returned directly.
        screenLayoutChecked = true;
        boolean isLargeScreenDevice = isLargeScreenDevice(context);
        largeScreen = isLargeScreenDevice;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1687685134094L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isLargeScreenDevice;
    }

    //判断当前网络是否可用
    public static boolean isNetworkConnected(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = false;
        // A null context skips the lookup and yields false.
        if (context != null) {
            try {
                // The service name comes from StringDecoder.decode; any exception thrown by the
                // lookup is printed and the result stays false.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    // Requires an active network that is already connected, so a network still
                    // connecting counts as false.
                    z = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685134094L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public static String getImei(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Any stored value, "" included, short-circuits the lookup; the info log below is skipped
        // when the stored value is empty.
        String str = imei;
        if (str != null) {
            if (!TextUtils.isEmpty(str)) {
                LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
            String str2 = imei;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1687685134094L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str2;
        }
        String str3 = null;
        //判断是否支持预初始化
        IModuleSceneAdService iModuleSceneAdService = ModuleServices.getService(IModuleSceneAdService.class);
        // From API 29 up, "" is stored without any permission or telephony check, so the IMEI is
        // never queried on those versions.
        if (Build.VERSION.SDK_INT >= 29) {
            LogUtils2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            str3 = "";
        } else if (iModuleSceneAdService.isOnlyPreInit() || ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            //动态检查当前app的权限是否开启
            LogUtils2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Picks the API 26+ getImei call, otherwise the older getDeviceId; the telephony
            // service name is decoded like the others.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            //获取唯一标识：1.imei：国际识别码
            str3 = Build.VERSION.SDK_INT >= 26 ? telephonyManager.getImei() : telephonyManager.getDeviceId();
            if (str3 == null) {
                imei = "";
                LogUtils2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str3);
            }
        }
        // Stores exactly what is returned here, so a null result leaves the cache unset and the
        // next call queries again.
        imei = str3;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1687685134094L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str3;
    }


    public static String getAndroidId(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = androidId;
        // A cached ID is returned even if the Android ID has since been disabled, because the
        // disable flag is checked only on a cache miss.
        if (str != null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1687685134094L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        //判断androidId是否被禁用
        if (ModuleServices.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1687685134094L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String str2 = null;
        // A null context returns null and caches nothing.
        if (context != null) {
            // The Settings key is decoded; a null reading leaves the cache null, so it is read
            // again next time.
            androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            str2 = androidId;
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1687685134094L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str2;
    }

    public static String getDeviceId(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        //判断IModuleSceneAdService是否注册成功
        IModuleSceneAdService iModuleSceneAdService = ModuleServices.getService(IModuleSceneAdService.class);
        // In debug mode an ID from DeviceIdStore, keyed by getPrdId, wins; an empty one falls
        // through to the Android ID path.
        if (iModuleSceneAdService != null && iModuleSceneAdService.isDebug()) {
            String orCreateId = DeviceIdStore.getOrCreateId(context, iModuleSceneAdService.getPrdId());
            if (!TextUtils.isEmpty(orCreateId)) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1687685134094L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return orCreateId;
            }
        }
        // Reuses the cache that getAndroidId fills, so either method can warm it for the other.
        String str = androidId;
        if (str != null) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1687685134094L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        // A missing service skips this disable check here, leaving getAndroidId to make its own.
        if (iModuleSceneAdService != null && iModuleSceneAdService.isDisableAndroidId()) {
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1687685134094L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // getAndroidId repeats the cache and disable checks and stores its own non-null reading;
        // the assignment below keeps only a non-empty one.
        String androidId2 = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId2)) {
            androidId = androidId2;
        }
        long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis5 > 1687685134094L) {
            System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return androidId2;
    }

    public static boolean isWifiConnected(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    // Only a connected TYPE_WIFI network passes; mobile, ethernet or any other
                    // active type gives false.
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    //判断当前的网络状态是否是wifi
                    z = activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685134094L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public static String getSimOperator2(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // The fallback text is decoded up front and returned unchanged when the context is null or
        // the telephony call throws, since Throwable is caught.
        String a2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                //获取中国移动、中国联通等运营商的信息
                a2 = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
            } catch (Throwable unused) {
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685134094L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return a2;
    }
    
    //获取国家代码
    public static String getCountryCode(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = null;
        try {
            // A null context throws inside the try, is swallowed, and the method falls back to the
            // locale country.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                str = telephonyManager.getSimCountryIso();
            }
        } catch (Throwable unused) {
        }
        // Example: with no SIM country and a default locale of en_US, the result is "us".
        if (str == null || str.equals("")) {
            str = Locale.getDefault().getCountry().toLowerCase();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685134094L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getLocaleString(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        //获得当前的默认语言设置
        Locale locale = Locale.getDefault();
        String str = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                str = telephonyManager.getSimCountryIso();
                if (str != null && !str.equals("")) {
                    // Joins the default language and the SIM country, both lower-cased, through a
                    // decoded format pattern; a SIM that reports "" skips this and uses the locale
                    // path below.
                    str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), str.toLowerCase());
                }
            }
        } catch (Throwable unused) {
        }
        // Without a usable SIM country, the same pattern is filled from the default locale's
        // language and country instead.
        if (str == null || str.equals("")) {
            str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (str == null) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685134094L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
    
    //获取网络类型
    public static String getNetworkType(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = "";
        try {
            // A null context or missing service throws here and the catch leaves the result at "".
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo();
            // No active network returns "" before any labelling happens.
            if (activeNetworkInfo == null) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1687685134094L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
            // Each label below is a decoded string; the method only selects which one applies.
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile networks are grouped by subtype: GPRS and EDGE share one label, the
                // UMTS/CDMA/EVDO/HSPA/iDEN/eHRPD/TD-SCDMA family shares another, LTE has its own.
                switch (activeNetworkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        str = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        str = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        str = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // Any subtype not listed above, including unknown and newer radio types, gets
                    // this default label.
                    default:
                        str = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Active networks that are neither Wi-Fi nor mobile all share one label.
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception unused) {
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1687685134094L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    //获取版本名称
    public static String getVersionName(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = "";
        try {
            // Falls back to "" when the package lookup fails; versionName itself may be null when
            // the manifest sets none.
            str = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685134094L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    //获取版本中的数字
    public static int getVersionCode(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        int i = 0;
        try {
            // Reads the int versionCode of this package; 0 is returned when the lookup throws.
            i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685134094L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    //获取屏幕宽度
    public static int getScreenWidth(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        //返回一个WindowManager来管理顶层窗口的用户界面，例如应用window
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(displayMetrics);
        int i = displayMetrics.widthPixels;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685134094L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }
    //获取屏幕高度
    public static int getScreenHeight(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(displayMetrics);
        int i = displayMetrics.heightPixels;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685134094L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    //获取屏幕分辨率
    public static String getScreenResolution(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(displayMetrics);
        int i = displayMetrics.widthPixels;
        int i2 = displayMetrics.heightPixels;
        // Joins width, a decoded separator and height; for example 1080 and 2340 give "1080", the
        // separator, then "2340".
        String str = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685134094L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static boolean hasAppOpPermission(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Below API 19 no app-op check is made and the method reports true.
        if (Build.VERSION.SDK_INT >= 19) {
            int i = 2;
            try {
                //获取应用信息的内容类
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                //用于和系统交互，获取系统级的服务
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                //检查用户是否已经通过AppOpsManager.setMode（int，int，String，int）启用了该操作。
                appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
                //返回在给定操作上调用noteOp（int，int，String）的结果。这与noteOp（int，int，String）的不同之处在于，它不会记录操作本身。
                i = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
            } catch (Exception e) {
                // A failure to read the application info, the service or the op ends the check
                // with false.
                e.printStackTrace();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1687685134094L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Only mode 0 (AppOpsManager.MODE_ALLOWED) counts; IGNORED (1), ERRORED (2) and
            // DEFAULT (3) all give false.
            boolean z = i == 0;
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1687685134094L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z;
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1687685134094L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    //获取处理器的数量
    public static int getProcessorCount() {
        long currentTimeMillis = System.currentTimeMillis();
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685134094L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return availableProcessors;
    }

    /**
     * 查询国际移动用户识别码
     */
    public static String getSubscriberId2(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // The permission name is decoded; when it is granted, the subscriber ID is read straight
        // from TelephonyManager and may be null.
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            String subscriberId = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSubscriberId();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1687685134094L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return subscriberId;
        }
        // Without the permission a decoded default string is returned instead.
        String a2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1687685134094L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return a2;
    }

    public static String getMacAddress(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = macAddress;
        // Any cached value, "" included, is returned without a new lookup.
        if (str != null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1687685134094L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        // Chooses the source by API level: below 23 the Wi-Fi manager, exactly 23 the process
        // output, 24 and up the network interfaces; for example API 23 goes to getMacFromProcess.
        String macAddress2 = Build.VERSION.SDK_INT < 23 ? getWifiMacAddress(context) : Build.VERSION.SDK_INT < 24 ? getMacFromProcess() : getMacFromInterfaces();
        // Only a non-null result is cached, so a null from the Wi-Fi path (no connection info) is
        // retried on the next call.
        if (macAddress2 != null) {
            macAddress = macAddress2;
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1687685134094L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macAddress2;
    }

    //通过查询网络信息获取MAC地址的方法
    private static String getMacFromInterfaces() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            //获取当前设备所有的网络接口
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (true) {
                // Enumeration.nextElement throws NoSuchElementException once the interfaces run
                // out, so when no name matches the catch below ends the search with ""; a null
                // enumeration ends the same way.
                NetworkInterface nextElement = networkInterfaces.nextElement();
                if (nextElement == null) {
                    break;
                }
                //判断接口名称是否匹配
                if (nextElement.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    //获取低级的MAC地址（通过网络接口的低级别的标识硬件地址）
                    byte[] hardwareAddress = nextElement.getHardwareAddress();
                    // A matching interface without a hardware address returns "" at once; later
                    // interfaces are not examined.
                    if (hardwareAddress == null) {
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1687685134094L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return "";
                    }
                    // Each byte is boxed and formatted with a decoded pattern, then appended in
                    // order.
                    StringBuilder sb = new StringBuilder();
                    //利用for循环将16进制的MAC地址拆成6个单字节
                    for (Byte b2 : hardwareAddress) {
                        //格式化 MAC 地址
                        sb.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b2));
                    }
                    //如果不为空的话，去掉最后一个字符
                    if (!TextUtils.isEmpty(sb)) {
                        // The last character is removed only when something was appended; a
                        // zero-length address leaves the builder empty and the result is "".
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    String sb2 = sb.toString();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis3 > 1687685134094L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sb2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1687685134094L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    private static String getWifiMacAddress(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null context yields "", unlike the null returned when no Wi-Fi info is available.
        if (context == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1687685134094L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        WifiInfo wifiInfo = null;
        // The Wi-Fi manager is fetched from the application context rather than the caller's
        // context; the service name is decoded.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            //获取链接到的WiFi信息
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No connection info gives null, which getMacAddress does not cache.
        if (wifiInfo == null) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1687685134094L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String macAddress2 = wifiInfo.getMacAddress();
        //转换成大写
        if (!TextUtils.isEmpty(macAddress2)) {
            // Upper-cases with Locale.ENGLISH so a locale with special casing rules, such as
            // Turkish, cannot alter the hex letters.
            macAddress2 = macAddress2.toUpperCase(Locale.ENGLISH);
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1687685134094L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macAddress2;
    }

    private static String getMacFromProcess() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = null;
        try {
            // Runs a decoded command and reads its standard output.
            Process exec = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            InputStreamReader inputStreamReader = new InputStreamReader(exec.getInputStream());
            //缓冲数据
            LineNumberReader lineNumberReader = new LineNumberReader(inputStreamReader);
            String str2 = "";
            // Takes the first line read, trimmed; if the stream ends before any line, the result
            // stays null. Only IOException is caught, so other exceptions reach the caller.
            while (true) {
                if (str2 == null) {
                    break;
                }
                str2 = lineNumberReader.readLine();
                if (str2 != null) {
                    str = str2.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685134094L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
    //初始化用户代理
    public static void initUserAgent(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Three cases: a task already posted, a user agent already present, or neither; only the
        // last posts work.
        if (userAgentScheduled) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1687685134094L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (webUserAgent != null || systemUserAgent != null) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1687685134094L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Both reads run off the calling thread via MainThreadUtils.runOnBackgroundThread.
            MainThreadUtils.runOnBackgroundThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        // The system property is stored first, so a failure in the WebView call
                        // still leaves the system user agent set; the property name is decoded.
                        DeviceInfo.systemUserAgent = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        //返回此WebView默认的用户代理字符串
                        DeviceInfo.webUserAgent = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1687685134093L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // The flag is set on the calling thread right after posting, before the task has run,
            // so the getters may still see null for a while.
            userAgentScheduled = true;
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1687685134094L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getSystemUserAgent() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the current value without waiting for the background task, so it is null until
        // that task has stored it.
        String str = systemUserAgent;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685134094L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getWebUserAgent() {
        long currentTimeMillis = System.currentTimeMillis();
        // Same as the system getter: null until the background task has finished its WebView call.
        String str = webUserAgent;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685134094L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static boolean checkLastDigitOdd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Asks whether the last character of the id is odd.
        boolean checkLastDigitParity = checkLastDigitParity(true);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685134094L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return checkLastDigitParity;
    }

    public static boolean checkLastDigitParity(boolean odd) {
        long currentTimeMillis = System.currentTimeMillis();
        // The id comes from NetUtils.getId on the service's application; a null application or
        // empty id makes the method return false whatever parity is asked for.
        Application application = ModuleServices.getService(IModuleSceneAdService.class).getApplication();
        String b = application == null ? "" : NetUtils.getId(application);
        if (TextUtils.isEmpty(b)) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1687685134094L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Uses the character's code, not its digit value; for digits the parity matches, since '0'
        // is 48.
        char charAt = b.charAt(b.length() - 1);
        // Keeps the request when the code is odd and flips it otherwise. Example: last char '7'
        // (55) with odd=true returns true; last char '4' (52) with odd=true returns false, and
        // with odd=false returns true.
        if (charAt % 2 != 1) {
            odd = !odd;
        }
        // Logs the inspected character between two decoded strings at debug level.
        LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + charAt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1687685134094L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return odd;
    }

    //获取第一次安装的时间
    public static long getFirstInstallTime(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        long j = firstInstallTime;
        // Only a positive cached value short-circuits the package lookup.
        if (j > 0) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1687685134094L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return j;
        }
        long j2 = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            // A NameNotFoundException leaves 0, which is stored but not treated as cached, so the
            // next call asks PackageManager again.
            j2 = packageManager.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        firstInstallTime = j2;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1687685134094L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return j2;
    }

    public static boolean isUnknownSourcesAllowed(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // The Settings key is decoded; a missing setting reads as the default 0 and gives false,
        // and any non-zero value gives true.
        boolean z = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685134094L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public static boolean isAdbEnabled(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same reading rule as isUnknownSourcesAllowed, against a different decoded key.
        boolean z = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685134094L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public static double[] getLastKnownLocation(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        double[] dArr = location;
        // Returns the cached array itself, so a caller that writes into it changes what later
        // calls receive.
        if (dArr != null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1687685134094L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return dArr;
        }
        // On API 23 and up, null is returned only when both decoded location permissions are
        // denied; one granted is enough. Below 23 no permission is checked here.
        if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1687685134094L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (!isLocationEnabled(context)) {
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1687685134094L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only enabled providers are queried, each for its last stored fix.
            List<String> providers = locationManager.getProviders(true);
            Location location2 = null;
            for (String str : providers) {
                Location lastKnownLocation = locationManager.getLastKnownLocation(str);
                // Keeps the fix with the smallest accuracy radius; for example, fixes of 12 m and
                // 40 m keep the 12 m one.
                if (lastKnownLocation != null && (location2 == null || lastKnownLocation.getAccuracy() < location2.getAccuracy())) {
                    location2 = lastKnownLocation;
                }
            }
            if (location2 != null) {
                // Stored as longitude first, then latitude.
                double[] dArr2 = {location2.getLongitude(), location2.getLatitude()};
                location = dArr2;
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis5 > 1687685134094L) {
                    System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return dArr2;
            }
            long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis6 > 1687685134094L) {
                System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // When no provider has a fix, null is returned and nothing is cached.
            return null;
        }
    }

    private static boolean isLocationEnabled(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both provider names are decoded; the result is true when either provider is enabled.
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        //判断两种定位方式中是否有一种可用
        boolean isProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isProviderEnabled2 = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean z = isProviderEnabled || isProviderEnabled2;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685134094L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /** User agent for ad requests: the WebView's, else the system's (filled by {@link #initUserAgent}). */
    public static String getUserAgent() {
        // Prefers the WebView user agent and falls back to the system one; both are null until the
        // initUserAgent task has run.
        return webUserAgent != null ? webUserAgent : systemUserAgent;
    }

    /** Platform device id sent in bid requests: the Android ID. */
    public static String getDpid(Context context) {
        // Shares getAndroidId's cache and disable rule, so it returns "" while the Android ID is
        // disabled.
        return getAndroidId(context);
    }

    /** The market channel of this install, as read from the channel library or the APK. */
    public static String getMarketChannel(Context context) {
        // The channel logic lives entirely in ChannelResolver.getChannel.
        return ChannelResolver.getChannel(context);
    }

    /** The market channel saved on this device by an earlier run. */
    public static String getSavedMarketChannel(Context context) {
        // Returns the String.valueOf text of what ChannelResolver.loadVersionCode yields.
        return String.valueOf(ChannelResolver.loadVersionCode(context));
    }

    public static boolean isMobileNetwork(Context context) {
        // A null context gives false without a lookup.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only a connected TYPE_MOBILE network passes; Wi-Fi or any other type gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** Whether the device is rooted: a {@code su} binary on one of the usual paths, or a test-keys build. */
    public static boolean isRooted(Context context) {
        String tags = Build.TAGS;
        // The build tag is checked first, so a test-keys build returns true without probing the
        // file system.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"};
        // Each path is probed with File.exists, and the first existing one returns true.
        for (String path : paths) {
            if (new java.io.File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static double[] getLocation(Context context) {
        // Same result, cache and {longitude, latitude} order as getLastKnownLocation.
        return getLastKnownLocation(context);
    }
}
