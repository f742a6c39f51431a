/*
 * Measures the soft keyboard's height as the gap between the decor view's bottom and the bottom of
 * the window's visible display frame, and reports changes of that height to a listener.
 * getKeyboardHeight is the core: isKeyboardShowing and the global-layout callback both call it,
 * and it rewrites two static fields shared by every window. addSoftInputListener keeps its layout
 * listener as a tag on the content view so removeSoftInputListener can find and detach it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;

/**
 * Detail:  键盘高度相关工具类
 */
public final class KeyboardHeightUtils {

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    @SuppressWarnings("all")
    private KeyboardHeightUtils() {
		throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 软键盘是否显示
     *
     * @param activity The activity.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isKeyboardShowing(final Activity activity) {
        final Window window = activity.getWindow();
        // Any positive height counts as shown; the call also updates the shared static fields.
        return getKeyboardHeight(window) > 0;
    }

    /**
     * Last gap small enough to count as system bars; it is subtracted from later keyboard gaps so
     * only the keyboard itself is reported.
     */
    private static int lastHeight = 0;
    private static int maxDisplayBottom = 0;

    public static int getKeyboardHeight(final Window window) {
        Rect screenRect = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(screenRect);

        // 计算出可见屏幕的高度（旋转或窗口大小变化后重新计算）
        maxDisplayBottom = Math.max(decorView.getBottom(), screenRect.bottom);
        // Example: decor bottom 2400 and visible bottom 1500 give a gap of 900; with bars of 80
        // and 130 that exceeds 210, so 900 minus lastHeight is returned.
        int keyboardHeight = maxDisplayBottom - screenRect.bottom;

        // 不超过状态栏与导航栏高度之和时视为键盘未显示，并记录该偏移量
        if (keyboardHeight <= getStatusBarHeight() + getNavBarHeight()) {
            // A gap of 130 from a shown navigation bar is stored here, so a later gap of 1030 is
            // reported as 900.
            lastHeight = keyboardHeight;
            return 0;
        }
        return keyboardHeight - lastHeight;
    }

    @SuppressLint("DiscouragedApi")
    private static int getNavBarHeight() {
        final Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resources.getDimensionPixelSize(resourceId);
    }

    @SuppressLint("DiscouragedApi")
    private static int getStatusBarHeight() {
        final Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing resource id yields 0 rather than a size lookup on id 0.
        return (resourceId != 0) ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 添加软键盘监听
     *
     * @param activity 页面
     * @param listener 监听
     */
    public static void addSoftInputListener(final Activity activity, final OnSoftInputChangedListener listener) {
        addSoftInputListener(activity.getWindow(), listener);
    }

    /**
     * Key of the view tag that holds the layout listener between add and remove.
     */
    private static final int TAG_KEY = -8;

    /**
     * 添加软键盘监听
     *
     * @param window   窗口
     * @param listener 监听
     */
    public static void addSoftInputListener(final Window window, final OnSoftInputChangedListener listener) {
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen; it is cleared before the
        // baseline height is measured.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final FrameLayout contentView = window.findViewById(android.R.id.content);
        // One-element array so the anonymous listener can update the last reported height; it
        // starts at the current height, so no callback fires until the height changes.
        final int[] lastKeyboardHeight = {getKeyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int currentHeight = getKeyboardHeight(window);
                if (lastKeyboardHeight[0] != currentHeight) {
                    listener.onSoftInputChanged(currentHeight);
                    lastKeyboardHeight[0] = currentHeight;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        contentView.setTag(TAG_KEY, onGlobalLayoutListener);
    }

    /**
     * 移除软键盘监听
     *
     * @param window 窗口
     */
    public static void removeSoftInputListener(final Window window) {
        final View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        final Object tag = contentView.getTag(TAG_KEY);
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            // removeOnGlobalLayoutListener exists only from API 16, so below it the listener stays
            // attached.
            if (Build.VERSION.SDK_INT >= 16) {
                contentView
                        .getViewTreeObserver()
                        .removeOnGlobalLayoutListener(
                                (ViewTreeObserver.OnGlobalLayoutListener) tag);
            }
        }
    }
}
