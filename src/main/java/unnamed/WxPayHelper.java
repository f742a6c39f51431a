/*
 * Starts a payment through the payment SDK's IWXAPI, turns the SDK's response into a numeric
 * result code and message, and broadcasts a result on the default EventBus. payWithWx stores the
 * caller's callback in the WxPayManager singleton so that a later response can reach it. The
 * callback is reported and cleared immediately whenever the request cannot be sent.
 */
package unnamed;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.basis.pay.wxpay.WxPayCallback;
import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayHelper {
    /**
     * The request is sent only when the installed app's supported API level is at least 570425345.
     * Otherwise the callback gets code 3, the stored callback is cleared, and a toast is shown.
     * After a successful sendReq the callback stays stored and nothing is reported yet.
     */
    public static void payWithWx(Activity activity, WxPayRequest request, WxPayCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, request.appId, false);
        int wxSdkVersion = api.getWXAppSupportAPI();
        if (wxSdkVersion >= 570425345) {
            WxPayManager.getInstance().setCallback(callback);
            PayReq req = new PayReq();
            req.appId = request.appId;
            req.partnerId = request.partnerId;
            req.prepayId = request.prepayId;
            req.packageValue = request.packageValue;
            req.nonceStr = request.nonceStr;
            req.timeStamp = request.timeStamp;
            req.sign = request.sign;
            // When sendReq returns false, the stored callback is given code 3 at once and then
            // cleared, so a stale callback is not left in the singleton.
            if (!api.sendReq(req)) {
                WxPayManager.getInstance().getCallback().onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                WxPayManager.getInstance().setCallback(null);
            }
            return;
        }
        callback.onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
        WxPayManager.getInstance().setCallback(null);
        ToastUtils2.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Code 3 is the fallback for any response whose type is not 5 and for unlisted error codes.
     * For type 5, errCode -2 maps to code 1, -1 to 2 and 0 to 0. For example, errCode -5 with
     * errStr "x" returns (3, "x"). An unlisted code with a null or empty errStr falls back to a
     * decoded message.
     */
    public static Pair<Integer, String> parseResponse(BaseResp resp) {
        String payResult = StringDecoder.decode(new byte[]{}, new byte[]{});
        int code = 3;
        if (resp.getType() == 5) {
            switch (resp.errCode) {
                case -2:
                    payResult = StringDecoder.decode(new byte[]{}, new byte[]{});
                    code = 1;
                    break;
                case -1:
                    payResult = StringDecoder.decode(new byte[]{}, new byte[]{});
                    code = 2;
                    break;
                case 0:
                    payResult = StringDecoder.decode(new byte[]{}, new byte[]{});
                    code = 0;
                    break;
                default:
                    payResult = (resp.errStr == null || "".equals(resp.errStr)) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : resp.errStr;
                    break;
            }
        }
        return Pair.create(code, payResult);
    }

    /**
     * Delivers the result to every subscriber on the default EventBus for PayResultEvent,
     * independent of the callback stored in WxPayManager.
     */
    public static void postPayResult(int resultCode, String resultMsg) {
        PayResultEvent event = new PayResultEvent();
        event.code = resultCode;
        event.message = resultMsg;
        EventBus.getDefault().post(event);
    }
}
