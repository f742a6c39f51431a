/*
 * Builds ad and page event records as JSON and passes them to a third-party upload helper, and
 * separately posts ad report parameters through AdNetRequester. The reportAd* methods fix event
 * type 0 (show) or 1 (click), and reportEvent2 to reportEvent5 fix types 2 to 5. All of them
 * funnel into buildAndSendEvent, which fills one JSON object from the arguments, the ad request,
 * the caller's maps, the user's current city and the stored show and click counts. uploadEvent
 * then maps the type to an event name, drops unknown types, flattens the nested extra parameters
 * and uploads. A lazily created singleton holds the application context and the requester, and
 * most methods print their elapsed time when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.statistics.third_party.ThirdPartyHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于统计接口的请求
 */
public class AdEventReporter {
    /**
     * Holds the application context, so the singleton does not keep a caller's Activity alive.
     */
    private Context appContext;
    /**
     * The field must be volatile so double-checked locking never hands another thread a partly
     * constructed instance.
     */
    private static volatile AdEventReporter instance;

    /**
     * Used only by sendRequest; the JSON event path uploads through ThirdPartyHelper instead.
     */
    private AdNetRequester netRequester;

    private AdEventReporter(Context context) {
        appContext = context.getApplicationContext();
        netRequester = new AdNetRequester(context.getApplicationContext());
    }

