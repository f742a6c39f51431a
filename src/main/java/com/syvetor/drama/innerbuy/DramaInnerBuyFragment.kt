/*
 * Shows a purchase screen with an auto-scrolling carousel of dramas above a three-column grid of
 * member goods, and orders the chosen goods with a chosen pay type. onViewCreated asks the
 * presenter for dramas and goods, and the presenter answers through carouselDramasCallback and
 * goodsListCallback. Picking goods (the first item is clicked automatically) sets
 * selectedGoodsConfig, the confirm-button price and which pay-type rows are visible. The confirm
 * click orders through the presenter, and isPaying blocks further orders until
 * orderWithCommodityCallback clears it. For pay type 1, onResume also schedules a poll of the
 * order, and the back button, back key and success dialog all report to mInnerBuyCallback.
 */
package com.syvetor.drama.innerbuy

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.ClipboardUtil
import com.syvetor.basis.utils.ContextHolder
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.ToastUtils2
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.RouteConstants
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserDramaData.MemberData.MemberGoods
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DelayedTaskUtils
import unnamed.DramaEventTracker
import unnamed.PlayStatsStore

/**
 * Implements InnerBuyView, so the presenter built in newBasePresenter delivers its drama, goods
 * and order results to the callback overrides below.
 */
class DramaInnerBuyFragment : BasePresenterFragment<InnerBuyPresenter>(), InnerBuyView {
    /**
     * Receives onInnerBuyFinished with isSuccess false from the back view and onBackPressed, and
     * with true when the pay-success dialog closes; if it is null those events go nowhere.
     */
    var mInnerBuyCallback: InnerBuyCallback? = null
    /**
     * Holds MemberGoods.PAY_TYPE_1 or PAY_TYPE_2 once a pay row is clicked; 0 means none is chosen
     * yet, and onConfirmClick then leaves payMode unchanged.
     */
    private var selectedPayType: Int = 0
    /**
     * Every lazy view lookup goes through view, so it yields null if first read before
     * onCreateView or after the view is gone, and that null is then cached for good.
     */
    private val backView: View? by lazy {
        view?.findViewById(R.id.back_view)
    }

    private val customerServiceView by lazy {
        view?.findViewById<View>(R.id.customer_service_view)
    }
    private val dramaCoverBgIv by lazy {
        view?.findViewById<ImageView>(R.id.drama_cover_bg_iv)
    }

    /**
     * Created in onViewCreated and cleared in onDestroy; it blurs the carousel covers and paints
     * the blurred page background.
     */
    private var blurHelper: BlurImageCache? = null

    private val viewPager: ViewPager2? by lazy {
        view?.findViewById(R.id.view_pager)
    }
    /**
     * The RecyclerView inside ViewPager2, kept by setUpViewPager so onPageSelected can reach the
     * holders of the old and new page.
     */
    private var viewPagerRecyclerView: RecyclerView? = null
    private val dramaNameTv by lazy {
        view?.findViewById<TextView>(R.id.drama_name_tv)
    }

    private val dramaDescTv by lazy {
        view?.findViewById<TextView>(R.id.drama_desc_tv)
    }

    private val goodsRecyclerView by lazy {
        view?.findViewById<RecyclerView>(R.id.goods_recycler_view)
    }
    private val payWayOneAlipayCl by lazy {
        view?.findViewById<ConstraintLayout>(R.id.pay_way_one_alipay_cl)
    }
    private val payWayOneWechatCl by lazy {
        view?.findViewById<ConstraintLayout>(R.id.pay_way_one_wechat_cl)
    }
    private val payWayTwoLl by lazy {
        view?.findViewById<LinearLayout>(R.id.pay_way_two_ll)
    }
    private val payWayTwoAlipayCl by lazy {
        view?.findViewById<ConstraintLayout>(R.id.pay_way_two_alipay_cl)
    }
    private val payWayTwoWechatCl by lazy {
        view?.findViewById<ConstraintLayout>(R.id.pay_way_two_wechat_cl)
    }
    private val payWayTwoAlipaySelectV by lazy {
        view?.findViewById<View>(R.id.pay_way_two_alipay_select_v)
    }
    private val payWayTwoWechatSelectV by lazy {
        view?.findViewById<View>(R.id.pay_way_two_wechat_select_v)
    }
    private val confirmTv by lazy {
        view?.findViewById<TextView>(R.id.confirm_tv)
    }
    private val protocolTextTv by lazy {
        view?.findViewById<TextView>(R.id.protocol_text_tv)
    }
    private val productDescTv by lazy {
        view?.findViewById<TextView>(R.id.product_desc_tv)
    }
    /**
     * Backing list of the carousel adapter; carouselDramasCallback replaces its contents before
     * the adapter is built.
     */
    private val mDramaItemList: MutableList<DramaProgress> = mutableListOf()

    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null
    private var isInitSelected: Boolean = true  //是否是初始选中，用于处理第一次切换选中
    private var dramaCurPosition: Int = 0   //当前选中的下标
    /**
     * Replaced by the centerPosition passed to carouselDramasCallback, and used as the first page
     * without animation.
     */
    private var dramaDefaultSelectedPosition: Int = 1  //默认选中的下标

