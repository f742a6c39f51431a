/*
 * Declares a holder that is given an Application once and returns it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface AppHolder {
    void init(final Application p0);
    
    Application getApplication();
    
    Context getApplicationContext();
}
