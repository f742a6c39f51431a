/*
 * Plugs the Baidu content source into the content SDK: it reports a version code and code name,
 * does setup on init and hands out BaiduInfoProvider instances. nativeInit adds an activity
 * lifecycle tracker only on its first call, then loads an ad loader and returns whether an ad is
 * ready. loadInfo stops early when checkInit fails or the InfoConfig has no handler; otherwise it
 * passes a new provider and a list of channel ids to the handler, using one default id when the
 * config has none.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentConfig2;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoHandler;
import com.telmeno.core.contentsdk.base.info.InfoProvider;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.module.AbstractModule;
import com.telmeno.core.contentsdk.base.module.LoaderModule;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoader3;
import unnamed.AdLoaderFactory3;

public final class BaiduModule extends AbstractModule implements LoaderModule {
    static final String sdkTag = StringDecoder.decode(new byte[] {  },  new byte[] {  });
    /**
     * Stays true until the first nativeInit sets it false, so the lifecycle tracker is registered
     * once per module instance.
     */
    private boolean initialized = true;

    @Override
    public int getCode() {
        long currentTimeMillis = System.currentTimeMillis();
        // Reports this build's version code from BuildConfig, which is 2232.
        int i = BuildConfig.VERSION_CODE;
        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140842L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
        return i;
    }

    @Override
    public String codeName() {
        long currentTimeMillis = System.currentTimeMillis();
        String strA = StringDecoder.decode(new byte[] {  },  new byte[] {  });
        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140842L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
        return strA;
    }

    @Override
    public boolean nativeInit(final Application app, ContentConfig2 config) {
        long currentTimeMillis = System.currentTimeMillis();
        // Register the lifecycle callbacks only on the first init
        if (initialized) {
            initialized = false;
            app.registerActivityLifecycleCallbacks(new AppActivityTracker());

        }
        // The init result is the loader's readiness, checked right after load(app).
        AdLoader3 loader = AdLoaderFactory3.create(StringDecoder.decode(new byte[] {  },  new byte[] {  }))
                .setMinPriority(21503)
                .setTag(StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        loader.load(app);
        boolean adReady = loader.isAdReady();
        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140842L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
        return adReady;
    }

    @Override
    public InfoProvider createLoader(Context context, InfoConfig adConfig, ContentConfig config) {
        long currentTimeMillis = System.currentTimeMillis();
        BaiduInfoProvider provider = new BaiduInfoProvider(context, adConfig, config);
        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140842L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
        return provider;
    }

    @Override
    public void loadInfo(Context context, InfoConfig info, ContentConfig config) {
        long currentTimeMillis = System.currentTimeMillis();
        // When the module is not initialised, the method returns without calling the handler.
        if (!checkInit()) {
            long jS = System.currentTimeMillis() - currentTimeMillis;
            if (jS > 1687685140842L) {
                System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
            }
            return;
        }

        final InfoHandler handler = info.getHandler();
        // Without a handler nobody can receive the provider, so none is built.
        if (handler == null) {
            long jS2 = System.currentTimeMillis() - currentTimeMillis;
            if (jS2 > 1687685140842L) {
                System.out.println(jS2 + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
            }
            return;
        }

        List<String> ids = config.channelIds;
        // Default channel when the config lists none
        if (ids == null) {
            ids = new ArrayList<>();
            // Example: a config whose channelIds is null gives the handler the list ["1090"],
            // while an empty non-null list is passed on empty.
            ids.add(String.valueOf(1090));
        }
        // Unlike createLoader, the provider reaches the caller through the handler callback
        // instead of a return value.
        handler.onLoaded(new BaiduInfoProvider(context, info, config), ids);
        long jS = System.currentTimeMillis() - currentTimeMillis;
        if (jS > 1687685140842L) {
            System.out.println(jS + StringDecoder.decode(new byte[] {  },  new byte[] {  }));
        }
    }
}
