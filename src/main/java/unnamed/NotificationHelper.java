/*
 * Checks whether the app may post notifications and opens a system settings screen for them,
 * choosing an approach by API level. isNotificationEnabled returns true below API 19. From API 19
 * to 23 it reflectively reads an operation code from AppOpsManager and checks it against the app's
 * uid and package. From API 24 it asks NotificationManagerCompat. openNotificationSettings builds
 * an intent whose action and data or extras depend on isSpecialDeviceModel and the API level, then
 * starts it. The reflected method and field names come from static constants that class
 * initialisation sets before any method here can run.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通知权限工具类
 */
public class NotificationHelper {

    /**
     * 判断通知权限是否开启
     *
     * @param context 上下文
     * @return 是否开启通知权限
     */
    public static boolean isNotificationEnabled(Context context) {
        // The timing check before each return only prints, when elapsed milliseconds exceed the
        // constant, and never changes the returned value.
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < 19) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1687685133584L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (Build.VERSION.SDK_INT < 24) {
            // The service lookup and cast sit outside the try, so a failure here reaches the
            // caller instead of producing false.
            AppOpsManager mAppOps = (AppOpsManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            // The uid and package are passed together, so the check is made for this app's own
            // identity.
            int uid = appInfo.uid;
            try {
                // 通过反射查询 AppOpsManager 中的操作状态
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                // getMethod finds only a public method with exactly the signature (int, int,
                // String).
                Method opCheckMethod = appOpsClass.getMethod(opCheckMethodName, Integer.TYPE, Integer.TYPE, String.class);
                // getDeclaredField searches AppOpsManager itself, not its superclasses.
                Field opField = appOpsClass.getDeclaredField(opFieldName);
                // For a static field Field.get ignores its argument; the Object result is unboxed
                // to int by the cast.
                int value = (int)opField.get(Integer.class);
                // The boxed result is compared with 0, which AppOpsManager uses for MODE_ALLOWED.
                int checkResult = ((Integer)opCheckMethod.invoke(mAppOps, value, uid, pkg)).intValue();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1687685133584L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return checkResult == 0;
            } catch (Exception e) {
                // Any reflective failure, such as a missing member, denied access or a throwing
                // target, is treated as disabled.
                e.printStackTrace();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1687685133584L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } else {
            // API 24 and above use the public support-library query instead of reflection.
            boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1687685133584L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return enabled;
        }
    }

    private static final String opCheckMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String opFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 打开通知权限设置页
     *
     * @param context 上下文
     */
    public static void openNotificationSettings(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent();
        // NEW_TASK lets the start succeed when context is not an Activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check overrides the API-level choice below entirely.
        if (isSpecialDeviceModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else {
            // API 26 and above send the package name and uid as extras rather than as intent data.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else {
                // API 21 and below identify the app through a URI built from a scheme and the
                // package name, with no fragment.
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
        }
        // startActivity is not guarded, so an intent that no activity resolves throws to the
        // caller.
        context.startActivity(intent);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133584L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isSpecialDeviceModel() {
        long startTime = System.currentTimeMillis();
        // The comparison is exact and case-sensitive against Build.MODEL; a null MODEL simply
        // gives false.
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1687685133584L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }
}
