// Stand-in for the shuzilm device-id SDK (cn.shuzilm.core.Main): no device-id service; answers with no id; not the real library.
package cn.shuzilm.core;

import android.content.Context;

/**
 * There is no device-id service behind this stand-in: init and setConfig do nothing, and getQueryID
 * answers at once through the listener with no id (null).
 */
public class Main {
    public interface QueryIdListener {
        void handler(String queryId);
    }

    private Main() {
    }

    public static void init(Context context, String key) {
    }

    public static void setConfig(String key, String value) {
    }

    public static void getQueryID(Context context, String channel, String message, int type, QueryIdListener listener) {
        if (listener != null) {
            listener.handler(null);
        }
    }
}
