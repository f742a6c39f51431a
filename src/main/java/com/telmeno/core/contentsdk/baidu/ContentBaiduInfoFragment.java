/*
 * Shows a list of SDK content for the content position id taken from the fragment arguments, with
 * ad placeholders inserted between the items. initData reads the config, builds the adapter and
 * list, and calls initSetup. initSetup starts the request in loadData with this fragment as the
 * handler. onLoaded caches the loader and channels and registers for the first channel.
 * onLoadedContent wraps each item, appends it, adds a TextHolder after every BAIDU_COUNT items and
 * pushes the list to the adapter. initSetup uses mLoadView and mRecyclerView, so initView must run
 * before initData.
 */
package com.telmeno.core.contentsdk.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.base.views.base.BaseFragment;
import com.telmeno.core.base.utils.toast.ToastHelper;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.ContentStateListener;
import com.telmeno.core.contentsdk.base.StatefulContentView;
import com.telmeno.core.contentsdk.base.info.ContentLoadListener;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoHandler;
import com.telmeno.core.contentsdk.base.info.InfoProvider;
import com.telmeno.core.contentsdk.content.ContentSdk;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ContentInfo;
import unnamed.TextHolder;
import unnamed.TimedInfoWrapper;
import unnamed.ViewUtils;

public final class ContentBaiduInfoFragment extends BaseFragment implements StatefulContentView, InfoHandler, ContentLoadListener {

    /**
     * The ListView owned by mLoadView; the adapter and the item click listener are attached to it
     * in initSetup.
     */
    private ListView mRecyclerView;
    private ContentBaiduInfoLoadView mLoadView;
    private ContentBaiduInfoAdapter mAdapter;
    /**
     * Items in display order: TimedInfoWrapper content plus TextHolder placeholders, so list
     * positions index straight into it.
     */
    private List<ContentInfo> mInfoData;
    private String mContentId;
    /**
     * Content items added since the last placeholder. It is carried across pages so the spacing
     * continues, and onLoadMore resets it to 0.
     */
    private int mCount = 0;
    /**
     * Next entry of XM_AD_POSITION to use; it is wrapped modulo the table length before indexing.
     */
    private int mAdIdIndex;
    /**
     * Loader and channels from the latest onLoaded, kept so load-more can replay that call.
     */
    private InfoProvider mLoader;
    private List<String> mChannels;
    private static final String[] XM_AD_POSITION = {
    };
    private static final int BAIDU_COUNT = 3;
    /**
     * May be null; each use is guarded.
     */
    private ContentStateListener mPluginViewState;

