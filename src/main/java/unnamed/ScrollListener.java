/*
 * Each pull direction has its own check, and both checks receive the same content view.
 */
package unnamed;

import android.view.View;

/**
 * Decides from the content's scroll position whether a pull may start a refresh or a load-more.
 */
public interface ScrollListener {
    boolean canRefresh(View content);

    boolean canLoadMore(View content);
}
