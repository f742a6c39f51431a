/*
 * Keeps the signed-in account. It requests account data through AccountRequests.fetchSignedData,
 * parses it with fastjson into AccountInfo, holds it in memory and in CacheStore, and reports the
 * outcome to an AccountCallback on the main thread. The stored account is keyed by the hash of the
 * current environment's host, so each host keeps its own entry. The two login flows pass straight
 * through LoginManager. It also stores a tracked id, reports it through the SensorsDataAPI SDK
 * when it differs from the device id, and replays a stored id through onIdChanged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.account.AccountCallback;
import com.syvetor.basis.componentprovider.account.AccountInfo;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.net.HostResolver;
import com.syvetor.basis.utils.AppUtils2;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.basis.utils.CacheStore;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 账号管理器
 */
public class AppAccountManager {

    /**
     * volatile lets the double-checked locking in getInstance() publish a fully built instance to
     * other threads.
     */
    private static volatile AppAccountManager instance;
    private final IPushService pushService = ComponentProvider.Companion.getInstance().getPushService();

    /**
     * In-memory copy of the account. It stays null until getCachedAccount() loads it or
     * cacheAccount() sets it, and it is lost with the instance on releaseInstance().
     */
    private AccountInfo accountInfo;

    private AppAccountManager() {
    }

    public static AppAccountManager getInstance() {
        if (instance == null) {
            synchronized (AppAccountManager.class) {
                if (instance == null) {
                    instance = new AppAccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * A static synchronized method locks AppAccountManager.class, the same monitor getInstance()
     * uses, so release cannot interleave with creation. The next getInstance() builds a fresh
     * manager whose accountInfo is read again from CacheStore.
     */
    public synchronized static void releaseInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * If fetchSignedData throws while building the request, onError runs directly on the caller's
     * thread. Network outcomes, by contrast, are posted to the main thread.
     */
    public void requestAccountInfo(AccountCallback callback) {
        try {
            AccountRequests.getInstance().fetchSignedData(response -> parseAccountInfo(callback, response), error -> notifyAccountError(callback, error));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void parseAccountInfo(AccountCallback callback, JSONObject response) {

        // If parsing yields null, the response is turned into an error with the message "no
        // account data" instead of a success.
        AccountInfo info = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), AccountInfo.class);
        if (info == null) {
            notifyAccountError(callback, new VolleyError("no account data"));
            return;
        }

        // The account is cached before the callback is posted, so getCachedAccount() called inside
        // onSuccess already returns the new account. Caching also happens when callback is null.
        cacheAccount(info);
        if (callback != null) {
            MainThreadUtils.runOnMainThread(() -> notifyAccountInfo(callback, info));
        }
    }

    private static void notifyAccountInfo(AccountCallback callback, AccountInfo info) {
        callback.onSuccess(info);
    }

    private static void notifyAccountError(AccountCallback callback, VolleyError error) {
        if (callback != null) {
            MainThreadUtils.runOnMainThread(() -> deliverErrorMessage(callback, error));
        }
    }

    private static void deliverErrorMessage(AccountCallback callback, VolleyError error) {
        callback.onError(error.getMessage());
    }

    /**
     * Forwards each LoginManager result to listener unchanged. listener is called without a null
     * check, so it must not be null.
     */
    public void authorizeWithQuery(Context context, DownloadListener listener) {
        LoginManager.getInstance().loginWechat(context, new DownloadListener() {
            @Override
            public void onSuccess(QueryParams result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(String s) {
                listener.onError(s);
            }

            @Override
            public void onComplete() {
                listener.onComplete();
            }
        });
    }

    /**
     * Forwards each result the same way as authorizeWithQuery does, so callback must not be null.
     */
    public void authorizeAlipay(Context context, AlipayAuthCallback callback) {
        LoginManager.getInstance().loginAlipay(context, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean authInfo) {
                callback.onSuccess(authInfo);
            }

            @Override
            public void onFailure(String errorMessage) {
                callback.onFailure(errorMessage);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    /**
     * Clears the stored token first, then asks the account service to refresh.
     */
    private void registerPush() {
        AppUtils2.clearToken();
        ComponentProvider.Companion.getInstance().getAccountService().refresh();
    }

    public void restoreCachedId() {
        try {
            String id = CacheStore.get(ContextHolder.getContext()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
            // When the id is null or empty, the key is read again after 2000 ms on the main
            // thread. onIdChanged then receives whatever is found, even if that is still null or
            // empty.
            if (TextUtils.isEmpty(id)) {
                // not stored yet: read it once more after a short delay
                MainThreadUtils.postDelayedOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // This runs later and outside the surrounding try, so an exception thrown
                        // here is not caught by it.
                        String id = CacheStore.get(ContextHolder.getContext()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
                        onIdChanged(id);
                    }

                }, 2000);

            } else {
                onIdChanged(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null value returns before anything is stored. An empty value sends no event but still
     * overwrites the stored id.
     */
    public void saveTrackedId(String value) {

        if (value == null) {
            return;
        }

        String deviceId = ComponentProvider.Companion.getInstance().getDeviceService().getDeviceId();

        // For example, value "abc" with device id "abc" is stored without an event, while value
        // "xyz" sends one event that carries it.
        if (!TextUtils.isEmpty(value) && !value.equals(deviceId)) {
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        CacheStore store = CacheStore.get(ContextHolder.getContext());

        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        store.apply();
    }

    public void onIdChanged(String value) {
    }

    /**
     * Reads CacheStore only while accountInfo is null. Once it is set, it is returned without
     * reading again, even if the environment later resolves to another host. Returns null when
     * nothing is stored for the current host.
     */
    public AccountInfo getCachedAccount() {

        CacheStore store = CacheStore.get(ContextHolder.getContext());

        if (accountInfo == null) {
            String domainHost = HostResolver.getHost(AppUtils3.getEnvironment());
            // The key is a StringDecoder prefix joined to the host's String.hashCode().
            // cacheAccount writes under the same key, so both stay tied to one host.
            accountInfo = JSON.parseObject(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + domainHost.hashCode(), (String) null), AccountInfo.class);
        }

        return accountInfo;
    }

    private void cacheAccount(AccountInfo info) {
        accountInfo = info;
        // info must be non-null here, and parseAccountInfo checks this before calling.
        AppUtils2.setToken(accountInfo.token);

        CacheStore store = CacheStore.get(ContextHolder.getContext());

        String value = JSON.toJSON(info).toString();
        String domainHost = HostResolver.getHost(AppUtils3.getEnvironment());
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + domainHost.hashCode(), value);
        store.commit();
    }

}
