/*
 * Directory paths under the external storage root, built once at interface initialization from
 * decoded folder names joined with the platform separator.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public interface PathConstants {
    /**
     * Read once when the interface initializes, so the root stays the same for the life of the
     * process.
     */
    String storageRoot      = Environment.getExternalStorageDirectory().getPath();

    String baseDir          = storageRoot + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String firstDir         = baseDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondDir        = baseDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String thirdDir         = baseDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String fourthDir        = baseDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String fifthDir         = baseDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String sixthDir         = baseDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Unlike the other entries, here the decoded suffix is appended straight after
     * ConfigKeys.subFolder with no separator added.
     */
    String firstSubFolderDir  = baseDir + File.separator + ConfigKeys.subFolder + StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondSubFolderDir = baseDir + File.separator + ConfigKeys.subFolder + StringDecoder.decode(new byte[]{}, new byte[]{});

    String seventhDir       = baseDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
}
