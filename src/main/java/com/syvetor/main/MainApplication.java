package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.SdkInitParams;
import com.syvetor.basis.componentprovider.syh.bean.SyhConfig;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.syhsdk.AdSdkManager;
import com.telmeno.core.contentsdk.base.ContentConfig2;
import com.telmeno.core.contentsdk.content.ContentSdk;

import unnamed.SdkInitializer;

/**
 * The application: starts what the code needs before its first screen.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextHolder.setApplication(this);
        Utils.init(this);
        // MMKV, Umeng pre-init, log adapter and the foreground tracker
        SdkInitializer.getInstance().initCore();
        // EventBus: the default bus, without the subscriber indexes (unnamed.MainSubscriberIndex,
        // unnamed.DramaSubscriberIndex). They name their methods by hidden strings, so registering a subscriber they
        // list would fail; without them EventBus finds the @Subscribe methods itself.
        ARouter.init(this);
        // ARouter's own services (autowired, interceptor): on the JVM its dex scan finds no route table, and the app's
        // own tables are gone with its @Route annotations
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        // the ad framework's start; its launches open MainActivity
        AdSdkManager.getInstance().getAdCore(new SdkInitParams()).setMainActivityClass(MainActivity.class);
        // after the ad framework: the content SDK starts only on a started one
        ContentSdk.init(this, ContentConfig2.builder().setEnabled(DebugUtils.isDebug()).build());
        // the app's own remote config, which the start loads
        ComponentProvider.getInstance().register(ComponentProvider.ConfigProvider.class, new RemoteConfigProvider());
        SdkInitializer.getInstance().start(new SyhConfig());
    }
}
