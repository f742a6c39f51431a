/*
 * Drives a WeChat payment through WxPayHelper with WXAPIFactory's pay-request flag set, then
 * launches WXPayEntryActivity carrying a serialised PayResp. The test checks that the result
 * reaches the helper's callback and an EventBus PayResultEvent exactly once, that WxPayManager's
 * callback is cleared, and that the entry finishes. tearDown resets the flag and the callback on
 * the shared singletons, so later tests do not inherit either.
 */
package com.quavodex.dfdj.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.PayResultEvent;
import unnamed.WxPayHelper;
import unnamed.WxPayRequest;

/** WeChat's pay answer reaches the pay entry, which hands it to the waiting payment and posts it. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    /**
     * Subscriber that collects every PayResultEvent. It is registered only around the entry
     * launch, so only events from that launch are counted.
     */
    public static class Events {
        final List<PayResultEvent> received = new ArrayList<>();

        @Subscribe
        public void onPayResult(PayResultEvent event) {
            received.add(event);
        }
    }

    @After
    public void tearDown() {
        WXAPIFactory.setTestPayRequestsSent(false);
        WxPayManager.getInstance().setCallback(null);
    }

    @Test
    public void payAnswerReachesTheWaitingPaymentAndIsPosted() {
        WXAPIFactory.setTestPayRequestsSent(true);
        List<Pair<Integer, String>> results = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The callback must stay silent until WeChat answers, because the result comes only from
        // the entry activity launched below.
        WxPayHelper.payWithWx(activity, new WxPayRequest(), results::add);
        assertTrue(results.isEmpty());

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            PayResp resp = new PayResp();
            // -2 is the SDK's user-cancel code, and the assertions below expect the entry to turn
            // it into result code 1 for both the callback and the event.
            resp.errCode = -2;
            Bundle bundle = new Bundle();
            // toBundle writes the response into extras, so the entry can read it back from its
            // launch intent.
            resp.toBundle(bundle);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle);
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).create().get();

            assertEquals(1, results.size());
            assertEquals(1, (int) results.get(0).first);
            assertEquals(1, events.received.size());
            assertEquals(1, events.received.get(0).code);
            // The callback is single-use: delivering a result removes it from WxPayManager.
            assertNull(WxPayManager.getInstance().getCallback());
            assertTrue(entry.isFinishing());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
