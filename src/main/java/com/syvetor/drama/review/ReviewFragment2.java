/*
 * Builds a two-tab screen: a RecyclerView grid acts as the tab bar and a ViewPager shows one
 * fragment per tab, both backed by the shared tabs list. initData fills tabs with two routed
 * fragments and passes the list to the tab adapter through a diff callback and to the pager
 * adapter. It then wires swipes and tab clicks to setCurrentItem. setCurrentItem is the one
 * switching path: it pauses or resumes a video fragment among the tabs, moves the pager, then
 * flips each TabItem's selected flag, rebinding only rows whose flag changed.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.adapter.FragmentPage;
import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.net.HostResolver;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.StatusBarHelper;

public class ReviewFragment2 extends LayoutBaseFragment {
    private RecyclerView rlTab;
    private ViewPager viewPager;
    private TabAdapter tabAdapter;
    /**
     * Shared by the pager adapter, the diff callback and the selection logic; refreshTabUI changes
     * the selected flags of these TabItem objects in place.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarHelper.setLightStatusBar(getHostActivity());
        // Must precede initData, which dereferences rlTab and viewPager.
        initView(view);
        initData();
    }

    private void initData() {
        // Clearing stops a second onViewCreated, when the view is recreated, from appending
        // duplicate tabs.
        tabs.clear();
        // Created empty; its rows come later from setNewDiffData.
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);
        // First tab is a routed fragment with no extras; the cast throws ClassCastException if the
        // route yields another type.
        LayoutBaseFragment temp = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .navigation();

        TabItem<LayoutBaseFragment> temp1 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), temp);
        // The tab binding shows one of these two drawables depending on selected.
        temp1.selectedIconRes = R.drawable.review2_tab_look_sj_select;
        temp1.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;
        tabs.add(temp1);
        
        // Second tab gets a string extra built from the app's host plus a suffix, and one boolean
        // extra.
        LayoutBaseFragment commResumeFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), HostResolver.getHost(AppUtils3.getAppId()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();

        TabItem<LayoutBaseFragment> temp2 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), commResumeFragment);
        temp2.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        temp2.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(temp2);
        
        // Span count equals the tab count (2 here), so each tab gets one equal-width cell in a
        // single row.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));

        // The adapter starts empty, so both tabs arrive as inserts. Both checks use
        // TabItem.equals, which includes selected, so any later diff would treat a tab whose
        // selection changed as a different item.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {
            @Override
            protected boolean areItemsTheSame(TabItem<LayoutBaseFragment> item1, TabItem<LayoutBaseFragment> item2) {
                return isSameItem(item1, item2);
            }

            @Override
            protected boolean areContentsTheSame(TabItem<LayoutBaseFragment> item1, TabItem<LayoutBaseFragment> item2) {
                return isSameContent(item1, item2);
            }

            protected boolean isSameItem(TabItem<LayoutBaseFragment> item1, TabItem<LayoutBaseFragment> item2) {
                return item1.equals(item2);
            }

            protected boolean isSameContent(TabItem<LayoutBaseFragment> item1, TabItem<LayoutBaseFragment> item2) {
                return item1.equals(item2);
            }
        });

        // Same list as the tab bar, so page i and tab row i refer to the same TabItem.
        CommonFragmentAdapter<TabItem<LayoutBaseFragment>> commonFragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);

        viewPager.setAdapter(commonFragmentAdapter);
        // With two tabs the limit is 1, so both pages stay alive once created.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A tab click that changes the page re-enters here; the repeat finds the page
                // already current and the flags already set, so only the video resume or pause is
                // repeated.
                setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row position equals the pager index, since both adapters share tabs.
                setCurrentItem(position);
            }
        });
        // Sets the starting selection: tab 0's flag turns on and its row is rebound.
        setCurrentItem(0);
    }

    /**
     * Single switching path; it handles video state first, then the pager, then the tab
     * highlights.
     */
    private void setCurrentItem(int index) {
        // Only the first video tab found is resumed or paused
        for (int i = 0; i < tabs.size(); i++) {
            // The private fragment field is readable here because TabItem is nested in this class.
            BaseFragment item = tabs.get(i).fragment;
            if (item instanceof CSJVideoFragment) {
                // Resume when the video's tab is the target, pause otherwise; for example, index 1
                // with the video at tab 0 pauses it.
                if (index == i) {
                    ((CSJVideoFragment) item).onVideoResume();
                } else {
                    ((CSJVideoFragment) item).onVideoPause();
                }
                break;
            }
        }
        // When index is already the current page, ViewPager fires no page-selected event, which
        // ends re-entry from onPageSelected.
        viewPager.setCurrentItem(index);
        refreshTabUI(index);
    }

    /**
     * Sets selected only on the tab at index and clears it elsewhere, notifying a row only when
     * its flag actually flips; moving from 0 to 1 rebinds rows 0 and 1 only. An index outside 0 to
     * size-1 clears every flag.
     */
    private void refreshTabUI(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == index) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    // A null payload reaches the adapter as an empty payload list, so the row is
                    // rebound in full from its updated flag.
                    tabAdapter.notifyItemChanged(i, null);

                }
            } else {
                if (tabs.get(i).selected) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);

                }
            }
        }
    }

    /**
     * Both IDs must exist in the layout, or initData throws NullPointerException on the null
     * field.
     */
    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }


    /**
     * Model for one page and its tab row: gives the pager adapter its fragment and title through
     * FragmentPage and carries icon resources and selection for the row. equals and hashCode cover
     * every field, selected included, so equality changes when selection does.
     */
    private static final class TabItem<T extends BaseFragment> implements FragmentPage {

        public final String title;
        private final T fragment;
        public int selectedIconRes, unselectedIconRes;
        /**
         * Changed only by refreshTabUI; read when the row is bound.
         */
        public boolean selected;

        public TabItem(String title, T fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            return selectedIconRes == tabItem.selectedIconRes && unselectedIconRes == tabItem.unselectedIconRes && selected == tabItem.selected && Objects.equals(title, tabItem.title) && Objects.equals(fragment, tabItem.fragment);
        }

        /**
         * Hashes the same fields that equals compares, so equal items hash alike.
         */
        @Override
        public int hashCode() {
            return Objects.hash(title, fragment, selectedIconRes, unselectedIconRes, selected);
        }
    }


    /**
     * Tab-bar adapter for the row layout, created with an empty list; setNewDiffData supplies the
     * rows.
     */
    private static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_2_tab, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, TabItem<LayoutBaseFragment> item) {
            bindTab(helper, item);
        }

        @Override
        protected void convertPayloads(BaseViewHolder helper, TabItem<LayoutBaseFragment> item, List<Object> payloads) {
            bindTabWithPayloads(helper, item, payloads);
        }

        /**
         * Text colour and icon both follow selected; the two StringDecoder results must be colour
         * strings that Color.parseColor accepts, or it throws IllegalArgumentException.
         */
        protected void bindTab(BaseViewHolder holder, TabItem<LayoutBaseFragment> tabItem) {
            holder.setText(R.id.tv_tab_text, tabItem.title);
            holder.setTextColor(R.id.tv_tab_text, Color.parseColor(tabItem.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            holder.setImageResource(R.id.iv_tab_icon, tabItem.selected ? tabItem.selectedIconRes : tabItem.unselectedIconRes);

        }

        protected void bindTabWithPayloads(BaseViewHolder holder, TabItem<LayoutBaseFragment> tabItem, List<Object> payloads) {
            // The base adapter handles the payloads first, then every field is rebound exactly as
            // in bindTab.
            super.convertPayloads(holder, tabItem, payloads);
            holder.setText(R.id.tv_tab_text, tabItem.title);
            holder.setTextColor(R.id.tv_tab_text, Color.parseColor(tabItem.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            holder.setImageResource(R.id.iv_tab_icon, tabItem.selected ? tabItem.selectedIconRes : tabItem.unselectedIconRes);
        }
    }

}
