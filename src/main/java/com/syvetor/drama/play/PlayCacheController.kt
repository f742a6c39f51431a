/*
 * Decides when an ad collected from LoaderRegistry should be played, keeping a set of pending ads
 * and a set of ads already handed out. start registers a loader listener, runs a check at once and
 * arms a 60-second timeout, so checkCaches runs when a loader reports, when the timeout fires,
 * when a playback finishes, or 10 seconds after resume. checkCaches stops early while paused or
 * showing, and once it hands an ad to playCallback, showing stays true until that callback's done
 * lambda runs. hasPendingCache and showWithCallback are separate entry points, and getInstance
 * returns one lazily created shared instance.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.syh.AdListener
import com.syvetor.basis.componentprovider.syh.bean.AdConfig
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.basis.utils.ContextHolder
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.cache.LoaderRegistry
import com.syvetor.drama.cache.PageLoader
import com.syvetor.drama.cache.TipController
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.vipgift.StringDecoder
import unnamed.EcpmChecker
import java.util.TreeSet

class PlayCacheController {
    /**
     * Receives the live pendingCaches set itself, not a snapshot, so later checks change what the
     * receiver holds.
     */
    var cacheListCallback: ((Set<ValidCache>) -> Unit)? = null
    /**
     * Called at most once per checkCaches run, with the first collected cache whose id is not in
     * playedCaches, before pruning and eligibility checks.
     */
    var validCallback: ((ValidCache) -> Unit)? = null
    /**
     * Gets the manual flag, the chosen ad and a done lambda; the caller must run that lambda, or
     * showing stays true and every later check returns early.
     */
    var playCallback: ((Boolean, ValidCache, () -> Unit) -> Unit)? = null

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * A single lazily built instance, so removeCallbacks finds the same Runnable that postDelayed
     * queued.
     */
    private val timeoutRunnable by lazy {
        Runnable {
            LogUtils.log(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            checkCaches()
        }
    }
    private val tipController = TipController(AdConfig().apply {
        setContext(ContextHolder.getContext())
        setTag(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    })
    private var listener: ((PageLoader) -> Unit)? = null
    /**
     * Only ever grows; an id recorded here is never offered to validCallback again.
     */
    private val playedCaches = TreeSet<ValidCache>()

    private var paused = false
    private var showing = false

    fun start() {
        // Built once so that stop removes the same lambda instance that start added.
        if (listener == null) {
            listener = { checkCaches() }
        }
        listener?.let { LoaderRegistry.instance.addListener(it) }

        // Clears any unfinished playback state so the first check is not blocked.
        showing = false

        // Runs a check synchronously, before the loaders are started.
        scheduleTimeout()
        LoaderRegistry.instance.startAll()
    }

    /** 暂停，不触发播放检查 */
    fun pause() {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // checkCaches cancels the timeout before testing this flag, so a check made while paused
        // leaves no timeout queued until resume posts its delayed check.
        paused = true
    }

    /** 恢复，延迟10秒后触发播放检查 */
    fun resume() {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        paused = false
        mainHandler.postDelayed({ checkCaches() }, 10_000)
    }

    /** The cached ads waiting to be played */
    fun getInfo(): Set<ValidCache> = pendingCaches

    fun stop() {
        listener?.let { LoaderRegistry.instance.removeListener(it) }

        paused = false
        showing = false
    }

    private fun scheduleTimeout() {
        checkCaches()
        // Removing first keeps at most one timeout queued.
        mainHandler.removeCallbacks(timeoutRunnable)
        mainHandler.postDelayed(timeoutRunnable, TIMEOUT_MS)
    }

    private val pendingCaches = TreeSet<ValidCache>()

    /**
     * manual is only passed on to playCallback.
     */
    fun checkCaches(manual: Boolean = false) {
        mainHandler.removeCallbacks(timeoutRunnable)

        if (paused) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        if (showing) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        val validCaches = LoaderRegistry.instance.collectValidCaches()
        if (validCaches.isNotEmpty()) {
            for (validCach in validCaches) {
                if (!isPlayed(validCach.id)) {
                    validCallback?.invoke(validCach)
                    break
                }
            }

            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + validCaches.toString())
            // 移除validCaches里已没有的缓存
            val list = TreeSet<ValidCache>()
            // Drops pending entries whose id no longer appears among the collected caches, e.g.
            // pending {a, b} with collected {b, c} leaves {b}.
            pendingCaches.forEach { pc ->
                var flag = true
                validCaches.forEach { vc ->
                    if (vc.id == pc.id) flag = false
                }
                if (flag) list.add(pc)
            }
            pendingCaches.removeAll(list)
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingCaches.toString())
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Already pending ads only republish the list; a new ad is skipped when the first
            // pending entry's ecpm is at least its own, e.g. first 50 skips an ad at 40 but lets
            // one at 60 reach the eligibility check.
            for (ad in validCaches) {
                if (!isPending(ad.id)) {
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ad.ecpm)
                    if (pendingCaches.isNotEmpty() && pendingCaches.first().ecpm >= ad.ecpm) {
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        continue
                    }

                    // Read again for each ad; with no cached user data no ad qualifies.
                    val userData = DramaDataCenter.getInstance().fetchCachedInfo()
                    if (userData != null && EcpmChecker.isEligible(
                            userData.highEcpmJudgeList,
                            userData.highEcpmComparePre,
                            ad.ecpm.toString()
                        )
                    ) {
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ad.ecpm)
                        pendingCaches.add(ad)
                        playedCaches.add(ad)
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingCaches.toString())
                        cacheListCallback?.invoke(pendingCaches)
                        // Set before playCallback so a check triggered during playback returns
                        // early.
                        showing = true
                        playCallback?.invoke(manual, ad) {
                            showing = false
                            mainHandler.removeCallbacks(timeoutRunnable)
                            mainHandler.postDelayed(timeoutRunnable, 10_000)
                        }
                        // Returning here skips the final list callback, already sent above.
                        return
                    }
                } else {
                    cacheListCallback?.invoke(pendingCaches)
                }
            }
        } else {
            // With nothing collected, every pending entry is dropped.
            pendingCaches.clear()
        }
        cacheListCallback?.invoke(pendingCaches)
    }

    private fun isPending(url: String): Boolean {
        return pendingCaches.any { it.id == url }
    }

    private fun isPlayed(url: String): Boolean {
        return playedCaches.any { it.id == url }
    }

    /** 有待播缓存时取出一个并返回true，否则判断是否有满足价格条件的缓存 */
    fun hasPendingCache(): Boolean {
        // Pruning happens only when something is collected; otherwise existing pending entries
        // stay and can still be consumed below.
        val validCaches = LoaderRegistry.instance.collectValidCaches()
        if (validCaches.isNotEmpty()) {
            // 移除validCaches里已没有的缓存
            val list = TreeSet<ValidCache>()
            pendingCaches.forEach { pc ->
                var flag = true
                validCaches.forEach { vc ->
                    if (vc.id == pc.id) flag = false
                }
                if (flag) list.add(pc)
            }
            pendingCaches.removeAll(list)
        }

        if (pendingCaches.isNotEmpty()) {
            // Removes and discards the first entry in the set's ordering; only the true result
            // reaches the caller.
            pendingCaches.pollFirst()
            return true
        }
        // Returns true on the first eligible ad without adding it to either set.
        if (validCaches.isNotEmpty()) {
            for (ad in validCaches) {
                val userData = DramaDataCenter.getInstance().fetchCachedInfo()
                if (userData != null && EcpmChecker.isEligible(
                        userData.highEcpmJudgeList,
                        userData.highEcpmComparePre,
                        ad.ecpm.toString()
                    )
                ) {
                    return true
                }
            }
        }
        return false
    }

    fun showWithCallback(
        activity: Activity,
        adBean: ValidCache,
        episodeId: Int,
        episodeNumber: Int,
        startWatchBigVideoOverFun: (String?) -> Unit
    ) {
        // The shared TipController keeps only the latest listener, so each call replaces the
        // previous one.
        tipController.setListener(object : AdListener() {
            override fun onClosed() {
                super.onClosed()
                // After closing, shows again with the tag and re-runs the cache check.
                tipController.showWithTag(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                checkCaches()
            }

            override fun onError(errorMsg: String) {
                super.onError(errorMsg)
                startWatchBigVideoOverFun(null)
            }

            override fun onCompleted() {
                super.onCompleted()
                // An episodeNumber of 0 is sent as 1, e.g. 0 becomes 1 while 3 stays 3; the string
                // from addBalance goes to the caller, while onError passes null.
                DramaDataCenter.getInstance().addBalance(episodeId, if (episodeNumber == 0) 1 else episodeNumber, 1) {
                    startWatchBigVideoOverFun(it)
                }
            }
        })
        // Loaded after the listener is set so its events reach it.
        tipController.load()
    }

    companion object {
        private const val TIMEOUT_MS = 60_000L

        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls share one controller.
         */
        private val instanceHolder = lazy { PlayCacheController() }
        fun getInstance(): PlayCacheController = instanceHolder.value
    }
}
