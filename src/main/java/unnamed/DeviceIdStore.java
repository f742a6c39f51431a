/*
 * Returns one ID per tag for the process, reading it from a text file under external storage or
 * creating and appending it there when absent. The first call for the process fixes the file path
 * and, under a class lock, fills a shared volatile cache. After that, every call returns the
 * cached value whatever tag it passes. Each line of the file holds a tag, a separator and the ID.
 * Failures to create, read or write the file are silently ignored, so the method still returns an
 * ID taken from DeviceInfo.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DeviceIdStore {
    /**
     * Passed to String.split, so it is read as a regular expression when lines are parsed.
     */
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[] {});
    /**
     * Built on the first call from the external storage root plus three decoded parts, then reused
     * for every later call.
     */
    private static String filePath = null;
    /**
     * Volatile so the unlocked null check in getOrCreateId sees a value published by another
     * thread inside the lock.
     */
    private static volatile String cachedId;
    
    public static String getOrCreateId(final Context context, final String tag) {
        long start = System.currentTimeMillis();
        if (DeviceIdStore.filePath == null) {
            DeviceIdStore.filePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[] {}) + StringDecoder.decode(new byte[]{}, new byte[] {}) + StringDecoder.decode(new byte[]{}, new byte[] {});
        }
        
        if (DeviceIdStore.cachedId == null) {
            synchronized (DeviceIdStore.class) {
                // Checked again inside the lock so that threads waiting on the first check do not
                // each read and append to the file.
                if (DeviceIdStore.cachedId == null) {
                    final File file = new File(DeviceIdStore.filePath);
                    if (!file.exists()) {
                        // Creates any missing parent directories first; createNewFile would fail
                        // without them.
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        }
                        catch (final IOException ex) {}
                    }

                    try (final BufferedReader reader = new BufferedReader(new FileReader(file))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // startsWith also matches longer tags that begin with this one, and
                            // the loop does not stop, so the last matching line wins.
                            if (line.startsWith(tag)) {
                                final String[] split = line.split(DeviceIdStore.separator);
                                // A matching line without the separator gives a single element and
                                // is skipped; with it, a line of the tag, the separator and an ID
                                // splits into the tag and the ID.
                                if (split.length >= 2) {
                                    DeviceIdStore.cachedId = split[1];
                                }
                            }
                        }
                    }
                    catch (final Exception ex2) {}
                    // Covers both a null and an empty cached value, for example when no line
                    // matched or reading failed.
                    if (TextUtils.isEmpty(DeviceIdStore.cachedId)) {
                        // If this returns null the cache stays null, so the next call reads the
                        // file and appends a line again.
                        DeviceIdStore.cachedId = DeviceInfo.getAndroidId(context);
                        // Opened in append mode so lines stored for other tags are kept.
                        try (final BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
                            // Starting with a line break keeps the new entry off the end of a last
                            // line that has no newline.
                            writer.newLine();
                            writer.write(tag + DeviceIdStore.separator + DeviceIdStore.cachedId);
                            writer.flush();
                        }
                        catch (final Exception ex3) {}
                    }
                }
            }
        }
        String res = DeviceIdStore.cachedId;
        long elapsedMillis = System.currentTimeMillis() - start;
        if (elapsedMillis > 1687685134092L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[] {}));
        }
        return res;
    }
}
