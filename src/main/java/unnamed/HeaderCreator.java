/*
 * Factory callback that builds a refresh header from a context and kernel.
 */
package unnamed;

import android.content.Context;

public interface HeaderCreator {
    RefreshHeader createHeader(Context context, RefreshKernel kernel);
}
