/*
 * Resizes an activity's root content view to the part of the window left visible, so the layout
 * shrinks when the soft keyboard appears and grows back when it closes. The constructor registers
 * a global layout listener on the first child of android.R.id.content. On each layout pass it
 * compares the visible frame height with the last one seen. When the height has changed, it sets
 * the child's layout height and requests layout. detach removes the listener.
 */
package unnamed;

import com.syvetor.basis.utils.StatusBarUtils;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class SoftInputAdjuster {

    // 耗时打印阈值（毫秒）
    private static final long LOG_THRESHOLD_MS = 1687685133582L;

    /**
     * Starts at 0, so the first layout pass runs the calculation unless the visible height is also
     * 0.
     */
    private int previousVisibleHeight;
    private final FrameLayout content;
    private FrameLayout.LayoutParams contentParams;
    private View contentChild;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public SoftInputAdjuster(Activity activity) {
        content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The content frame must already have a child here, or the next line throws.
        contentChild = content.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long entryTime = System.currentTimeMillis();
                adjustContentHeight();
                long duration = System.currentTimeMillis() - entryTime;
                if (duration > 1687685133581L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private void adjustContentHeight() {
        long entryTime = System.currentTimeMillis();
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != previousVisibleHeight) {
            final int measuredHeight = content.getMeasuredHeight();
            final int softInputHeight = measuredHeight - visibleHeight;
            // A hidden part larger than a quarter of the measured height is treated as the
            // keyboard. Example: measured 1920 and visible 1100 give 820, which is over 480, so
            // from KitKat on the height becomes 1100 plus the status bar height. Visible 1860
            // gives 60, so the full 1920 is restored.
            if (softInputHeight > measuredHeight / 4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = (measuredHeight - softInputHeight + StatusBarUtils.getStatusBarHeight(content.getResources()));
                } else {
                    contentParams.height = (measuredHeight - softInputHeight);
                }
            } else {
                contentParams.height = (measuredHeight);
            }
            contentChild.requestLayout();
            // Storing the new height means later passes with the same visible height change
            // nothing.
            previousVisibleHeight = visibleHeight;
        }
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > LOG_THRESHOLD_MS) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int getVisibleHeight() {
        long entryTime = System.currentTimeMillis();
        final Rect r = new Rect();
        contentChild.getWindowVisibleDisplayFrame(r);
        int height = r.bottom - r.top;
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > LOG_THRESHOLD_MS) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    public void detach() {
        long entryTime = System.currentTimeMillis();
        // Calling again does nothing, since the listener is nulled after removal.
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > LOG_THRESHOLD_MS) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
