/*
 * Checks WxPayHelper. parseResponse turns a WeChat response into a pair whose first value is 0
 * paid, 1 cancelled, 2 failed or 3 otherwise. payWithWx with a default WxPayRequest answers 3
 * through its callback before it returns and clears the WxPayManager callback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WxPayHelperTest {

    private static int codeOf(BaseResp resp, int errCode) {
        resp.errCode = errCode;
        return WxPayHelper.parseResponse(resp).first;
    }

    @Test
    public void payAnswerCodesMapToPaidCancelledFailedOrOther() {
        // The error codes are the WeChat SDK's BaseResp.ErrCode values ERR_OK 0, ERR_COMM -1,
        // ERR_USER_CANCEL -2 and ERR_UNSUPPORT -5, and the last of these falls to 3.
        assertEquals(0, codeOf(new PayResp(), 0));
        assertEquals(1, codeOf(new PayResp(), -2));
        assertEquals(2, codeOf(new PayResp(), -1));
        assertEquals(3, codeOf(new PayResp(), -5));
        // getType 1 is not the pay response's type, so even errCode 0 maps to 3.
        BaseResp notPay = new BaseResp() {
            @Override
            public int getType() {
                return 1;
            }
        };
        assertEquals(3, codeOf(notPay, 0));
    }

    @Test
    public void unsentPayRequestAnswersUnpaidAndReleasesTheCallback() {
        List<Pair<Integer, String>> results = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();

        WxPayHelper.payWithWx(activity, new WxPayRequest(), results::add);

        assertEquals(1, results.size());
        assertEquals(3, (int) results.get(0).first);
        assertNull(WxPayManager.getInstance().getCallback());
    }
}
