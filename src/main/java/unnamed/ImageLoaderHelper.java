/*
 * Configures the Universal Image Loader singleton with a file disk cache under
 * PathConfig.imageCacheDir. It also installs a cache file-name rule based on the URI's last path
 * segment, and a downloader that returns null instead of throwing IOException for URIs the base
 * downloader passes to getStreamFromOtherSource. One display-options object caching in memory and
 * on disk is shared by every caller. A private helper checks that two runtime permissions are both
 * granted for the CoreContext context.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.base.CoreContext;
import com.telmeno.core.base.common.paths.PathConfig;
import com.telmeno.core.base.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {

    /**
     * Returns the same static instance on every call. Callers share it rather than building their
     * own options.
     */
    public static DisplayImageOptions getDisplayOptions() {
        long startTime = System.currentTimeMillis();
        DisplayImageOptions value = displayOptions;
        long duration = (System.currentTimeMillis() - startTime);
        if (duration > 1687685134073L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Built once during class initialization, which completes before getDisplayOptions can run
     * even though the field is declared below it.
     */
    private static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisk(true).build();

    public static void initImageLoader(Context context) {
        long startTime = System.currentTimeMillis();
        // The configured loader must be initialized before ImageLoader.getInstance() is used to
        // display images.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .diskCache(new FileDiskCache(new File(PathConfig.imageCacheDir), null, new SuffixedFileNameGenerator() {

                    @Override
                    public String getFileName(String imageUri) {
                        long startTime = System.currentTimeMillis();
                        // A null or empty URI maps to one constant name, so every such URI shares
                        // a single cache file.
                        if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                            String value = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                            long duration = (System.currentTimeMillis() - startTime);
                            if (duration > 1687685134073L) {
                                System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return value;
                        }
                        // For a URI whose path ends in photo.jpg, lastPathSegment is photo.jpg. A
                        // URI with no path gives null and skips straight to the default name.
                        Uri uri = Uri.parse(imageUri);
                        String lastPathSegment = uri.getLastPathSegment();
                        if (lastPathSegment != null) {
                            String convertedName = FileUtils.convertFileName(lastPathSegment);
                            // The original segment is appended after the base name only when
                            // convertFileName returns a different non-null string. A null or
                            // unchanged result falls through to the default suffix.
                            if (convertedName != null && !convertedName.equals(lastPathSegment)) {
                                String value = super.getFileName(imageUri)
                                        + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPathSegment;
                                long duration = (System.currentTimeMillis() - startTime);
                                if (duration > 1687685134073L) {
                                    System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return value;
                            }
                        }
                        // The default name is the superclass name plus a fixed decoded suffix.
                        String value = super.getFileName(imageUri) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                        long duration = (System.currentTimeMillis() - startTime);
                        if (duration > 1687685134073L) {
                            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return value;
                    }
                }))
                .imageDownloader(new BaseImageDownloader(context) {
                    // This override is reached for URIs whose scheme the base downloader does not
                    // handle itself.
                    @Override
                    protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
                        long startTime = System.currentTimeMillis();
                        InputStream value;
                        try {
                            value = super.getStreamFromOtherSource(imageUri, extra);
                        } catch (IOException e) {
                            long duration = (System.currentTimeMillis() - startTime);
                            if (duration > 1687685134073L) {
                                System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // The IOException is swallowed, and the load continues with a null
                            // stream instead of the exception.
                            return null;
                        }
                        long duration = (System.currentTimeMillis() - startTime);
                        if (duration > 1687685134073L) {
                            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return value;
                    }
                })
                .build());
        // The cache directory is prepared after the loader is configured, using the same
        // PathConfig.imageCacheDir path given to the disk cache.
        FileUtils.prepareDirectory(PathConfig.imageCacheDir);
        long duration = (System.currentTimeMillis() - startTime);
        if (duration > 1687685134073L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static boolean hasStoragePermissions() {
        long startTime = System.currentTimeMillis();
        // Returns true only if both permissions are granted. The second check is skipped when the
        // first fails.
        boolean value = ContextCompat.checkSelfPermission(CoreContext.getContext(),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(CoreContext.getContext(),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        long duration = (System.currentTimeMillis() - startTime);
        if (duration > 1687685134073L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
