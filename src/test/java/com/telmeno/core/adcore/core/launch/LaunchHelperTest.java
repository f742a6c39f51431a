/*
 * Checks where a launch request string stops: LaunchChain.launch is asked first, then
 * HandleDoLaunchContent.launch, and LaunchHelper.dispatchLaunch runs the whole route. Each handler
 * returns whether it took the request, so the two boolean results show where a request ends. Both
 * tests use the Robolectric application as context and share no state.
 */
package com.telmeno.core.adcore.core.launch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A launch request goes through the scheme chain, then to the content handler. Every action and key of the
 * chain is a hidden string (""), so no scheme handler takes a request, and the content handler reads its type and its
 * parameters from the same empty key: a request reaches it and stops there without opening ContentActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchHelperTest {

    @Test
    public void aRequestPassesTheChainAndStopsAtTheContentHandlersHiddenKeys() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-member JSON object, so the text parses, while its key and value give a handler
        // nothing to match.
        String request = "{\"\":\"\"}";

        assertFalse("no scheme handler takes it", LaunchChain.launch(app, request));
        assertTrue("the content handler takes it", HandleDoLaunchContent.launch(app, request));
        // Runs after the direct calls. getNextStartedActivity returns the oldest start not yet
        // read, so the null below covers both the direct content-handler call and this dispatch.
        LaunchHelper.dispatchLaunch(app, request);
        assertNull("no content page opens", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aMalformedRequestIsTakenByNoHandler() {
        Application app = RuntimeEnvironment.getApplication();

        // The text is not JSON, and both handlers answer false rather than throwing.
        assertFalse(LaunchChain.launch(app, "not json"));
        assertFalse(HandleDoLaunchContent.launch(app, "not json"));
    }
}