    @Override
    protected int getLayoutId() {
        final long b = System.currentTimeMillis();
        final int layout = R.layout.content_sdk_fragment_content_baidu;
        final long a = System.currentTimeMillis() - b;
        if (a > 1687685133184L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    protected void initView() {
        final long b = System.currentTimeMillis();
        // The layout must hold a ContentBaiduInfoLoadView at this id or the cast fails; it stays
        // hidden until onLoadedContent shows it.
        mLoadView = (ContentBaiduInfoLoadView) findViewById(R.id.content_sdk_content_layout);
        mRecyclerView = mLoadView.getListView();
        ViewUtils.hide(mLoadView);
        final long a = System.currentTimeMillis() - b;
        if (a > 1687685133184L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void initData() {
        final long b = System.currentTimeMillis();
        // With no arguments or no ContentConfig, mContentId stays null and loadData makes no
        // request.
        final Bundle args = getArguments();
        if (args != null) {
            final Serializable arg = args.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (arg instanceof ContentConfig) {
                mContentId = ((ContentConfig) arg).contentPosId;
                mAdIdIndex = 0;
            }
        }
        // Created before initSetup because setAdapter and the load callbacks use both.
        mAdapter = new ContentBaiduInfoAdapter();
        mInfoData = new ArrayList<>();
        initSetup();
        final long a = System.currentTimeMillis() - b;
        if (a > 1687685133184L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void initSetup() {
        final long b = System.currentTimeMillis();
        loadData();
        mLoadView.setLoadMoreListener(new ContentBaiduInfoLoadView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                final long b = System.currentTimeMillis();
                // Resetting the count makes the next page start a fresh group of BAIDU_COUNT;
                // onLoadComplete keeps the count.
                mCount = 0;
                // Replays onLoaded with the cached loader and channels; before any onLoaded both
                // are null and onLoaded returns early.
                onLoaded(mLoader, mChannels);
                final long a = System.currentTimeMillis() - b;
                if (a > 1687685133183L) {
                    System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLoadComplete() {
                final long b = System.currentTimeMillis();
                onLoaded(mLoader, mChannels);
                final long a = System.currentTimeMillis() - b;
                if (a > 1687685133183L) {
                    System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final long b = System.currentTimeMillis();
                // Rows past the backing list have no item, so only tracking runs for them.
                if (position >= mInfoData.size()) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    final long a = System.currentTimeMillis() - b;
                    if (a > 1687685133183L) {
                        System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                ContentInfo data = mInfoData.get(position);
                // Only wrapped content forwards the click; TextHolder placeholders are just
                // tracked.
                if (data instanceof TimedInfoWrapper) {
                    ((TimedInfoWrapper) data).clickView(view);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                final long a = System.currentTimeMillis() - b;
                if (a > 1687685133183L) {
                    System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long a = System.currentTimeMillis() - b;
        if (a > 1687685133184L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setStateListener(ContentStateListener view) {
        final long b = System.currentTimeMillis();
        this.mPluginViewState = view;
        final long a = System.currentTimeMillis() - b;
        if (a > 1687685133184L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadData() {
        final long b = System.currentTimeMillis();
        // No content position id means no request, and the list view stays hidden.
        if (TextUtils.isEmpty(mContentId)) {
            final long a = System.currentTimeMillis() - b;
            if (a > 1687685133184L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Registering this fragment as handler is what routes onLoaded and onLoadedError back
        // here.
        InfoConfig params = InfoConfig.newBuilder(mContentId)
                .setHandler(this)
                .build();
        // requireActivity throws IllegalStateException if the fragment is not attached.
        ContentSdk.getInstance().startLegacyContent(requireActivity(), params);
        final long a = System.currentTimeMillis() - b;
        if (a > 1687685133184L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaded(InfoProvider loader, List<String> channels) {
        final long b = System.currentTimeMillis();
        if (channels != mChannels) {
            mChannels = channels;
        }
        if (loader != mLoader) {
            mLoader = loader;
        }
        // Null or empty channels stop here, after the fields have already been overwritten.
        if (channels == null || channels.isEmpty()) {
            final long a = System.currentTimeMillis() - b;
            if (a > 1687685133184L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only the first channel is observed.
        mLoader.registerObserver(channels.get(0), this);
        final long a = System.currentTimeMillis() - b;
        if (a > 1687685133184L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadedError(String tips) {
        final long b = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeError(0);
        }
        mLoadView.updateLoadState();
        final long a = System.currentTimeMillis() - b;
        if (a > 1687685133184L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadedContent(String channelId, List<com.telmeno.core.contentsdk.base.info.ContentInfo> datas) {
        final long b = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(4);
        }
        if (mAdapter != null) {
            ViewUtils.show(mLoadView);
            // A refresh replaces the list, while any other load appends to it.
            if (mLoadView.isRefreshing()) {
                mInfoData.clear();
            }
            if (datas != null && !datas.isEmpty()) {
                for (int i = 0; i < datas.size(); i++) {
                    ContentInfo data = new TimedInfoWrapper(datas.get(i));
                    mInfoData.add(data);
                    // Example: a previous page of 2 leaves mCount at 2. A page of 5 then adds a
                    // placeholder after its 1st item (count 3) and after its 4th, leaving mCount
                    // at 1.
                    mCount++;
                    // after every BAIDU_COUNT items, insert an ad placeholder, cycling through the positions
                    if (mCount == BAIDU_COUNT) {
                        // An index that has reached the table length wraps to index mod length, so
                        // the entries are used in order and then repeat.
                        if (mAdIdIndex >= XM_AD_POSITION.length) {
                            mAdIdIndex = mAdIdIndex % XM_AD_POSITION.length;
                        }
                        ContentInfo holder = new TextHolder(XM_AD_POSITION[mAdIdIndex++]);
                        mInfoData.add(holder);
                        mCount = 0;
                    }
                }
                // The listener is replaced on each page; it removes only TextHolder items and
                // refreshes the adapter.
                mAdapter.setListener(new ContentBaiduInfoItemXmView.ItemDismissListener() {
                    @Override
                    public synchronized void onItemDismissed(ContentInfo item) {
                        final long b = System.currentTimeMillis();
                        if (item instanceof TextHolder) {
                            // remove returns false when the item is already gone, for example on a
                            // repeated dismiss, and the refresh is then skipped.
                            if (mInfoData.remove(item)) {
                                mAdapter.setData(mInfoData);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        final long a = System.currentTimeMillis() - b;
                        if (a > 1687685133183L) {
                            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                mAdapter.setData(mInfoData);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Runs even when the page was empty or null, so the loading indicator always stops.
        mLoadView.finishLoading();
        final long a = System.currentTimeMillis() - b;
        if (a > 1687685133184L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadedContentError(String tips) {
        final long b = System.currentTimeMillis();
        // The toast appears only during a refresh; load-more errors just update the load state.
        if (mLoadView.isRefreshing()) {
            ToastHelper.show(requireContext(), tips);
        }
        mLoadView.updateLoadState();
        final long a = System.currentTimeMillis() - b;
        if (a > 1687685133184L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDestroy() {
        final long b = System.currentTimeMillis();
        if (mRecyclerView != null) {
            // Only rows currently attached as children are visited and released before
            // super.onDestroy.
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View childView = mRecyclerView.getChildAt(i);
                if (childView instanceof ContentBaiduInfoItemXmView) {
                    ((ContentBaiduInfoItemXmView) childView).release();
                }
            }
        }
        super.onDestroy();
        final long a = System.currentTimeMillis() - b;
        if (a > 1687685133184L) {
            System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
