/*
 * Static wrappers that forward status bar, padding and window-flag requests to StatusBarUtils.
 * Each wrapper passes its arguments through unchanged and returns the utility's result where there
 * is one. Every method reads the clock before and after the delegated call and prints only if the
 * elapsed milliseconds exceed a fixed constant, so the delegated effect is never altered. No state
 * is kept between calls, so the methods may be called in any order, each acting only on the
 * Activity, Window, View or Resources it is given.
 */
package unnamed;

import com.syvetor.basis.utils.StatusBarUtils;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.syvetor.vipgift.StringDecoder;

/**
 * 状态栏设置工具类
 */
public class WindowHelper {
    /**
     * 设置状态栏为透明
     *
     * @param window 应用的窗口
     */
    public static void makeStatusBarTransparent(Activity window) {
        long startTime = System.currentTimeMillis();
        // The Activity named window is handed on as is; this class makes no change to the window
        // itself.
        StatusBarUtils.setTranslucentStatusBar(window);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133586L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置状态栏暗模式
     *
     * @param window 应用的窗口
     * @param darkmodel 是否设置为暗模式
     */
    public static void setStatusBarDarkMode(Activity window, boolean darkmodel) {
        long startTime = System.currentTimeMillis();
        // darkmodel goes straight into the light-mode setter, which alone decides what true or
        // false means for icon colour.
        StatusBarUtils.setStatusBarLightMode(window, darkmodel);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133586L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getStatusBarHeight(Resources mResources) {
        long startTime = System.currentTimeMillis();
        // The height comes from the given Resources, so passing resources of another configuration
        // changes the result.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mResources);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133586L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusBarHeight;
    }

    public static int getNavigationBarHeight(Resources mResources) {
        long startTime = System.currentTimeMillis();
        int statusBarHeightSafe = StatusBarUtils.getStatusBarHeightSafe(mResources);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133586L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusBarHeightSafe;
    }

    /**
     * 设置状态栏信息
     *
     * 示例:
     * WindowHelper.setStatusBarColor(this, true, 0xFF000000, 0);
     *
     * @param window 应用的窗口
     * @param statusbarVisible 状态栏是否可见
     * @param color 状态栏文本颜色
     * @param transparency 状态栏透明度
     */
    public static void setStatusBarColor(Activity window, boolean statusbarVisible, int color, int transparency) {
        long startTime = System.currentTimeMillis();
        // All four values keep their order; per the Javadoc example, color is an ARGB int such as
        // 0xFF000000 for opaque black.
        StatusBarUtils.applyStatusBarStyle(window, statusbarVisible, color, transparency);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133586L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重置状态栏信息
     *
     * @param window 应用的窗口
     */
    public static void resetStatusBar(Activity window) {
        long startTime = System.currentTimeMillis();
        // A reset consists only of switching to light status bar icons; visibility, colour and
        // transparency set earlier are not touched here.
        StatusBarUtils.setLightStatusBarIcons(window);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133586L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置视图高度为状态栏高度
     *
     * @param context 上下文对象
     * @param view 要设置填充的视图
     */
    public static void setViewPaddingForStatusBar(Context context, View view) {
        long startTime = System.currentTimeMillis();
        // Both the Context and the View are forwarded, so the View's sizing is applied by
        // StatusBarUtils.
        StatusBarUtils.setViewHeightToStatusBar(context, view);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133586L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置窗口全屏
     *
     * @param window 应用的窗口
     */
    public static void setWindowFullscreen(Window window) {
        long startTime = System.currentTimeMillis();
        // This wrapper takes a Window rather than an Activity, so a caller passes getWindow() or
        // any other Window it holds.
        StatusBarUtils.setWindowTranslucentFlags(window);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133586L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
