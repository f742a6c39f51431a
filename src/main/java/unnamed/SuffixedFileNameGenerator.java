/*
 * generate delegates to getFileName, which hashes the URI with Universal Image Loader's
 * Md5FileNameGenerator. A subclass that overrides getFileName therefore changes every name that
 * generate returns, since generate adds nothing of its own.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * Names cached image files; {@link #getFileName(String)} gives the MD5 name of the URI, which subclasses
 * may extend with a suffix.
 */
public class SuffixedFileNameGenerator implements FileNameGenerator {

    private final Md5FileNameGenerator md5 = new Md5FileNameGenerator();

    public String getFileName(String imageUri) {
        return md5.generate(imageUri);
    }

    @Override
    public String generate(String imageUri) {
        return getFileName(imageUri);
    }
}