    private var dramaLooper: Disposable? = null   //轮播控制器
    /**
     * True only while the user drags the pager; the auto-scroll tick skips while it is set.
     */
    private var isDramaDragging: Boolean = false
    private var touchTimeMillis: Long = 0   //轮播成功间隔一定时间才能响应轮播

    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null
    private val mGoodsList: MutableList<MemberGoods> = mutableListOf()
    private var mGoodsSelectedPosition = -1  //商品默认选中的index

    // 当前选中的商品配置
    private var selectedGoodsConfig: MemberGoods? = null
    /**
     * Set by compareAndSet in onConfirmClick and cleared in orderWithCommodityCallback, so a
     * second confirm tap while an order is pending does not order again.
     */
    private val isPaying = AtomicBoolean(false)

    /**
     * Current loading text; loadingV2DialogTitle adds one dot per tick and resets it once it
     * contains the decoded marker.
     */
    private var loadingV2DialogTitleNew: String = ""


    /**
     * Built on first use with context!!, so it throws if first reached while the fragment has no
     * context.
     */
    private val loadingV2Dialog by lazy {
        CoverPageLoadingDialog(context!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()), false, false)
    }

    /**
     * Main-looper handler that runs the loading-text animation; clearing all its callbacks is what
     * stops that animation.
     */
    private val loadingV2DialogHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Entry label passed to every DramaEventTracker call and logged when the view is created.
     */
    @JvmField
    var activityPageEntry : String? = ""

    

    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment
    }

    /**
     * Hands the presenter this fragment both in its constructor and through setView.
     */
    override fun newBasePresenter(): InnerBuyPresenter {
        val presenter = InnerBuyPresenter(this)
        presenter.setView(this)
        return presenter
    }

    /**
     * Wires the click handlers, then starts loading dramas and goods; their results come back
     * asynchronously through the callbacks below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 消费点击事件，防止穿透到下层
        view.setOnClickListener { }

        // Paints the navigation bar with R.color.color_000000 on the host activity; skipped if the
        // fragment is detached.
        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it, R.color.color_000000))
        }

        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry)
        // Tracking runs on the provider's executor so it does not block view setup.
        ComponentProvider.provider()
            .executor()
            .execute {
                DramaEventTracker.trackEnter(activityPageEntry)
            }

        // Back exit tracks, then reports a failed purchase to the callback.
        backView?.setOnClickListener {
            DramaEventTracker.trackShow(activityPageEntry)
            mInnerBuyCallback?.onInnerBuyFinished(this, isSuccess = false)
        }

        customerServiceView?.setOnClickListener {
            ClipboardUtil.copyText(RouteConstants.webBaseUrl, null)
        }

        // Single-choice rows only record the pay type; they have no selection indicator to update,
        // unlike the two-choice rows below.
        payWayOneAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_2
        }

        // Two-choice rows also swap the indicator backgrounds; checkPayTypeViewShow calls
        // performClick on these to apply a default choice.
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_2
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
        }

        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_1
        }

        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_1
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
        }

        confirmTv?.setOnClickListener {
            onConfirmClick()
        }
        view.findViewById<View>(R.id.customer_service_view)!!.setOnClickListener {
            RouteConstants.openPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        // Must exist before the presenter callbacks bind holders, since onBind and onPageSelected
        // read blurHelper.
        blurHelper = BlurImageCache(8f, 0.8f)
        // Both loads report back through carouselDramasCallback and goodsListCallback, in whatever
        // order the presenter finishes them.
        presenter.loadDramas()
        presenter.loadGoods()
        startConfirmBtnAnimator()
        PlayStatsStore.saveToday()
    }

    /**
     * Pulses the confirm button between 100% and 105% scale around its centre, 300 ms each way,
     * reversing without end; the animation is built once and restarted on later calls.
     */
    private fun startConfirmBtnAnimator() {
        confirmTv?.let {

            if (it.animation == null) {
                it.animation = ScaleAnimation(
                    1.0f,
                    1.05f,
                    1.0f,
                    1.05f,
                    ScaleAnimation.RELATIVE_TO_SELF,
                    0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF,
                    0.5f
                ).apply {
                    duration = 300
                    repeatMode = android.view.animation.Animation.REVERSE
                    repeatCount = android.view.animation.Animation.INFINITE
                }
            }

            // Cancels a running animation before start so repeated calls restart it instead of
            // stacking.
            if (it.animation.hasStarted()) {
                it.animation.cancel()
            }

            it.animation.start()
        }
    }

    /**
     * An empty list only logs and leaves the carousel as it was; otherwise the list is copied, the
     * pager is built and the auto-scroll loop starts.
     */
    override fun carouselDramasCallback(dramaItemList: List<DramaProgress>, centerPosition: Int) {
        if (dramaItemList.isNotEmpty()) {
            dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager()
            // 开启轮播
            ComponentProvider.provider()
                .executor()
                .execute {
                    // startDramaLoop only subscribes; its ticks are observed on the main thread,
                    // so calling it from the executor is enough.
                    startDramaLoop()
                }
        } else {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * Disposes any earlier loop first, so a repeated carouselDramasCallback leaves one timer
     * running.
     */
    private fun startDramaLoop() {
        dramaLooper?.dispose()
        dramaLooper = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Skips a tick while dragging or within 3000 ms of the last drag start; a drag at
                // t skips the tick at t+2000 and the next tick at t+5000 advances.
                if (isDramaDragging || (touchTimeMillis > 0 && System.currentTimeMillis() - touchTimeMillis < 3000)) {
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            + isDramaDragging + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            (System.currentTimeMillis() - touchTimeMillis)
                    )
                } else {
                    // Advances one page with animation and never past the last item; wrapping back
                    // is done by onPageScrollStateChanged.
                    val nextPosition = dramaCurPosition + 1
                    if (nextPosition < (viewPagerAdapter?.itemCount ?: 0)) {
                        viewPager?.setCurrentItem(nextPosition, true)
                    }
                }
            }
    }

    /**
     * An empty list leaves the grid untouched, so no goods are selected and confirm has nothing to
     * order.
     */
    override fun goodsListCallback(goodsList: List<MemberGoods>) {
        if (goodsList.isNotEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView()
            // Posted so the first holder exists after layout; clicking it runs the same path as a
            // user tap and selects the first goods.
            goodsRecyclerView?.post {
                val holder = goodsRecyclerView?.findViewHolderForAdapterPosition(0)
                if (holder is InnerBuyGoodsHolder) {
                    holder.itemView.performClick()
                }
            }
        }
    }

    /**
     * Set from selectedPayType on confirm: 2 for PAY_TYPE_2, 1 for PAY_TYPE_1; it stays -1 until a
     * pay type is chosen, which blocks ordering.
     */
    private var payMode = -1
    /**
     * Pending delayed poll posted by onResume; it is cancelled on every confirm and order callback
     * so a stale poll does not run.
     */
    private var onResumesCheckPayRunnable: Runnable? = null

    /**
     * Tracks the click, then orders only if an activity, selected goods, a known pay mode and no
     * order in flight all hold; loading is shown only once the order has been sent.
     */
    private fun onConfirmClick() {
        onResumesCheckPayRunnable?.apply {
            DelayedTaskUtils.cancel(this)
        }

        DramaEventTracker.trackClick(activityPageEntry, selectedGoodsConfig)

        // PAY_TYPE_1 needs a network; without it a toast is shown and nothing is ordered.
        if (selectedPayType == MemberGoods.PAY_TYPE_1
            && !ContextHolder.isNetworkAvailable(context)
        ) {
            ToastUtils2.showToast(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        activity?.let { ctx ->
            selectedGoodsConfig?.let { goods ->
                if (selectedPayType == MemberGoods.PAY_TYPE_2) {  //阿里
                    payMode = 2
                } else if (selectedPayType == MemberGoods.PAY_TYPE_1) {  //微信
                    payMode = 1
                }
                // compareAndSet turns isPaying true only if it was false, so only one order is
                // sent until the callback resets it.
                if ( payMode != -1 &&
                    isPaying.compareAndSet(false, true)
                ) {
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    presenter.orderCommodity(ctx, goods.commodityId, payMode)
                    showLoading()
                }
            }
        }
    }

    /**
     * When pay type 1 is in flight and the screen comes back, a poll is scheduled after 2000 ms
     * and runs only if the order is still unpaid by then.
     */
    override fun onResume() {
        super.onResume()
        // 如果是微信支付轮询订单
        if (payMode == 1) {
            onResumesCheckPayRunnable?.apply {
                DelayedTaskUtils.cancel(this)
            }
            if (isPaying.get()) {
                onResumesCheckPayRunnable = Runnable {
                    if (isPaying.get()) {
                        presenter.startPolling("")
                    }
                }
                // Uses DelayedTaskUtils so the same runnable can be cancelled from onConfirmClick
                // or orderWithCommodityCallback.
                DelayedTaskUtils.postDelayed(onResumesCheckPayRunnable!!, 2000)
            }
        }
    }

    private fun showLoading() {
        showLoadingWithAni()
    }

    /**
     * Removing the handler callbacks first stops loadingV2DialogTitle from showing the dialog
     * again after it is dismissed.
     */
    private fun hideLoading() {
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2Dialog.dismiss()
    }

    /**
     * Sets the starting text, then starts the dot animation; any exception while doing so is
     * swallowed, so a failure leaves no loading shown.
     */
    private fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (throwable: Exception) {
            ;
        }
    }

    /**
     * Reposts itself every 300 ms and calls show() on each tick, so the dialog appears 300 ms
     * after showLoading and keeps animating until hideLoading clears the handler.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                // Adds a dot each tick; once the text contains the decoded marker it is reset on
                // the next tick instead.
                loadingV2DialogTitleNew += "."
            }
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
            loadingV2Dialog.show()

            loadingV2DialogTitle()
        }, 300)
    }

    private var paySuccessDialog: DramaPaySuccessDialog? = null
    /**
     * Builds the success dialog once and reuses it; closing it tracks and reports success to
     * mInnerBuyCallback.
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            activity?.let {
                val paySuccessDialog = DramaPaySuccessDialog(it)
                paySuccessDialog.closeRunnable = Runnable {
                    DramaEventTracker.trackShow(activityPageEntry)
                    mInnerBuyCallback?.onInnerBuyFinished(target = this, isSuccess = true)
                }
                this.paySuccessDialog = paySuccessDialog
            }
        }

        paySuccessDialog?.show()
    }

    /**
     * Called when an order ends; cancels any pending poll, hides loading, shows success or a
     * toast, frees isPaying for another try and tracks the result.
     */
    override fun orderWithCommodityCallback(success: Boolean, value: String?) {
        onResumesCheckPayRunnable?.apply {
            DelayedTaskUtils.cancel(this)
        }
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        hideLoading()

        // Tracking status: a decoded text on success, another decoded text on failure without a
        // message, or the failure message itself, which is also toasted.
        val status: String?
        if (success) {
            showPaySuccessDialog()
            status = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            if (TextUtils.isEmpty(value)) {
                ToastUtils2.showToast(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                status = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                status = value
                ToastUtils2.showToast(context, value)
            }
        }
        isPaying.set(false)

        DramaEventTracker.trackSubmit(
            activityPageEntry,
            selectedGoodsConfig,
            status ?: ""
        )
    }

    /**
     * Runs when goods are clicked: stores the selection first because checkPayTypeViewShow reads
     * selectedGoodsConfig, then updates pay rows, button price, protocol text and extra
     * description.
     */
    fun goodsSelectedCallback(selectedGoodsConfig: MemberGoods) {
        this.selectedGoodsConfig = selectedGoodsConfig

        checkPayTypeViewShow(goodsConfig = selectedGoodsConfig)

        // Shown price prefers firstPrice and falls back to unitPrice; for firstPrice "9.9" and
        // unitPrice "19.9" the button shows 9.9 followed by the decoded suffix.
        val payPrice =
            (if (!TextUtils.isEmpty(selectedGoodsConfig.firstPrice)) selectedGoodsConfig.firstPrice else selectedGoodsConfig.unitPrice)
                ?: ""

        confirmTv?.text = StringBuilder().append(payPrice).append(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ).toString()

        // memberType 1 uses the hint text and any other type the link text; LinkMovementMethod is
        // set so the spans in either text can be clicked.
        if (selectedGoodsConfig.memberType == 1) {
            protocolTextTv?.apply {
                this.text = DramaStringUtil.buildHintText()
                this.movementMethod = LinkMovementMethod.getInstance()
            }
        } else {
            protocolTextTv?.apply {
                this.text = DramaStringUtil.buildLinkText()
                this.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        //商品额外描述
        if (!TextUtils.isEmpty(selectedGoodsConfig.subDesc)) {
            productDescTv?.text = selectedGoodsConfig.subDesc
            productDescTv?.visibility = View.VISIBLE
        } else {
            productDescTv?.visibility = View.GONE
        }
        ComponentProvider.provider()
            .executor()
            .execute {
                DramaEventTracker.trackExit(activityPageEntry, selectedGoodsConfig)
            }

    }

    /**
     * Shows the two-choice row when both pay types exist, otherwise one single row, and clicks the
     * chosen option; goods with neither type change no views.
     */
    private fun checkPayTypeViewShow(goodsConfig: MemberGoods) {
        if (goodsConfig.hasPayType2() && goodsConfig.hasPayType1()) {//同时拥有阿里和微信，展示二选一view
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE

            /**1.switch 默认支付方式开关
             * 2.网络权限如果被干掉了并且网络不可用
             * 3. 开关打开的时候走到这个分支
             **/
            selectedGoodsConfig?.let { it ->
                if (it.defaultPayType != 0) {
                    // Only a non-zero defaultPayType replaces the choice; with 0 the pay type
                    // picked for earlier goods carries over.
                    selectedPayType = it.resolvePayType()
                    if (selectedPayType == MemberGoods.PAY_TYPE_1
                        && !ContextHolder.isNetworkAvailable(context)
                    ) {
                        // Falls back to PAY_TYPE_2 when PAY_TYPE_1 was resolved but there is no
                        // network, provided the goods list PAY_TYPE_2.
                        if (it.payTypes.contains(MemberGoods.PAY_TYPE_2)) {
                            selectedPayType = MemberGoods.PAY_TYPE_2
                        }
                    }
                }

            }
            // Any value other than the two known types, such as the initial 0, becomes PAY_TYPE_1.
            if (selectedPayType == MemberGoods.PAY_TYPE_2 || selectedPayType == MemberGoods.PAY_TYPE_1) {

            } else {
                selectedPayType = MemberGoods.PAY_TYPE_1

            }

            // performClick runs the two-choice listener, which both sets selectedPayType and swaps
            // the indicator backgrounds.
            if (selectedPayType == MemberGoods.PAY_TYPE_1) {
                payWayTwoWechatCl?.performClick()
            } else {
                payWayTwoAlipayCl?.performClick()
            }
        } else if (goodsConfig.hasPayType2()) { //支持阿里支付，不支持微信支付
            payWayOneAlipayCl?.visibility = View.VISIBLE
            payWayOneAlipayCl?.performClick()
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.GONE
        } else if (goodsConfig.hasPayType1()) { //支持微信支付，不支持阿里支付
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.VISIBLE
            payWayOneWechatCl?.performClick()
            payWayTwoLl?.visibility = View.GONE
        }
    }

    /**
     * Builds the peeking carousel: padding on the pager's inner RecyclerView with clipToPadding
     * off lets neighbours show at each side, and the adapter is set last with an instant jump to
     * the default page.
     */
    private fun setUpViewPager() {
        viewPager?.apply {
            offscreenPageLimit = 1

            // ViewPager2 keeps its pages in a RecyclerView as child 0; the cast throws if that
            // ever differs.
            val child = getChildAt(0) as RecyclerView
            val padding = DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_85)
            child.setPadding(padding, 0, padding, 0)
            child.clipToPadding = false
            viewPagerRecyclerView = child

            setPageTransformer(InnerBuyViewPagerTransformer())

            // This callback is added on each call to setUpViewPager.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Hides the cover background of the old page and shows it on the new one; the
                    // first selection is posted because holders may not be laid out yet when the
                    // initial setCurrentItem fires.
                    val lastPosition = dramaCurPosition
                    dramaCurPosition = position

                    viewPagerRecyclerView?.apply {
                        kotlin.run {
                            val lastHolder = this.findViewHolderForAdapterPosition(lastPosition)
                            if (lastHolder is InnerBuyDramaHolder) {
                                lastHolder.hideCoverBg()
                            }

                            if (isInitSelected) {
                                post {
                                    val currentHolder =
                                        this.findViewHolderForAdapterPosition(dramaCurPosition)
                                    if (currentHolder is InnerBuyDramaHolder) {
                                        currentHolder.showCoverBg()
                                    }
                                }
                            } else {
                                val currentHolder = this.findViewHolderForAdapterPosition(dramaCurPosition)
                                if (currentHolder is InnerBuyDramaHolder) {
                                    currentHolder.showCoverBg()
                                }
                            }
                        }

                    }

                    // Updates title, description and blurred page background from the selected
                    // item; a missing poster leaves the previous background in place.
                    if (dramaCurPosition < mDramaItemList.size) {
                        val item = mDramaItemList[dramaCurPosition]
                        dramaNameTv?.text = item?.title ?: ""
                        dramaDescTv?.text = item?.dpDrama?.desc ?: ""
                        dramaCoverBgIv?.let { bg ->
                            val coverUrl = item?.posterUrl
                            if (!TextUtils.isEmpty(coverUrl)) {
                                blurHelper?.applyCachedBitmap(bg, coverUrl!!)
                            }
                        }
                    }

                    // Cleared after the first selection so later pages update their holders at
                    // once.
                    if (isInitSelected) {
                        isInitSelected = false
                    }
                }

                // A drag start stamps touchTimeMillis for the auto-scroll pause; any other state
                // ends dragging.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isDramaDragging = true
                        touchTimeMillis = System.currentTimeMillis()
                    } else {
                        isDramaDragging = false
                    }

                    // Holds the item count, despite its name.
                    var currentHeight = viewPagerAdapter?.itemCount ?: 0
                    // With at least 6 items, stopping on an edge page jumps without animation to a
                    // mirrored one: for 10 items, 0 goes to 6, 1 to 7, 8 to 2 and 9 to 3; the jump
                    // only looks seamless if those positions show the same dramas.
                    if (state == ViewPager2.SCROLL_STATE_IDLE && currentHeight >= 6) {
                        if (dramaCurPosition == 0) {
                            currentHeight -= 4
                            setCurrentItem(currentHeight, false)
                        } else if (dramaCurPosition == 1) {
                            setCurrentItem(currentHeight - 3, false)
                        } else if (dramaCurPosition == (currentHeight - 2)) {
                            setCurrentItem(2, false)
                        } else if (dramaCurPosition == (currentHeight - 1)) {
                            // 3   2  1  0    n-2 n-3
                            setCurrentItem(3, false)
                        }
                    }
                }
            })

            // Item count follows mDramaItemList, so adapter and list must change together.
            viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyDramaHolder {
                    return InnerBuyDramaHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_inner_buy_drama_holder, parent, false)
                    )
                }

                override fun getItemCount(): Int {
                    return mDramaItemList.size
                }

                override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                    // Out-of-range positions bind null, which InnerBuyDramaHolder.onBind ignores.
                    holder.onBind(if (position < mDramaItemList.size) mDramaItemList[position] else null)
                }
            }
            viewPager?.adapter = viewPagerAdapter
            // Without animation, this selects the centre page and fires onPageSelected for the
            // first time.
            viewPager?.setCurrentItem(dramaDefaultSelectedPosition, false)
        }
    }

    /**
     * Sets a three-column grid that never scrolls on its own, with 12dp spacing, backed by
     * mGoodsList.
     */
    private fun setUpGoodsRecyclerView() {
        goodsRecyclerView?.apply {
            val context = this.context
            layoutManager = object : GridLayoutManager(context, 3) {
                override fun canScrollVertically(): Boolean = false
            }

            // Each call adds another decoration, so calling this twice doubles the spacing.
            addItemDecoration(
                GridSpaceItemDecoration2(
                    3,
                    DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_12),
                    DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_12),
                )
            )

            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyGoodsHolder {
                    val holder = InnerBuyGoodsHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_inner_buy_goods_holder, parent, false)
                    )
                    return holder
                }

                override fun getItemCount(): Int {
                    return mGoodsList.size
                }

                // The click handler marks this holder, runs goodsSelectedCallback, unmarks the
                // earlier holder if it is on screen, then records this position as selected.
                override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true)
                        goodsSelectedCallback(mGoodsList[position])
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mGoodsSelectedPosition)

                        // Skips unmarking when there is no earlier choice (-1) or the same item is
                        // clicked again.
                        if (mGoodsSelectedPosition >= 0
                            && mGoodsSelectedPosition != position
                        ) {
                            val selectedHolder =
                                this@apply.findViewHolderForAdapterPosition(mGoodsSelectedPosition)
                            if (selectedHolder is InnerBuyGoodsHolder) {
                                selectedHolder.setSelected(false)
                            }
                        }
                        // Uses bindingAdapterPosition so the stored index follows the holder's
                        // current place in the adapter.
                        mGoodsSelectedPosition = holder.bindingAdapterPosition
                    }
                    holder.onBind(mGoodsList[position])
                }

                // Ties the countdown to visibility: it starts when a holder shows and stops when
                // it leaves the window.
                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }

                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }
            }
            adapter = goodsAdapter
        }
    }

    /**
     * Frees the blur cache, stops the button pulse, the carousel timer and the loading-text loop,
     * and drops the success dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clear()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        paySuccessDialog?.apply {
            dismiss()
        }
        paySuccessDialog = null
    }

    /**
     * Tracks and reports a failed purchase, then returns true after notifying the callback.
     */
    override fun onBackPressed(): Boolean {
        DramaEventTracker.trackShow(activityPageEntry)
        mInnerBuyCallback?.onInnerBuyFinished(target = this, isSuccess = false)
        return true
    }

    /**
     * Inner so it can use the fragment's blurHelper when binding covers.
     */
    inner class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //播放次数
        private val playCountTv: TextView? by lazy {
            itemView.findViewById(R.id.play_count_tv)
        }

        //封面图
        private val coverRiv: RoundImageView? by lazy {
            itemView.findViewById(R.id.cover_riv)
        }

        private val coverBgV: View? by lazy {
            itemView.findViewById(R.id.cover_bg_v)
        }

        /**
         * Null dramas bind nothing; the cover is loaded blurred only when a poster URL exists, and
         * the heat count is formatted by DecimalMath.
         */
        fun onBind(drama: DramaProgress?) {
            drama?.apply {
                val coverUrl = drama.posterUrl
                if (!TextUtils.isEmpty(coverUrl)) {
                    coverRiv?.apply {
                        blurHelper?.loadBlurredImage(itemView.context, this@apply, coverUrl!!)
                    }
                }
                playCountTv?.apply {
                    text = DecimalMath.formatCount(drama.heatNum)
                }
            }
        }

        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }
    }

    /**
     * Goods cell that shows name, price and tag, and a live countdown or original price in
     * goodsOriginPriceTv depending on expireTime.
     */
    class InnerBuyGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val goodsTagTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_tag_tv)
        }

        private val itemBgCl: ConstraintLayout? by lazy {
            itemView.findViewById<ConstraintLayout>(R.id.item_bg_cl)
        }
        private val goodsNameTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_name_tv)
        }
        private val goodsPriceTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_price_tv)
        }
        private val goodsOriginPriceTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_origin_price_tv)
        }

        /**
         * Kept from the last onBind so the attach-time countdown check knows expireTime and
         * originalPrice.
         */
        private var mBean: MemberGoods? = null
        private val originPriceSelectedColor =
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private val originPriceUnSelectedColor =
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        /**
         * Ticker for the countdown; disposed when the holder detaches or the time runs out.
         */
        private var timberDisposable: Disposable? = null
        /**
         * The tag icon is shown only when bean.icon equals a decoded key, and the tag row hides
         * when tips is empty; the name falls back from showCommodityName to commodityName.
         */
        fun onBind(bean: MemberGoods) {
            mBean = bean
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == bean.icon) {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(
                    itemView.context.getDrawable(R.drawable.drama_inner_buy_hot),
                    null, null, null
                )
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null, null, null
                )
            }
            if (TextUtils.isEmpty(bean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = bean.tips
                goodsTagTv?.visibility = View.VISIBLE
            }

            goodsNameTv?.text = if (!TextUtils.isEmpty(bean.showCommodityName)) {
                bean.showCommodityName
            } else {
                bean.commodityName
            }
            // Same price rule as the confirm button: firstPrice first, unitPrice when it is empty.
            val payPrice =
                if (!TextUtils.isEmpty(bean.firstPrice)) bean.firstPrice else bean.unitPrice
            goodsPriceTv?.text = payPrice ?: ""
        }

        fun onViewAttachedToWindow() {
            checkExpireTimber()
        }

        fun onViewDetachedFromWindow() {
            stopTimber()
        }

        /**
         * A missing expireTime counts as 0, which is already past, so such goods show the original
         * price struck through, or a decoded text unstruck when there is none.
         */
        private fun checkExpireTimber() {
            val ct = System.currentTimeMillis()
            val expireTime = mBean?.expireTime ?: 0
            if (expireTime <= ct) {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.paint?.flags = 0
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    goodsOriginPriceTv?.text = StringBuilder().append(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ).append(
                        mBean!!.originalPrice
                    ).toString()
                }
            } else {
                // A future expiry starts a one-second ticker that updates the same text view.
                startTimber(expireTime = mBean?.expireTime ?: 0)
            }
        }

        /**
         * Each tick recomputes the remaining time from the clock, so missed ticks do not drift.
         */
        private fun startTimber(expireTime: Long) {
            timberDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val disTime = expireTime - System.currentTimeMillis()
                    if (disTime > 0) {
                        goodsOriginPriceTv?.apply {
                            // Splits the remaining ms into days, hours, minutes and seconds;
                            // 90061000 ms gives 1 day, 1, 1, 1 and shows 01:01:01, because days
                            // are not printed.
                            val day = disTime / (60 * 60 * 1000 * 24)
                            val hour = (disTime / (60 * 60 * 1000) - day * 24)
                            val min = (disTime / (60 * 1000) - day * 24 * 60
                                    - hour * 60)
                            val s =
                                (disTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60)
                            // Pads single digits with a leading zero: 5 hours shows 05, while 12
                            // stays 12.
                            val hourHelp = if (hour < 10) "0" + hour else hour
                            val minHelp = if (min < 10) "0" + min else min
                            val sHelp = if (s < 10) "0" + s else s

                            paint.flags = 0
                            text = "$hourHelp:$minHelp:$sHelp"
                        }
                    } else {
                        goodsOriginPriceTv?.apply {
                            paint.flags = 0
                            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                        // At expiry it shows a decoded text and stops ticking; the struck-through
                        // original price is not restored until checkExpireTimber runs again on
                        // re-attach.
                        timberDisposable?.dispose()
                    }
                }
        }


        private fun stopTimber() {
            timberDisposable?.dispose()
        }

        /**
         * Swaps the cell background and the color of the countdown or original-price text; the
         * fragment calls this to move the highlight between cells.
         */
        fun setSelected(select: Boolean) {
            if (select) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }
    }

    /**
     * Lets the host learn when the purchase screen ends, and whether it ended with a successful
     * payment.
     */
    interface InnerBuyCallback {
        fun onInnerBuyFinished(target: Fragment, isSuccess: Boolean)
    }
}
