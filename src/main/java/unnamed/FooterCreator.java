/*
 * Factory callback that builds a refresh footer from a context and kernel.
 */
package unnamed;

import android.content.Context;

public interface FooterCreator {
    RefreshFooter createFooter(Context context, RefreshKernel kernel);
}
