/*
 * Hosts one news page in `R.id.id_dp_content`, using a child fragment supplied by
 * `ComponentProvider`'s `getBaiduNewsProvider()`. `newInstance` packs channel, refresh flag, slot
 * name and slot id into the arguments, and `onViewCreated` copies them into fields before calling
 * `refreshData`. The first load asks the provider for a fragment plus a refresh `Runnable`, and
 * the callback stores both. Later `refreshData` calls rerun that `Runnable` instead of loading
 * again, as long as the stored child is still added.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

public class TabBaiduNewsItemFragment extends LayoutBaseFragment {

    /**
     * Argument keys: `newInstance` writes with these constants and `onViewCreated` reads with
     * them, so both sides must keep using the same ones.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});


    // 广告位名称
    private static final String CONTENT_POS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 广告位id
    private static final String CONTENT_POS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});;

    private String contentPosId;
    private String channel;
    private boolean needRefresh;
    private String contentPosName;

    /**
     * Set on every provider callback, even when it cannot be shown; `refreshData` only treats it
     * as live if `isAdded()` is true.
     */
    private Fragment dpFragment;

    /**
     * Supplied by the provider together with `dpFragment`, and still null until the first load
     * finishes.
     */
    private Runnable refreshFragmentRunnable;

    public static TabBaiduNewsItemFragment newInstance(String channel, boolean needRefresh, String contentPosName, String contentPosId) {

        Bundle args = new Bundle();
        args.putString(CHANNEL, channel);
        args.putBoolean(NEED_REFRESH, needRefresh);
        args.putString(CONTENT_POS_NAME, contentPosName);
        args.putString(CONTENT_POS_ID, contentPosId);

        TabBaiduNewsItemFragment fragment = new TabBaiduNewsItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments the fields stay null and nothing is loaded, so the container stays
        // empty.
        if(getArguments() == null){
            return;
        }
        channel =  getArguments().getString(CHANNEL);
        needRefresh =  getArguments().getBoolean(NEED_REFRESH);
        contentPosName = getArguments().getString(CONTENT_POS_NAME);
        contentPosId = getArguments().getString(CONTENT_POS_ID);

        refreshData();
    }

    /**
     * Public so the owner can call it again. If no live child and runnable exist yet, it loads
     * only when `channel` is non-empty; with a null or empty channel nothing happens.
     */
    public void refreshData() {
        if(dpFragment != null
                && dpFragment.isAdded()
                && refreshFragmentRunnable != null) {
            refreshFragmentRunnable.run();
        } else if(!TextUtils.isEmpty(channel)){
            // In the callback `showDpFragment` runs before the runnable is stored, so the new
            // runnable is only in place once the fragment has been handed over. Returning null
            // just satisfies the callback's return type.
            ComponentProvider.Holder.getInstance().getBaiduNewsProvider().loadBaiduNewsFragment(getContext(), contentPosId, channel, needRefresh, 2, (f, r) -> {
                showDpFragment(f);
                refreshFragmentRunnable = r;
                return null;
            });
        }
    }

    private void showDpFragment(Fragment fragment){
        dpFragment = fragment;
        // If this fragment is no longer attached, the child is remembered but not shown. A later
        // `refreshData` then loads again, because that child is not added.
        if (isAdded()) {
            try {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The commit is synchronous and does not fail after state is saved, and any
                // exception is dropped, so a failed swap leaves the old content in place.
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.id_dp_content, fragment)
                        .commitNowAllowingStateLoss();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void setInitialSavedState(SavedState state) {
        // 不恢复保存的状态
    }
}
