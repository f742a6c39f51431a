/*
 * Answers two connectivity questions. hasNetworkInterface scans the device's network interfaces
 * for either of two decoded names. isNetworkAvailable asks the ConnectivityManager whether the
 * active network is available, and isConnected supplies the application context for it. Each early
 * return in isNetworkAvailable repeats the same elapsed-time check as the normal exit.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.util.Collections;

/**
 * 网络工具类
 * <p>各方法返回前检查执行耗时，超过阈值时打印耗时信息。</p>
 */
public class NetworkUtils2 {

    // 检查是否存在指定名称的网络接口
    public static boolean hasNetworkInterface() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean found = false;
        try {
            // Any exception while listing or reading interfaces is caught and printed below and
            // found stays false, so a failure reads the same as no match.
            java.util.List<java.net.NetworkInterface> additionalInterfaces = Collections.list(java.net.NetworkInterface.getNetworkInterfaces());
            for (java.net.NetworkInterface networkInterface : additionalInterfaces) {
                String name = networkInterface.getName();
                // Both decoded names are compared exactly with equals; the loop stops at the first
                // interface whose name matches either.
                if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    found = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134096L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return found;
    }

    // 网络可用性检查
    public static boolean isNetworkAvailable(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // 参数验证
        if (context == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685134096L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        
        // 获取连接管理器
        Object systemService = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
        if (connectivityManager == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685134096L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        
        // 获取网络信息
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685134096L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        
        // 检查可用性
        boolean available = info.isAvailable();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685134096L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    /** Whether the app's context has a usable network (see {@link #isNetworkAvailable(Context)}). */
    public static boolean isConnected() {
        // Uses the application context from Utils.getApp(), so it can be called without a Context
        // at hand.
        return isNetworkAvailable(com.blankj.utilcode.util.Utils.getApp());
    }
}
