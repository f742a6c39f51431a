package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * Class to manage status and navigation bar tint effects when using KitKat
 * translucent system UI modes.
 * <p>
 * SystemBar通知栏管理类
 */
@SuppressLint("NewApi")
public class SystemBarTintManager
{
	private static String romType;

	static
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			try
			{
				Class<?> targetClass = Class.forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
						new byte[]{}));
				Method method = targetClass.getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
						new byte[]{}), String.class);
				method.setAccessible(true);
				romType = (String) method.invoke(null,
						com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			catch (Throwable e)
			{
				romType = null;
			}
		}
	}

	private View statusBarView, navBarView;

	private final TintConfig config;
	private boolean statusBarTranslucent, navBarTranslucent;
	private boolean statusBarTintEnabled, navBarTintEnabled;

	/**
	 * Constructor.
	 * <p>
	 * activity the host activity
	 */
	public SystemBarTintManager(Activity activity)
	{
		Window win = activity.getWindow();
		ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			// check theme attrs
			int[] attrs = {android.R.attr.windowTranslucentStatus,
					android.R.attr.windowTranslucentNavigation};
			TypedArray a = activity.obtainStyledAttributes(attrs);
			try
			{
				statusBarTranslucent = a.getBoolean(0, false);
				navBarTranslucent = a.getBoolean(1, false);
			}
			finally
			{
				a.recycle();
			}

			// check window flags
			WindowManager.LayoutParams winParams = win.getAttributes();
			int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			if ((winParams.flags & bits) != 0)
			{
				statusBarTranslucent = true;
			}
			bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
			if ((winParams.flags & bits) != 0)
			{
				navBarTranslucent = true;
			}
		}

		config = new TintConfig(activity, statusBarTranslucent, navBarTranslucent);

		// device might not have virtual navigation keys
		if (!config.hasNavigtionBar())
		{
			navBarTranslucent = false;
		}

		if (statusBarTranslucent)
		{
			addStatusBarView(activity, decorViewGroup);
		}

		if (navBarTranslucent)
		{
			addNavBarView(activity, decorViewGroup);
		}
	}

	/**
	 * Enable tinting of the system status bar.
	 * <p>
	 * If the platform is running Jelly Bean or earlier, or translucent system
	 * UI modes have not been enabled in either the theme or via window flags,
	 * then this method does nothing.
	 *
	 * @param enabled True to enable tinting, false to disable it (default).
	 */
	public void setStatusBarTintEnabled(boolean enabled)
	{
		statusBarTintEnabled = enabled;
		if (statusBarTranslucent)
		{
			statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Enable tinting of the system navigation bar.
	 * <p>
	 * If the platform does not have soft navigation keys, is running Jelly Bean
	 * or earlier, or translucent system UI modes have not been enabled in
	 * either the theme or via window flags, then this method does nothing.
	 *
	 * @param enabled True to enable tinting, false to disable it (default).
	 */
	public void setNavBarTintEnabled(boolean enabled)
	{
		navBarTintEnabled = enabled;
		if (navBarTranslucent)
		{
			navBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Apply the specified color tint to all system UI bars.
	 *
	 * @param color The color of the background tint.
	 */
	public void setTintColor(int color)
	{
		setStatusBarColor(color);
		setNavBarColor(color);
	}

	/**
	 * Apply the specified drawable or color resource to all system UI bars.
	 *
	 * @param res The identifier of the resource.
	 */
	public void setTintResource(int res)
	{
		setStatusBarResource(res);
		setNavBarResource(res);
	}

	/**
	 * Apply the specified drawable to all system UI bars.
	 *
	 * @param drawable The drawable to use as the background, or null to remove it.
	 */
	public void setTintDrawable(Drawable drawable)
	{
		setStatusBarDrawable(drawable);
		setNavBarDrawable(drawable);
	}

	/**
	 * Apply the specified alpha to all system UI bars.
	 *
	 * @param alpha The alpha to use
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setTintAlpha(float alpha)
	{
		setStatusBarAlpha(alpha);
		setNavBarAlpha(alpha);
	}

	/**
	 * Apply the specified color tint to the status bar.
	 *
	 * @param color The color of the background tint.
	 */
	public void setStatusBarColor(int color)
	{
		if (statusBarTranslucent)
		{
			statusBarView.setBackgroundColor(color);
		}
	}

	/**
	 * Apply the specified drawable or color resource to the status bar.
	 *
	 * @param res The identifier of the resource.
	 */
	public void setStatusBarResource(int res)
	{
		if (statusBarTranslucent)
		{
			statusBarView.setBackgroundResource(res);
		}
	}

	/**
	 * Apply the specified drawable to the status bar.
	 *
	 * @param drawable The drawable to use as the background, or null to remove it.
	 */
	@SuppressWarnings("deprecation")
	public void setStatusBarDrawable(Drawable drawable)
	{
		if (statusBarTranslucent)
		{
			statusBarView.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * Apply the specified alpha to the status bar.
	 *
	 * @param alpha The alpha to use
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setStatusBarAlpha(float alpha)
	{
		if (statusBarTranslucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			statusBarView.setAlpha(alpha);
		}
	}

	/**
	 * Apply the specified color tint to the navigation bar.
	 *
	 * @param color The color of the background tint.
	 */
	public void setNavBarColor(int color)
	{
		if (navBarTranslucent)
		{
			navBarView.setBackgroundColor(color);
		}
	}

	/**
	 * Apply the specified drawable or color resource to the navigation bar.
	 *
	 * @param res The identifier of the resource.
	 */
	public void setNavBarResource(int res)
	{
		if (navBarTranslucent)
		{
			navBarView.setBackgroundResource(res);
		}
	}

	/**
	 * Apply the specified drawable to the navigation bar.
	 *
	 * @param drawable The drawable to use as the background, or null to remove it.
	 */
	@SuppressWarnings("deprecation")
	public void setNavBarDrawable(Drawable drawable)
	{
		if (navBarTranslucent)
		{
			navBarView.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * Apply the specified alpha to the navigation bar.
	 *
	 * @param alpha The alpha to use
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setNavBarAlpha(float alpha)
	{
		if (navBarTranslucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			navBarView.setAlpha(alpha);
		}
	}

	/**
	 * Get the system bar configuration.
	 */
	public TintConfig getConfig()
	{
		return config;
	}

	/**
	 * Is tinting enabled for the system status bar?
	 */
	public boolean isStatusBarTintEnabled()
	{
		return statusBarTintEnabled;
	}

	/**
	 * Is tinting enabled for the system navigation bar?
	 */
	public boolean isNavBarTintEnabled()
	{
		return navBarTintEnabled;
	}

	private void addStatusBarView(Context context, ViewGroup decorView)
	{
		statusBarView = new View(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
		params.gravity = Gravity.TOP;
		if (navBarTranslucent && !config.isTablet())
		{
			// Pad the right side of the status bar to accommodate for nav bar.
			params.rightMargin = config.getNavigationBarWidth();
		}
		statusBarView.setLayoutParams(params);
		statusBarView.setBackgroundColor(DEFAULT_TINT_COLOR);
		statusBarView.setVisibility(View.GONE);
		decorView.addView(statusBarView);
	}

	private void addNavBarView(Context context, ViewGroup decorView)
	{
		navBarView = new View(context);
		FrameLayout.LayoutParams params;
		if (config.isTablet())
		{
			params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, config.getNavigationBarHeightPortrait());
			params.gravity = Gravity.BOTTOM;
		}
		else
		{
			params = new FrameLayout.LayoutParams(
					config.getNavigationBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.RIGHT;
		}
		navBarView.setLayoutParams(params);
		navBarView.setBackgroundColor(DEFAULT_TINT_COLOR);
		navBarView.setVisibility(View.GONE);
		decorView.addView(navBarView);
	}

	/**
	 * 颜色里面的a代表透明，rgb代表颜色值，16颜色，0~255，若a=0，则全透明，rgb代表的颜色保存不变
	 * 默认颜色，60%不透明的黑色
	 */
	public static final int DEFAULT_TINT_COLOR = 0x99000000;

	/**
	 * Class which describes system bar sizing and other characteristics for the
	 * current device configuration.
	 */
	public static class TintConfig
	{
		private static final String STATUS_BAR_HEIGHT_RES_NAME = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
		private static final String NAV_BAR_HEIGHT_RES_NAME = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
		private static final String NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
				new byte[]{});
		private static final String NAV_BAR_WIDTH_RES_NAME = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
		private static final String SHOW_NAV_BAR_RES_NAME = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

		private final float smallestWidthDp;
		private final boolean portrait;

		private final int statusBarHeight;
		private final int actionBarHeight;
		private final boolean hasNavBar;
		private final int navigationBarHeightPortrait;
		private final int navigationBarWidth;

		private final boolean translucentStatusBar;
		private final boolean translucentNavBar;

		private TintConfig(Activity activity, boolean translucentStatusBar, boolean translucentNavBar)
		{
			final Resources res = activity.getResources();
			portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
			smallestWidthDp = readSmallestWidthDp(activity);

			statusBarHeight = readDimensionByName(res,
					com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			actionBarHeight = readActionBarSize(activity);
			navigationBarHeightPortrait = readNavigationBarSize(activity);
			navigationBarWidth = readNavigationBarWidth(activity);
			hasNavBar = (navigationBarHeightPortrait > 0);

			this.translucentStatusBar = translucentStatusBar;
			this.translucentNavBar = translucentNavBar;
		}

		/**
		 * Should a navigation bar appear at the bottom of the screen in the
		 * current device configuration? A navigation bar may appear on the
		 * bottom or right side of the screen in portrait and landscape
		 * respectively.
		 *
		 * @return True if navigation should appear at the bottom of the screen, False
		 * otherwise.
		 */
		public boolean isTablet()
		{
			return (smallestWidthDp >= 600 || portrait);
		}

		/**
		 * Get the height of the system status bar.
		 *
		 * @return The height of the status bar (in pixels).
		 */
		public int getStatusBarHeight()
		{
			return statusBarHeight;
		}

		/**
		 * Get the height of the action bar.
		 *
		 * @return The height of the action bar (in pixels).
		 */
		public int getActionBarHeight()
		{
			return actionBarHeight;
		}

		/**
		 * Does this device have a system navigation bar?
		 *
		 * @return True if this device uses soft key navigation, False otherwise.
		 */
		public boolean hasNavigtionBar()
		{
			return hasNavBar;
		}

		/**
		 * Get the height of the system navigation bar for the current orientation.
		 *
		 * @return The height of the navigation bar (in pixels). If the device does not have
		 * soft navigation keys, this will always return 0.
		 */
		public int getNavigationBarHeightPortrait()
		{
			return navigationBarHeightPortrait;
		}

		/**
		 * Get the width of the system navigation bar when it is placed at the
		 * right of the screen in landscape.
		 *
		 * @return The width of the navigation bar (in pixels). If the device does not
		 * have soft navigation keys, this will always return 0.
		 */
		public int getNavigationBarWidth()
		{
			return navigationBarWidth;
		}

		/**
		 * Get the layout inset for any system UI that appears at the bottom of
		 * the screen.
		 *
		 * @return The layout inset (in pixels).
		 */
		public int getNavBarPaddingBottom()
		{
			if (translucentNavBar && isTablet())
			{
				return navigationBarHeightPortrait;
			}
			else
			{
				return 0;
			}
		}

		/**
		 * Get the layout inset for any system UI that appears at the right of
		 * the screen.
		 *
		 * @return The layout inset (in pixels).
		 */
		public int getNavBarPaddingRight()
		{
			if (translucentNavBar && !isTablet())
			{
				return navigationBarWidth;
			}
			else
			{
				return 0;
			}
		}

		/**
		 * Get the layout inset for the Top of the screen.
		 *
		 * @return The layout inset (in pixels).
		 */
		public int getConfigTopMargin(boolean withActionBar)
		{
			int configTopMargin = 0;
			if (translucentStatusBar)
			{
				configTopMargin += statusBarHeight;
			}
			if (withActionBar)
			{
				configTopMargin += actionBarHeight;
			}
			return configTopMargin;
		}

		@SuppressWarnings("deprecation")
		private int readActionBarSize(Context context)
		{
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			{
				return 0;
			}
			TypedValue typedValue = new TypedValue();
			context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
			return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
		}

		private int readNavigationBarSize(Context context)
		{
			Resources res = context.getResources();
			int result = 0;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			{
				if (checkHasNavBar(context))
				{
					String key;
					if (portrait)
					{
						key = NAV_BAR_HEIGHT_RES_NAME;
					}
					else
					{
						key = NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME;
					}
					return readDimensionByName(res, key);
				}
			}
			return result;
		}

		private int readNavigationBarWidth(Context context)
		{
			Resources res = context.getResources();
			int result = 0;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			{
				if (checkHasNavBar(context))
				{
					return readDimensionByName(res, NAV_BAR_WIDTH_RES_NAME);
				}
			}
			return result;
		}

		private boolean checkHasNavBar(Context context)
		{
			Resources res = context.getResources();
			int resourceId = res.getIdentifier(SHOW_NAV_BAR_RES_NAME,
					com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
					com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
			if (resourceId != 0)
			{
				boolean hasNav = res.getBoolean(resourceId);
				// check override flag (see static block)
				if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romType))
				{
					hasNav = false;
				}
				else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romType))
				{
					hasNav = true;
				}
				return hasNav;
			}
			else
			{
				// fallback
				return !ViewConfiguration.get(context).hasPermanentMenuKey();
			}
		}

		private int readDimensionByName(Resources res, String name)
		{
			int result = 0;
			int resourceId = res.getIdentifier(name,
					com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}),
					com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
					new byte[]{}));
			if (resourceId > 0)
			{
				result = res.getDimensionPixelSize(resourceId);
			}
			return result;
		}

		@SuppressWarnings("deprecation")
		private float readSmallestWidthDp(Activity activity)
		{
			// We want the size of the smallest available dimension for the
			// current orientation.
			DisplayMetrics metrics = new DisplayMetrics();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			{
				activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
			}
			else
			{
				activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			}

			float widthDp = metrics.widthPixels / metrics.density;
			float heightDp = metrics.heightPixels / metrics.density;
			return Math.min(widthDp, heightDp);
		}
	}
}
