/*
 * Measures the status bar and adjusts window flags and views so content and colors line up with it
 * across API levels. The height is computed once into a static cache by cacheStatusBarHeight, and
 * every margin, padding and height helper reuses it through getStatusBarHeight. The color helpers
 * use the window's own status bar color on Lollipop and later and fall back to a
 * SystemBarTintManager overlay on KitKat; below KitKat they do nothing. The light-mode helpers
 * toggle one system UI flag, only on M and later.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class StatusBarHelper
{
	/**
	 * The height in pixels is shared by all callers. A value of zero or less means not yet
	 * measured, so a failed measurement is retried on the next call.
	 */
	private static int cacheStatusBarHeight;

	public static void cacheStatusBarHeight(Activity activity)
	{
		if (cacheStatusBarHeight <= 0)
		{
			Rect rectangle = new Rect();
			Window window = activity.getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
			// The top of the window's visible display frame is taken as the height. If that is 0
			// or less, the height is read from a system dimension resource instead.
			cacheStatusBarHeight = rectangle.top;
			if (cacheStatusBarHeight <= 0)
			{
				Resources resources = activity.getResources();
				int resourceId = resources.getIdentifier(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
						new byte[]{}),
						com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
						new byte[]{}),
						com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
						new byte[]{}));
				cacheStatusBarHeight = resources.getDimensionPixelSize(resourceId);
			}
		}
	}

	public static int getStatusBarHeight(Activity activity)
	{
		if (cacheStatusBarHeight <= 0)
		{
			cacheStatusBarHeight(activity);
		}
		return cacheStatusBarHeight;
	}

	/**
	 * @param activity      activity
	 * @param stateBarWhite 是否启用亮色状态栏模式（状态栏图标为深色），仅安卓6.0及以上生效
	 * @param androidL5Color 安卓6.0以及以上状态栏背景色
	 * @param android445Color 安卓4.4至5.1状态栏背景色
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void applyStatusBarColor(Activity activity, boolean stateBarWhite, int androidL5Color, int android445Color)
	{
		Window window = activity.getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// setStatusBarColor needs translucent status cleared and
			// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set. Layout fullscreen plus stable lets content
			// draw beneath the bar.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// This replaces every system UI flag, including the light status bar bit, which is why
			// setLightStatusBar is applied only afterwards.
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				window.setStatusBarColor(androidL5Color);
				if (stateBarWhite)
				{
					setLightStatusBar(activity);
				}
			}
			else
			{
				//6.0以下没法改变状态栏内容颜色，6.0以上才有此功能
				window.setStatusBarColor(android445Color);
			}
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			// On KitKat the bar can only be made translucent, so the colored view that
			// SystemBarTintManager places under it supplies the color; any failure there is
			// swallowed.
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			try
			{
				//制造一个假的状态栏，达到模拟我们真的改变了状态栏颜色的假象
				SystemBarTintManager tintManager = new SystemBarTintManager(activity);
				tintManager.setStatusBarTintEnabled(true);
				tintManager.setTintColor(android445Color);
			}
			catch (Exception e)
			{

			}
		}
	}

	/**
	 * 安卓6.0及以上时，让顶部状态栏显示模式改变为亮色模式
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void setLightStatusBar(Activity activity)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			Window window = activity.getWindow();
			View decor = window.getDecorView();
			int ui = decor.getSystemUiVisibility();
			// OR sets only the light status bar bit and keeps the other system UI flags.
			ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			decor.setSystemUiVisibility(ui);
		}
	}

	/**
	 * 安卓6.0及以上时，让顶部状态栏显示模式恢复到暗色模式
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void clearLightStatusBar(Activity activity)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			Window window = activity.getWindow();
			View decor = window.getDecorView();
			int ui = decor.getSystemUiVisibility();
			// AND with the complement clears only the light status bar bit.
			ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			decor.setSystemUiVisibility(ui);
		}
	}

	/**
	 * 安卓6.0及以上时，判断顶部状态栏显示模式是否为亮色模式
	 */
	public static boolean isLightStatusBar(Activity activity)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			Window window = activity.getWindow();
			View decor = window.getDecorView();
			int ui = decor.getSystemUiVisibility();
			return (ui & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		// Below M there is no light mode, so the result is always false.
		return false;
	}

	/**
	 * 沉浸式状态栏
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void makeStatusBarTransparent(Activity activity)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				Window window = activity.getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				// An ARGB value of 0 has zero alpha, so the bar becomes fully transparent.
				window.setStatusBarColor(0);
			}
			else
			{
				try
				{
					SystemBarTintManager tintManager = new SystemBarTintManager(activity);
					// On KitKat this only hides the overlay view; the window's translucent flag is
					// not changed here.
					tintManager.setStatusBarTintEnabled(false);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 将内容视图下移一个状态栏的高度
	 */
	public static void offsetContentTop(Activity activity)
	{
		int statusHeight = getStatusBarHeight(activity);
		FrameLayout.LayoutParams params;
		View v = activity.findViewById(android.R.id.content);
		if (v instanceof ViewGroup)
		{
			v = ((ViewGroup) v).getChildAt(0);
			if (v != null)
			{
				// The cast expects FrameLayout params. The margin is assigned, not added, so
				// repeated calls keep it at one status bar height.
				params = (FrameLayout.LayoutParams) v.getLayoutParams();
				params.topMargin = statusHeight;
				v.setLayoutParams(params);
			}
		}
	}

	public static <T extends ViewGroup.MarginLayoutParams> void setViewTopMargin(Activity activity, View view)
	{
		try
		{
			int statusHeight = getStatusBarHeight(activity);
			// T erases to its MarginLayoutParams bound, so other param types raise
			// ClassCastException, which is caught and printed. The margin is changed on the
			// existing params object.
			T params = (T) view.getLayoutParams();
			params.topMargin = statusHeight;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void setViewTopPadding(Activity activity, View view)
	{
		try
		{
			int statusHeight = getStatusBarHeight(activity);
			// Only the top padding is replaced; left, right and bottom keep their current values.
			view.setPadding(view.getPaddingLeft(), statusHeight, view.getPaddingRight(), view.getPaddingBottom());
			view.requestLayout();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void adjustViewHeight(Activity activity, View view)
	{
		StatusBarHelper.adjustViewHeightWithOffset(activity, view, 0);
	}

	public static void adjustViewHeightWithOffset(Activity activity, View view, int offHeight)
	{
		try
		{
			int statusHeight = getStatusBarHeight(activity);
			ViewGroup.LayoutParams params = view.getLayoutParams();
			// With a status bar of 72 px and offHeight 0, as adjustViewHeight passes, the view
			// becomes 72 px tall.
			params.height = statusHeight + offHeight;
			view.setLayoutParams(params);
			view.requestLayout();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void removeContentTopMargin(Activity activity)
	{
		int statusHeight = getStatusBarHeight(activity);
		FrameLayout.LayoutParams params;
		View v = activity.findViewById(android.R.id.content);
		if (v instanceof ViewGroup)
		{
			v = ((ViewGroup) v).getChildAt(0);
			if (v != null)
			{
				params = (FrameLayout.LayoutParams) v.getLayoutParams();
				// The subtraction only happens when the margin holds a full status bar height.
				// With margin 72 and height 72 it becomes 0; a second call sees 0 < 72 and leaves
				// it, so the margin never goes negative.
				if (params != null && params.topMargin >= statusHeight)
				{
					params.topMargin -= statusHeight;
					v.setLayoutParams(params);
				}
			}
		}
	}

	public static void setStatusBarColor2(Activity activity, int statusColor)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				Window window = activity.getWindow();
				// Unlike applyStatusBarColor, no window flags are touched, so the color shows only
				// if the window already draws system bar backgrounds with translucent status
				// cleared.
				window.setStatusBarColor(statusColor);
			}
			else
			{
				try
				{
					SystemBarTintManager tintManager = new SystemBarTintManager(activity);
					tintManager.setStatusBarTintEnabled(true);
					tintManager.setTintColor(statusColor);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

}
