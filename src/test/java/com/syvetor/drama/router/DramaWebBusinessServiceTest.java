/*
 * Asks the web bridge from DramaWebBusinessService whether the user is a member and waits for the
 * answer passed to its CompletionHandler. With no reachable status server, that answer must be the
 * string "false".
 */
package com.syvetor.drama.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.drama.web.DramaWebInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.CompletionHandler;

/**
 * The H5 bridge the web module gets from DramaWebBusinessService answers the membership question. The member
 * status request stops at the hidden (empty) server URL, so the answer is "not a member".
 */
@RunWith(RobolectricTestRunner.class)
public class DramaWebBusinessServiceTest {

    @Test
    public void bridgeAnswersNotAMemberWhenTheStatusRequestFails() throws Exception {
        com.tencent.mmkv.MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication()); // as the Application does
        // getWebInterface is cast to DramaWebInterface, so a different bridge type fails here.
        DramaWebInterface bridge = (DramaWebInterface) new DramaWebBusinessService().getWebInterface();
        final List<Object> answers = new ArrayList<>();
        // The handler only keeps the value passed to complete; progress updates are ignored.
        bridge.isMemberUser(new JSONObject(), new CompletionHandler<Object>() {
            @Override
            public void complete(Object retValue) {
                answers.add(retValue);
            }

            @Override
            public void setProgressData(Object value) {
            }
        });
        // Polls up to 100 rounds of a 50 ms sleep plus a main-looper idle, about 5 seconds,
        // because the answer comes after a request attempt and may be posted to the main thread.
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The answer is the string "false", not a Boolean; get(0) throws if nothing arrived in
        // time.
        assertEquals("false", answers.get(0));
    }
}
