/*
 * Builds a screen that pairs a one-row grid of icon-and-text tabs (a RecyclerView) with a
 * ViewPager of child fragments. onViewCreated looks up the two views first, then initData builds
 * the tab list: four fragments come from ARouter routes, and a news fragment is added only when
 * the channel check fails. The same `tabs` list is handed to both the tab adapter and the pager
 * adapter, so row i always matches page i. Selection lives in each TabItem's `selected` flag, and
 * both taps and swipes go through refreshTabUI, which flips the flags and rebinds only the rows
 * that changed.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.syvetor.basis.base.adapter.TabFragmentItem;
import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.net.HostResolver;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ChannelChecker;
import unnamed.StatusBarHelper;

public class ReviewFragment3 extends LayoutBaseFragment {
    private ViewPager viewPager;
    private RecyclerView rlTab;
    private TabListAdapter tabAdapter;
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;
    /**
     * Single list shared by the tab adapter, the CommonFragmentAdapter and refreshTabUI, all
     * indexing by the same position, so its order defines both the tab row and the page order.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_3;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarHelper.setLightStatusBar(getHostActivity());
        // initView must run before initData, because initData dereferences rlTab and viewPager.
        initView(view);
        initData();

    }

    private void initData() {
        // Cleared before refilling, so running onViewCreated again on a recreated view rebuilds
        // the list instead of appending a second set of tabs.
        tabs.clear();
        tabAdapter = new TabListAdapter();
        rlTab.setAdapter(tabAdapter);
        // ARouter resolves the route and instantiates its target; the cast assumes that target is
        // a LayoutBaseFragment. The string argument is the host from HostResolver with a path
        // appended. This first tab passes its two boolean extras as false then true, the reverse
        // of the later tabs.
        LayoutBaseFragment tqFragment = (LayoutBaseFragment) ARouter.getInstance().
                build(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).
                withString(
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        HostResolver.getHost(AppUtils3.getApp()) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                ).
                withBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false).
                withBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true).
                navigation();
        TabItem<LayoutBaseFragment> tabTq = new TabItem<>(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), tqFragment);
        tabTq.selectIconRes = R.drawable.review2_tab_look_tq_select;
        tabTq.unselectIconRes = R.drawable.review2_tab_look_tq_unselect;
        tabs.add(tabTq);


        LayoutBaseFragment ysFragment = (LayoutBaseFragment) ARouter.getInstance().
                build(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).
                withString(
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        HostResolver.getHost(AppUtils3.getApp()) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                ).
                withBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true).
                withBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false).
                navigation();
        TabItem<LayoutBaseFragment> tabYs = new TabItem<>(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ysFragment);
        tabYs.selectIconRes = R.drawable.review2_tab_look_ys_select;
        tabYs.unselectIconRes = R.drawable.review2_tab_look_ys_unselect;
        tabs.add(tabYs);

        // The news tab is added only outside channel group five, so the tab count is 5 or 4 and
        // later positions shift: the tab built next sits at index 3 with the news tab and at index
        // 2 without it.
        if (!ChannelChecker.isListedGroupFive(getContext())) {
            TabItem<LayoutBaseFragment> tabSj = new TabItem<>(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    TabBaiduNewsFragment.newInstance(true));
            tabSj.selectIconRes = R.drawable.review2_tab_look_sj_select;
            tabSj.unselectIconRes = R.drawable.review2_tab_look_sj_unselect;
            tabs.add(tabSj);
        }
        LayoutBaseFragment mwFragment = (LayoutBaseFragment) ARouter.getInstance().
                build(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).
                withString(
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        HostResolver.getHost(AppUtils3.getApp()) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                ).
                withBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true).
                withBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false).
                navigation();
        TabItem<LayoutBaseFragment> tabMw = new TabItem<>(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), mwFragment);
        tabMw.selectIconRes = R.drawable.review2_tab_look_mw_select;
        tabMw.unselectIconRes = R.drawable.review2_tab_look_mw_unselect;
        tabs.add(tabMw);

        LayoutBaseFragment wdFragment = (LayoutBaseFragment) ARouter.getInstance().
                build(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).
                withString(
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        HostResolver.getHost(AppUtils3.getApp()) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                ).
                withBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true).
                withBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false).
                navigation();
        TabItem<LayoutBaseFragment> tabWd = new TabItem<>(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), wdFragment);
        tabWd.selectIconRes = R.drawable.review2_tab_look_wd_select;
        tabWd.unselectIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(tabWd);

        // The span count equals the number of tabs, so all tabs sit on one row in equal columns,
        // for example 5 tabs in 5 spans.
        rlTab.setLayoutManager(
                new GridLayoutManager(getContext(), tabs.size())
        );
        // Both callbacks use TabItem.equals, which also compares the mutable `selected` flag, so
        // item identity and content are judged by the same full-field check.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {
            @Override
            protected boolean areItemsTheSame(TabItem<LayoutBaseFragment> oldItem, TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            protected boolean areContentsTheSame(TabItem<LayoutBaseFragment> oldItem, TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });


        // Same list instance as the tab row, so the pager's page i is tabs.get(i).getFragment().
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        // A limit of size minus one keeps every page alive (5 tabs keep 4 off-screen pages), so
        // switching tabs never recreates a child fragment.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab row in step when the user swipes the pager.
                refreshTabUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });

        // All `selected` flags start false, so this marks tab 0 and shows its page.
        setCurrentItem(0);
    }


    /**
     * Moves the pager and then refreshes the row. When the page actually changes, ViewPager also
     * fires onPageSelected, which calls refreshTabUI first; this second call then finds no flags
     * to flip and notifies nothing.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Notifies only rows whose flag actually changes, so moving from tab 0 to tab 2 rebinds
     * exactly those two rows and leaves the rest untouched.
     */
    private void refreshTabUI(int selectedPosition) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == selectedPosition) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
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

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    /**
     * Starts with an empty list; rows arrive through setNewDiffData in initData.
     */
    private static final class TabListAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {
        public TabListAdapter() {
            super(R.layout.video_fragment_audit_review_3_tab, new ArrayList<>());
        }


        @Override
        protected void convert(BaseViewHolder helper, TabItem<LayoutBaseFragment> item) {
            bindTab(helper, item);
        }

        @Override
        protected void convertPayloads(BaseViewHolder helper, TabItem<LayoutBaseFragment> item, List<Object> payloads) {
            bindTabPayload(helper, item, payloads);
        }

        /**
         * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so both
         * decoded colour strings must be valid colour values. The icon is chosen by the same
         * `selected` flag as the text colour.
         */
        protected void bindTab(BaseViewHolder holder, TabItem tab) {
            holder.setText(R.id.tv_tab_text, tab.title);
            holder.setTextColor(R.id.tv_tab_text,
                    Color.parseColor(tab.selected
                            ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                            : com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
            );
            holder.setImageResource(R.id.iv_tab_icon, tab.selected ? tab.selectIconRes : tab.unselectIconRes);

        }

        /**
         * Repeats the full bind after the base call, so payload updates and full binds always show
         * the same title, colour and icon.
         */
        protected void bindTabPayload(BaseViewHolder holder, TabItem<LayoutBaseFragment> item, List<Object> payloads) {
            super.convertPayloads(holder, item, payloads);
            TabItem tab = item;
            holder.setText(R.id.tv_tab_text, tab.title);
            holder.setTextColor(R.id.tv_tab_text,
                    Color.parseColor(tab.selected
                            ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                            : com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
            );
            holder.setImageResource(R.id.iv_tab_icon, tab.selected ? tab.selectIconRes : tab.unselectIconRes);
        }


    }

    /**
     * Implements TabFragmentItem so CommonFragmentAdapter can read each page's fragment and title
     * straight from the shared list.
     */
    private static final class TabItem<T extends BaseFragment> implements TabFragmentItem {
        public final String title;
        private final T fragment;
        /**
         * Mutated in place by refreshTabUI; it is the only selection state the screen keeps.
         */
        public boolean selected;
        public int selectIconRes;
        public int unselectIconRes;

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

        /**
         * Compares all five fields, including the mutable `selected`, so an item stops equalling
         * an earlier copy of itself once its selection changes. hashCode hashes the same five
         * fields, keeping the two methods consistent.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            return selectIconRes == tabItem.selectIconRes &&
                    unselectIconRes == tabItem.unselectIconRes &&
                    selected == tabItem.selected &&
                    Objects.equals(title, tabItem.title) &&
                    Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, fragment, selectIconRes, unselectIconRes, selected);
        }
    }
}
