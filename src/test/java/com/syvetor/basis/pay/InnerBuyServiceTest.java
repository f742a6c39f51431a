/*
 * Exercises InnerBuyService's WeChat path in two ways. The full pay call goes through the
 * component provider and its order request must end in onFailure with null. payOrder with a ready
 * order fails at once unless WXAPIFactory reports the request as sent, and otherwise waits for
 * WXPayEntryActivity to deliver the PayResp. The strings recorded in calls show which callback
 * fired and whether onSuccess got back the same order object.
 */
package com.syvetor.basis.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.quavodex.dfdj.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The membership page's pay: the order request, then WeChat Pay through the stand-in and the pay entry. */
@RunWith(RobolectricTestRunner.class)
public class InnerBuyServiceTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * JUnit creates a new test instance per test method, so calls and the activity are never
     * shared between the two tests.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

    @After
    public void tearDown() {
        WXAPIFactory.setTestPayRequestsSent(false);
    }

    private void payWechatOrder(JSONObject order) {
        // onSuccess records whether it received the very JSONObject passed in, using reference
        // equality, so "success true" proves the order comes back as the same object.
        InnerBuyService.getInstance().payOrder(activity, ISyhInnerBuyService.PAY_MODE_WECHAT, order,
                o -> calls.add("success " + (o == order)), o -> calls.add("failure " + o));
    }

    @Test
    public void orderRequestFailsAtTheEmptyUrlAndReachesOnFailure() throws InterruptedException {
        ISyhInnerBuyService.PayRequest request = new ISyhInnerBuyService.PayRequest();
        request.setCommodityId("1");
        request.setCount(1);

        ComponentProvider.Companion.getInstance().innerBuyService().pay(activity, request,
                ISyhInnerBuyService.PAY_MODE_WECHAT, o -> calls.add("success"), o -> calls.add("failure " + o));
        // The order request finishes on another thread. The loop alternates a real 20 ms sleep
        // with idling the main looper for 20 ms, for at most 200 rounds (about 4 s), and stops as
        // soon as a callback is recorded.
        for (int i = 0; i < 200 && calls.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        assertEquals("[failure null]", calls.toString());
    }

    @Test
    public void wechatPayEndsUnpaidUnlessWechatAnswersPaid() {
        payWechatOrder(new JSONObject());
        // Without the flag the pay request is not sent, so failure with null arrives
        // synchronously, before payOrder returns.
        assertEquals("[failure null]", calls.toString());

        WXAPIFactory.setTestPayRequestsSent(true);
        calls.clear();
        payWechatOrder(new JSONObject());
        assertEquals("[]", calls.toString());
        PayResp resp = new PayResp();
        // 0 is the SDK's success code, and only this answer moves the waiting payment to
        // onSuccess.
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)).create();

        assertEquals("[success true]", calls.toString());
    }
}
