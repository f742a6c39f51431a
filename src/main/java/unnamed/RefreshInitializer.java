/*
 * Callback that receives a context and a refresh kernel to set up.
 */
package unnamed;

import android.content.Context;

public interface RefreshInitializer {
    void initialize(Context context, RefreshKernel kernel);
}
