/*
 * Stores the Application passed to init in a protected field and returns that same object from
 * both getters, so each getter returns null until init has run. The two getters are final, so
 * subclasses can change only init; an override that does not call this init leaves both getters
 * returning null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class BaseAppHolder implements AppHolder {
    /**
     * Set only by init and read by both getters; it is not volatile, so a thread that never
     * synchronizes with the one calling init may not see the assignment.
     */
    protected Application mApplication;
    
    @Override
    public void init(final Application app) {
        long seqNumForB = System.currentTimeMillis();
        // A second call to init replaces the stored Application rather than ignoring it.
        this.mApplication = app;
        long elapsedMillis = System.currentTimeMillis() - seqNumForB;
        if (elapsedMillis > 1687685134082L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public final Application getApplication() {
        long seqNumForB = System.currentTimeMillis();
        final Application mApplication = this.mApplication;
        long elapsedMillis = System.currentTimeMillis() - seqNumForB;
        if (elapsedMillis > 1687685134082L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mApplication;
    }
    
    @Override
    public final Context getApplicationContext() {
        long seqNumForB = System.currentTimeMillis();
        // The Application is returned as its Context, so this yields the same object as
        // getApplication, not the result of calling getApplicationContext on it.
        final Application mApplication = this.mApplication;
        long elapsedMillis = System.currentTimeMillis() - seqNumForB;
        if (elapsedMillis > 1687685134082L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mApplication;
    }
}
