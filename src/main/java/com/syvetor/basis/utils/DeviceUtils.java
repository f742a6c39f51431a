/*
 * Static helpers that read device, network, telephony, package and display facts from a Context
 * and return them as booleans, strings or numbers. Most of them swallow failures and return a
 * default such as false, "", 0 or null. The methods are independent lookups, with two pieces of
 * shared static state: the large-screen result is cached on the first call, and the channel keeps
 * only its first non-empty value. getDeviceId chains getAndroidId into getDeviceId2, and
 * getMacAddress relies on getLocalInetAddress to choose the interface.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceUtils {

    /**
     * Cache for isLargeScreen, meaningful only once initialized is true.
     */
    private static boolean largeScreen = false;
    private static boolean initialized = false;
    /**
     * Stays null until setChannel gives it a non-empty value; getChannel reports null as "".
     */
    private static String channel;

    /**
     * Evaluated once when the class loads, true for SDK level 19 or higher.
     */
    public static final boolean isAtLeastKitKat =
            Build.VERSION.SDK_INT >= 19;

    private static boolean checkLargeScreen(Context context) {
        // The mask keeps only the size bits of screenLayout; the size constants rise from small to
        // xlarge, so >= LARGE accepts both large and xlarge.
        final int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;

    }

    public static boolean isLargeScreen(Context context) {
        // The first call computes and stores the answer, and later calls return the stored value
        // whatever Context they pass.
        if (!initialized) {
            initialized = true;
            largeScreen = checkLargeScreen(context);
        }

        return largeScreen;
    }

    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;
        // Only NoSuchFieldError is caught here, so other exceptions from the lookup reach the
        // caller; a null context or null manager leaves false.
        try {
            if (context != null) {
                // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // A network can be active but not yet connected, so both checks are needed for
                    // true.
                    if (networkInfo != null && networkInfo.isConnected()) {
                        connected = true;
                    }
                }
            }
        } catch (NoSuchFieldError error) {
            error.printStackTrace();
        }

        return connected;
    }

    public static String getDeviceId2(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return telephonyManager.getDeviceId();
    }

    public static String getAndroidId(Context context) {
        return context != null ? Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
    }

    public static boolean isWifiConnected(Context context) {
        boolean connected = false;

        try {
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // True needs an active, connected network of WiFi type, so a mobile connection
                    // gives false; any Exception is printed and false is returned.
                    if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        connected = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return connected;
    }

    public static String getSimOperator3(Context context) {
        // This decoded default is returned when context is null or the telephony lookup throws,
        // since every Throwable is swallowed.
        String operator = StringDecoder.decode(new byte[]{}, new byte[]{});

        try {
            if (context != null) {
                operator = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
            }
        } catch (Throwable ignored) {

        }

        return operator;
    }

    public static String getSimCountry(Context context) {
        String country = null;

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                country = telephonyManager.getSimCountryIso();
            }
        } catch (Throwable ignored) {
        }

        // A null or empty SIM country, including the case where a null context made the lookup
        // throw, falls back to the default locale's country in lower case, which may itself be
        // empty.
        if (country == null || country.equals("")) {
            country = Locale.getDefault().getCountry().toLowerCase();
        }

        return country;
    }

    public static String getLocaleString(Context context) {
        Locale locale = Locale.getDefault();
        String localeString = null;

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                localeString = tm.getSimCountryIso();
                if (localeString != null && !localeString.equals("")) {
                    // Joins the default locale's language and the SIM country, both lower-cased,
                    // through a decoded format string; e.g. language "en" and SIM "GB" supply "en"
                    // and "gb".
                    localeString = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), localeString.toLowerCase());
                }
            }
        } catch (Throwable ignored) {
        }

        // Reached when telephony gave nothing or threw; the locale's own country takes the SIM
        // country's place.
        if (localeString == null || localeString.equals("")) {
            localeString = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (localeString == null) {
            localeString = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return localeString;
    }

    public static String getNetworkType(Context context) {
        String networkType = "";

        try {
            // A null context or null manager throws here and is caught, which leaves "".
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo();
            // No active network returns "" at once, apart from the decoded labels below.
            if (networkInfo == null) {
                return "";
            }

            int subtype;
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                subtype = networkInfo.getSubtype();
                // Mobile subtypes fall into four groups: GPRS/EDGE/CDMA/1xRTT/iDEN share one
                // label, the UMTS, EVDO and HSPA family another, LTE its own, and any other
                // subtype the default label.
                switch(subtype) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                // Active networks that are neither WiFi nor mobile get a separate label.
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return networkType;
    }

    public static String getVersionName(Context context) {
        String versionName = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 asks only for the basic PackageInfo; a missing package throws, and "" is
            // returned.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Returns 0 when the lookup fails.
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Fills metrics from the default display through WindowManager, whereas getScreenWidth
        // reads the resources' metrics.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // e.g. 1080 wide and 1920 high give "1080", then the decoded separator, then "1920".
        return width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
    }

    public static String getPhoneNumber(Context context) {
        // A null context gives ""; otherwise the result is the telephony line number, which may be
        // null.
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return telephonyManager.getLine1Number();
        } else {
            return "";
        }
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static String getMacAddress() {
        String macAddress = null;

        try {
            // Finds the interface that owns the address chosen by getLocalInetAddress; a null
            // address or null hardware address throws and leaves null.
            byte[] hardwareAddress = NetworkInterface.getByInetAddress(getLocalInetAddress()).getHardwareAddress();
            StringBuffer buffer = new StringBuffer();

            for(int i = 0; i < hardwareAddress.length; ++i) {
                if (i != 0) {
                    buffer.append(':');
                }

                // Masking with 255 turns a signed byte into 0..255, e.g. -1 becomes 255, written
                // "ff".
                String hex = Integer.toHexString(hardwareAddress[i] & 255);
                // Pads single digits, e.g. 10 gives "a" and then "0a", so each byte takes two
                // characters.
                if (hex.length() == 1) {
                    hex = '0' + hex;
                }

                buffer.append(hex);
            }

            // e.g. bytes 0x0a and 0xff give "0A:FF".
            macAddress = buffer.toString().toUpperCase();
        } catch (Exception ignored) {
        }

        return macAddress;
    }

    // First non-loopback address whose host address does not contain the filtered substring
    public static InetAddress getLocalInetAddress() {
        InetAddress address = null;

        try {
            // The update clause resets address to null after each interface whose inner loop found
            // nothing; break skips that reset and keeps the match.
            for(Enumeration interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements(); address = null) {
                NetworkInterface networkInterface = (NetworkInterface)interfaces.nextElement();

                // The inner update also nulls address after each rejected candidate, so the loop
                // ends with null unless the break fires.
                for(Enumeration addresses = networkInterface.getInetAddresses(); addresses.hasMoreElements(); address = null) {
                    address = (InetAddress)addresses.nextElement();
                    if (!address.isLoopbackAddress() && address.getHostAddress().indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
                        break;
                    }
                }

                // Non-null only when the inner loop broke on a match, and that match ends the
                // outer search as well.
                if (address != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            // If getNetworkInterfaces fails, address is still null.
            e.printStackTrace();
        }

        return address;
    }

    public static String getChannel(Context context) {
        // The context is not used; an unset or empty channel reads as "".
        return TextUtils.isEmpty(channel) ? "" : channel;
    }

    public static void setChannel(String str) {
        // The first non-empty value wins and later calls are ignored, while an empty value leaves
        // room for a later one.
        if (TextUtils.isEmpty(channel)) {
            channel = str;
        }
    }


    /**
     * Codes returned by getRomType, with ROM_OTHER when no vendor string matches.
     */
    public static final int ROM_OTHER = 0;
    public static final int ROM_MIUI = 1;
    public static final int ROM_EMUI = 2;
    public static final int ROM_FLYME = 3;
    public static final int ROM_COLOROS = 4;
    public static final int ROM_FUNTOUCH = 5;

    /** The vendor system of the device, from the manufacturer name: one of the ROM_* values. */
    public static int getRomType() {
        // Lower-casing with Locale.ROOT keeps matching independent of the default locale; a null
        // manufacturer is treated as "".
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        // The checks run in order, and the first match decides the result.
        if (maker.contains("xiaomi") || maker.contains("redmi")) {
            return ROM_MIUI;
        }
        if (maker.contains("huawei") || maker.contains("honor")) {
            return ROM_EMUI;
        }
        if (maker.contains("meizu")) {
            return ROM_FLYME;
        }
        if (maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus")) {
            return ROM_COLOROS;
        }
        if (maker.contains("vivo")) {
            return ROM_FUNTOUCH;
        }
        return ROM_OTHER;
    }

    /** Whether the system draws a coloured small notification icon (before Lollipop, or on MIUI). */
    public static boolean supportsColorSmallIcon() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || getRomType() == ROM_MIUI;
    }

    /** A stable id of the device: the Android id, else the telephony id. */
    public static String getDeviceId(Context context) {
        String id = getAndroidId(context);
        // An empty or null Android id, which includes a null context, triggers the telephony
        // fallback.
        if (TextUtils.isEmpty(id)) {
            try {
                id = getDeviceId2(context);
            } catch (Exception e) {
                // Any Exception from the fallback, such as a denied permission or an absent
                // service, counts as no id.
                id = null;
            }
        }
        // Callers get "" rather than null when neither source yields an id.
        return id == null ? "" : id;
    }
}
