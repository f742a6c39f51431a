package com.telmeno.core.contentsdk.baidu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.baidu.mobads.sdk.api.AppActivity;
import com.telmeno.core.contentsdk.base.ContentConfig2;
import com.telmeno.core.contentsdk.base.info.ContentInfo;
import com.telmeno.core.contentsdk.base.info.ContentLoadListener;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.module.ContentModule;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.TextHolder;
import unnamed.TimedInfoWrapper;

/**
 * The Baidu module's provider loads a page of news from the Baidu stand-in for the list, and tapping a row, as
 * ContentBaiduInfoFragment does through TimedInfoWrapper, opens the item's landing page through the SDK. The list
 * view itself stops at a hidden colour (ContentBaiduInfoLoadView:78).
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduInfoProviderTest {

    @Test
    @SuppressWarnings("unchecked")
    public void providerLoadsTheNewsPageAndATapOpensTheLandingPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The registry's module class names are hidden: the test puts the Baidu module in, as registering would.
        Field field = ModuleRegistry.class.getDeclaredField("modules");
        field.setAccessible(true);
        Map<String, ContentModule> modules = (Map<String, ContentModule>) field.get(null);
        BaiduModule module = new BaiduModule();
        module.init(activity.getApplication(), ContentConfig2.builder().build());
        modules.put(LoaderModule.class.getCanonicalName(), module);
        ContentConfig config = new ContentConfig();
        config.sourceId = "app-sid";
        InfoConfig info = InfoConfig.newBuilder("news").setMaxLines(4).build();
        List<ContentInfo> loaded = new ArrayList<>();
        module.createLoader(activity, info, config).registerObserver("1022", new ContentLoadListener() {
            @Override
            public void onLoadedContent(String channelId, List<ContentInfo> items) {
                loaded.addAll(items);
            }

            @Override
            public void onLoadedContentError(String message) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        modules.remove(LoaderModule.class.getCanonicalName());

        assertEquals(4, loaded.size());
        new TimedInfoWrapper(loaded.get(0)).clickView(new View(activity));
        assertEquals(AppActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // an ad row whose view has no activity behind it gets no ad worker: it stays empty
        ContentBaiduInfoItemXmView adRow = new ContentBaiduInfoItemXmView(activity.getApplication());
        adRow.bindItem(new TextHolder("position"));
        assertEquals(0, adRow.getChildCount());
    }
}
