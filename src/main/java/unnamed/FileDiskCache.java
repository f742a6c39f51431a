/*
 * An image disk cache with no size limit that keeps files under names from the given generator.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

/**
 * Image disk cache of {@link ImageLoaderHelper}: files kept without a size limit, named by the given generator.
 */
public class FileDiskCache extends UnlimitedDiskCache {

    /**
     * All three arguments are passed unchanged to UnlimitedDiskCache.
     */
    public FileDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
