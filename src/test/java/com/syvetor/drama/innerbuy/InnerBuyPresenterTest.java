/*
 * Gives InnerBuyPresenter a view that records only orderWithCommodityCallback results, orders a
 * commodity with PAY_TYPE_2 from a created activity, and waits for the outcome. The test expects
 * exactly one callback, reporting failure. The goods-list and carousel callbacks are left empty
 * because nothing here asserts on them.
 */
package com.syvetor.drama.innerbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.model.UserDramaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A membership order goes to the pay service and the page hears a failed order. The order request stops at the
 * hidden (empty) server URL before the WeChat/Alipay stand-ins are reached.
 */
@RunWith(RobolectricTestRunner.class)
public class InnerBuyPresenterTest {

    @Test
    public void orderEndsUnpaidThroughThePayStandIn() throws Exception {
        final List<Boolean> answers = new ArrayList<>();
        InnerBuyPresenter presenter = new InnerBuyPresenter(new InnerBuyView() {
            @Override
            public void goodsListCallback(List<? extends UserDramaData.MemberData.MemberGoods> goodsList) {
            }

            @Override
            public void orderWithCommodityCallback(boolean success, String value) {
                answers.add(success);
            }

            @Override
            public void carouselDramasCallback(List<? extends DramaProgress> dramaItemList, int centerPosition) {
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();

        presenter.orderCommodity(activity, "vip-month", UserDramaData.MemberData.MemberGoods.PAY_TYPE_2);
        // The order finishes asynchronously. Up to 100 rounds of a 50 ms sleep plus a looper idle
        // (about 5 s) wait for the page's callback.
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // A single answer of false shows the failure reaches the page once and is not also
        // reported as a success.
        assertEquals(1, answers.size());
        assertFalse(answers.get(0));
    }
}
