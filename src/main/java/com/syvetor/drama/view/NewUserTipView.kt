/*
 * Shows a full-screen carousel of recommended dramas that lets the user pick one, plays an ad
 * through TipController, then opens the pick and reports to a TipListener. Assigning a listener
 * starts requestData. That method fills dataList from the recommendation feed and chooses the
 * start page. It then fills pageItems either through fetchItemsByKey (source type 1) or
 * DramaViewHelper.toDramaItems. Finally showPage builds the ViewPager2 and notifies onTipShown.
 * Tapping the button or a page runs onAdFinished, whose ad callbacks end in goToWatch, which opens
 * the drama and calls onTipClosed. Both lists are read at currentIndex, which only the page-change
 * callback updates.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.syh.AdCallback
import com.syvetor.basis.componentprovider.syh.bean.AdParams
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.cache.TipController
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress as DramaItem
import com.syvetor.drama.model.UserDramaData.DramaConfigInfo.RecommendDrama
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.DramaViewHelper
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DramaTracker

class NewUserTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
): FrameLayout(context, attrs, defStyleRes) {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Recommended dramas backing the pager: their count sets the number of pages and they supply
     * the recommendation text. requestData replaces the list only when the feed returns a
     * non-empty result.
     */
    private val dataList = mutableListOf<RecommendDrama>()
    /**
     * Detailed items read by page position; this list can be shorter than dataList or still empty,
     * so every read uses getOrNull.
     */
    private val pageItems = mutableListOf<DramaItem>()
    /**
     * Set by compareAndSet in onAdFinished and cleared in resetLoading, so repeated taps while an
     * ad is loading start no second load.
     */
    private val isLoading = AtomicBoolean(false)

    /**
     * Selected page, 0 until the first onPageSelected call; trackers receive it as the 1-based
     * value currentIndex + 1.
     */
    private var currentIndex = 0
    private var loadingDialog: CoverPageLoadingDialog? = null
    private var timerDisposable: Disposable? = null
    private lateinit var rootView: View
    private val tipRootCl by lazy { rootView.findViewById<ViewGroup>(R.id.tip_root_cl) }
    private val viewPager by lazy { rootView.findViewById<ViewPager2>(R.id.view_pager) }
    private val freeGetBtnV by lazy { rootView.findViewById<View>(R.id.free_get_btn_v) }
    private var recyclerView: RecyclerView? = null
    private var adapter: RecyclerView.Adapter<NewUserTipHolder>? = null
    /**
     * Replaced in requestData by the index of the last drama whose center is 1; for centers [1, 0,
     * 1] the loop ends at 2. It stays 1 when no drama is flagged.
     */
    private var initialPage: Int = 1
    private var presenter: TipController? = null
    private var _listener: TipListener? = null
    /**
     * setupPager's setCurrentItem triggers the first onPageSelected; that selection skips the pair
     * report and clears this flag.
     */
    private var skipReport = true // 首次页面选中时不上报

    /**
     * Data is requested only once a listener is assigned. Assigning it again after dataList has
     * been filled does not fetch again.
     */
    var listener: TipListener?
        get() = _listener
        set(value) {
            _listener = value
            if (dataList.isEmpty()) {
                requestData()
            }
        }

    init {
        // With attachToRoot true, inflate returns this FrameLayout itself, so the lazy
        // findViewById lookups search the whole inflated hierarchy.
        rootView = LayoutInflater.from(context).inflate(
                R.layout.gz_drama_new_user_tip, this, true
            )
        // 消费点击事件
        tipRootCl?.setOnClickListener {
        }

        // Source type 1 gets the default button background; any other value gets the alternate
        // drawable.
        DramaDataCenter.getInstance().fetchDramaSourceType { page ->
            if(1 == page){
                freeGetBtnV?.setBackgroundResource(R.drawable.drama_new_user_tip_btn_bg)
            } else {
                freeGetBtnV?.setBackgroundResource(R.drawable.drama_new_user_tip_btn_bg_kuaishou)
            }
        }

        // Reports the button tap for the selected page, then starts the ad flow for that page.
        freeGetBtnV?.setOnClickListener {
            DramaTracker.trackTagPair(pageItems.getOrNull(currentIndex),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                currentIndex + 1,
                "",
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            onAdFinished()
        }
        // 设置导航栏颜色
        if (context is Activity) {
            // The navigation bar is black while the tip is shown; goToWatch sets it back to white
            // when the tip closes.
            BarUtils.setNavBarColor(context, ContextCompat.getColor(context, R.color.color_000000))
        }
        // The presenter is built once here and reused. onAdFinished only replaces its callback
        // before each load.
        initPresenter()
    }

    /**
     * The dialog appears only when the ad has not resolved within 500 ms, because resetLoading
     * disposes this timer first. Fast ad responses therefore show no spinner.
     */
    private fun showDelayedDialog() {
        timerDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io()) // 在IO线程执行订阅逻辑
            .observeOn(AndroidSchedulers.mainThread()) // 在主线程观察结果
            .subscribe { // 在Android平台上，show()方法应该是在主线程上执行
                // The dialog is created on the first timer tick and reused by later loads.
                if (loadingDialog == null) {
                    loadingDialog = CoverPageLoadingDialog(
                        activity!!,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        true,
                        false
                    )
                }
                loadingDialog?.show()
            }
    }

    /**
     * Disposing the timer before it fires keeps the dialog from ever showing; dismiss covers the
     * case where it is already visible.
     */
    private fun cancelTimerAndDialog() {
        timerDisposable?.dispose()
        loadingDialog?.dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops a pending timer from opening the dialog after the view has left the window.
        cancelTimerAndDialog()
    }

    private fun initPresenter() {
        // The AdParams carry the resolved activity, which is null when no activity can be found
        // for the context.
        presenter = TipController(AdParams().run {
            this.setContext(activity)
            this.setAdPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            this
        })
    }

    private val activity: Activity?
        get() {
            // Wrapped contexts, such as a ContextThemeWrapper, are not Activity instances, so
            // ActivityUtils unwraps them. The result can still be null.
            return if (context is Activity) {
                context as Activity
            } else {
                ActivityUtils.getActivityByContext(context)
            }
        }

    private fun onAdFinished() {
        // The selected item is stored in DramaDataCenter before the ad starts, so it is already
        // set when goToWatch runs after the ad.
        if (pageItems.size > currentIndex) {
            DramaDataCenter.getInstance().currentItem = pageItems[currentIndex]
        }
        presenter?.let { viewPagePresenter ->
            if (isLoading.compareAndSet(false, true)) {
                showDelayedDialog()
                // A new callback is attached before every load, so the callbacks always refer to
                // the current presenter and view.
                viewPagePresenter.setListener(
                    object : AdCallback() {
                        // A failed ad does not block the user: loading is cleared and playback
                        // continues as if the ad had closed.
                        override fun onAdFailed(s: String) {
                            super.onAdFailed(s)
                            LogUtils.log(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
                            )
                            resetLoading()
                            goToWatch()
                        }

                        // Loading only clears the spinner state here. Moving on to playback waits
                        // for onAdClosed after the ad has been shown.
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            resetLoading()
                            viewPagePresenter.showActivity(activity)
                        }

                        override fun onAdShowed() {
                            super.onAdShowed()
                        }

                        override fun onAdClosed() {
                            super.onAdClosed()
                            resetLoading()
                            goToWatch()
                        }
                    })
                viewPagePresenter.load()
            }
        } ?: kotlin.run {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            goToWatch()
        }
    }

    private fun resetLoading() {
        isLoading.set(false)
        cancelTimerAndDialog()
    }

    /**
     * For source type 1, the drama at currentIndex is opened directly with its 1-based position.
     * For other types, opening is left to listener.onOpenDrama. In both cases the navigation bar
     * is restored and onTipClosed fires. The tip still closes when currentIndex is outside
     * dataList.
     */
    fun goToWatch(){
        DramaDataCenter.getInstance().fetchDramaSourceType { page ->
            if (1 == page) {
                if (currentIndex < dataList.size) {
                    val drama = dataList[currentIndex]
                    DramaPlayActivity.openDramaPlay(
                            drama.dramaId,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentIndex + 1,
                            "",
                            context
                        )
                }
            } else {
                listener?.onOpenDrama()
            }
            val c = context
            if (c is Activity) {
                BarUtils.setNavBarColor(c, ContextCompat.getColor(c, R.color.color_ffffff))
            }
            onTipClosed()
        }
    }

    private fun requestData() {

        DramaDataCenter.getInstance().fetchRecommendDramas { dramaList ->
            if (dramaList.isNotEmpty()) {
                dataList.clear()
                dataList.addAll(dramaList)
                val ids = mutableListOf<String>()
                // A single pass both gathers the ids for the item lookup and picks the start page
                // from the center flag.
                dramaList.forEachIndexed { index, drama ->
                    ids.add(drama.dramaId)
                    if (1 == drama.center) {
                        initialPage = index
                    }
                }
                DramaDataCenter.getInstance().fetchDramaSourceType {

                    if (it == 1) {
                        // For source type 1 the pager is built only when the lookup returns items,
                        // so an empty lookup result leaves the tip unshown.
                        DramaDataCenter.getInstance().fetchItemsByKey(ids, { list ->
                            if (!list.isNullOrEmpty()) {
                                pageItems.clear()
                                pageItems.addAll(list)
                                showPage()
                            }
                        })
                    } else {

                        // For other source types the pager is built even when the conversion
                        // yields nothing. The pages then show recommendation text only, and
                        // pageItems keeps its previous contents.
                        val list = DramaViewHelper.toDramaItems(
                            it,
                            dataList
                        )
                        if (list.isNotEmpty()) {
                            pageItems.clear()
                            pageItems.addAll(list)
                        }
                        showPage()
                    }

                    // 无推荐理由时去掉按钮上边距
                    val noReason: Boolean = dramaList.all { drama ->
                        TextUtils.isEmpty(drama.recommendation)
                    } && if (it == 1) {
                        pageItems.all { item ->
                            TextUtils.isEmpty(item.dpDrama?.desc)
                        }
                    } else {
                        true
                    }
                    // noReason is true only when every recommendation is empty and, for source
                    // type 1, every dpDrama desc is empty as well (a null dpDrama counts as
                    // empty). These are the two text sources NewUserTipHolder falls back through.
                    freeGetBtnV?.let {
                         // The cast requires the button's layout params to be MarginLayoutParams;
                         // the top margin is 0 when there is no text and 20dp otherwise.
                         it.layoutParams = (it.layoutParams as MarginLayoutParams).apply {
                            if (noReason) {
                                topMargin = 0
                            } else {
                                topMargin = DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_20)
                            }
                        }
                    }

                }
            } else {
                // An empty recommendation list is only logged: no pager is built and onTipShown
                // never fires.
                LogUtils.log(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
        }
    }

    private fun buildPageItems() {
        pageItems.clear()
        dataList.forEach {
            val detail = KsDramaItem.Drama()
            try {
                detail.id = it.dramaId.toLong()
            } catch (e: NumberFormatException) {
                // id 非数字时保留默认值
            }
            detail.coverUrl = it.coverUrl
            detail.title = it.dramaName
            val ksDrama = KsDramaItem()
            ksDrama.drama = detail
            pageItems.add(
                DramaItem().apply {
                    sourceType = 2
                    this.ksDrama = ksDrama
                }
            )
        }
        showPage()
    }

    /**
     * Each call builds the pager and notifies the listener. The item to report is read on the main
     * thread before the tracking call is handed to the background executor.
     */
    private fun showPage() {
        setupPager()
        listener?.onTipShown(this)
        val item = pageItems.getOrNull(currentIndex)
        ComponentProvider.getInstance()
            .getBackgroundExecutor().execute {
                DramaTracker.trackTag(item,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    currentIndex + 1,
                    "",
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
    }

    private fun onTipClosed() {
        listener?.onTipClosed(this)
    }

    private fun setupPager() {
        viewPager?.apply {
            // Keeping one page on each side bound lets the neighbouring pages peek in beside the
            // current one.
            this.offscreenPageLimit = 1
            (getChildAt(0) as RecyclerView).apply {
                // ViewPager2 hosts its pages in an inner RecyclerView at child 0. A 70dp padding
                // on each side with clipToPadding off shrinks the current page and leaves the
                // neighbouring pages visible in the gaps.
                val padding = DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_70)
                setPadding(padding, 0, padding, 0)
                clipToPadding = false
                recyclerView = this
            }
            this.setPageTransformer(ViewPagerTransformer())
            this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The previous index is kept so that page's cover background can be hidden
                    // before the new one is shown.
                    val lastIndex = currentIndex
                    currentIndex = position
                    recyclerView?.let { rv ->
                        val holder = rv.findViewHolderForAdapterPosition(lastIndex)
                        if (holder is NewUserTipHolder) {
                            // 隐藏上一页的封面背景
                            holder.hideCoverBg()
                        }
                        // Posting defers the lookup until after the pending layout pass, when the
                        // holder for the new position is more likely to be attached.
                        rv.post {
                            val currentHolder = rv.findViewHolderForAdapterPosition(currentIndex)
                            if (currentHolder is NewUserTipHolder) {
                                // 显示当前页的封面背景
                                currentHolder.showCoverBg()
                            }
                        }
                    }
                    val item = pageItems.getOrNull(currentIndex)
                    if (!skipReport) {
                        DramaTracker.trackTagPair(item,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentIndex + 1,
                            "",
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    } else {
                        skipReport = false
                    }
                    // The play report is sent on every selection, including the first one, which
                    // the pair report skips.
                    ComponentProvider.getInstance().getBackgroundExecutor().execute {
                        DramaTracker.trackPlay(item,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentIndex + 1
                        )
                    }
                }
            })
            val newAdapter = object :
                RecyclerView.Adapter<NewUserTipHolder>() {
                override fun getItemCount(): Int {
                    // The page count follows dataList, not pageItems, so a page can exist without
                    // a matching detailed item; onBindViewHolder handles that with getOrNull.
                    return dataList.size
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): NewUserTipHolder {
                    return NewUserTipHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_new_user_tip_holder, parent, false)
                    )
                }

                override fun onBindViewHolder(holder: NewUserTipHolder, position: Int) {
                    val item = pageItems.getOrNull(position)
                    // The tap reports the tapped position, but onAdFinished and goToWatch act on
                    // currentIndex, that is, on the selected page.
                    holder.itemView.setOnClickListener {
                        // 点击播放
                        DramaTracker.trackPlay(pageItems.getOrNull(position),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentIndex + 1
                        )
                        onAdFinished()
                    }
                    holder.onBind(dataList[position], item)
                }
            }.also {
                // The adapter is kept in a field as well as set on the pager.
                this@NewUserTipView.adapter = it
                this.adapter = it
            }

            // Jumping without animation to initialPage fires the first onPageSelected, which is
            // the selection skipReport lets through without a pair report.
            this.setCurrentItem(initialPage, false)
        }
    }

    interface TipListener {
        /**
         * 由外部处理观看
         */
        fun onOpenDrama()

        /**
         * 弹框展示完成
         */
        fun onTipShown(tipView: View)

        /**
         * 弹框关闭
         */
        fun onTipClosed(tipView: View)
    }

    /**
     * Scales pages linearly from full size at the centre to 0.7 one page away. The pivot sits on
     * the edge facing the centre, so side pages shrink toward it.
     */
    class ViewPagerTransformer : ViewPager2.PageTransformer {
        private val mMinScale = 0.7f
        private val mDefaultScale = 1f

        override fun transformPage(view: View, position: Float) {
            val width = view.width
            view.pivotY = (view.height / 2).toFloat()
            view.pivotX = (width / 2).toFloat()
            when {
                // Pages more than one width to the left stay at minimum scale, pinned on their
                // right edge.
                position < -1f -> {
                    view.pivotX = width.toFloat()
                    view.scaleX = mMinScale
                    view.scaleY = mMinScale
                }
                position <= 1 -> {
                    if (position < 0) { //[0,-1]
                        // At position -0.5, scaleFactor = 0.3 × 0.5 = 0.15, giving a scale of 0.85
                        // pivoted on the right edge.
                        val scaleFactor = (1 - mMinScale) * (1 + position)
                        val scale = scaleFactor + mMinScale
                        view.pivotX = width.toFloat()
                        view.scaleX = scale
                        view.scaleY = scale
                    } else { //[1,0]
                        // At position 0.25, scaleFactor = 0.3 × 0.75 = 0.225, giving a scale of
                        // 0.925 pivoted on the left edge.
                        val scaleFactor = (1 - mMinScale) * (1 - position)
                        val scale = scaleFactor + mMinScale
                        view.pivotX = 0F
                        view.scaleX = scale
                        view.scaleY = scale
                    }
                }
                else -> {
                    // Pages more than one width to the right stay at minimum scale, pinned on
                    // their left edge.
                    view.pivotX = 0f
                    view.scaleX = mMinScale
                    view.scaleY = mMinScale
                }
            }
        }
    }

    class NewUserTipHolder(view: View): RecyclerView.ViewHolder(view) {
        private val descTv by lazy {
            itemView.findViewById<TextView>(R.id.desc_tv)
        }
        private val coverRiv by lazy { itemView.findViewById<RoundImageView>(R.id.cover_riv) }

        private val coverBgV by lazy { itemView.findViewById<View>(R.id.cover_bg_v) }

        /**
         * The cover URL comes from dpDrama for source type 1 and from ksDrama.detail otherwise,
         * with an empty string when it is missing. A null dramaItem leaves the cover untouched.
         * For the text, the drama's own recommendation comes first, then the dpDrama desc for
         * source type 1; if both are empty the text view is hidden.
         */
        fun onBind(item: RecommendDrama, dramaItem: DramaItem?) {
            // 加载封面
            dramaItem?.let { drama ->
                if(drama.sourceType == 1){
                    ImageLoader.load(itemView.context, coverRiv, drama.dpDrama?.coverUrl ?: "")
                }else{
                    ImageLoader.load(itemView.context, coverRiv, drama.ksDrama?.detail?.coverUrl ?: "")
                }
            }

            // 显示推荐理由
            val recommendText = if (!TextUtils.isEmpty(item.recommendation)) {
                item.recommendation
            } else if (dramaItem?.sourceType == 1 && !TextUtils.isEmpty(dramaItem?.dpDrama?.desc)) {
                dramaItem?.dpDrama?.desc!!
            } else {
                ""
            }
            descTv?.apply {
                if (!TextUtils.isEmpty(recommendText)) {
                    text = recommendText
                    visibility = View.VISIBLE
                } else {
                    // GONE removes the text view from the layout, so the card collapses when there
                    // is nothing to show.
                    visibility = View.GONE
                }
            }
        }

        fun hideCoverBg() {
            // INVISIBLE hides the background but keeps its space, so the page size does not change
            // while pages are swiped.
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }
    }

    }
