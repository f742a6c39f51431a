/*
 * Calls CrashLogger.setupCrashReporting once, then reads back what Bugly's CrashReport was given:
 * the app id, the channel passed in and the version Bugly kept. It also checks whether BuglyHelper
 * can read a process name for the current pid.
 */
package com.syvetor.bugly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CrashLogger;

/**
 * Crash reporting set up through CrashLogger and BuglyHelper. The app-id meta-data key is hidden, so the
 * manifest's empty meta-data entry answers "" and Bugly starts with an empty app id; the version format is hidden
 * too ("" formatted), so Bugly takes the app's own version; the process-name path is hidden, so it reads none.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashLoggerTest {

    @Test
    public void buglyStartsWithTheChannelAndAnEmptyAppId() {
        CrashLogger.getInstance().setupCrashReporting("channel-x", "com.example", "9.9");

        assertEquals("", CrashReport.getAppID());
        assertEquals("channel-x", CrashReport.getAppChannel());
        // The version argument 9.9 is not what Bugly keeps; the test expects 1.0.0 instead.
        assertEquals("1.0.0", CrashReport.getAppVer());
        assertNull(BuglyHelper.readProcessName(android.os.Process.myPid()));
    }
}
