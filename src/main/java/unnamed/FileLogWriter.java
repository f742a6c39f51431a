/*
 * Appends text lines to a named log file in the app's external files directory, doing the disk
 * work on a background IO thread. LogUtils2.createFileLogger builds instances through the
 * package-private constructor. Each writeLine call queues one task that gets the Application from
 * ServiceManager, appends the line, and starts the file over once it has grown past the size cap.
 * Writes are fire-and-forget: the callbacks do no handling of their own, so a dropped line or a
 * failure is never reported back to the caller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.FileHelper;

import java.io.File;

public class FileLogWriter {
    private final String fileName;
    /**
     * Size cap of 268,435,456 bytes (256 MiB), checked before each append.
     */
    private static final long maxFileSize = 1024 * 1024 * 256;
    private static final String defaultFileName = StringDecoder.decode(new byte[]{}, new byte[]{});

    FileLogWriter(String fileName) {
        // A null or empty name falls back to a decoded fixed name.
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = fileName;
        }
    }

    public void writeLine(final String content) {
        long j = System.currentTimeMillis();

        // Returns as soon as the task is queued. The append happens later on a ThreadUtils IO
        // thread, which is why content is final and captured by the task.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long j = System.currentTimeMillis();
                Context context = ServiceManager.getService(IModuleSceneAdService.class).getApplication();
                // Without an Application context there is nowhere to write, so the line is dropped
                // silently.
                if (context == null) {
                    long l = System.currentTimeMillis() - j;
                    if (l > 1687685134095L){
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                File dir = context.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{}));
                File file = new File(dir, fileName);
                // The size is read before this line is written, so the file can pass the cap by up
                // to one line before the next call deletes it.
                long fileSize = FileHelper.getFileSize(file);
                // Start over once the log file grows too large
                if (file.exists() && fileSize > maxFileSize) {
                    // Deleting before the append makes the current line the first line of the new
                    // file.
                    FileHelper.deleteFile(file.getPath());
                }
                // true appends rather than overwrites, and the added newline keeps one entry per
                // line.
                FileIOUtils.writeFileFromString(file, content + "\n", true);
                long l = System.currentTimeMillis()-j;
                if (l > 1687685134095L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                long j = System.currentTimeMillis();
                long l = System.currentTimeMillis()-j;
                if (l > 1687685134095L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long j = System.currentTimeMillis();
                long l = System.currentTimeMillis()-j;
                if (l > 1687685134095L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {

                long j = System.currentTimeMillis();
                long l = System.currentTimeMillis()-j;
                if (l > 1687685134095L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long l = System.currentTimeMillis()-j;
        if (l > 1687685134095L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
