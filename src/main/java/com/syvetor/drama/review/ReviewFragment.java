/*
 * Builds a bottom-tab screen: three clickable tab groups, each an icon plus a label, sit over a
 * ViewPager. Its pages are two routed fragments and, unless the channel check hides it, a news
 * fragment between them. onViewCreated binds the views, builds the page list and syncs both
 * directions. A swipe updates the highlights through refreshUI. A tab click goes through
 * setCurrentItem, which highlights first and then moves the pager. Tab indices stay 0, 1 and 2
 * even when the middle tab is hidden, so pager index and tab index then differ.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.adapter.FragmentPageItem;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.net.HostResolver;
import com.syvetor.basis.utils.AppUtils3;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelChecker;
import unnamed.StatusBarHelper;

public class ReviewFragment extends LayoutBaseFragment {
    /**
     * Tab containers in fixed order 0, 1, 2; the middle one is set GONE when the channel check
     * passes.
     */
    private LinearLayout shoutianxia, shouzixun, mine;
    /**
     * The selected state of these icons and labels drives their look; refreshUI keeps exactly one
     * pair selected.
     */
    private ImageView ivShoutianxia, ivShouzixun, ivMine;
    private TextView tvShoutianxia, tvShouzixun, tvMine;
    private ViewPager viewPager;

    private CommonFragmentAdapter<FragmentPageItem<LayoutBaseFragment>> commonFragmentAdapter;

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because the visibility switch and click listeners below use the fields
        // it assigns.
        initView(view);

        StatusBarHelper.setLightStatusBar(getHostActivity());
        StatusBarHelper.setViewTopMargin(getHostActivity(), view);

        viewPager = view.findViewById(R.id.viewPager);
        // Order of additions defines the pager indices: first routed page, optional news page,
        // second routed page.
        List<FragmentPageItem<LayoutBaseFragment>> cs = new ArrayList<>();
        
        // Built from a route path, a string extra made of the host for the app ID plus a suffix,
        // and two boolean extras; the cast throws ClassCastException if the route yields another
        // type.
        LayoutBaseFragment fragment0 = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), HostResolver.getHost(AppUtils3.getAppId()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();

        LayoutBaseFragment fragment1 = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), HostResolver.getHost(AppUtils3.getAppId()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();

        cs.add(new FragmentPageItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment0));

        // When hidden, only two pages exist, so the second routed fragment sits at pager index 1
        // instead of 2.
        if (ChannelChecker.isListedGroupFive(getContext())) {
            shouzixun.setVisibility(View.GONE);
        } else {
            shouzixun.setVisibility(View.VISIBLE);
            cs.add(new FragmentPageItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance()));
        }

        cs.add(new FragmentPageItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment1));

        commonFragmentAdapter = new CommonFragmentAdapter(getChildFragmentManager(), cs);
        viewPager.setAdapter(commonFragmentAdapter);

        // Keeps every page alive once created: three pages give a limit of 2, two pages a limit of
        // 1.
        viewPager.setOffscreenPageLimit(cs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the pager index to a tab index: with the middle tab hidden, page 1 is the
                // third tab, so refreshUI(2); otherwise the index passes through unchanged.
                refreshUI(position == 1 && shouzixun.getVisibility() == View.GONE ? 2 : position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // Each click switches tabs first, then reports the click to the analytics tracker.
        shoutianxia.setOnClickListener(v -> {
            setCurrentItem(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        shouzixun.setOnClickListener(v -> {
            setCurrentItem(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mine.setOnClickListener(v -> {
            // With only two pages, ViewPager clamps index 2 to its last page (1), which holds the
            // last tab; the highlight still uses tab index 2.
            setCurrentItem(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Sets the starting highlight to tab 0, matching the pager's first page.
        refreshUI(0);

    }

    /**
     * Takes a tab index and highlights before moving; if the page changes, onPageSelected calls
     * refreshUI again with the same tab, so the result is unchanged.
     */
    private void setCurrentItem(int position) {
        refreshUI(position);
        viewPager.setCurrentItem(position);
    }

    /**
     * Leaves exactly one of the three icon/label pairs selected; a position other than 0, 1 or 2
     * leaves all six views as they were.
     */
    private void refreshUI(int position) {
        switch (position) {
            case 0:
                ivShoutianxia.setSelected(true);
                tvShoutianxia.setSelected(true);
                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 1:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);
                ivShouzixun.setSelected(true);
                tvShouzixun.setSelected(true);
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 2:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);
                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);
                ivMine.setSelected(true);
                tvMine.setSelected(true);
                break;
        }
    }

    /**
     * Each ID must exist in the layout; findViewById returns null otherwise, and later calls on
     * that field would throw NullPointerException.
     */
    private void initView(View view) {
        shoutianxia = view.findViewById(R.id.shoutianxia);
        ivShoutianxia = view.findViewById(R.id.iv_shoutianxia);
        tvShoutianxia = view.findViewById(R.id.tv_shoutianxia);
        shouzixun = view.findViewById(R.id.shouzixun);
        ivShouzixun = view.findViewById(R.id.iv_shouzixun);
        tvShouzixun = view.findViewById(R.id.tv_shouzixun);
        mine = view.findViewById(R.id.mine);
        ivMine = view.findViewById(R.id.iv_mine);
        tvMine = view.findViewById(R.id.tv_mine);
    }
}
