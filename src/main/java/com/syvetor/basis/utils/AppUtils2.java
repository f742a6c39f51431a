/*
 * Static helpers that query PackageManager about installed apps and build or start activity
 * intents for URLs, app launches, settings-style pages and files, with every method taking the
 * caller's Context and keeping no Context itself. Lookups catch their own failures and return a
 * neutral value such as false, 0, "" or null, so callers must treat those values as "unknown or
 * absent". Some methods build on others: the two open-package methods and startFileIntent go
 * through startActivitySafely, startFileIntent first calls createFileIntent, and getProcessName
 * falls back to getProcessNameByReflection. The only shared state is the cached first-install
 * time.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import unnamed.LogUtils2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Never instantiated by its own code; every member is static, so callers use AppUtils2.method(...)
 * directly.
 */
public class AppUtils2 {

	/**
	 * Cache for getFirstInstallTime; 0 means not loaded yet, so a failed lookup leaves it at 0 and
	 * the next call queries PackageManager again.
	 */
	private static long installTime;

	/**
	 * Returns true only when some installed activity can handle an intent built from a
	 * StringDecoder action and a StringDecoder URI; resolveActivity returns null when none
	 * matches. A null context throws here, since nothing catches it.
	 */
	public static boolean canResolvePresetUri(Context context) {
		long start = System.currentTimeMillis();
		Uri uri = Uri.parse(StringDecoder.decode(new byte[] {}, new byte[] {}));
		Intent intent = new Intent(StringDecoder.decode(new byte[] {}, new byte[] {}), uri);
		boolean b = intent.resolveActivity(context.getPackageManager()) != null;
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return b;
	}

