/*
 * Wraps a refresh layout's content view: it lays the view out at an offset, forwards touches,
 * reports whether the view can refresh or load more, and supplies animator listeners for offset
 * changes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

public interface RefreshContent {

    ValueAnimator.AnimatorUpdateListener createUpdateListener(int offset);

    View getContentView();

    void layoutContent(int offset, int width, int height);

    void attachTo(RefreshLayout layout, View inner, View entire);

    void setScrollListener(ScrollListener scrollListener);

    void handleTouchEvent(MotionEvent event);

    void setCanScroll(boolean canScroll);

    View getScrollableView();

    boolean canRefresh();

    boolean canLoadMore();
}
