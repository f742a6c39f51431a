/*
 * Adapts the content SDK to the component provider's news interfaces. Every page request builds a
 * fresh BaiduModule loader from an InfoConfig that holds only the position id, then takes its
 * fragment for the channel. Tab requests start the content SDK with a handler that forwards the
 * channel list. The stored-value query is answered straight from UserPrefs.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.TabRequest;
import com.syvetor.basis.utils.UserPrefs;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoHandler;
import com.telmeno.core.contentsdk.base.info.InfoProvider;
import com.telmeno.core.contentsdk.content.ContentSdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.NewsRequestParams;
import unnamed.ResultCallback3;

/**
 * The news of the review shells over the content SDK: a channel's page is the Baidu module's feed page
 * ({@link BaiduInfoProvider#loadFragment}, which fetches its content config by the position id), the channel tabs are
 * the channels the content SDK's info request answers.
 */
public final class BaiduNewsService implements ComponentProvider.NewsProvider, ComponentProvider.BaiduNewsProvider,
        ComponentProvider.StoreService {

    private static BaiduInfoFragment loadFragment(Context context, String posId, String channel) {
        // The loader's fragment is cast to BaiduInfoFragment so that its requestData can be handed
        // to callers.
        return (BaiduInfoFragment) new BaiduModule().createLoader(context, InfoConfig.newBuilder(posId).build(), null)
                .loadFragment(channel);
    }

    @Override
    public void loadBaiduNewsFragment(Context context, String posId, String channel, boolean needRefresh, int type,
                                      Function2<Fragment, Runnable, Unit> callback) {
        BaiduInfoFragment fragment = loadFragment(context, posId, channel);
        // The Runnable handed back is the fragment's requestData, so the caller triggers
        // refreshes. needRefresh and type are not used here.
        callback.invoke(fragment, fragment::requestData);
    }

    @Override
    public void loadNewsFragment(Context context, String channel, NewsRequestParams params,
                                 ResultCallback3<Fragment, Unit> callback) {
        // The channel serves as both the position id and the channel; params are not read.
        callback.invoke(loadFragment(context, channel, channel));
    }

    /** The feed page requests its content when its view is made; there is nothing to set before. */
    @Override
    public void setupFragment(Fragment fragment, boolean needRefresh, int type) {
    }

    @Override
    public String getStoredValue() {
        return UserPrefs.getInstance().getStoredValue();
    }

    @Override
    public void loadTabs(Context context, TabRequest request, ComponentProvider.Callback<List<String>> callback) {
        // request.value is used as the position id of the info request.
        ContentSdk.getInstance().startContentFromContext(context, InfoConfig.newBuilder(request.value)
                .setHandler(new InfoHandler() {
                    @Override
                    public void onLoaded(InfoProvider provider, List<String> channels) {
                        callback.onResult(channels);
                    }

                    @Override
                    public void onLoadedError(String message) {
                        // An error reaches the caller as a null list, so the callback must accept
                        // null.
                        callback.onResult(null);
                    }
                }).build());
    }
}
