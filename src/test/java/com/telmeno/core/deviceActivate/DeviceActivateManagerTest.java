/*
 * Clears AdSdkManager's private adCore field by reflection and runs Application.onCreate again, so
 * start-up builds the ad framework's parameters anew. It then checks those parameters and the
 * request header NetParamsHelper builds. Next it sets VipStatusChecker.vipCache and gives
 * DeviceActivateManager a fresh DeviceActivateBean, to see the nature-channel answer that both the
 * manager and DeviceActivateState hold. vipCache is static, so the @After method clears it for
 * other tests.
 */
package com.telmeno.core.deviceActivate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvetor.syhsdk.AdSdkManager;
import com.syvetor.syhsdk.AdStatistics;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdParams;
import com.telmeno.core.base.net.NetParamsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import unnamed.VipStatusChecker;

/**
 * The application's start builds the ad framework's parameters with AdSdkManager's chain; the framework
 * puts the app's device parameters into its requests and settles the nature channel through VipStatusChecker.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivateManagerTest {

    @After
    public void forgetVipStatus() {
        VipStatusChecker.vipCache = null;
    }

    @Test
    public void startedFrameworkSettlesTheNatureChannelThroughVipStatusChecker() throws Exception {
        // as in a fresh process: the application builds the start-up parameters anew
        Field adCore = AdSdkManager.class.getDeclaredField("adCore");
        adCore.setAccessible(true);
        // Cleared so that onCreate below finds no adCore and builds one again.
        adCore.set(AdSdkManager.getInstance(), null);
        Application app = RuntimeEnvironment.getApplication();
        app.onCreate();

        AdParams params = AdConfigManager.getParams();
        assertNotNull(params.getChannel());
        assertNotNull(params.getChannelLabel());
        assertNotNull(params.getSdkTaskRunner());
        // assertSame compares the Class objects themselves, so a subclass of AdStatistics would
        // fail.
        assertSame(AdStatistics.class, params.getStatisticsClass());
        // the app's device parameters (HostResolver's) are in the framework's request header
        assertTrue(NetParamsHelper.buildHeaderJson(app).has("brand"));

        // the server's answer says "not nature"; the VIP user counts as nature
        VipStatusChecker.vipCache = true;
        // vipCache is set before the bean. The assertions expect the manager to apply the VIP
        // state to the bean it stores.
        DeviceActivateManager.getInstance().setActivateBean(new DeviceActivateBean());

        assertTrue(DeviceActivateManager.getInstance().getActivateBean().isNatureChannel);
        // DeviceActivateState must agree with the manager's bean, so both are checked.
        assertTrue(DeviceActivateState.getInstance().isNatureChannel());
    }
}
