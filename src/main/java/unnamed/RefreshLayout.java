/*
 * Interface for a pull-to-refresh layout. Nine of its twelve methods return RefreshLayout, so
 * configuration calls can be chained. getKernel, getRefreshContent and animateSpinner instead hand
 * back the kernel, the content wrapper and a ValueAnimator.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {

    RefreshLayout finishRefresh(int delayed, boolean success);

    RefreshLayout setRefreshHeader(RefreshComponent header);

    RefreshLayout setRefreshHeaderMaxDrag(RefreshComponent header, int dragHeight);

    RefreshLayout setRefreshHeaderFixed(RefreshComponent header, boolean fixed);

    RefreshLayout setState(RefreshState state);

    RefreshLayout setRefreshEnabled(boolean enabled);

    RefreshKernel getKernel();

    ValueAnimator animateSpinner(int duration);

    RefreshContent getRefreshContent();

    RefreshLayout setLoadFooterFixed(RefreshComponent footer, boolean fixed);

    RefreshLayout setFooterHeightPx(int heightPx);

    RefreshLayout resetAll();
}
