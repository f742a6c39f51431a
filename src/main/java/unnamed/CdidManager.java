/*
 * Runs the device-ID flow. start checks the app key from AdParams, seeds AdConfigManager with a
 * locally stored id, initialises Main and asks it for a query id, which comes back asynchronously
 * through handleQueryId. That handler retries once on an empty or all-zero id and otherwise passes
 * the id to handleCdid. handleCdid updates AdConfigManager and uploads the id through IUserService
 * when user info is present, or parks it in pendingCdid until resumePendingUpload is called. A
 * successful upload records the id in a PrefsStore.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdParams;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.toast.ToastHelper;

import org.json.JSONObject;

/**
 * CDID生成管理类
 */
public class CdidManager {
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread can see a
     * partly built instance.
     */
    private static volatile CdidManager INSTANCE;
    /**
     * Assigned only in start after the key check; fetchQueryId, the debug toast and
     * onUploadSuccess all read it, so they rely on start having got past that check.
     */
    private Context context;
    /**
     * Counts failed query attempts over the singleton's whole life and is never reset, so a later
     * start after two failures gets no retry.
     */
    private int retryCount = 0;
    /**
     * Set only when the id changed while no user info was available; cleared by
     * resumePendingUpload.
     */
    private String pendingCdid; // 暂存的CDID，等待登录后上报

    /**
     * Lazy creation, with the lock taken only while INSTANCE is still null.
     */
    public static CdidManager getInstance() {
        if (INSTANCE == null) {
            synchronized (CdidManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CdidManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 启动CDID生成流程
     * @param context 上下文
     * @param config 配置信息
     */
    public void start(Application context, AdParams config) {
        String appSecret = config.getShuzilmAppKey();

        // A null or empty key reports failure with a null id and returns before context is set or
        // Main is initialised.
        if (TextUtils.isEmpty(appSecret)) {
            ResultCallback callback = config.getResultCallback();
            if(callback != null){
                callback.onResult(false, null);
            }
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            return;
        }
        this.context = context;

        //先提前放入已经获取到的本地的cdid
        final PrefsStore config1 = new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Loading the stored value before the asynchronous query gives AdConfigManager an id at
        // once, before Main answers.
        String stringData = config1.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(!TextUtils.isEmpty(stringData)){
            AdConfigManager.setCdid(stringData);
        }
        // Main.init comes before setConfig and getQueryID, which follow it here.
        Main.init(context, appSecret);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        fetchQueryId();
    }

    /**
     * 获取QueryID
     */
    private void fetchQueryId() {
        // The result arrives in the lambda, and handleQueryId may call this method again for its
        // single retry.
        Main.getQueryID(context, AdConfigManager.getChannel(), null, 1, queryId -> handleQueryId(queryId));
    }

    /**
     * 处理QueryID结果
     * @param queryId 查询ID
     */
    private void handleQueryId(String queryId) {
        // Only ids with some non-zero, non-blank content count: null, "", "   " (trimmed to "")
        // and "000" all fail, while "0a1" passes because matches needs the whole string to be
        // zeros.
        boolean isCdidObtained = !TextUtils.isEmpty(queryId) && !queryId.trim().matches("[0]*");
        
        LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + queryId);
        
        if (!isCdidObtained) {
            // CDID为空或全为0，需要重试
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            
            // 调试模式下显示Toast
            if (AdConfigManager.isDebug() && DeviceInfo.isNetworkConnected(context)) {
                ToastHelper.show(context, msg, true);
            }
            
            // 重试逻辑
            retryCount++;
            // The first failure (count 1) retries and returns without a callback; the second
            // (count 2) falls through to report false.
            if (retryCount <= 1) {
                fetchQueryId();
                return;
            }
        } else {
            LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleCdid(queryId);
        }
        
        // 通知结果
        ResultCallback callback = AdConfigManager.getParams().getResultCallback();
        if (callback != null) {
            callback.onResult(isCdidObtained, AdConfigManager.getDeviceIdProvider().getCdid());
        }
    }

    /**
     * 处理CDID结果
     * @param cdid CDID值
     */
    private void handleCdid(String cdid) {
        // 判断CDID是否有变化
        if (!cdid.equals(AdConfigManager.getDeviceIdProvider().getCdid())) {
            // CDID有变化，更新到SDK
            AdConfigManager.setCdid(cdid);
            
            // 检查用户是否登录
            IUserService userService = ServiceManager.getService(IUserService.class);
            // Null user info means no upload yet; a later changed id overwrites pendingCdid, so
            // only the newest waits.
            if (userService.getWxUserInfo() == null) {
                // 用户未登录，暂存CDID等待登录后上报
                this.pendingCdid = cdid;
                LogUtils2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            
            // 用户已登录，立即上报
            uploadCdid(cdid);
        } else {
            // AdConfigManager already holds this id, so no upload happens; the same applies to an
            // id parked earlier, since setCdid ran before it was parked.
            LogUtils2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报CDID到服务器
     * @param cdid CDID值
     */
    private void uploadCdid(String cdid) {
        IUserService userService = ServiceManager.getService(IUserService.class);
        // Success and failure arrive in the two lambdas; a failure only logs, with no retry and no
        // restore of pendingCdid.
        userService.updateUserCdid(cdid, response -> onUploadSuccess(cdid, response), error -> onUploadError(error));
    }

    /**
     * 上报成功回调
     * @param cdid CDID值
     * @param response 响应数据
     */
    private void onUploadSuccess(String cdid, JSONObject response) {
        // 记录已上报的CDID
        new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{})).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
        LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 上报失败回调
     * @param error 错误信息
     */
    private static void onUploadError(VolleyError error) {
        // Volley leaves networkResponse null when no response arrived, which string concatenation
        // prints as "null".
        LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.networkResponse);
    }

    /**
     * 恢复暂存的CDID上传
     */
    public void resumePendingUpload() {
        // pendingCdid is cleared as soon as the upload is sent, not on success, so a failed upload
        // is not kept for another attempt.
        if (!TextUtils.isEmpty(pendingCdid)) {
            uploadCdid(pendingCdid);
            pendingCdid = null;
        }
    }
}
