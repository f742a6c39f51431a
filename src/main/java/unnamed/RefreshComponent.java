/*
 * Extends ComponentBase with the hooks a refresh header or footer implements. The movement hooks
 * receive the current height and maxHeight, and the accessors supply its view, spinner style and
 * colors.
 */
package unnamed;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshComponent extends ComponentBase {
    
    int onFinish(RefreshKernel kernel, boolean direction);

    void onPulling(float percent, int height, int maxHeight);

    void onReleased(RefreshKernel kernel, int height, int maxHeight);

    void onStartAnimator(RefreshKernel kernel, int height, int maxHeight);

    void onInitialized(RefreshLayout layout, int height, int maxHeight);

    void onMoving(boolean dragging, float percent, int offset, int height, int maxHeight);

    void setColors(int... colors);

    SpinnerStyle getSpinnerStyle();

    View getRefreshView();

    boolean setHeaderShowType();
}
