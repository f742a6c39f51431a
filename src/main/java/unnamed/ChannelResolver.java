/*
 * Resolves the app's distribution channel and stores a version code in the default shared
 * preferences. getChannel is the entry point: debug builds read the channel from a preference on
 * every call, while release builds cache it in the static channel field. A release build first
 * asks an external channel helper, then falls back to a channel encoded in the name of an entry
 * inside the installed APK. Any result that does not parse as an integer is replaced by the
 * default. saveVersionCode and loadVersionCode share one decoded preference key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.basis.utils.PreferenceHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelResolver {



    /**
     * Cached result; in release builds a non-empty value short-circuits later calls.
     */
    public static String channel;
    private static final String versionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the matching APK entry; null until the APK has been scanned, then never null again.
     */
    private static String channelEntry;
    private static int defaultVersion = ConfigKeys.DEFAULT_CHANNEL;


    /**
     * If the entry name splits into at least two parts, the second part becomes the channel, so
     * parts "a", "42", "b" give "42"; fewer parts leave an empty channel.
     */
    public static String getChannel(Context context) {
        if (AppUtils3.isDebug()) {
            channel = PreferenceHelper.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        } else {
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
            channel = com.telmeno.core.channel.library.ChannelHelper.getChannel(context);
            if (TextUtils.isEmpty(channel)) {
                if (channelEntry == null) {
                    loadChannelFromApk(context);
                }
                String[] channelArrs = channelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = "";
                if (channelArrs.length >= 2) {
                    channel = channelArrs[1];
                }
            }
        }
        // The parsed number is discarded; the parse only checks the text, so "abc" or "" throws
        // and is replaced by the default.
        try {
            int version = Integer.parseInt(channel);
        }catch(Exception e){
            channel = String.valueOf(defaultVersion);
        }
        return channel;
    }
    /**
     * Scans every entry of the APK file; when several names match the prefix, the last one wins.
     */
    private synchronized static void loadChannelFromApk(Context context){
        String sourceDir=context.getApplicationInfo().sourceDir;
        String ZipEntryPrefix= StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipfile=null;
        try{
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry)entries.nextElement());
                String entryName = entry.getName();
                // Finding this marker throws, which ends the scan early; the catch below swallows
                // it, keeping any match found so far.
                if(entryName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if(entryName.startsWith(ZipEntryPrefix)){
                    channelEntry = entryName;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(zipfile!=null){
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Setting an empty string marks the scan as done so getChannel never splits a null
            // value.
            if(channelEntry==null){
                channelEntry="";
            }
        }
    }

    private static void saveVersionCode(Context context, int newVersion) {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(versionKey, newVersion);
        editor.apply();
    }

    public static int loadVersionCode(Context context) {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        return preference.getInt(versionKey, defaultVersion);
    }

    /**
     * -1 stores the default rather than the literal -1.
     */
    public static void setVersionCode(Context context, int versionCode) {
        if (versionCode == -1) {
            saveVersionCode(context, defaultVersion);
        } else {
            saveVersionCode(context, versionCode);
        }
    }
}
