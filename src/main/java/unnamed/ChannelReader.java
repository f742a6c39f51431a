/*
 * Finds the app's channel string and caches it in the public static field channel for later calls.
 * getChannel first asks ChannelHelper, and only when that gives an empty result does it fall back
 * to the APK scan. The scan reads the installed APK's zip entries for a name with a set prefix,
 * splits that name and keeps its second piece. A value that does not parse as an integer is
 * replaced by an empty string.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelHelper;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {

    // 耗时打印阈值（毫秒）
    private static final long LOG_THRESHOLD_MS = 1687685133581L;

    private static String channelEntry;
    public static String channel;

    private static final String entryPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String getChannel(Context context) {
        long entryTime = System.currentTimeMillis();
        // A non-empty cached channel is returned at once. An empty one does not stick, so the next
        // call asks ChannelHelper again.
        if (!TextUtils.isEmpty(channel)) {
            String result = channel;
            long duration = System.currentTimeMillis() - entryTime;
            if (duration > LOG_THRESHOLD_MS) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        channel = ChannelHelper.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            // channelEntry is null only before the first scan, and the scan always leaves it
            // non-null (possibly empty). Later calls therefore reuse its result instead of
            // reopening the APK.
            if (channelEntry == null) {
                scanApkForChannel(context);
            }
            String[] info = channelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            // Only the second piece of the split name is kept. An empty channelEntry splits into a
            // single piece and leaves channel empty.
            if (info.length >= 2) {
                channel = info[1];
            }
            try{
                // The value is kept only if it is a whole number within int range. For example, an
                // empty or non-numeric piece throws here and is reset to empty.
                Integer.parseInt(channel);
            }catch(Exception e){
                channel = "";
            }
        }
        String result = channel;
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > LOG_THRESHOLD_MS) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static synchronized void scanApkForChannel(Context context){
        long entryTime = System.currentTimeMillis();
        String apkPath = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            String entryName;

            while (entries.hasMoreElements()) {
                entryName = entries.nextElement().getName();

                // Every entry is checked, so when several names match, the last one in zip order
                // wins.
                if (entryName.startsWith(prefix)) {
                    channelEntry = entryName;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Covers both a read failure and no match, so getChannel can split channelEntry
            // without a null check.
            if (channelEntry == null) {
                channelEntry = "";
            }
            long duration = System.currentTimeMillis() - entryTime;
            if (duration > LOG_THRESHOLD_MS) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
