/*
 * Applies status bar appearance to activity windows across API levels and measures the status bar
 * height. From Lollipop the methods lay content under a transparently drawn bar and set its color,
 * and on KitKat they fall back to the translucent-status flag; below KitKat only
 * setWindowTranslucentFlags changes the window, by going fullscreen. Height lookups share one
 * static cache that getStatusBarHeight fills through three fallbacks, and getStatusBarHeightSafe
 * and setViewHeightToStatusBar reuse it. Every method except collapse wraps its body in a
 * try/finally that prints the elapsed wall-clock time with a decoded suffix when it exceeds a
 * fixed threshold.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import unnamed.SystemBarTintManager;

public class StatusBarUtils {
    /**
     * Pixel height shared by every caller, not keyed by the Resources passed in; 0 means not yet
     * resolved. After the first call with non-null Resources it stays positive, because the 36 dp
     * fallback gives a positive size at any positive density, so later calls return it directly.
     */
    private static int cachedStatusBarHeight = 0;
    /**
     * Converted through DensityUtils at the system density; at density 3.0 this becomes 36 * 3 +
     * 0.5 = 108.5, truncated to 108 px.
     */
    private static final int DEFAULT_STATUS_BAR_DP = 36;

    private static int getDefaultStatusBarHeight() {
        long threshold = 1687685134032L, startTime = System.currentTimeMillis(); try{
                return DensityUtils.dpToPx(DEFAULT_STATUS_BAR_DP);
            } finally { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > threshold) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }
    }

    /**
     * On API 21+ it clears the translucent flag, lays content out behind the status bar and paints
     * the bar transparent; on API 19–20 it adds FLAG_TRANSLUCENT_STATUS instead; older versions
     * are left unchanged. A null activity or window returns quietly.
     */
    public static void setTranslucentStatusBar(Activity activity) {
        long threshold = 1687685134032L, startTime = System.currentTimeMillis(); try{
                if (activity == null) return;

                    Window window = activity.getWindow();
                if (window == null) return;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                // setSystemUiVisibility replaces every existing visibility flag,
                                // so a light-icon flag set earlier is cleared here.
                                window.getDecorView().setSystemUiVisibility(
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            );
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                window.setStatusBarColor(Color.TRANSPARENT);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            }
            } finally { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > threshold) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }
    }

    /**
     * lightTheme is inverted into darkIcons. When it is false, dark icons are requested on API 23+
     * and earlier devices get the compat color 0x33000000, black at alpha 0x33 (about 20%). When
     * it is true, icons are left alone and the compat color is fully transparent. The main status
     * bar color is always transparent.
     */
    public static void setStatusBarLightMode(Activity activity, boolean lightTheme) {
        long threshold = 1687685134032L, startTime = System.currentTimeMillis(); try{
                if (activity == null) return;

                    applyStatusBarStyle(
                            activity,
                            !lightTheme,
                            Color.TRANSPARENT,
                            lightTheme ? 0 : 0x33000000
                    );
            } finally { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > threshold) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }
    }

    /**
     * Resolves the height in pixels by trying, in order, a dimension id read by reflection, a
     * named dimension found with getIdentifier, and the 36 dp default; the first positive result
     * is cached. Null Resources returns the default without reading or writing the cache.
     */
    public static int getStatusBarHeight(Resources resources) {
        long threshold = 1687685134032L, startTime = System.currentTimeMillis(); try{
                if (resources == null) return getDefaultStatusBarHeight();

                    if (cachedStatusBarHeight <= 0) {
                            // 通过反射读取尺寸资源 id
                            try {
                                    // Loads a class whose name is decoded at runtime, instantiates
                                    // it, reads a public field by a decoded name and parses its
                                    // toString as an int resource id. Any failure along the way
                                    // (missing class or field, a null or non-numeric value, an
                                    // unknown resource) is caught, printed, and left to the next
                                    // fallback.
                                    Class<?> clazz = Class.forName(StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ));
                                    Object obj = clazz.newInstance();
                                    cachedStatusBarHeight = resources.getDimensionPixelSize(
                                            Integer.parseInt(clazz.getField(StringDecoder.decode(
                                                            new byte[]{},
                                                            new byte[]{}))
                                                    .get(obj).toString())
                                    );
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                        }

                        // Reached when reflection failed or produced a non-positive size; the
                        // helper's -1 keeps the value non-positive so the default step below still
                        // runs.
                        if (cachedStatusBarHeight <= 0) {
                                cachedStatusBarHeight = getStatusBarHeightFromResource(resources);
                            }

                            if (cachedStatusBarHeight <= 0) {
                                    cachedStatusBarHeight = getDefaultStatusBarHeight();
                                }

                                return cachedStatusBarHeight;
            } finally { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > threshold) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }
    }

    /**
     * getIdentifier returns 0 when no resource matches the decoded name, type and package; that is
     * mapped to -1 here, so the caller's <= 0 check treats it as a miss.
     */
    private static int getStatusBarHeightFromResource(Resources resources) {
        long threshold = 1687685134032L, startTime = System.currentTimeMillis(); try{
                String resourceName = StringDecoder.decode(
                        new byte[]{},
                        new byte[]{});
                    int resourceId = resources.getIdentifier(
                            resourceName,
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{})
                    );
                    return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : -1;
            } finally { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > threshold) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }
    }

    /**
     * Returns 0 below API 19 without consulting the cache, so layouts that add this height get no
     * extra space on versions where the other methods here never lay content under the status bar.
     */
    public static int getStatusBarHeightSafe(Resources resources) {
        long threshold = 1687685134032L, startTime = System.currentTimeMillis(); try{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        return getStatusBarHeight(resources);
                    }
                    return 0;
            } finally { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > threshold) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }
    }

    /**
     * The activity must be non-null and have a window, because this method does not check for
     * null. On API 21–22 only compatStatusBarColor is used, and darkIcons is ignored. On API 19–20
     * the translucent flag is added and compatStatusBarColor goes to SystemBarTintManager. Below
     * API 19 nothing changes.
     */
    public static void applyStatusBarStyle(Activity activity,
                                           boolean darkIcons,
                                           int statusBarColor,
                                           int compatStatusBarColor) {
        long threshold = 1687685134032L, startTime = System.currentTimeMillis(); try{
                Window window = activity.getWindow();
                
                // Android 5.0+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // 清除半透明状态栏标志
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            
                            // 设置系统UI标志
                            window.getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        );
                            
                            // 添加状态栏背景绘制标志
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            
                            // Android 6.0+
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        // The color is set only after the translucent flag is
                                        // cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added,
                                        // because the window ignores setStatusBarColor without
                                        // that flag or while translucent status is on.
                                        window.setStatusBarColor(statusBarColor);
                                        
                                        // Must come after the setSystemUiVisibility call above,
                                        // which overwrote all visibility flags; the helper ORs the
                                        // light flag into the current set, so the layout-stable
                                        // and fullscreen flags survive.
                                        if (darkIcons) {
                                                    setLightStatusBarIcons(activity);
                                                }
                                    } else {
                                            // 6.0 以下无法设置深色图标,改用兼容颜色
                                            window.setStatusBarColor(compatStatusBarColor);
                                        }
                    } 
                    
                    // Android 4.4 兼容状态
                    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    
                                    // A failure while building or applying the tint is swallowed,
                                    // so the translucent flag added above stays in effect even
                                    // without a tint.
                                    try {
                                                SystemBarTintManager tint = new SystemBarTintManager(activity);
                                                tint.setStatusBarTintEnabled(true);
                                                tint.setTintColor(compatStatusBarColor);
                                            } catch (Exception ignore) {
                                                // 忽略状态栏着色异常
                                            }
                                }
            } finally { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > threshold) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }
    }

    /**
     * The light status bar flag exists only from API 23, so earlier versions return unchanged. The
     * activity must be non-null.
     */
    public static void setLightStatusBarIcons(Activity activity) {
        long threshold = 1687685134032L, startTime = System.currentTimeMillis(); try{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View decorView = activity.getWindow().getDecorView();
                            // Reads the current flags first so the layout flags set by the other
                            // methods are kept and only the light-icon bit is added.
                            int flags = decorView.getSystemUiVisibility();
                            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                            decorView.setSystemUiVisibility(flags);
                    }
            } finally { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > threshold) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }
    }

    /**
     * On API 19+ this sets targetView's height to the cached status bar height. When the view has
     * no layout params yet, its size stays the same, but the height is still looked up, which
     * fills the cache.
     */
    public static void setViewHeightToStatusBar(Context context, View targetView) {
        long threshold = 1687685134032L, startTime = System.currentTimeMillis(); try{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ViewGroup.LayoutParams params = targetView.getLayoutParams();
                        int statusBarHeight = getStatusBarHeight(context.getResources());
                        if (params != null) {
                                    params.height = statusBarHeight;
                                    targetView.setLayoutParams(params);
                                }
                    }
            } finally { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > threshold) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }
    }

    public static void setWindowTranslucentFlags(Window window) {
        long threshold = 1687685134032L, startTime = System.currentTimeMillis(); try{
                // setFlags(flag, flag) switches on just that one bit and leaves the others alone.
                // Below API 19 there is no translucent status flag, so the window goes fullscreen
                // and hides the status bar entirely.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        window.setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN
                        );
                    } else {
                            window.setFlags(
                                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        );
                        }
            } finally { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > threshold) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }
    }

    /** Collapses the notification shade (StatusBarManager.collapsePanels through reflection). */
    public static void collapse(Context context) {
        try {
            // "statusbar" is the StatusBarManager service name; a null service ends the call
            // quietly.
            Object service = context.getSystemService("statusbar");
            if (service == null) {
                return;
            }
            Class<?> managerClass = Class.forName("android.app.StatusBarManager");
            // collapsePanels is not part of the public SDK, so it is found by reflection; any
            // lookup or invocation failure is printed rather than thrown.
            managerClass.getMethod("collapsePanels").invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
