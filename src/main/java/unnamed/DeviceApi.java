/*
 * Builds and queues Volley requests for one backend path through a lazily created singleton. Each
 * public method follows the same sequence: it builds a full URL with HostResolver.buildUrl from a
 * decoded endpoint, the base URL and the app key, and builds a JSON body where one is needed. It
 * then wraps both in an ApiRequest marked for encryption, adds it to the inherited requestQueue
 * and returns a RequestHandle. Responses and failures reach callers only through the listeners
 * they pass in. The methods differ only in what they put into the body: stored session data, an
 * info service value, user preferences, a UUID or caller arguments.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.ApiRequest;
import com.syvetor.basis.net.BaseApi;
import com.syvetor.basis.net.HostResolver;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.basis.utils.Compressor;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.SecureStorage;
import com.syvetor.basis.utils.UserPrefs;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class DeviceApi extends BaseApi {

    /**
     * Volatile so that the double-checked locking in getInstance cannot hand another thread a
     * partly constructed instance.
     */
    private static volatile DeviceApi instance;

    /**
     * Private, so getInstance is the only way to obtain an instance; the base class gets the
     * application-wide context from ContextHolder.
     */
    private DeviceApi() {
        super(ContextHolder.getContext());
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check runs under the
     * class lock and stops two threads that both saw null from creating two instances.
     */
    public static DeviceApi getInstance() {
        if (instance == null) {
            synchronized (DeviceApi.class) {
                if (instance == null) {
                    instance = new DeviceApi();
                }
            }
        }
        return instance;
    }

    /**
     * Supplies the path that BaseApi uses for this API, as returned by StringDecoder.decode.
     */
    @Override
    protected String getPath() {
        return StringDecoder.decode(new byte[] {
        }, new byte[] {
        });
    }


    /**
     * Sends a request with a null body, so all data travels in the URL: a decoded prefix, the
     * query parameters that HostResolver derives from the context, and a decoded suffix.
     */
    public RequestHandle requestPlain(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String fullUrl = HostResolver.buildUrl(
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                })
                        + HostResolver.getUrlParam(ContextHolder.getContext())
                        + StringDecoder.decode(new byte[] {
                }, new byte[] {
                }),
                getBaseUrl(),
                AppUtils3.getAppKey()
        );
        ApiRequest request = new ApiRequest(fullUrl, null, listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }


    public RequestHandle requestWithDeviceInfo(Response.Listener<JSONObject> listener,
                                               Response.ErrorListener errorListener) throws Exception {
        String fullUrl = HostResolver
                .buildUrl(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }), getBaseUrl(), AppUtils3.getAppKey());

        // Starts from the base parameters, then adds the session, the info service value and the
        // stored preference value.
        JSONObject requestObject = HostResolver.createBaseParams(context);
        // A failure while adding these optional fields is only logged. The request is still sent,
        // carrying whatever fields were put before the failure.
        try {
            String session = SecureStorage.getSession(context);
            // An empty or missing session adds no field at all rather than an empty one.
            if (!TextUtils.isEmpty(session)) {
                // The session bytes are compressed with level argument 3 and Base64 encoded with
                // NO_WRAP, so the result fits in a single JSON string with no line breaks; the
                // charset name passed to new String is decoded too.
                byte[] data = Compressor.compress(session.getBytes(), 3);
                requestObject.put(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }), new String(Base64.encode(data, Base64.NO_WRAP),
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        })));
            }
            String value = ComponentProvider.Holder.getInstance().getInfoService().getValue();
            requestObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }), value);
            requestObject.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }), UserPrefs.getInstance().getStoredValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequest request = new ApiRequest(fullUrl,
                HostResolver.buildBody(requestObject, AppUtils3.getAppKey()),
                listener,
                errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    public RequestHandle requestWithSession(Response.Listener<JSONObject> listener,
                                            Response.ErrorListener errorListener) throws Exception {
        String fullUrl = HostResolver
                .buildUrl(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }), getBaseUrl(), AppUtils3.getAppKey());

        // Unlike the other methods that send a body, this one starts from createParams with false
        // instead of createBaseParams and adds nothing more.
        JSONObject jObj = HostResolver.createParams(context, false);
        ApiRequest request = new ApiRequest(fullUrl,
                HostResolver.buildBody(jObj, AppUtils3.getAppKey()),
                listener,
                errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Puts the caller's value under one decoded key. A JSONException from put is not caught here
     * and propagates through the throws clause.
     */
    public RequestHandle requestWithValue(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String fullUrl = HostResolver.buildUrl(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), getBaseUrl(), AppUtils3.getAppKey());
        JSONObject requestObject = HostResolver.createBaseParams(context);
        requestObject.put(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), value);
        ApiRequest request = new ApiRequest(fullUrl, HostResolver.buildBody(requestObject, AppUtils3.getAppKey()), listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    public RequestHandle requestWithDeviceAndId(int id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // Combines the createParams fields with the UUID from ContextHolder and the caller's id,
        // which is stored as a JSON number.
        String uuid = ContextHolder.getUuid();
        String fullUrl = HostResolver
                .buildUrl(StringDecoder.decode(new byte[] {
                }, new byte[] {
                }), getBaseUrl(), AppUtils3.getAppKey());
        JSONObject jObj = HostResolver.createParams(context, false);
        jObj.put(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), uuid);
        jObj.put(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }), id);
        ApiRequest request = new ApiRequest(fullUrl,
                HostResolver.buildBody(jObj, AppUtils3.getAppKey()),
                listener,
                errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }
}
