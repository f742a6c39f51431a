/*
 * Builds a home screen with a pull-to-refresh header, a balance figure, a horizontal row of
 * recently watched dramas, and a tab strip paired with a ViewPager2 of per-category pages. When
 * the view is created, it sets up the views, shows a loading cover and asks HomeTabPresenter for
 * the category lists. The presenter answers through three callbacks, and each of them also closes
 * a pull-to-refresh that is still open. onResume asks again for balance and watch history, so
 * those two reload every time the fragment returns. Recent-watch view holders are kept in a shared
 * list so that scroll stops and resumes reach each of them.
 */
package com.syvetor.drama.home

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.constant.RouteConstants
import com.syvetor.drama.datacenter.DramaTypeList as DramaCategory
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserDramaData
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.DramaStatTracker
import unnamed.DramaTracker

class DramaHomeFragment : BasePresenterFragment<HomeTabPresenter>(), HomeTabView, DramaHomeFragment2{
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Each view lookup is lazy and resolved against view on first access; Kotlin's lazy caches the
     * result, so a lookup first made while view is null stays null afterwards.
     */
    private val refreshLayout by lazy { view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) }
    private val searchLl by lazy { view?.findViewById<LinearLayout>(R.id.search_ll) }
    private val amountTv by lazy { view?.findViewById<TextView>(R.id.amount_tv) }
    private val recentWatchTitleTv by lazy { view?.findViewById<TextView>(R.id.recent_watch_title_tv) }
    private val recentWatchRecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view) }
    private val dramaViewPager by lazy { view?.findViewById<ViewPager2>(R.id.drama_view_pager) }
    private val tabLayout by lazy { view?.findViewById<TabLayout>(R.id.drama_tab_layout) }
    private val withdrawTv by lazy { view?.findViewById<TextView>(R.id.withdraw_tv) }
    private val pageLoadingView by lazy { view?.findViewById<View>(R.id.page_loading) }

    /**
     * Assigned in initRecentWatchRecyclerView; until then the notify calls in
     * dramaListHistoryCallback do nothing through the safe call.
     */
    private var recentWatchAdapter :  RecyclerView.Adapter<RecentWatchHolder>? = null
    /**
     * Backing data for recentWatchAdapter; dramaListHistoryCallback replaces its whole content at
     * once.
     */
    private val recentWatchList: MutableList<DramaProgress> = mutableListOf()
    /**
     * Internal so page fragments can be handed this list in getCacheFragment.
     */
    internal val dramaListByHeatList: MutableList<DramaCategory> = mutableListOf()
    /**
     * Set only by a pull gesture, so checkRefresh closes the header only for user-started reloads.
     */
    private var isRefresh: Boolean = false
    /**
     * Category page fragments keyed by pager position, filled on demand by getCacheFragment.
     */
    private var fragments: HashMap<Int, DramaHomeDetailFragment> = hashMapOf()
    /**
     * Tab widths: dp80 for the first tab, dp69 for middle tabs and dp49 for the last one.
     */
    private val dp80 = DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_80)
    private val dp69 = DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_69)
    private val dp49 = DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_49)
    /**
     * Holders that have been created or bound and not recycled yet; they receive onScrollStop and
     * onResume.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    /**
     * Starts at -1 so that the very first IDLE report also counts as a change of state.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment
    }

    /**
     * initView runs before requestData so the refresh header and adapter exist before any callback
     * arrives; the loading cover stays up until allDramaListByHeatTypeCallback hides it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        showLoading()
        requestData()
    }

    /**
     * Stores the presenter in the presenter field and points it back at this fragment so its
     * callbacks land here.
     */
    override fun newBasePresenter(): HomeTabPresenter {
        presenter = HomeTabPresenter()
        presenter.view = this
        return presenter
    }

    private fun initView() {
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        // A pull reloads only the category lists; the flag makes whichever callback comes next
        // close the header.
        refreshLayout?.setOnRefreshListener {
            requestData()
            isRefresh = true
        }

        searchLl?.setOnClickListener {
            DramaStatTracker.trackOpen()
            activity?.let { act -> DramaSearchActivity.startActivity(act) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        withdrawTv?.setOnClickListener {
            RouteConstants.openWithdrawPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        initRecentWatchRecyclerView()
    }

    private fun requestData() {
        presenter.loadAllDramaList()
    }

    /**
     * Callbacks caused by the first load or by onResume leave the header untouched, because
     * isRefresh is false then.
     */
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    override fun dramaListHistoryCallback(dramaList: List<DramaProgress>) {
        LogUtils.a(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        // Skips the update when the first entry has the same drama id and current value; old [A at
        // 3, B] and new [A at 3, C] return here, so the row keeps B and its visibility is not
        // touched.
        if (dramaList.isNotEmpty() && recentWatchList.size > 0 && recentWatchList[0].dpDrama.id == dramaList[0].dpDrama.id
            && recentWatchList[0].dpDrama.current == dramaList[0].dpDrama.current
        ) {
            return
        }
        // Old items are removed as one range before the new ones are inserted, so the adapter's
        // counts stay consistent: with 4 old and 2 new items this sends remove(0,4) and then
        // insert(0,2).
        if (recentWatchList.isNotEmpty()) {
            val size = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, size)
        }
        val size = dramaList.size
        if (size != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, size)
        }

        // The title and the row are shown or hidden together, depending only on whether the list
        // ended up empty.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces the category list, drops every cached page, rebuilds the tabs and pager for the new
     * list, then removes the loading cover.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaCategory>) {
        LogUtils.a(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        fragments.clear()
        initTabLayout()
        hideLoading()
    }

    override fun balanceInfoCallback(balanceInfo: UserDramaData.BalanceInfo) {
        LogUtils.a(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        //更新余额数据 [balanceInfo]
        amountTv?.text = balanceInfo.showBalance
    }

    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Reads recentWatchList directly, so the list must change only together with the
            // matching notify calls.
            recentWatchAdapter = object : RecyclerView.Adapter<RecentWatchHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int,
                ): RecentWatchHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    val holder = RecentWatchHolder(view)
                    // A holder is registered as soon as it is created, so it receives scroll and
                    // resume events even before its first bind.
                    pageItemViewHolder.add(holder)
                    holder.recyclerView = this@run
                    return holder
                }

                override fun onViewRecycled(holder: RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    // A recycled holder stops receiving events until it is bound again.
                    pageItemViewHolder.remove(holder)
                }

                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                override fun onBindViewHolder(
                    holder: RecentWatchHolder,
                    position: Int,
                ) {
                    holder.onBind(recentWatchList[position], position)
                    // Removing before adding keeps one entry per holder and moves the freshly
                    // bound holder to the end of the list.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }
            }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires only on a change into IDLE: DRAGGING, SETTLING, IDLE calls
                    // onScrollStop once, and a second IDLE report in a row is ignored.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != newState) {
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            adapter = recentWatchAdapter
            // Tells RecyclerView that adapter changes do not alter the row's own size, so item
            // inserts and removals do not trigger a re-measure of the row.
            setHasFixedSize(true)

            addItemDecoration(
                SpaceItemDecoration(
                    DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_8),
                    DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_8),
                    DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_8)
                )
            )
        }

    }

    /**
     * Adds two parent-relative top offsets; a missing view counts as 0, so with no title view only
     * refreshLayout.top is returned.
     */
    override fun getDramaDataTop(): Int {
        val h1 = refreshLayout?.top ?: 0
        val h2 = recentWatchTitleTv?.top ?: 0
        return h1 + h2
    }


    /**
     * Adds one tab per category, then gives the pager an adapter sized to the same list.
     */
    private fun initTabLayout() {
        tabLayout?.run {
            for (i in 0 until dramaListByHeatList.size) {
                val tab: TabLayout.Tab = newTab()
                tab.view.setOnLongClickListener {
                    return@setOnLongClickListener true //不响应长按事件
                }
                tab.view.setOnClickListener {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                addTab(tab)
            }
        }

        // 关联 TabLayout，ViewPager2 只保留相邻一页离屏页面
        dramaViewPager?.run {
            offscreenPageLimit = 1
            // Pages come from getCacheFragment, so a position reuses its fragment while the
            // fragments map still holds it.
            adapter = object : FragmentStateAdapter(this@DramaHomeFragment) {

                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }

                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }
            }
        } ?: return

        //处理tab滑动
        TabLayoutMediator(tabLayout ?: return, dramaViewPager ?: return,
            TabLayoutMediator.TabConfigurationStrategy { tab, pos ->
                // the mediator's attach replaces the tabs added above, so each new tab gets the same listeners here
                tab.view.setOnLongClickListener {
                    return@setOnLongClickListener true //不响应长按事件
                }
                tab.view.setOnClickListener {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                // TabLayout writes tab.text into the custom view's android.R.id.text1 view, and
                // updateTabTextView styles that same view.
                tab.text = dramaListByHeatList[pos].typeName
                tab.setCustomView(R.layout.gz_drama_home_tab)
                tab.customView?.run {
                    val content = findViewById<RelativeLayout>(R.id.tab_content)!!
                    val line = findViewById<View>(R.id.line)!!
                    // With one category only the first branch runs; with two, position 1 takes the
                    // last-tab branch, which is right-aligned, 49 wide and has its line hidden.
                    if (pos == 0) {
                        (content.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                        layoutParams.width = dp80
                        line.visibility = View.VISIBLE
                    } else if (pos == dramaListByHeatList.size - 1) {
                        (content.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                        layoutParams.width = dp49
                        line.visibility = View.INVISIBLE
                    } else {
                        (content.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                        layoutParams.width = dp69
                        line.visibility = View.VISIBLE
                    }
                    // Needed so the new width and gravity take effect on a view that is already
                    // attached.
                    requestLayout()
                }
                // Only position 0 starts bold, matching the pager's starting page.
                updateTabTextView(tab,pos == 0)
            }).attach()
        // Keeps the bold style and the underline following the selection after the initial styling
        // done by the mediator.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.run {
                    updateTabTextView(this,true)
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.run {
                    updateTabTextView(this,false)
                }
            }

            // Selecting the current tab again changes nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Selected tabs get bold text, the first decoded color and a visible underline; unselected
     * tabs get normal text, the second color and a hidden underline. Both views must exist in
     * gz_drama_home_tab because of the !! lookups.
     */
    private fun updateTabTextView(tab:TabLayout.Tab,isSelect: Boolean) {
        if (isSelect) {
            tab.customView?.run {
                val textView = findViewById<TextView>(android.R.id.text1)!!
                val line = findViewById<View>(R.id.under_line)!!
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                line.visibility = View.VISIBLE
            }
        } else {
            tab.customView?.run {
                val textView = findViewById<TextView>(android.R.id.text1)!!
                val line = findViewById<View>(R.id.under_line)!!
                line.visibility = View.INVISIBLE
                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }



    /**
     * Returns the cached page for pos or creates one named after that category's typeName; the new
     * page's dramaList is assigned dramaListByHeatList as a whole, not only its own entry.
     */
    internal fun getCacheFragment(pos: Int): Fragment {
        val fragment: DramaHomeDetailFragment? = fragments[pos]
        if (fragment != null) {
            return fragment
        }
        return DramaHomeDetailFragment.newInstance(dramaListByHeatList[pos].typeName).apply {
            dramaList = dramaListByHeatList
        }.also { fragments[pos] = it }
    }

    /**
     * Balance and history reload on every resume; the early return in dramaListHistoryCallback
     * leaves the row alone when its first entry is unchanged.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.a(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        presenter.loadBalanceInfo()
        presenter.loadDramaListHistory()
        pageItemViewHolder.forEach { it.onResume() }
    }

    /**
     * One card in the recent-watch row, showing cover, title, the last watched number and the
     * total count.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {

        val coverRiv by lazy {
            itemView.findViewById<ImageView>(R.id.cover_riv)
        }
        val titleTv by lazy {
            itemView.findViewById<TextView>(R.id.title_tv)
        }
        val watchedNoTv by lazy {
            itemView.findViewById<TextView>(R.id.watched_no_tv)
        }
        val totalNoTv by lazy {
            itemView.findViewById<TextView>(R.id.total_no_tv)
        }

        override fun onBind(item: DramaProgress, position: Int) {
            super.onBind(item, position)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Positions are reported 1-based, so the card at position 0 gets order 1.
            moduleOrder = position + 1
            ImageLoader.load(itemView.context, coverRiv, item.dpDrama.coverImage)
            titleTv?.text = item.dpDrama.title
            // Appending an empty string only turns the number into text for the label.
            watchedNoTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.lastViewNo + ""
            totalNoTv?.text = item.dpDrama.total.toString() + ""
            // The tag holds the bound position, which the next bind overwrites.
            itemView.tag = position
            itemView.setOnClickListener {
                val moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ("" + item.dpDrama.id).run {
                    DramaTracker.trackPause(item, moduleName, position + 1)
                    if (it != null) {
                        DramaPlayActivity.openDramaPlay(this , StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1, "", itemView.context)
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

    }

    /**
     * Called once on view creation; only allDramaListByHeatTypeCallback hides the cover again.
     */
    fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }
}
