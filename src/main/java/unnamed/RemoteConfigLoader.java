/*
 * Wraps a TimedApiRequest in one shared instance and turns its network callbacks into events on
 * the default EventBus, so callers follow a request by subscribing to events instead of passing
 * listeners. fetchConfig posts a RequestStateEvent with state 0 before sending. It then posts
 * state 1 carrying the JSON response, or state 2 on a Volley error. requestRecords follows the
 * same pattern with StatusEvent codes 10, 12 (carrying the response) and 11, and it also passes
 * the error to NetErrorHandler. Callers obtain the instance through getInstance.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RemoteConfigLoader {

    /**
     * Volatile, so a thread that skips the lock in getInstance sees a fully constructed loader
     * once the reference is non-null.
     */
    private static volatile RemoteConfigLoader instance;
    private final TimedApiRequest requester;
    private Context context;
    private int retryCount;
    private int requestCount;
    private long lastFetchTime;
    /**
     * 10 分钟（毫秒）
     */
    private final static int REFRESH_INTERVAL_MS = 10 * 60 * 1000;

    public static RemoteConfigLoader getInstance(Context context) {
        long startMillis = System.currentTimeMillis();

        // The unlocked check avoids synchronizing on every call. The second check inside the lock
        // stops two threads that both saw null from each building an instance. Only the first
        // caller's context is ever used; contexts passed later are ignored.
        if (instance == null) {
            try {
                synchronized (RemoteConfigLoader.class) {
                    if (instance == null) {
                        instance = new RemoteConfigLoader(context);
                    }
                }
            } catch (Throwable e) {
                long endMillis = System.currentTimeMillis();
                if (endMillis - startMillis > 1687685133228L) {
                    System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }

        RemoteConfigLoader result = instance;

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1687685133228L) {
            System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private RemoteConfigLoader(Context context) {
        // Holds the application context rather than the one passed in, so the long-lived singleton
        // does not keep a short-lived context such as an Activity reachable.
        this.context = context.getApplicationContext();
        requester = new TimedApiRequest(this.context);
    }

    public void fetchConfig(String url) {

        long startMillis = System.currentTimeMillis();

        // State 0 is posted before the request is handed to the requester, so subscribers receive
        // it ahead of either outcome event.
        EventBus.getDefault().post(new RequestStateEvent(0));
        // The success listener posts state 1 with the JSON object through handleResponse. The
        // error listener posts state 2, which carries no error detail.
        requester.postStringParam(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                long startMillis = System.currentTimeMillis();

                handleResponse(jsonObject);

                long endMillis = System.currentTimeMillis();
                if (endMillis - startMillis > 1687685133227L) {
                    System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void handleResponse(JSONObject jsonObject) {
                long startMillis = System.currentTimeMillis();

                EventBus.getDefault().post(new RequestStateEvent(1, jsonObject));

                long endMillis = System.currentTimeMillis();
                if (endMillis - startMillis > 1687685133227L) {
                    System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long startMillis = System.currentTimeMillis();

                EventBus.getDefault().post(new RequestStateEvent(2));

                long endMillis = System.currentTimeMillis();
                if (endMillis - startMillis > 1687685133227L) {
                    System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1687685133228L) {
            System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestRecords(long categoryId, int page, int pageSize) {

        long startMillis = System.currentTimeMillis();

        EventBus.getDefault().post(new StatusEvent(10));
        // onConfigLoaded can be a static reference because it touches no instance state.
        // onRequestError is bound to this because it needs the stored context.
        requester.postTimedParams(categoryId, page, pageSize, RemoteConfigLoader::onConfigLoaded, this::onRequestError);

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1687685133228L) {
            System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onConfigLoaded(JSONObject response) {

        long startMillis = System.currentTimeMillis();

        EventBus.getDefault().post(new StatusEvent(12, response));

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1687685133228L) {
            System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onRequestError(VolleyError error) {

        long startMillis = System.currentTimeMillis();

        // The shared handler receives the error first. Subscribers then get code 11, which carries
        // no error object, so any detail is available only through that handler.
        NetErrorHandler.handleError(context, error);
        EventBus.getDefault().post(new StatusEvent(11));

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1687685133228L) {
            System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
