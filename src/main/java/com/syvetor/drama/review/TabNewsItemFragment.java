/*
 * Shows one channel's news by asking `ComponentProvider`'s `getNewsProvider()` for a content
 * fragment and embedding it in `R.id.id_dp_content`. `newInstance` stores the channel and refresh
 * flag as arguments, and `onViewCreated` reads them and starts the asynchronous load. The callback
 * passes the result to `showDpFragment`, which has the provider set it up with the refresh flag
 * and then commits it. No reference to the child is kept, so each new view triggers a fresh load.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import kotlin.Unit;

import unnamed.NewsRequestParams;
import unnamed.ResultCallback3;

public class TabNewsItemFragment extends LayoutBaseFragment {
    /**
     * Argument keys, shared by `newInstance` and `onViewCreated`.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});

    private int retryCount=0;
    private boolean needRefresh;
    private boolean hasDoneReplaceDpRefresh;

    public static TabNewsItemFragment newInstance(String channel, boolean needRefresh) {

        Bundle args = new Bundle();
        args.putString(CHANNEL, channel);
        args.putBoolean(NEED_REFRESH, needRefresh);
        TabNewsItemFragment fragment = new TabNewsItemFragment();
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
        // Without arguments no load is started and the page stays empty.
        if (getArguments() == null) {
            return;
        }
        String channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (getView() == null));
        // The callback may run after this fragment has left the screen, which is why
        // `showDpFragment` checks `isAdded()` first. The captured `channel` is used only for
        // logging.
        ComponentProvider.Holder.getInstance().getNewsProvider().loadNewsFragment(getContext(), channel, new NewsRequestParams("", ""), new ResultCallback3<Fragment, Unit>() {
            @Override
            public Unit invoke(Fragment f) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), TabNewsItemFragment.this + channel + StringDecoder.decode(new byte[]{}, new byte[]{}));
                showDpFragment(f);
                return null;
            }
        });
    }

    private void showDpFragment(Fragment fragment) {
        if (isAdded()) {
            try {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Setup runs before the transaction, so the child already has its refresh flag
                // when it is attached. The constant 1 is passed to the provider unchanged.
                ComponentProvider.Holder.getInstance().getNewsProvider().setupFragment(fragment, needRefresh, 1);
                // Swaps in the child synchronously, and does not fail if state has already been
                // saved.
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.id_dp_content, fragment)
                        .commitNowAllowingStateLoss();
                LogUtils.log(StringDecoder.decode(new byte[]{-36, -88, -126, -48, -92, -81},
                                new byte[]{57, 51, 56, 55, 56, 48, 49, 51, 54}),
                        this + StringDecoder.decode(new byte[]{109, 82, 90, 121, 93, 71, 66, 122, 66, 92, 94, 126, 69, 89, 87, 92,
                                        86, 88, 77, 19, 89, 83, 92, 16, 66, 91, 89, 78, 119, 72, 113, 74, 81, 86, 94, 83,
                                        87, 71, 24, 83, 87, 94, 84, 29},
                                new byte[]{57, 51, 56, 55, 56, 48, 49, 51, 54}));
            } catch (Exception e) {
                // Unlike the Baidu variant, failures are logged rather than silently ignored; the
                // container keeps its previous content.
                LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
        } else {
            // When not attached, the loaded fragment is discarded; a missing view is only logged.
            if (getView() == null) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The state passed in is ignored, so each page starts fresh instead of reusing an earlier
     * child.
     */
    @Override
    public void setInitialSavedState(SavedState state) {
        // 不恢复保存的状态
    }

}