	/**
	 * 指定包名的应用是否安装
	 *
	 * @param context obtain context
	 * @param pkg     package name to be query
	 * @return false 表示未安装;true 表示已安装
	 */
	public static boolean isPackageInstalled(Context context, String pkg) {
		long start = System.currentTimeMillis();
		boolean b = false;
		// Null context or null package short-circuits to false before PackageManager is touched.
		if (null == context || null == pkg) {
			long now = System.currentTimeMillis();
			long diff = now - start;
			if (diff > 1687685134093L) {
				System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return false;
		}
		PackageInfo info = null;
		try {
			// getPackageInfo throws NameNotFoundException for a package it cannot see, so the
			// empty catch turns "not installed" into info staying null and the result false.
			info = context.getPackageManager().getPackageInfo(pkg, 0);
		} catch (Exception e) {
		}
		if (info != null) {
			b = true;
		}
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return b;
	}

	/**
	 * 打开给定的 url
	 *
	 * @param context obtain context
	 * @param url     url to open
	 */
	public static boolean openUrl(Context context, String url) {
		long start = System.currentTimeMillis();
		boolean b = false;
		// Only a null url is rejected here; an empty or malformed string still reaches Uri.parse
		// and fails, if at all, when startActivity finds no handler.
		if (url == null) {
			long now = System.currentTimeMillis();
			long diff = now - start;
			if (diff > 1687685134093L) {
				System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return false;
		}
		Uri uri = Uri.parse(url);
		if (uri != null) {
			Intent intent = new Intent(StringDecoder.decode(new byte[] {}, new byte[] {}), uri);
			// NEW_TASK lets this start from a non-Activity context such as the Application.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				// A null context or a URL with no handling activity throws here; the catch reports
				// it by returning false rather than propagating.
				context.startActivity(intent);
				b = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return b;
	}

	/**
	 * Returns 0 when the package is missing or any lookup fails, so 0 cannot be told apart from a
	 * real version code of 0.
	 */
	public static int getVersionCode(Context context, String packageName) {
		long start = System.currentTimeMillis();
		int i = 0;
		try {
			i = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return i;
	}

	/**
	 * 获取给定包名的 VersionName
	 *
	 * @param context     obtain context
	 * @param packageName to query
	 * @return version name
	 */
	public static String getVersionName(Context context, String packageName) {
		long start = System.currentTimeMillis();
		// Starts as "" so a failed lookup returns ""; a package without a declared versionName can
		// still yield null from the successful path.
		String string = "";
		try {
			string = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return string;
	}

	/**
	 * 安全地启动一个 Activity
	 *
	 * @param context obtain context
	 * @param intent  Activity
	 * @return true 表示正常启动;false 启动失败
	 */
	public static boolean startActivitySafely(Context context, Intent intent) {
		long start = System.currentTimeMillis();
		try {
			// Any exception from startActivity, such as no matching activity, counts as failure
			// and returns false; errors are not caught.
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			long now = System.currentTimeMillis();
			long diff = now - start;
			if (diff > 1687685134093L) {
				System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return false;
		}
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return true;
	}

	/**
	 * 尝试获取当前进程的 ProcessName
	 *
	 * @param context obtain context
	 * @return process name
	 */
	public static String getProcessName(Context context) {
		long start = System.currentTimeMillis();
		// API 28 and later expose the process name directly; an empty result still falls through
		// to the slower strategies below.
		if (Build.VERSION.SDK_INT >= 28) {
			String processName = Application.getProcessName();
			if (!TextUtils.isEmpty(processName)) {
				long now = System.currentTimeMillis();
				long diff = now - start;
				if (diff > 1687685134093L) {
					System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return processName;
			}
		}
		try {
			// Builds a file path from a StringDecoder prefix, this process id and a StringDecoder
			// suffix, then reads its first line as the name; a null first line makes trim() throw,
			// which the catch below absorbs.
			String path = StringDecoder.decode(new byte[] {}, new byte[] {}) + String.valueOf(android.os.Process.myPid()) + StringDecoder.decode(new byte[] {}, new byte[] {});
			BufferedReader reader = new BufferedReader(new FileReader(new File(path)));
			String processName = reader.readLine().trim();
			reader.close();
			if (!TextUtils.isEmpty(processName)) {
				long now = System.currentTimeMillis();
				long diff = now - start;
				if (diff > 1687685134093L) {
					System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return processName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		int pid = android.os.Process.myPid();
		// Third strategy asks ActivityManager (fetched with a StringDecoder service name) for
		// running processes and matches by pid.
		List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
				((ActivityManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}))).getRunningAppProcesses();
		if (runningAppProcesses != null) {
			for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
				if (processInfo.pid == pid) {
					String processName = processInfo.processName;
					long now = System.currentTimeMillis();
					long diff = now - start;
					if (diff > 1687685134093L) {
						System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
					}
					return processName;
				}
			}
			// When the process list exists but contains no entry with this pid, null is returned
			// here and the reflection fallback is not tried.
			long now = System.currentTimeMillis();
			long diff = now - start;
			if (diff > 1687685134093L) {
				System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return null;
		}
		// Reflection is reached only when getRunningAppProcesses returned null.
		String x = getProcessNameByReflection();
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return x;
	}

	/**
	 * 通过反射获取当前进程名称
	 *
	 * @return process name
	 */
	public static String getProcessNameByReflection() {
		long start = System.currentTimeMillis();
		String name = null;
		try {
			// Loads a class named by StringDecoder without initializing it, using the framework
			// class loader, and calls a declared static no-arg method; any Throwable, including a
			// missing class or method, leaves the result null.
			Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}), false, Application.class.getClassLoader());
			Method method = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
			// 静态且无参数的方法
			method.setAccessible(true);
			Object x = method.invoke(null);
			// Non-String results are ignored so the method returns either a String or null.
			if (x instanceof String) {
				name = (String) x;
			}
		} catch (Throwable e) {
		}
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return name;
	}

	/**
	 * 获得扩展存储（External Storage）的路径。<br/>
	 * 存储状态不符合时返回 null。
	 *
	 * @return external storage path
	 */
	public static String getExternalStoragePath() {
		long start = System.currentTimeMillis();
		// The storage state is compared case-insensitively with a StringDecoder value; any other
		// state returns null instead of a path.
		if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
			String s = Environment.getExternalStorageDirectory().toString();
			long now = System.currentTimeMillis();
			long diff = now - start;
			if (diff > 1687685134093L) {
				System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return s;
		}
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return null;
	}

	/**
	 * 以包名拼接 Uri 并尝试打开，无法处理时换用备用 Uri
	 *
	 * @param context     obtain context
	 * @param packageName to view
	 */
	public static void openPackageUri(Context context, String packageName) {
		long start = System.currentTimeMillis();
		// First candidate URI is a StringDecoder prefix followed directly by packageName, for
		// example prefix + "com.example.app"; a null packageName becomes the text "null".
		Uri uri = Uri.parse(StringDecoder.decode(new byte[] {}, new byte[] {}) + packageName);
		Intent intent = new Intent(StringDecoder.decode(new byte[] {}, new byte[] {}));
		intent.setData(uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// resolveActivity is checked first so the fallback URI is tried only when nothing handles
		// the first one; a handler that then fails to start is not retried.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			startActivitySafely(context, intent);
		} else {
			// Fallback reuses the same intent and action with a second StringDecoder prefix; if
			// this also resolves nothing, the method returns without starting anything.
			uri = Uri.parse(StringDecoder.decode(new byte[] {}, new byte[] {}) + packageName);
			intent.setData(uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (intent.resolveActivity(context.getPackageManager()) != null) {
				startActivitySafely(context, intent);
			}
		}
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * 以当前应用包名拼接 Uri 并尝试打开，无法处理时换用备用 Uri
	 */
	public static void openOwnPackageUri(Context context) {
		long start = System.currentTimeMillis();
		// Same two-step attempt as openPackageUri, but with this app's own package name appended
		// to both prefixes.
		Uri uri = Uri.parse(StringDecoder.decode(new byte[] {}, new byte[] {}) + context.getPackageName());
		Intent intent = new Intent(StringDecoder.decode(new byte[] {}, new byte[] {}));
		intent.setData(uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			startActivitySafely(context, intent);
		} else {
			uri = Uri.parse(StringDecoder.decode(new byte[] {}, new byte[] {}) + context.getPackageName());
			intent.setData(uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (intent.resolveActivity(context.getPackageManager()) != null) {
				startActivitySafely(context, intent);
			}
		}
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * 启动指定包名的应用
	 *
	 * @param context     obtain context
	 * @param packageName to launch
	 * @return true 表示成功启动；false 表示未启动。
	 */
	public static boolean launchApp(Context context, String packageName) {
		long start = System.currentTimeMillis();
		boolean b = true;
		try {
			// getLaunchIntentForPackage returns null for a missing package or one with no launcher
			// entry, and starting a null intent throws, which the catch turns into false.
			context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
		} catch (Exception e) {
			e.printStackTrace();
			b = false;
		}
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return b;
	}

	/**
	 * 给定的 Activity 是否可以使用
	 *
	 * @param context   obtain context
	 * @param component to query
	 * @return true 表示可用，false 表示不可用
	 */
	public static boolean isActivityAvailable(Context context, ComponentName component) {
		long start = System.currentTimeMillis();
		if (context == null || component == null) {
			long now = System.currentTimeMillis();
			long diff = now - start;
			if (diff > 1687685134093L) {
				System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return false;
		}
		try {
			final PackageManager packageManager = context.getPackageManager();
			// An intent with an explicit component matches only that component, so a non-empty
			// result means the system can resolve that exact activity.
			List<ResolveInfo> infos = packageManager.queryIntentActivities(
					new Intent().setComponent(component), 0);
			// A null or empty list, or an exception from PackageManager, falls through to false.
			if (infos != null && !infos.isEmpty()) {
				long now = System.currentTimeMillis();
				long diff = now - start;
				if (diff > 1687685134093L) {
					System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return false;
	}

	/**
	 * Returns null for null arguments, an unknown package or a failed load; OutOfMemoryError is
	 * caught separately because it is an Error, not an Exception.
	 */
	public static Drawable getAppIcon(Context context, String packageName) {
		long start = System.currentTimeMillis();
		if (null != context && null != packageName) {
			Drawable drawable;
			try {
				PackageManager packageManager = context.getPackageManager();
				// loadIcon decodes the icon drawable, which is the step that can run out of memory
				// for large images.
				drawable = packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
			} catch (Exception e) {
				e.printStackTrace();
				long now = System.currentTimeMillis();
				long diff = now - start;
				if (diff > 1687685134093L) {
					System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return null;
			} catch (OutOfMemoryError e) {
				long now = System.currentTimeMillis();
				long diff = now - start;
				if (diff > 1687685134093L) {
					System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return null;
			}
			long now = System.currentTimeMillis();
			long diff = now - start;
			if (diff > 1687685134093L) {
				System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return drawable;
		} else {
			long now = System.currentTimeMillis();
			long diff = now - start;
			if (diff > 1687685134093L) {
				System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return null;
		}
	}

	/**
	 * Same null-on-failure rules as getAppIcon, but asks for the icon of one activity component
	 * rather than the whole application.
	 */
	public static Drawable getActivityIcon2(Context context, ComponentName component) {
		long start = System.currentTimeMillis();
		if (null != context && null != component) {
			Drawable drawable;

			try {
				drawable = context.getPackageManager().getActivityIcon(component);
			} catch (Exception e) {
				e.printStackTrace();
				long now = System.currentTimeMillis();
				long diff = now - start;
				if (diff > 1687685134093L) {
					System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return null;
			} catch (OutOfMemoryError e) {
				long now = System.currentTimeMillis();
				long diff = now - start;
				if (diff > 1687685134093L) {
					System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return null;
			}

			long now = System.currentTimeMillis();
			long diff = now - start;
			if (diff > 1687685134093L) {
				System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return drawable;
		} else {
			long now = System.currentTimeMillis();
			long diff = now - start;
			if (diff > 1687685134093L) {
				System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return null;
		}
	}

	/**
	 * Returns the application's icon resource id from ApplicationInfo without loading it; 0 is
	 * returned both for failures and when the app declares no icon.
	 */
	public static int getAppIconResId(Context context, String packageName) {
		long start = System.currentTimeMillis();
		if (null != context && null != packageName) {
			int resId;
			try {
				PackageManager packageManager = context.getPackageManager();
				resId = packageManager.getApplicationInfo(packageName, 0).icon;
			} catch (Exception e) {
				e.printStackTrace();
				long now = System.currentTimeMillis();
				long diff = now - start;
				if (diff > 1687685134093L) {
					System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return 0;
			} catch (OutOfMemoryError e) {
				long now = System.currentTimeMillis();
				long diff = now - start;
				if (diff > 1687685134093L) {
					System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return 0;
			}
			long now = System.currentTimeMillis();
			long diff = now - start;
			if (diff > 1687685134093L) {
				System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return resId;
		} else {
			long now = System.currentTimeMillis();
			long diff = now - start;
			if (diff > 1687685134093L) {
				System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return 0;
		}
	}

	/**
	 * 获取应用名称
	 *
	 * @param context     obtain context
	 * @param packageName to view
	 * @return the App`s name
	 */
	public static String getAppName(Context context, String packageName) {
		long start = System.currentTimeMillis();
		String s;
		// Any failure, including a null context or an unknown package, yields "" rather than null.
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo =
					packageManager.getApplicationInfo(packageName, 0);
			s = packageManager.getApplicationLabel(applicationInfo).toString();
		} catch (Exception e) {
			e.printStackTrace();
			s = "";
		}
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return s;
	}

	/**
	 * Takes packageName first and context second, the reverse of the other helpers here.
	 */
	public static Intent getLaunchIntent(String packageName, Context context) {
		long start = System.currentTimeMillis();
		if ((null != packageName) && (null != context)) {
			PackageManager manager = context.getPackageManager();
			// Returns null when the package has no launcher entry or is not visible.
			Intent intent = manager.getLaunchIntentForPackage(packageName);
			long now = System.currentTimeMillis();
			long diff = now - start;
			if (diff > 1687685134093L) {
				System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return intent;
		} else {
			long now = System.currentTimeMillis();
			long diff = now - start;
			if (diff > 1687685134093L) {
				System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return null;
		}
	}

	/**
	 * Builds an intent from a StringDecoder action with NEW_TASK and starts it through
	 * startActivitySafely, so a missing handler is swallowed and the outcome is not returned.
	 */
	public static void startPresetActionSafely(Context context) {
		long start = System.currentTimeMillis();
		Intent intent = new Intent(StringDecoder.decode(new byte[] {}, new byte[] {}));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivitySafely(context, intent);
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}


	/**
	 * Reads this app's own firstInstallTime once and serves it from installTime afterwards; the
	 * first call needs a non-null context.
	 */
	public static long getFirstInstallTime(Context context) {
		long start = System.currentTimeMillis();
		// A cached non-zero value returns immediately without PackageManager.
		if (installTime != 0) {
			long now = System.currentTimeMillis();
			long diff = now - start;
			if (diff > 1687685134093L) {
				System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return installTime;
		}
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			// lastUpdateTime is read only to be logged alongside the install time; it is not
			// cached or returned.
			long firstInstallTime = packageInfo.firstInstallTime;
			long lastUpdateTime = packageInfo.lastUpdateTime;
			LogUtils2.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + firstInstallTime + StringDecoder.decode(new byte[] {}, new byte[] {}) + lastUpdateTime);
			// Only a successful lookup fills the cache, so an exception leaves installTime at 0
			// and 0 is returned.
			installTime = firstInstallTime;
		} catch (Exception e) {
			e.printStackTrace();
		}
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return installTime;
	}

	/**
	 * 获取应用的 Label 即别名
	 *
	 * @param context     obtain context
	 * @param info        app info
	 * @return the app`s label
	 */
	public static String getAppLabel(Context context, ApplicationInfo info) {
		long start = System.currentTimeMillis();
		if (context == null || info == null) {
			long now = System.currentTimeMillis();
			long diff = now - start;
			if (diff > 1687685134093L) {
				System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return "";
		}
		CharSequence application = info.loadLabel(context.getPackageManager());
		// loadLabel's result is converted to String, with "" in place of a null label.
		String x = application != null ? application.toString() : "";
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return x;
	}

	/**
	 * 获取应用的图标
	 *
	 * @param context     obtain context
	 * @param info        app info
	 * @return the app`s icon
	 */
	public static Drawable getAppIconFromInfo(Context context, ApplicationInfo info) {
		long start = System.currentTimeMillis();
		if (context == null || info == null) {
			long now = System.currentTimeMillis();
			long diff = now - start;
			if (diff > 1687685134093L) {
				System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return null;
		}
		// Unlike getAppIcon, nothing here catches an exception or OutOfMemoryError from loadIcon.
		Drawable drawable = info.loadIcon(context.getPackageManager());
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return drawable;
	}

	/**
	 * 获取用户应用包名
	 *
	 * @param context obtain context
	 * @return Package Name list
	 */
	public static List<String> getUserPackageNames(Context context) {
		long start = System.currentTimeMillis();
		// Null context returns null rather than an empty list, so callers must check both.
		if (context == null) {
			long now = System.currentTimeMillis();
			long diff = now - start;
			if (diff > 1687685134093L) {
				System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return null;
		}
		// Lists only packages this app is allowed to see; each entry's applicationInfo is read
		// without a null check.
		List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
		List<String> packageNames = new ArrayList<>();
		for (PackageInfo packageInfo : packageInfoList) {
			// FLAG_SYSTEM is a bit mask; for example flags 0x1 gives a non-zero AND and the
			// package is skipped, while flags 0x0 adds it.
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				packageNames.add(packageInfo.packageName);
			}
		}
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return packageNames;
	}

	/**
	 * Always returns a non-null intent; it carries data and type only when context is non-null and
	 * file is an existing regular file. With a non-null context, file must not be null or exists()
	 * throws.
	 */
	public static Intent createFileIntent(Context context, File file) {
		long start = System.currentTimeMillis();
		Intent intent = new Intent(StringDecoder.decode(new byte[] {}, new byte[] {}));
		//新任务，并授予 Uri 读取权限
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

		// context is checked first, so a null context returns the bare intent without touching
		// file.
		if (null != context && file.exists() && file.isFile()) {
			Uri uri;
			/* Android 7.0 及以上通过 FileProvider 生成 Uri */
			int currSdkVersion = Build.VERSION.SDK_INT;
			ApplicationInfo applicationInfo = context.getApplicationInfo();
			int targetSdkVersion = applicationInfo.targetSdkVersion;
			// A content URI from FileProvider is used only when both the app targets API 24 or
			// later and the device runs API 24 or later; otherwise a file URI is used.
			if (targetSdkVersion >= Build.VERSION_CODES.N && currSdkVersion >= Build.VERSION_CODES.N) {
				// The authority is this package name plus a StringDecoder suffix and must match a
				// FileProvider declared in the manifest, or getUriForFile throws
				// IllegalArgumentException, which is not caught here.
				uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[] {}, new byte[] {}), file);
			} else {
				uri = Uri.fromFile(file);
			}
			//设置数据
			intent.setDataAndType(uri, StringDecoder.decode(new byte[] {}, new byte[] {}));
			long now = System.currentTimeMillis();
			long diff = now - start;
			if (diff > 1687685134093L) {
				System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return intent;
		} else {
			// The returned intent has an action and flags but no data, so starting it depends on
			// some activity accepting that action alone.
			long now = System.currentTimeMillis();
			long diff = now - start;
			if (diff > 1687685134093L) {
				System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return intent;
		}
	}


	/**
	 * Starts createFileIntent's result from the application context, which needs the intent's
	 * NEW_TASK flag; context must be non-null because getApplicationContext() is called directly,
	 * and the result is startActivitySafely's success flag.
	 */
	public static boolean startFileIntent(Context context, File file) {
		long start = System.currentTimeMillis();
		//创建意图
		Intent intent = createFileIntent(context, file);
		//启动
		boolean b = startActivitySafely(context.getApplicationContext(), intent);
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return b;
	}

	/**
	 * Same kind of intent as startPresetActionSafely but started directly, so a missing handler or
	 * other failure propagates to the caller.
	 */
	public static void startPresetAction(Context context) {
		long start = System.currentTimeMillis();
		Intent intent = new Intent(StringDecoder.decode(new byte[] {}, new byte[] {}));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	public static void checkPermissionAndOpen(Context context) {
		long start = System.currentTimeMillis();
		// The intent is started only when the StringDecoder-named permission is already granted;
		// startActivity here is not wrapped, so failures propagate.
		if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[] {}, new byte[] {})) == PackageManager.PERMISSION_GRANTED) {
			Intent intent = new Intent(StringDecoder.decode(new byte[] {}, new byte[] {}));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			// Requesting a permission needs an Activity; from any other context the method just
			// returns without asking.
			if (context instanceof Activity) {
				// 1001 is the request code passed back in the Activity's
				// onRequestPermissionsResult, so the Activity must check for that value.
				ActivityCompat.requestPermissions((Activity) context, new String[]{}, 1001);
			}
		}
		long now = System.currentTimeMillis();
		long diff = now - start;
		if (diff > 1687685134093L) {
			System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}


    /** Stores the login token of the account (kept by {@link UserPrefs}). */
    public static void setToken(String token) {
        // Passes the token straight to the UserPrefs singleton without checking it, so null or
        // empty values are stored as given.
        UserPrefs.getInstance().setToken(token);
    }

    /** Removes the stored login token. */
    public static void clearToken() {
        UserPrefs.getInstance().setToken(null);
    }

    /** The settings every app web page needs: scripts, DOM storage, mixed content, wide view port. */
    public static void setupWebView(android.webkit.WebView webView) {
        android.webkit.WebSettings settings = webView.getSettings();
        // Scripts, DOM storage and the database API are enabled together so pages that use web
        // storage work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Wide viewport together with overview mode makes pages honor their viewport meta tag and
        // start zoomed out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Access to file: URLs is switched off even though scripts are on.
        settings.setAllowFileAccess(false);
        // Allows scripts to call window.open without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Compatibility mode lets a secure page load some insecure subresources, such as images,
        // while blocking others, such as scripts.
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Inside-overlay scrollbars are drawn over the content instead of taking layout width.
        webView.setScrollBarStyle(android.view.View.SCROLLBARS_INSIDE_OVERLAY);
    }
}
