/*
 * Holds at most one pending route and one callback in a lazily created singleton, so one part of
 * the app can leave them and another can collect them later. Each setter overwrites whatever was
 * stored before. Each take method returns the stored value and clears it, so a value is handed out
 * only once and a second take returns null until something is set again.
 */
package unnamed;

import android.util.Pair;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.RouteTarget;

/**
 * 待处理路由持有者（单例）
 * 用于暂存回调与路由信息，取出后即清空
 */
public class PendingRouteHolder {

    // 耗时打印阈值（毫秒）
    private static final long LOG_THRESHOLD_MS = 1687685133580L;

    private static volatile PendingRouteHolder instance;

    /**
     * Package name paired with the target class, held until takeRoute consumes it; null means
     * nothing is pending.
     */
    private Pair<String, Class<? extends RouteTarget>> pendingRoute;
    private RouteCallback callback;

    public static PendingRouteHolder getInstance() {
        long entryTime = System.currentTimeMillis();
        // Double-checked creation: the volatile field lets the unlocked test skip the lock once
        // the instance exists. The inner test stops racing threads from each creating one.
        if (instance == null) {
            try {
                synchronized (PendingRouteHolder.class) {
                    if (instance == null) {
                        instance = new PendingRouteHolder();
                    }
                }
            } catch (Throwable e) {
                long duration = System.currentTimeMillis() - entryTime;
                if (duration > LOG_THRESHOLD_MS) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        PendingRouteHolder result = instance;
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > LOG_THRESHOLD_MS) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setCallback(RouteCallback callback) {
        long entryTime = System.currentTimeMillis();
        this.callback = callback;
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > LOG_THRESHOLD_MS) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public RouteCallback takeCallback() {
        long entryTime = System.currentTimeMillis();
        RouteCallback cb = this.callback;
        // Cleared on read so the same callback cannot be handed out twice.
        this.callback = null;
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > LOG_THRESHOLD_MS) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cb;
    }

    public void setRoute(String pkgName, Class<? extends RouteTarget> clazz) {
        long entryTime = System.currentTimeMillis();
        // Both parts are stored as given; a null package name or class is not rejected.
        this.pendingRoute = new Pair<>(pkgName, clazz);
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > LOG_THRESHOLD_MS) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Pair<String, Class<? extends RouteTarget>> takeRoute() {
        long entryTime = System.currentTimeMillis();
        Pair<String, Class<? extends RouteTarget>> route = this.pendingRoute;
        // For example, setRoute followed by two calls to takeRoute gives the pair first and null
        // second.
        this.pendingRoute = null;
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > LOG_THRESHOLD_MS) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return route;
    }
}
