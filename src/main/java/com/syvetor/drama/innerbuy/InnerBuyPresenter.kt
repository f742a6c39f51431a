/*
 * Drives a purchase screen: fills a looping drama carousel, lists member goods, starts payment and
 * then polls membership status until it turns on. Every result goes to the nullable view, which
 * pause() sets to null and setView() restores, so callbacks that arrive while paused are dropped.
 * loadDramas either matches carousel entries with fetched drama details (source 1) or converts
 * them directly, then in both paths copies the last two items to the front and the first two to
 * the back so the carousel can wrap, and reports the index of the entry marked as centre.
 * orderCommodity hands a new order id to startPolling, which rechecks membership every 500 ms
 * until it is active or maxAttempts answers have come back.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserDramaData
import com.syvetor.drama.util.DramaViewHelper
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.DelayedTaskUtils
import unnamed.SessionControl

class InnerBuyPresenter(private var view: InnerBuyView?) : SessionControl {

    val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private var attempts = 0
    private val maxAttempts = 3
    /**
     * The running poll; disposed when polling finishes or a new order restarts it.
     */
    private var subscription: Disposable? = null

    override fun pause() {
        view = null
    }

    fun setView(view: InnerBuyView?) {
        this.view = view
    }

    /**
     * 加载轮播剧集列表，并计算中心位置
     */
    fun loadDramas() {
        DramaDataCenter.getInstance().fetchCarouselDramas {

            // A null or empty carousel is reported as an empty list with index 0.
            if (it.isNullOrEmpty()) {
                view?.carouselDramasCallback(listOf(), 0)
                return@fetchCarouselDramas
            }

            val ids = mutableListOf<String>()
            it.forEach { item ->
                if (!TextUtils.isEmpty(item.dramaId)) {
                    ids.add(item.dramaId)
                }
            }

            DramaDataCenter.getInstance().fetchDramaSourceType { source ->
                //来源为1且有剧集id时，按id拉取剧集详情
                if (source == 1 && ids.isNotEmpty()) {
                    DramaDataCenter.getInstance().fetchItemsByKey(ids) { infos ->
                        val rDramaItems = mutableListOf<DramaProgress>()

                        val infoEmp = infos.isNullOrEmpty()
                        // Entries without an id are converted with toDramaItem; entries with an id
                        // keep the first fetched detail whose dpDrama id matches, and are dropped
                        // when nothing matches, so rDramaItems can be shorter than the carousel.
                        it.forEach { item ->
                            if (TextUtils.isEmpty(item.dramaId)) {
                                rDramaItems.add(DramaViewHelper.toDramaItem(source, item))
                            } else {
                                if (!infoEmp) {
                                    for (mDramaItem in infos!!) {
                                        if (mDramaItem != null && item.dramaId == mDramaItem.dpDrama?.id.toString()) {
                                            rDramaItems.add(mDramaItem)
                                            break
                                        }
                                    }
                                }
                            }
                        }

                        val newDramaItems = mutableListOf<DramaProgress>()
                        val rSize = rDramaItems.size
                        // For A, B, C the padded list is B, C, A, B, C, A, B (size 7), with the
                        // real items at indices 2 to 4; lists of zero or one item are left
                        // unpadded.
                        if (rSize < 2) {
                            newDramaItems.addAll(rDramaItems)
                        } else {
                            newDramaItems.add(rDramaItems[rSize - 2])
                            newDramaItems.add(rDramaItems[rSize - 1])
                            newDramaItems.addAll(rDramaItems)
                            newDramaItems.add(rDramaItems[0])
                            newDramaItems.add(rDramaItems[1])
                        }

                        val originalSize = it.size
                        var recommendDramId = ""
                        var recommendDramName = ""
                        //查找中心位置
                        run {
                            // The first entry with center == 1 supplies the id and name to look
                            // for; without one both stay empty.
                            it.forEach { item ->
                                if (item.center == 1) {
                                    recommendDramId = item.dramaId ?: ""
                                    recommendDramName = item.dramaName ?: ""
                                    return@run
                                }
                            }
                        }

                        var centerIndex = 0
                        val newSize = newDramaItems.size

                        run {
                            // A list of six or more was padded, so only indices 2 to newSize - 3
                            // count, which keeps a padding copy from being picked; in the size-7
                            // example only indices 2 to 4 are checked. A match on either id or
                            // title wins, the first one ends the search, and centerIndex stays 0
                            // when nothing matches.
                            newDramaItems.forEachIndexed { index, mDramaItem ->
                                val same = mDramaItem.dramaId.toString() == recommendDramId || mDramaItem.title == recommendDramName
                                val found = if (newSize < 6) {//少于6个的时候没有填充，直接判断相等即可
                                    same
                                } else {//有填充，找中心位置
                                    index > 1 && index < newSize - 2 && same
                                }
                                if (found) {
                                    centerIndex = index
                                    return@run
                                }
                            }
                        }
                        view?.carouselDramasCallback(newDramaItems, centerIndex)

                    }
                } else {
                    val rDramaItems = mutableListOf<UserDramaData.DramaConfigInfo.RecommendDrama>()
                    var mCurrentIndex = 0

                    val size = it.size
                    if (size < 2) {
                        rDramaItems.addAll(it)
                    } else {
                        //首尾重复两个
                        rDramaItems.add(it[size - 2])
                        rDramaItems.add(it[size - 1])
                        rDramaItems.addAll(it)
                        rDramaItems.add(it[0])
                        rDramaItems.add(it[1])
                    }

                    // The same padding and index range apply here, but the centre flag is read
                    // straight from each entry and the loop never stops early, so the last
                    // matching entry in range is chosen.
                    rDramaItems.forEachIndexed { index, mRecommendDramaItem ->
                        val same = mRecommendDramaItem.center == 1
                        val rSize = rDramaItems.size
                        val found = if (rSize < 6) {//少于6个的时候没有填充，直接判断相等即可
                            same
                        } else {//有填充，在原始数据中找中心的那个
                            same && index > 1 && index < rSize - 2
                        }
                        if (found) {
                            mCurrentIndex = index
                        }
                    }
                    view?.carouselDramasCallback(DramaViewHelper.toDramaItems(source, rDramaItems), mCurrentIndex)
                }

            }
        }
    }

    fun loadGoods() {
        InnerBuyManager.instance.loadMemberGoods {
            // A null goods result is passed on as an empty list.
            if (null == it) {
                view?.goodsListCallback(listOf())
                return@loadMemberGoods
            }
            view?.goodsListCallback(it)
        }
    }

    fun orderCommodity(activity: Activity, commodityId: String, @ISyhInnerBuyService.PayMode payMode: Int) {
        // On failure, the message is delivered through DelayedTaskUtils.runTask to the view with a
        // false result.
        InnerBuyManager.instance.pay(activity, commodityId, payMode, { orderId ->
            startPolling(orderId)
        }, { message ->
            DelayedTaskUtils.runTask {
                view?.orderWithCommodityCallback(false, message)
            }
        })
    }

    fun startPolling(orderId: String) {
        // The counter is reset and any earlier poll disposed first, so only one poll runs at a
        // time.
        attempts = 0
        subscription?.dispose()
        subscription = Observable.interval(500, TimeUnit.MILLISECONDS) // 每500毫秒发射一个值
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                // attempts grows only when the refresh answers, not on every tick. With three
                // non-VIP answers, the third brings attempts to 3, stops the poll and reports
                // false with the order id; a VIP answer stops it at once and reports true.
                DramaDataCenter.getInstance().refreshMemberActive { vip ->
                    attempts++
                    if (vip || attempts >= maxAttempts) {
                        subscription?.dispose()
                        DelayedTaskUtils.runTask {
                            view?.orderWithCommodityCallback(vip, orderId)
                        }
                    }
                }
            }
    }

    /**
     * Nothing happens on start or resume; after pause, the view has to be handed back through
     * setView.
     */
    override fun start() {
    }

    override fun resume() {
    }
}
