/*
 * Shows a bottom dialog for picking an episode of a drama, splitting the episode list into pages
 * of 21 that a TabLayout and a ViewPager2 display as tabs titled by episode range. init builds the
 * pages, works out which page holds the current episode, attaches a TabLayoutMediator and then,
 * once the pager is laid out, jumps to that page and starts listening for tab changes. Picking an
 * episode, tapping the ticket area, switching tabs and cancelling each report back through the
 * constructor's callbacks. updateTabTextView keeps the selected tab bold with its underline shown.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AnimationSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.RouteConstants
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.util.ListPartitioner
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.AdAnimations

/**
 * The three callbacks are vars, so a holder of the dialog can swap them after creation;
 * onEpisodeClickListener receives null when the dialog is cancelled rather than an episode being
 * picked.
 */
class SelectEpisodeDialog(
    val activity: FragmentActivity,
    val dramaItem: DramaProgress,
    var onEpisodeClickListener: (DramaProgress.Episode?) -> Unit,
    var onTicketContentClickListener: () -> Unit,
    var onTabChangeClickListener: () -> Unit,
) : AnimationDialog(
    activity,
    R.style.drama_common_animation_dialog
) {
    companion object {
        fun create(
            activity: FragmentActivity,
            dramaItem: DramaProgress,
            onEpisodeClickListener: (DramaProgress.Episode?) -> Unit,
            onTicketContentClickListener: () -> Unit,
            onTabChangeClickListener: () -> Unit,
        ): SelectEpisodeDialog {
            // Builds and shows the dialog in one step, returning it so the caller can keep a
            // reference.
            val selectEpisodeDialog = SelectEpisodeDialog(activity, dramaItem, onEpisodeClickListener,onTicketContentClickListener,onTabChangeClickListener)
            selectEpisodeDialog.show()
            return selectEpisodeDialog
        }
    }

    /**
     * Kept as a field so the mediator built in init outlives that method.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * 提供对话框的 layout 资源ID。
     */
    override fun getLayoutResource(): Int
        {
            return R.layout.gz_drama_detail_select_episode_dialog;
        }

    /**
     * 初始化视图、数据与事件监听。
     */
    override fun init() {
        // 获取 Dialog 所在窗口并设置底部导航栏颜色及显示状态
        // 设置底部导航栏颜色和可见性（隐藏）
        window?.let { win ->
            BarUtils.setNavBarColor(win,ContextCompat.getColor(win.context,R.color.color_ffffff))
            // Passing false hides the navigation bar while the dialog is open.
            BarUtils.setNavBarVisibility(win,false)
        }

        // 绑定控件
        val dramaTitleView = findViewById<TextView>(R.id.drama_title)
        val dramaTotalView = findViewById<TextView>(R.id.drama_episode_total)
        val ticketContentView = findViewById<TextView>(R.id.current_tickect_count)
        val tabLayout = findViewById<TabLayout>(R.id.tab_episode_layout)
        val tabViewPager = findViewById<ViewPager2>(R.id.tab_episode_view_pager)

        // 设置标题文本（处理null）
        dramaTitleView?.text = dramaItem.dpDrama.title
        // The total count is appended to a decoded prefix; the trailing +"" turns the sum into a
        // String even if the count is numeric.
        dramaTotalView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.dpDrama.totalEpisodes+""

        // 点击票数区域：关闭弹窗、通知外部并路由跳转
        findViewById<View>(R.id.ticket_content)?.setOnClickListener {
            // Dismisses first, so the dialog is closed before the outer callback, the
            // PlayPosition(1) event and the ARouter navigation run.
            dismiss()
            onTicketContentClickListener()
            EventBus.getDefault().post(PlayPosition(1))
            // The route gets a string extra built from RouteConstants.walletUrl plus the drama id,
            // and a boolean extra set to true.
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), RouteConstants.walletUrl + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.dpDrama.id)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
        }

        // 订阅票数变化，更新显示
        DramaDataCenter.getInstance().fetchMovieTicketCounts { coin, _ ->
            ticketContentView?.text = "" + coin
        }

        // 获取集列表
        val listEpisode = dramaItem.episodes

        // 每页集数常量定义
        val epochNum = 21
        // Cuts the episodes into consecutive pages of at most 21; for example, 50 episodes give
        // pages of 21, 21 and 8.
        val listEpisodeSplit: List<List<DramaProgress.Episode>> = ListPartitioner.chunked(listEpisode, epochNum)

        // 准备 Tab 的标题和对应 Fragment
        val tabs = mutableListOf<EpisodeTab>()
        // Compared below with each page's last episode index to find the page to open on.
        val currentPosition = dramaItem.dpDrama.currentIndex// 获取当前播放的集数索引
        var currentTabIndex = 0// 用于记录当前集数所在的 TabIndex

        // 遍历列表构建 Tab 页面数据
        listEpisodeSplit.forEach { sublist ->
            val size = sublist.size
            // Reads the first and last episode of each page to build its title and to place the
            // current episode.
            val start = sublist[0].index
            val end = sublist[size - 1].index

            // 构造 Tab 显示标题，如 "1-21" 或 "22"
            val title = if (size > 1) "$start-$end" else "$start"

            // 如果此 Tab 的最后一集在当前集之前，则 currentTabIndex 后移
            if (end < currentPosition) {
                // Counts the pages that end before the current episode; that count is the index of
                // the page holding it. For example, with indexes 1 to 50 and currentIndex 30, page
                // 1-21 ends before 30 (count 1) but page 22-42 does not, so tab 1 opens.
                currentTabIndex += 1
            }

            // 创建对应的 Fragment 并传入数据
            val fragment = TabEpisodePageFragment().apply {
                // Each page fragment gets its own copy of the sublist and the same current index.
                episodes = ArrayList(sublist)
                currentIndex = currentPosition
                onItemClickListener = { episode->
                    dismissNoAnimation()
                    onEpisodeClickListener(episode)
                }
            }

            // The tab at position i and its fragment stay paired, so the adapter and the mediator
            // read from this one list.
            tabs.add(EpisodeTab(title, fragment))
        }

        // 创建 PagerAdapter，并设置到 ViewPager2 上
        val pagerAdapter = EpisodePagerAdapter(activity,tabs)
        // Set before the mediator attaches, because TabLayoutMediator needs the pager to have an
        // adapter.
        tabViewPager?.adapter = pagerAdapter

        // 配置 TabLayout 与 ViewPager2 的联动
        tabLayoutMediator = TabLayoutMediator(tabLayout!!, tabViewPager!!) { tab, position ->
            // 自定义每个 Tab 的视图布局
            tab.setCustomView(R.layout.gz_drama_detail_select_episode_tab)

            // 设置样式：选中的 Tab 加粗并高亮显示
            updateTabTextView(tab,(position == currentTabIndex))
            // Styling before the text is set is possible because both apply to the custom view set
            // just above.
            tab.text = tabs[position].title

            // 防止 Tab 长按和点击事件
            tab.view.setOnLongClickListener { true }
            // An empty click listener replaces the tab's own click handling, so tapping a tab does
            // not switch pages; pages change by swiping the pager.
            tab.view.setOnClickListener { }
        }

        // 绑定 TabLayout 和 ViewPager2（执行后会触发上面的 tabConfigurationStrategy）
        tabLayoutMediator?.attach()

        // Posted so the jump happens after the pager is laid out; the listener is added only after
        // that jump, so the initial selection does not fire onTabChangeClickListener.
        tabViewPager.post{
            tabViewPager.currentItem = currentTabIndex
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // 选中状态变化监听
                    tab?.let { updateTabTextView(it,true) }
                    // Runs on every later page change, after the new tab is styled.
                    onTabChangeClickListener()
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let { updateTabTextView(it,false) }
                }
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }

        // 设置取消监听
        setOnCancelListener {
            // Only a cancel (back key or outside touch) reaches here; the dismiss calls used on
            // ticket and episode clicks do not fire this listener.
            onEpisodeClickListener(null)
        }
    }


    /**
     * Requires the tab's custom view to contain android.R.id.text1 and R.id.under_line; if either
     * is missing, the !! calls throw.
     */
    private fun updateTabTextView(tab: TabLayout.Tab,isSelect:Boolean) {
        if(isSelect){
            val customView = tab.customView
            val textView: TextView = customView!!.findViewById<View>(android.R.id.text1) as TextView
            val underline = tab.customView!!.findViewById<View>(R.id.under_line)!!
            // ✅ 设置字体加粗 + 颜色
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underline.visibility = View.VISIBLE
        }else{
            val customView = tab.customView
            val textView: TextView = customView!!.findViewById<View>(android.R.id.text1) as TextView
            val underline = tab.customView!!.findViewById<View>(R.id.under_line)!!
            // 设置常规字体 + 颜色
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            // INVISIBLE rather than GONE keeps the underline's space, so tabs do not shift when
            // the selection changes.
            underline.visibility = View.INVISIBLE
        }
    }


    /**
     * 定义一个元组，用于保存每一页的标题 + 对应的 Fragment 对象
     */
    private class EpisodeTab(
        var title: String,
        var fragment: TabEpisodePageFragment
    )


    /**
     * 自定义的 PagerAdapter，用于 ViewPager2 显示多个 Tab 页
     */
    private class EpisodePagerAdapter(
        activity: FragmentActivity,
        var tabs: MutableList<EpisodeTab>
    ) : FragmentStateAdapter(activity) {

        // 指定总页数
        override fun getItemCount(): Int {
            // One page per chunk; with no episodes there are no tabs.
            return tabs.size
        }

        // 根据 position 创建 Fragment
        override fun createFragment(position: Int): Fragment {
            // Returns the fragment already built in init for this position instead of creating a
            // new one.
            return getFragmentAt(position)
        }

        // 获取指定位置的 Fragment 实例
        public fun getFragmentAt(position: Int): TabEpisodePageFragment {
            return tabs[position].fragment
        }
    }


    /**
     * The dialog's enter and exit animations come from AdAnimations, built against the dialog's
     * context.
     */
    override fun getInAnimation(): AnimationSet {
        return AdAnimations.createSlideUp(context)
    }
    override fun getOutAnimation(): AnimationSet {
        return AdAnimations.createSlideDown(context)
    }

}
