/*
 * Runs start-up in a fixed order: the context holder and core libraries first, then routing, the
 * ad framework and the content SDK. Next it registers one implementation for each
 * ComponentProvider key. Last it starts the SDK initializer, which relies on those registrations,
 * the remote config among them. Moving that final start above the registrations would run it
 * without the providers it uses.
 */
package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.blankj.utilcode.util.Utils;
import com.hh.pangle.loader.DrawWidgetService;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.SdkInitParams;
import com.syvetor.basis.componentprovider.syh.bean.SyhConfig;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaModule;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.syhsdk.AdSdkManager;
import com.syvetor.syhsdk.SyhSdkProvider;
import com.telmeno.core.contentsdk.baidu.BaiduNewsService;
import com.telmeno.core.contentsdk.base.ContentConfig2;
import com.telmeno.core.contentsdk.content.ContentSdk;
import com.umeng.socialize.UMShareAPI;

import unnamed.AppIdentityProvider;
import unnamed.ProviderManager;
import unnamed.SdkInitializer;

/**
 * The application: starts what the code needs before its first screen.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that all later start-up code can reach the application through
        // ContextHolder.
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
        // the modules' services: the Kuaishou drama module (and the identity provider the app injects), the ad SDK's
        // start and SDK task, the news over the Baidu module, the Pangle draw video, the Umeng share SDK, the app's own
        // remote config, which the start loads
        ComponentProvider provider = ComponentProvider.getInstance();
        KsDramaModule ksDrama = new KsDramaModule();
        // One instance serves both interfaces, so the two keys share its state.
        provider.register(ComponentProvider.DramaKSService.class, ksDrama);
        provider.register(ComponentProvider.KsDramaComponent.class, ksDrama);
        ProviderManager.getInstance().setProvider(new AppIdentityProvider());
        // The current SyhProvider is read before the next line registers the wrapper under that
        // key, so cache lookups go to the earlier provider and not back to the wrapper.
        SyhSdkProvider syh = new SyhSdkProvider(provider.getSyhProvider());
        provider.register(ComponentProvider.SyhProvider.class, syh);
        provider.register(ComponentProvider.SdkTaskService.class, syh);
        BaiduNewsService news = new BaiduNewsService();
        // Likewise a single news service is registered under three keys.
        provider.register(ComponentProvider.NewsProvider.class, news);
        provider.register(ComponentProvider.BaiduNewsProvider.class, news);
        provider.register(ComponentProvider.StoreService.class, news);
        provider.register(ComponentProvider.AdService.class, new DrawWidgetService());
        // A method reference: UMShareAPI.get is called each time the provider is used, not here.
        provider.register(ComponentProvider.ShareProvider.class, UMShareAPI::get);
        // Registered before start(), which loads the remote config through this key.
        provider.register(ComponentProvider.ConfigProvider.class, new RemoteConfigProvider());
        SdkInitializer.getInstance().start(new SyhConfig());
    }
}