    /**
     * The context is used only by the call that creates the instance, and later callers' contexts
     * are ignored. The finally block times the call on every return path.
     */
    public static AdEventReporter getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (AdEventReporter.class) {
                    if (instance == null) {
                        instance = new AdEventReporter(context);
                    }
                }
            }
            return instance;
        } finally {
            // 耗时超过阈值时输出
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1687685134021L) {
                System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Sends event type 0. The request's own page id fills the page id field, and this pageId
     * argument fills the page type slot. The request must not be null because getPageId is called
     * on it.
     */
    public void reportAdShow(SceneAdRequest request, String pageId, String jumpType, int slidId, Map<String, Object> extraMap) {
        long currentTimeMillis = System.currentTimeMillis();
        reportWithRequest(request.getPageId(), pageId, jumpType, slidId, 0, request, extraMap);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134021L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like reportAdShow, but extraParams reaches buildAndSendEvent, which adds a city entry to it,
     * so the caller's map must be mutable and is changed by the call.
     */
    public void reportAdShowWithExtra(SceneAdRequest request, String pageId, String jumpType, int slidId, Map<String, Object> extraMap, Map<String, Object> extraParams) {
        long currentTimeMillis = System.currentTimeMillis();
        buildAndSendEvent(request.getPageId(), pageId, jumpType, slidId, 0, request, extraMap, extraParams);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134021L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Sends event type 1, with the same argument mapping as reportAdShow, and needs a non-null
     * request.
     */
    public void reportAdClick(SceneAdRequest request, String pageId, String jumpType, int slidId, Map<String, Object> extraMap) {
        long currentTimeMillis = System.currentTimeMillis();
        reportWithRequest(request.getPageId(), pageId, jumpType, slidId, 1, request, extraMap);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134021L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Click variant of reportAdShowWithExtra (type 1). The caller's extraParams map also gets the
     * city entry.
     */
    public void reportAdClickWithExtra(SceneAdRequest request, String pageId, String jumpType, int slidId, Map<String, Object> extraMap, Map<String, Object> extraParams) {
        long currentTimeMillis = System.currentTimeMillis();
        buildAndSendEvent(request.getPageId(), pageId, jumpType, slidId, 1, request, extraMap, extraParams);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134021L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }




    //事件上报的二、三、四类

    public void reportEvent2(String keyword, String pageId, String jumpType, int slideId, Map<String, Object> extraMap){
        long currentTimeMillis = System.currentTimeMillis();
        // The keyword fills the page id slot and type 2 is sent. With a null request, the request
        // and session id fields are left out.
        reportWithRequest(keyword, pageId, jumpType, slideId, 2, null, extraMap);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134021L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportEvent3(String keyword, String pageId, String jumpType, int slideId, Map<String, Object> extraMap){
        long currentTimeMillis = System.currentTimeMillis();
        // The keyword fills the page id slot and type 3 is sent without request ids.
        reportWithRequest(keyword, pageId, jumpType, slideId, 3, null, extraMap);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134021L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportEvent4(String keyword, String pageId, String jumpType, int slideId, Map<String, Object> extraMap){
        long currentTimeMillis = System.currentTimeMillis();
        // The keyword fills the page id slot and type 4 is sent without request ids.
        reportWithRequest(keyword, pageId, jumpType, slideId, 4, null, extraMap);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134021L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportEvent5(String pageId, String jumpType, int slideId, Map<String, Object> extraMap){
        long currentTimeMillis = System.currentTimeMillis();
        // pageId fills the page id slot, a fixed constant string is used as the page type, and
        // type 5 is sent.
        reportWithRequest(pageId, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), jumpType, slideId, 5, null, extraMap);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134021L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Passes null extraParams, so buildAndSendEvent creates a fresh map that holds only the city.
     */
    private void reportWithRequest(String pageId, String pageType, String jumpType, int slidId, int beType, SceneAdRequest request, Map<String, Object> extraMap) {
        long currentTimeMillis = System.currentTimeMillis();
        buildAndSendEvent(pageId, pageType, jumpType, slidId, beType, request, extraMap, null);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134021L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void buildAndSendEvent(String pageId, String pageType, String jumpType, int slidId, int beType, SceneAdRequest request, Map<String, Object> extraMap, Map<String, Object> extraParams) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // Keeps -1 when pageId is null or not an integer, and parse failures are swallowed: "12"
        // gives 12 and "abc" gives -1.
        int pageIdInt = -1;
        try {
            pageIdInt = Integer.parseInt(pageId);
        } catch (Exception e) {
        }
        try {
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), pageIdInt);
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), pageType);
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), beType);
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), jumpType);
            // The slide id is written as text only when positive, so 3 gives "3" while 0 or a
            // negative value gives "".
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), slidId > 0 ? String.valueOf(slidId) : "");
            // Picks one of two constant values depending on whether the page type equals a fixed
            // constant. TextUtils.equals also handles a null page type.
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    TextUtils.equals(pageType, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                            ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                            : com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only the ad show and click paths pass a request, so only their events carry request
            // and session ids.
            if (request!= null) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), request.getRequestId());
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), request.getSessionId());
            }

            // Extra entries overwrite any field above with the same key, but the nested parameters
            // and counts written later can overwrite them in turn.
            if (extraMap != null) {
                for (Map.Entry<String, Object> entry : extraMap.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }

            // A caller's map is reused rather than copied, so the city key is added to the
            // caller's map.
            if(extraParams == null){
                extraParams = new HashMap<>();
            }
            IUserService userService = ServiceManager.getService(IUserService.class);
            WxUserLoginResult userInfo = userService.getWxUserInfo();
            String cityStr = null;
            // cityStr stays null when the user service has no user info.
            if(userInfo!=null) {
                cityStr = userInfo.getCurrentCity();
            }
            extraParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),cityStr);
            // Extra parameters are nested as one JSON object under a single key, and uploadEvent
            // later spreads them into the top level.
            JSONObject extraParamsJson = new JSONObject(extraParams);
            //上传第三方字段统计参数
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),extraParamsJson);
            ISdkConfigService sdkConfigService = ServiceManager.getService(ISdkConfigService.class);
            int showTimes = sdkConfigService.getAdShowTimes(appContext);
            // Counts are added only when positive, so a zero count leaves its field absent.
            if (showTimes > 0) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), showTimes);
            }
            int clickTimes = sdkConfigService.getAdClickTimes(appContext);
            if (clickTimes > 0) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), clickTimes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uploadEvent(jsonObject, beType);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134021L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private void uploadEvent(JSONObject jsonObject,int beType){
        long currentTimeMillis = System.currentTimeMillis();
        // Types outside 0 to 5 leave this empty, and the event is dropped at the early return.
        String eventType = "";
        switch (beType){
            case 0:
                eventType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                eventType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                eventType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                eventType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                eventType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                eventType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        if(TextUtils.isEmpty(eventType)){
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1687685134021L) {
                System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        //检查是否要展开附加参数
        JSONObject apDataObj = jsonObject.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(apDataObj!=null){
            // The nested object is removed before its keys are copied up, and copied keys
            // overwrite same-named top-level fields, so the city ends up as a top-level field.
            jsonObject.remove(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> it = apDataObj.keys();
                while(it.hasNext()){
                    String key = it.next();
                    jsonObject.put(key, apDataObj.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The upload uses the application context and the event name chosen by the switch above.
        ThirdPartyHelper.getInstance().execUpload(appContext, eventType, jsonObject);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134021L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Error callback for sendRequest, which logs a fixed prefix followed by the Volley error
     * message.
     */
    private static void logVolleyError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.logError(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134021L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for sendRequest, which logs a fixed message and ignores the response
     * content.
     */
    private static void logSuccess(JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.logDebug(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134021L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This path is separate from the JSON event pipeline: the five values go straight to the
     * requester, with the two static logging callbacks attached.
     */
    public void sendRequest(int adId, String dspType, String pageKey, String adKey, String adDsp){
        long currentTimeMillis = System.currentTimeMillis();
        netRequester.postReport(adId, dspType,pageKey, adKey, adDsp,
                (JSONObject response) -> AdEventReporter.logSuccess(response),
                (VolleyError error) -> AdEventReporter.logVolleyError(error));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685134021L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
