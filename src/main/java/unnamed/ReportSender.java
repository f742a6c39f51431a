/*
 * Reports each TestMatchBean event at most once, keyed by owner plus testName. submit skips a key
 * already marked done in an MMKV store or already in flight in pendingKeys. Otherwise it marks the
 * key pending and sends the bean through ParamsApi. The success callback records the key as done
 * in MMKV and clears the pending mark. The error callback only clears the pending mark, so a later
 * submit can try the same event again.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.MmkvHelper;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 上报
 */
public class ReportSender {

    private static volatile ReportSender instance;
    /**
     * Keys with a request in flight. CopyOnWriteArrayList lets the network callbacks remove
     * entries while submit reads the list from another thread.
     */
    private final List<String> pendingKeys = new CopyOnWriteArrayList<>();
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});

    private ReportSender() {
    }

    public static ReportSender getInstance() {
        if (instance == null) {
            synchronized (ReportSender.class) {
                if (instance == null) {
                    instance = new ReportSender();
                }
            }
        }
        return instance;
    }

    public void submit(final TestMatchBean testMatchBean) {

        // Plain concatenation, so owner "ab" with test "c" and owner "a" with test "bc" both give
        // "abc" and count as the same event.
        final String eventName = testMatchBean.owner + testMatchBean.testName;
        try {
            MMKV mmkv = MmkvHelper.getInstance().getMmkv(storeName);
            // A null store is treated as nothing sent yet, so the request still goes out.
            if (mmkv != null && mmkv.decodeBool(eventName)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + testMatchBean.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            } else {
                if (pendingKeys.contains(eventName)) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + testMatchBean.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Added before the request starts, so a second submit for the same key during the
                // network call returns early at the contains check.
                pendingKeys.add(eventName);
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + testMatchBean.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ParamsApi.getInstance().requestWithParams(testMatchBean, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        onSuccess(eventName, testMatchBean, response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onError(testMatchBean, eventName, error);
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + testMatchBean.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            // Clears the pending mark when the send throws straight away, so the event can be
            // submitted again.
            pendingKeys.remove(eventName);
        }
    }

    private void onSuccess(String eventName, TestMatchBean testMatchBean, JSONObject response) {
        MMKV mmkv = MmkvHelper.getInstance().getMmkv(storeName);
        if (mmkv != null) {
            // Because MMKV is persistent storage, the stored true blocks every later submit of
            // this key, even after the app restarts.
            mmkv.encode(eventName, true);
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + testMatchBean.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        pendingKeys.remove(eventName);
    }

    private void onError(TestMatchBean testMatchBean, String eventName, VolleyError error) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + testMatchBean.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        pendingKeys.remove(eventName);
    }
}
