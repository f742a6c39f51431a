/*
 * Serves as the static entry point: it initialises the content SDK once and hands out the
 * ContentLauncher. init returns early when already initialised or when AdConfigManager rejects the
 * application. Otherwise it sets the flag, checks the ad SDK environment, initialises every
 * module, sets logging from the config, creates a ContentServiceImpl and updates the network
 * controller. getInstance returns that launcher, or a no-op one while none exists.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Application;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.contentsdk.base.ContentConfig2;
import com.telmeno.core.contentsdk.base.ContentLogger;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;

public final class ContentSdk {

    /**
     * Set before the remaining init steps run. If checkEnvironment throws, the flag stays true and
     * instance stays null, so later init calls return early and getInstance keeps returning the
     * no-op launcher.
     */
    private static boolean initialized;

    private static ContentLauncher instance;

    /**
     * Throws even when reached through reflection, so the class is never instantiated.
     */
    private ContentSdk() {
        throw new RuntimeException(ContentSdk.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void init(Application application, ContentConfig2 config) {

        long start = System.currentTimeMillis();

        if (initialized) {
            ContentLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}));

            final long dur = System.currentTimeMillis() - start;
            if (dur > 1687685133196L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (!AdConfigManager.isValid(application)) {
            ContentLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}));

            final long dur = System.currentTimeMillis() - start;
            if (dur > 1687685133196L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        initialized = true;

        // Runs before setEnabled below, so it sees the logging state as it was before this init
        // call.
        checkEnvironment();

        ModuleRegistry.initAll(application, config);

        // A null config, or one that is not enabled, turns logging off.
        ContentLogger.setEnabled(config != null && config.isEnabled());

        instance = new ContentServiceImpl();

        ContentNetworkController.update(application);

        final long dur = System.currentTimeMillis() - start;
        if (dur > 1687685133196L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static ContentLauncher getInstance() {

        long start = System.currentTimeMillis();

        // Until init succeeds, each call logs an error and returns a new NoOpContentLauncher, so
        // callers never receive null.
        if (instance == null) {
            ContentLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ContentLauncher.NoOpContentLauncher result = new ContentLauncher.NoOpContentLauncher();

            final long dur = System.currentTimeMillis() - start;
            if (dur > 1687685133196L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {

            final long dur = System.currentTimeMillis() - start;
            if (dur > 1687685133196L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    public static int getVersionCode() {

        long start = System.currentTimeMillis();

        // A fixed constant, independent of any runtime state.
        int result = 2232;

        final long dur = System.currentTimeMillis() - start;
        if (dur > 1687685133196L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getVersionName() {

        long start = System.currentTimeMillis();

        String result = StringDecoder.decode(new byte[]{}, new byte[]{});

        final long dur = System.currentTimeMillis() - start;
        if (dur > 1687685133196L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Enforced only while logging is enabled; otherwise it returns without checking anything.
     */
    private static void checkEnvironment() {

        long start = System.currentTimeMillis();

        if (!ContentLogger.isEnabled()) {

            final long dur = System.currentTimeMillis() - start;
            if (dur > 1687685133196L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        //内容广告SDK 需要依赖广告SDK
        if (!AdConfigManager.isAdConfigReady() && !AdConfigManager.isAdSdkReady()) {

            RuntimeException e = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));

            final long dur = System.currentTimeMillis() - start;
            if (dur > 1687685133196L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }

        // 检查广告SDK 版本
        if (ServiceManager.getService(IModuleSceneAdService.class).getSDKVersionCode() < 22303) {
            // Reached when the ad SDK reports a version code below 22303, for example 22302. It
            // shows a toast and then throws, which aborts init after the initialised flag is
            // already set.
            String errorTip = StringDecoder.decode(new byte[]{}, new byte[]{});
            ContentLogger.errorWithToast(errorTip);
            RuntimeException e = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));

            final long dur = System.currentTimeMillis() - start;
            if (dur > 1687685133196L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }

        final long dur = System.currentTimeMillis() - start;
        if (dur > 1687685133196L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
