package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.net.HostResolver
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsTubeSource
import com.syvetor.basis.utils.ContextHolder
import com.syvetor.basis.utils.DateUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.DramaIdLists
import com.syvetor.drama.model.DramaRequest
import com.syvetor.drama.model.DramaUserConfig
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.UserDramaData
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.DramaGroupManager
import com.syvetor.drama.util.FlagCache
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.TreeSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.DramaInfo
import unnamed.HistoryIdStore
import unnamed.MmkvJsonStore
import unnamed.TaskExecutor
import unnamed.UiExecutor

class DramaDataCenter {

    private var userId: String? = null
    private var startPage: Int? = null
    private var totalCount: Int = 0
    private var currentPage: Int = 0
    private var pageSize: Int = 0
    private var vipFlag: Boolean? = null
    private var balanceInfo: UserDramaData.BalanceInfo? = null
    private var watchRecord: UserDramaData.UserStatistics? = null
    private var newestItems: List<UserDramaData.ViewedDrama>? = null
    private var detail: UserDramaData.DramaConfigInfo? = null
    private var activityInfo: UserDramaData.MemberData? = null

    private var lastFetchTime: Long = -1L
    private val statusLoading = AtomicBoolean(false)
    private val statusCallbacks = CopyOnWriteArrayList<((Boolean) -> Unit)?>()

    private var lastListFetchTime: Long = -1L
    private val listLoading = AtomicBoolean(false)
    private val listCallbacks = CopyOnWriteArrayList<((List<DramaInfo>) -> Unit)?>()
    private var cachedList: List<DramaInfo>? = null

    // Answers from the recent status when it is fresh enough, otherwise queues the callback
    // behind a single running status request.
    private fun checkStatus(ttl: Long = CACHE_TTL_MS, callback: (Boolean) -> Unit) {
        if (lastFetchTime > 0 && SystemClock.elapsedRealtime() - lastFetchTime <= ttl) {
            callback.invoke(true)
            return
        }

        if (statusLoading.compareAndSet(false, true)) {
            statusCallbacks.add(callback)
            requestStatus(true) { result ->
                if (result) {
                    lastFetchTime = SystemClock.elapsedRealtime()
                }
                for (cb in statusCallbacks) {
                    cb?.invoke(result)
                }
                statusCallbacks.clear()
                statusLoading.set(false)
            }
        } else {
            statusCallbacks.add(callback)
        }
    }

    private fun checkStatusDelayed(ttl: Long = CACHE_TTL_MS, callback: (Boolean) -> Unit) {
        checkStatus(ttl, callback)
    }

    private fun fetchList(ttl: Long, callback: (List<DramaInfo>) -> Unit) {
        val cached = cachedList
        if (cached != null && lastListFetchTime > 0 && SystemClock.elapsedRealtime() - lastListFetchTime <= ttl) {
            callback.invoke(cached)
            return
        }

        if (listLoading.compareAndSet(false, true)) {
            listCallbacks.add(callback)
            ComponentProvider.getInstance().getDramaService().loadDramaList(ContextHolder.getContext()) { list: List<DramaInfo> ->
                cachedList = list
                for (cb in listCallbacks) {
                    cb?.invoke(list)
                }
                listCallbacks.clear()
                listLoading.set(false)
            }
        } else {
            listCallbacks.add(callback)
        }
    }

    private fun requestStatus(refresh: Boolean, callback: (Boolean) -> Unit) {
        DramaRequest.getLazyInstance().requestFlag(refresh, { response ->
            val dataStr = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (dataStr != null) {
                val parsed = JSON.parseObject(dataStr, UserDramaData::class.java)
                if (parsed != null) {
                    if (refresh) {
                        detail = parsed.configInfo
                    }
                    if (startPage == null) {
                        startPage = parsed.startPage
                    }
                    userId = parsed.userId
                    vipFlag = parsed.vip
                    balanceInfo = parsed.balanceInfo
                    currentPage = parsed.currentPage
                    pageSize = parsed.pageSize
                    watchRecord = parsed.statistics
                    newestItems = parsed.viewedDramas
                    totalCount = parsed.totalCount
                    activityInfo = parsed.memberData

                    if (FlagCache.cachedValue == null) {
                        FlagCache.cachedValue = parsed.vip
                    }

                    DramaGroupManager.getInstance().setLevelValue(parsed.groupLevel)

                    val saveObj = JSONObject()
                    saveObj.put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    val dataKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val trimmedJson = JSONObject(dataStr)
                    trimmedJson.remove(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    trimmedJson.remove(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    saveObj.put(dataKey, trimmedJson)
                    MmkvJsonStore.write(saveObj)

                    callback.invoke(true)
                    return@requestFlag
                }
            }
            callback.invoke(false)
        }, {
            callback.invoke(false)
        })
    }

    fun fetchCachedInfo(): UserDramaData? {
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cached = MmkvJsonStore.read(query)
        if (cached != null) {
            try {
                val parsed = JSON.parseObject(cached, UserDramaData::class.java)
                if (parsed != null) {
                    // Daily statistics from another day are reset and the status is refreshed
                    if (!DateUtils.isSameDay(parsed.statistics.updateTime, System.currentTimeMillis())) {
                        parsed.statistics?.let { watchRecord ->
                            watchRecord.watchCount = 0
                            watchRecord.adCount = 0
                            watchRecord.unlockCount = 0
                        }
                        checkStatus(-1L) { }
                    }
                    return parsed
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    fun fetchSubtitle(
        primaryCallback: (List<DramaProgress>) -> Unit,
        secondaryCallback: (List<DramaProgress>) -> Unit
    ) {
        val ids = HistoryIdStore.getIds()
        DramaRequest.getLazyInstance().requestByList(ids, { response ->
            val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val parsed = JSON.parseObject(data, DramaIdLists::class.java)
                if (parsed != null) {
                    val primaryIds = parsed.primaryIds
                    if (primaryIds != null) {
                        loadByIds(primaryIds, callback = primaryCallback)
                    }
                    val secondaryIds = parsed.secondaryIds
                    if (secondaryIds != null) {
                        loadByIds(secondaryIds, callback = secondaryCallback)
                    }
                }
            }
        }, {
        })
    }

    fun fetchWatchCounts(callback: (Int, Int) -> Unit) {
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cached = MmkvJsonStore.read(query)
        if (cached != null) {
            try {
                val parsed = JSON.parseObject(cached, UserDramaData::class.java)
                if (parsed != null) {
                    currentPage = parsed.currentPage
                    pageSize = parsed.pageSize
                }
            } catch (e: Exception) {
            }
        }
        checkStatusDelayed(1800000L) { callback.invoke(currentPage, pageSize) }
    }

    private fun saveCounts(d: Int, e: Int) {
        currentPage = d
        pageSize = e
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cached = MmkvJsonStore.read(query)
        if (cached != null) {
            try {
                val parsed = JSON.parseObject(cached, UserDramaData::class.java)
                if (parsed != null) {
                    parsed.currentPage = currentPage
                    parsed.pageSize = pageSize
                    val saveObj = JSONObject()
                    saveObj.put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    saveObj.put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        JSONObject(JSON.toJSONString(parsed))
                    )
                    MmkvJsonStore.write(saveObj)
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun saveWatchRecord(record: UserDramaData.UserStatistics) {
        watchRecord = record
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cached = MmkvJsonStore.read(query)
        if (cached != null) {
            try {
                val parsed = JSON.parseObject(cached, UserDramaData::class.java)
                if (parsed != null) {
                    parsed.statistics = watchRecord
                    val saveObj = JSONObject()
                    saveObj.put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    saveObj.put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        JSONObject(JSON.toJSONString(parsed))
                    )
                    MmkvJsonStore.write(saveObj)
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun saveSelectedEpisode(episode: Int) {
        if (episode != -1) {
            val info = balanceInfo
            if (info != null) {
                val selected = info.selected
                if (selected != null) {
                    info.selected.configId = episode
                    val configs = info.rateConfigs
                    if (configs != null) {
                        for (cfg in configs) {
                            if (cfg != null && episode == cfg.id) {
                                info.selected.rate = cfg.rate
                                info.selected.userRate = cfg.userRate
                            }
                        }
                    }
                    val query = JSONObject()
                    query.put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    val cached = MmkvJsonStore.read(query)
                    if (cached != null) {
                        try {
                            val parsed = JSON.parseObject(cached, UserDramaData::class.java)
                            if (parsed != null) {
                                parsed.balanceInfo = balanceInfo
                                val saveObj = JSONObject()
                                saveObj.put(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                                saveObj.put(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    JSONObject(JSON.toJSONString(parsed))
                                )
                                MmkvJsonStore.write(saveObj)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    private fun saveBalance(balance: Double?, ratio: Double?) {
        val info = balanceInfo
        if (info != null && balance != null) {
            info.balance = balance
            info.displayAmount = formatAmountUnit(info, balance.toString())
        }
        if (balanceInfo != null) {
            val query = JSONObject()
            query.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val cached = MmkvJsonStore.read(query)
            if (cached != null) {
                try {
                    val parsed = JSON.parseObject(cached, UserDramaData::class.java)
                    if (parsed != null) {
                        parsed.balanceInfo = balanceInfo
                        val saveObj = JSONObject()
                        saveObj.put(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        saveObj.put(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            JSONObject(JSON.toJSONString(parsed))
                        )
                        MmkvJsonStore.write(saveObj)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    fun reportWatch(
        dramaId: Long,
        episode: Int,
        type: Int,
        name: String,
        extra: String,
        duration: Int,
        onResult: ((Int) -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        LogUtils.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episode +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type
        )
        DramaRequest.getLazyInstance().requestWatchReport(dramaId, episode, type, name, extra, duration, { response ->
            val data = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val count = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                saveCounts(
                    data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                    data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                )
                saveSelectedEpisode(data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))
                try {
                    val statistics = JSON.parseObject(
                        data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        UserDramaData.UserStatistics::class.java
                    )
                    if (type == 2) {
                        val record = watchRecord
                        if (record != null) {
                            if (record.stage == statistics.stage) {
                                UiExecutor.runOnUi {
                                    onError?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                }
                            } else {
                                UiExecutor.runOnUi { onResult?.invoke(count) }
                            }
                        }
                    } else {
                        UiExecutor.runOnUi { onResult?.invoke(count) }
                    }
                    saveWatchRecord(statistics)
                } catch (e: Exception) {
                }
                newestItems = JSON.parseArray(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    UserDramaData.ViewedDrama::class.java
                )
            } else {
                UiExecutor.runOnUi {
                    onError?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                val decreased = currentPage - 1
                saveCounts(if (decreased >= 0) decreased else 0, pageSize)
            }
        }, {
            UiExecutor.runOnUi {
                onError?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            val decreased = currentPage - 1
            saveCounts(if (decreased < 0) 0 else decreased, pageSize)
        })
    }

    fun fetchMovieBalance(
        id: Long,
        type: Int,
        onSuccess: ((MovieTicketBalanceBean) -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        DramaRequest.getLazyInstance().requestEncrypted(id, type, { response ->
            val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val parsed = JSON.parseObject(data, MovieTicketBalanceBean::class.java)
                saveBalance(parsed.balance, parsed.ratio)
                saveCounts(parsed.currentPage, parsed.pageSize)
                fetchCategory(parsed.ticketAmount.toString()) { text -> parsed.ticketDisplay = text }
                fetchCategory(parsed.balance.toString()) { text -> parsed.balanceDisplay = text }
                UiExecutor.runOnUi { onSuccess?.invoke(parsed) }
            } else {
                UiExecutor.runOnUi {
                    onError?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        }, {
            UiExecutor.runOnUi {
                onError?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        })
    }

    // Amount after applying the selected rate and its caps, expressed in the user's rate
    private fun formatAmount(info: UserDramaData.BalanceInfo, amount: String): String {
        var result = amount
        userId?.let { id ->
            if (id.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                val selectedId = info.selected?.configId
                if (selectedId != null) {
                    LogUtils.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + selectedId
                    )
                    LogUtils.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result
                    )
                    val configs = info.rateConfigs
                    if (configs != null) {
                        for (cfg in configs) {
                            if (cfg != null && cfg.id == selectedId) {
                                LogUtils.log(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cfg
                                )
                                val rateRebate = BigDecimal(cfg.rate).multiply(
                                    BigDecimal(0.01)
                                )
                                val userRebate = BigDecimal(cfg.userRate).multiply(BigDecimal(0.01))
                                LogUtils.log(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rateRebate
                                )
                                LogUtils.log(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + userRebate
                                )
                                val detailInfo = detail
                                if (detailInfo != null) {
                                    val realAmount = DecimalMath.multiply(
                                        detailInfo.baseAmount,
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    )
                                    if (!DecimalMath.greaterThan(result, realAmount)) {
                                        result = realAmount
                                    }
                                }
                                LogUtils.log(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result
                                )
                                var amount1 = BigDecimal(result).multiply(rateRebate).toString()
                                LogUtils.log(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount1
                                )
                                val detailInfo2 = detail
                                if (detailInfo2 != null) {
                                    if (DecimalMath.greaterThan(amount1, detailInfo2.maxAmount)) {
                                        amount1 = detailInfo2.maxAmount
                                    }
                                }
                                LogUtils.log(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount1
                                )
                                val amount2 = BigDecimal(amount1)
                                    .divide(userRebate, 4, RoundingMode.HALF_UP).toString()
                                LogUtils.log(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount2
                                )
                                return DecimalMath.format(amount2)
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    // Amount expressed in the user's selected rate
    private fun formatAmountUnit(info: UserDramaData.BalanceInfo, amount: String): String {
        if (userId != null && userId!!.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            val selectedId = info.selected?.configId
            if (selectedId != null) {
                LogUtils.log(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + selectedId
                )
                LogUtils.log(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount
                )
                val configs = info.rateConfigs
                if (configs != null) {
                    for (cfg in configs) {
                        if (cfg != null && cfg.id == selectedId) {
                            LogUtils.log(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cfg
                            )
                            val userRebate = BigDecimal(cfg.userRate).multiply(BigDecimal(0.01)).toString()
                            LogUtils.log(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + userRebate
                            )
                            val realAmount = DecimalMath.divide(amount, userRebate, 4).toString()
                            val display = DecimalMath.format(realAmount)
                            LogUtils.log(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + realAmount
                            )
                            return display
                        }
                    }
                }
            }
        }
        return DecimalMath.format(amount)
    }

    fun fetchVipStatus(cb: (Boolean) -> Unit) {
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cached = MmkvJsonStore.read(query)
        if (cached != null) {
            try {
                val parsed = JSON.parseObject(cached, UserDramaData::class.java)
                if (parsed != null) {
                    vipFlag = parsed.vip
                }
            } catch (e: Exception) {
            }
        }
        val savedFlag = vipFlag
        if (savedFlag != null) {
            cb.invoke(savedFlag)
            return
        }
        checkStatus { vipFlag?.let { cb.invoke(it) } }
    }

    fun fetchBalanceInfoDetail(cb: (UserDramaData.BalanceInfo) -> Unit) {
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cached = MmkvJsonStore.read(query)
        if (cached != null) {
            try {
                val parsed = JSON.parseObject(cached, UserDramaData::class.java)
                if (parsed != null) {
                    balanceInfo = parsed.balanceInfo
                }
            } catch (e: Exception) {
            }
        }
        val info = balanceInfo
        if (info != null) {
            info.displayAmount = formatAmountUnit(info, info.balance.toString())
            UiExecutor.runOnUi { cb.invoke(info) }
            return
        }
        checkStatusDelayed {
            val i = balanceInfo
            if (i != null) {
                i.displayAmount = formatAmountUnit(i, i.balance.toString())
                UiExecutor.runOnUi { cb.invoke(i) }
            }
        }
    }

    fun fetchEpisodeCount(cb: (List<UserDramaData.DramaConfigInfo.RecommendDrama>) -> Unit) {
        val detailInfo = detail
        if (detailInfo != null) {
            cb.invoke(detailInfo.recommendDramas)
            return
        }
        checkStatus {
            val current = detail
            if (current != null) {
                cb.invoke(current.recommendDramas)
            }
        }
    }

    fun fetchUserConfig(cb: (DramaUserConfig?) -> Unit) {
        DramaRequest.getLazyInstance().requestUserConfig({ response ->
            if (response != null) {
                val data = response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                try {
                    val config = JSON.parseObject(data, DramaUserConfig::class.java)
                    UiExecutor.runOnUi { cb.invoke(config) }
                    return@requestUserConfig
                } catch (e: Exception) {
                }
            }
            UiExecutor.runOnUi { cb.invoke(null) }
        }, {
            UiExecutor.runOnUi { cb.invoke(null) }
        })
    }

    fun addBalance(type: Int, amount: Int, source: Int, cb: (String?) -> Unit) {
        addBalance(type, amount, source, null, cb)
    }

    fun addBalance(type: Int, amount: Int, source: Int, extra: String?, cb: (String?) -> Unit) {
        DramaRequest.getLazyInstance().requestAddBalance(type, amount, source, extra, { response ->
            val data = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                val addedBalance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val newBalance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                if (newBalance != -1.0) {
                    saveBalance(newBalance, null)
                }
                fetchBalanceInfoDetail { info ->
                    UiExecutor.runOnUi {
                        if (addedBalance.isNaN()) {
                            cb.invoke(null)
                        } else {
                            cb.invoke(formatAmountUnit(info, addedBalance.toString()))
                        }
                    }
                }
            }
        }, {
            UiExecutor.runOnUi { cb.invoke(null) }
        })
    }

    fun fetchUserId(cb: (String?) -> Unit) {
        val id = userId
        if (id != null) {
            cb.invoke(id)
            return
        }
        checkStatus {
            val current = userId
            if (current != null) {
                cb.invoke(current)
                return@checkStatus
            }
            cb.invoke(null)
        }
    }

    fun fetchStatusBalanceCount(cb: (Int) -> Unit) {
        val savedCount = startPage
        if (savedCount != null) {
            UiExecutor.runOnUi { cb.invoke(savedCount) }
            return
        }
        checkStatus {
            val item = startPage
            if (item != null) {
                UiExecutor.runOnUi { cb.invoke(item) }
                return@checkStatus
            }
            UiExecutor.runOnUi { cb.invoke(1) }
        }
    }

    fun fetchStartIndex(cb: (Int) -> Unit) {
        val freeConfig = detail?.freeEpisodeConfig
        if (freeConfig != null) {
            UiExecutor.runOnUi { cb.invoke(freeConfig.defaultFreeCount) }
            return
        }
        checkStatus {
            val f = detail?.freeEpisodeConfig
            if (f != null) {
                UiExecutor.runOnUi { cb.invoke(f.defaultFreeCount) }
                return@checkStatus
            }
            UiExecutor.runOnUi { cb.invoke(0) }
        }
    }

    fun fetchPayInfoAt(title: String): Boolean {
        return title.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun getNewestItemsCount(item: DramaProgress): Int {
        if (item.sortIndex > 0) {
            return item.sortIndex
        } else {
            newestItems?.let {
                for (view in it) {
                    if (item.dramaInfo != null && (view.dramaId == item.dramaInfo.id.toString() && view.sortIndex > 0)) {
                        item.sortIndex = view.sortIndex
                        return item.sortIndex
                    } else if (item.ksDrama != null && (view.dramaId == item.ksDrama.tubeData.tubeId.toString() && view.sortIndex > 0)) {
                        item.sortIndex = view.sortIndex
                        return item.sortIndex
                    }
                }
            }
        }
        return totalCount + 1
    }

    fun fetchMemberCheck(cb: (Boolean) -> Unit) {
        if (detail != null) {
            cb.invoke(activityInfo != null)
            return
        }
        checkStatus { cb.invoke(activityInfo != null) }
    }

    fun getActivityInfo(): UserDramaData.MemberData.UserMemberInfo? {
        return activityInfo?.userMemberInfo
    }

    fun fetchActivityListInfo(cb: (List<UserDramaData.DramaConfigInfo.RecommendDrama>?) -> Unit) {
        if (detail != null) {
            cb.invoke(activityInfo?.recommendDramas)
            return
        }
        checkStatus { cb.invoke(activityInfo?.recommendDramas) }
    }

    fun fetchActivityListSummary(cb: (List<UserDramaData.MemberData.MemberGoods>?) -> Unit) {
        if (detail != null) {
            cb.invoke(activityInfo?.goods)
            return
        }
        checkStatus { cb.invoke(activityInfo?.goods) }
    }

    fun fetchPlayableStatus(cb: ((Boolean) -> Unit)?) {
        fetchMemberStatus(Long.MIN_VALUE, cb)
    }

    fun fetchLockedStatus(cb: ((Boolean) -> Unit)?) {
        fetchMemberStatus(Long.MAX_VALUE, cb)
    }

    fun fetchMemberStatus(ttl: Long, cb: ((Boolean) -> Unit)?) {
        checkStatus(ttl) {
            if (detail != null) {
                val memberInfo = activityInfo?.userMemberInfo
                if (memberInfo != null) {
                    if (memberInfo.status == 20) {
                        needRefresh = true
                        UiExecutor.runOnUi { cb?.invoke(true) }
                        return@checkStatus
                    }
                    if (memberInfo.status == 0) {
                        UiExecutor.runOnUi { cb?.invoke(false) }
                        if (needRefresh) {
                            fetchPlayableStatus { }
                            needRefresh = false
                        }
                        return@checkStatus
                    }
                    if (DramaGroupManager.getInstance().getLevelValue() < memberInfo.requiredLevel) {
                        needRefresh = true
                        UiExecutor.runOnUi { cb?.invoke(true) }
                        return@checkStatus
                    }
                }
                UiExecutor.runOnUi { cb?.invoke(false) }
            }
        }
    }

    private var needRefresh: Boolean = false

    fun fetchCountAmount(cb: (Double) -> Unit) {
        val detailInfo = detail
        if (detailInfo != null) {
            cb.invoke(detailInfo.rewardAmount)
            return
        }
        checkStatus { detail?.let { cb.invoke(it.rewardAmount) } }
    }

    var currentItem: DramaProgress? = null
    var selectedItem: DramaProgress? = null

    fun fetchCountDetail(cb: (Int) -> Unit) {
        val detailInfo = detail
        if (detailInfo != null) {
            cb.invoke(detailInfo.rewardCount)
            return
        }
        checkStatus { detail?.let { cb.invoke(it.rewardCount) } }
    }

    fun fetchLocalItem(title: String, cb: (DramaProgress?) -> Unit) {
        val ids = ArrayList<String>()
        ids.add(title)
        fetchItemsByKey(ids) { items -> cb.invoke(items.firstOrNull()) }
    }

    fun fetchItemsByKey(ids: List<String>, cb: (List<DramaProgress>) -> Unit) {
        loadByIds(ids, -1L) { items ->
            val result = ArrayList<DramaProgress>()
            for (id in ids) {
                findItemCopyById(id, items)?.let { result.add(it) }
            }
            cb.invoke(result)
        }
    }

    fun fetchDramasOfType(typeName: String, cb: (List<DramaProgress>) -> Unit) {
        val result = ArrayList<DramaProgress>()
        loadDramaItems(1800000L) { items ->
            for (item in items) {
                if (item.dramaInfo.typeName == typeName) {
                    result.add(item)
                }
            }
            cb.invoke(result)
        }
    }

    fun fetchCategory(categoryId: String, cb: (String) -> Unit) {
        fetchBalanceInfoDetail { info -> cb.invoke(formatAmount(info, categoryId)) }
    }

    fun fetchSubtitleFor(categoryId: String, cb: (String) -> Unit) {
        fetchBalanceInfoDetail { info -> cb.invoke(formatAmountUnit(info, categoryId)) }
    }

    fun fetchEpisodeList(info: KsDramaItem, cb: (DramaProgress) -> Unit) {
        val progress = DramaProgress()
        progress.source = 2
        progress.ksDrama = info
        val tubeData = info.tubeData
        if (tubeData != null) {
            checkStatus {
                newestItems?.let { it ->
                    for (view in it) {
                        if (tubeData.tubeId.toString() == view.dramaId) {
                            progress.watchedEpisode = view.watchedEpisode
                            progress.duration = view.duration
                            progress.unlockedRanges = view.unlockedRanges
                            progress.watchedRanges = view.watchedRanges
                            progress.sortIndex = view.sortIndex
                            progress.updateTime = view.updateTime

                            val episodeCount = tubeData.episodeCount
                            val allEpisodes = TreeSet<DramaProgress.Episode>()
                            for (i in 0 until episodeCount) {
                                allEpisodes.add(DramaProgress.Episode.create(i + 1, true))
                            }
                            val unlockedEpisodes = TreeSet<DramaProgress.Episode>()
                            progress.unlockedRanges?.let { ranges ->
                                for (s in ranges) {
                                    val parts = s.split(*arrayOf<String>())
                                    if (parts.isEmpty()) continue
                                    try {
                                        if (parts.size > 1) {
                                            var start = parts[0].toInt()
                                            val end = parts[1].toInt()
                                            if (start > end) continue
                                            while (true) {
                                                unlockedEpisodes.add(DramaProgress.Episode.create(start, false))
                                                if (start == end) break
                                                start++
                                            }
                                        } else {
                                            unlockedEpisodes.add(DramaProgress.Episode.create(parts[0].toInt(), false))
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                            val freeCount = progress.freeCount
                            if (freeCount >= 1) {
                                var i = 1
                                while (true) {
                                    unlockedEpisodes.add(DramaProgress.Episode.create(i, false))
                                    if (i == freeCount) break
                                    i++
                                }
                            }
                            allEpisodes.removeAll(unlockedEpisodes)
                            allEpisodes.addAll(unlockedEpisodes)
                            progress.episodes = ArrayList<DramaProgress.Episode>().apply { addAll(allEpisodes) }

                            progress.watchedRanges?.let { ranges ->
                                for (s in ranges) {
                                    val parts = s.split(*arrayOf<String>())
                                    if (parts.isEmpty()) continue
                                    try {
                                        if (parts.size > 1) {
                                            var start = parts[0].toInt()
                                            val end = parts[1].toInt()
                                            if (start > end) continue
                                            while (true) {
                                                progress.episodes[start - 1].watched = true
                                                if (start == end) break
                                                start++
                                            }
                                        } else {
                                            progress.episodes[parts[0].toInt() - 1].watched = true
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                            return@checkStatus
                        }
                    }
                }
            }
        }
        UiExecutor.runOnUi {
            cb.invoke(progress)
        }
    }

    fun fetchNewestList(cb: (List<DramaTypeList>) -> Unit) {
        val startTime = SystemClock.elapsedRealtime()
        LogUtils.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startTime
        )
        loadDramaItems { items ->
            TaskExecutor.getInstance().execute {
                val result = ArrayList<DramaTypeList>()
                detail?.let {
                    it.typeConfigs?.let { configs ->
                        val configIterator = configs.withIndex().iterator()
                        while (configIterator.hasNext()) {
                            val indexedValue = configIterator.next()
                            val config = indexedValue.value
                            if (config != null) {
                                val group = DramaTypeList()
                                group.typeId = config.typeId
                                group.typeName = config.typeName
                                group.items = buildItemListInstance(
                                    config.excludedIds, config.typeId, config.typeName,
                                    config.specialIdxConfigs, items
                                )
                                result.add(group)
                            }
                        }
                    }
                }
                UiExecutor.runOnUi {
                    val endTime = SystemClock.elapsedRealtime()
                    LogUtils.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (endTime - startTime)
                    )
                    cb.invoke(result)
                }
            }
        }
    }

    fun fetchNewestIds(cb: (String?) -> Unit) {
        if (newestItems != null && newestItems!!.isNotEmpty()) {
            newestItems!![0].dramaId?.let {
                cb.invoke(it)
                return
            }
        }
        checkStatus {
            newestItems?.let {
                if (it.isNotEmpty()) {
                    it[0].dramaId?.let { id ->
                        cb.invoke(id)
                        return@checkStatus
                    }
                }
            }
            cb.invoke(null)
        }
    }

    fun fetchTubeItems(cb: (List<DramaProgress>) -> Unit) {
        DramaDataCenter.getInstance().fetchStatusBalanceCount { mode ->
            if (mode == 2) {
                UiExecutor.runOnUi {
                    cb.invoke(ArrayList<DramaProgress>())
                }
                return@fetchStatusBalanceCount
            }
            loadDramaItems { items ->
                cb.invoke(items)
            }
        }
    }

    private fun loadDramaItems(ttl: Long = CACHE_TTL_MS, cb: (List<DramaProgress>) -> Unit) {
        val listSource = Observable.create<List<DramaInfo>> { emitter ->
            fetchList(ttl) { list -> emitter.onNext(list) }
        }
        val statusSource = Observable.create<Boolean> { emitter ->
            checkStatus(ttl) { result -> emitter.onNext(result) }
        }
        Observable.zip(listSource, statusSource, buildZipper())
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                UiExecutor.runOnUi { cb.invoke(result ?: ArrayList()) }
            }, { _ ->
                UiExecutor.runOnUi { cb.invoke(ArrayList()) }
            })
    }

    // Combines the drama list with the user's progress and episode lock state once the status is known
    private fun buildZipper(): BiFunction<List<DramaInfo>, Boolean, List<DramaProgress>> {
        return BiFunction { dramaInfos, fetchSuccess ->
            if (!fetchSuccess) {
                return@BiFunction ArrayList<DramaProgress>()
            } else {
                val list = ArrayList<DramaProgress>()
                for (info in dramaInfos) {
                    val progress = DramaProgress()
                    progress.dramaInfo = info
                    list.add(progress)
                    newestItems?.let { viewedList ->
                        for (viewed in viewedList) {
                            if (info.id.toString() != viewed.dramaId) {
                                continue
                            }
                            progress.dramaInfo.watchedEpisode = viewed.watchedEpisode
                            progress.watchedEpisode = viewed.watchedEpisode
                            progress.duration = viewed.duration
                            progress.unlockedRanges = viewed.unlockedRanges
                            progress.watchedRanges = viewed.watchedRanges
                            progress.sortIndex = viewed.sortIndex
                            progress.updateTime = viewed.updateTime

                            val N = progress.dramaInfo.totalEpisodes
                            val allEpisodes = TreeSet<DramaProgress.Episode>()
                            for (i in 0 until N) {
                                allEpisodes.add(DramaProgress.Episode.create(i + 1, true))
                            }
                            val unlockedEpisodes = TreeSet<DramaProgress.Episode>()
                            progress.unlockedRanges?.let {
                                for (s in it) {
                                    val parts = s.split(*arrayOf<String>())
                                    if (parts.isEmpty()) continue
                                    try {
                                        if (parts.size > 1) {
                                            var start = parts[0].toInt()
                                            val end = parts[1].toInt()
                                            if (start > end) continue
                                            while (true) {
                                                unlockedEpisodes.add(DramaProgress.Episode.create(start, false))
                                                if (start == end) break
                                                start++
                                            }
                                        } else {
                                            unlockedEpisodes.add(DramaProgress.Episode.create(parts[0].toInt(), false))
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                            val freeCount = progress.freeCount
                            if (freeCount >= 1) {
                                var i = 1
                                while (true) {
                                    unlockedEpisodes.add(DramaProgress.Episode.create(i, false))
                                    if (i == freeCount) break
                                    i++
                                }
                            }
                            allEpisodes.removeAll(unlockedEpisodes)
                            allEpisodes.addAll(unlockedEpisodes)
                            progress.episodes = ArrayList<DramaProgress.Episode>().apply { addAll(allEpisodes) }

                            progress.watchedRanges?.let {
                                for (s in it) {
                                    val parts = s.split(*arrayOf<String>())
                                    if (parts.isEmpty()) continue
                                    try {
                                        if (parts.size > 1) {
                                            var start = parts[0].toInt()
                                            val end = parts[1].toInt()
                                            if (start > end) continue
                                            while (true) {
                                                progress.episodes[start - 1].watched = true
                                                if (start == end) break
                                                start++
                                            }
                                        } else {
                                            progress.episodes[parts[0].toInt() - 1].watched = true
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                            break
                        }
                    }
                    detail?.let {
                        it.freeEpisodeConfig?.let { f ->
                            var matched = false
                            val dramaConfigs = f.dramaConfigs
                            if (dramaConfigs != null) {
                                for (s in dramaConfigs) {
                                    if (s != null && info.id == s.dramaId) {
                                        progress.freeCount = s.freeCount
                                        matched = true
                                        break
                                    }
                                }
                            }
                            if (!matched) {
                                progress.freeCount = it.freeEpisodeConfig.defaultFreeCount
                            }
                        }
                        it.typeConfigs?.forEach { typeConfig ->
                            typeConfig.specialIdxConfigs?.let { specials ->
                                for (special in specials) {
                                    if (special.dramaId == progress.dramaInfo.id.toString()) {
                                        progress.label = special.label
                                        progress.labelStyle = special.labelStyle
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                return@BiFunction list
            }
        }
    }

    var tubeDataSource: KsTubeSource? = null

    /** The Kuaishou item the play screen is opened with (DramaPlayActivity.openKsDramaPlay). */
    var ksItem: KsDramaItem? = null

    /** Content-page settings of [ksItem]: its tube, the episode to start at, the free and unlock counts. */
    fun getKsConfig(): com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaConfig? = ksItem?.playInfo?.let { info ->
        com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaConfig().apply {
            tubeId = info.tubeId
            startEpisode = info.episodeNumber
            freeEpisodeCount = info.freeEpisodeCount
            unlockEpisodeCount = info.unlockEpisodeCount
        }
    }

    companion object Companion {
        private val instanceHolder: DramaDataCenter by lazy { DramaDataCenter() }

        const val MODE_ONE = 1
        const val MODE_TWO = 2
        private const val CACHE_TTL_MS = 30_000L

        fun getInstance(): DramaDataCenter {
            return instanceHolder
        }
    }

    init {
        val saveObj = JSONObject()
        saveObj.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        MmkvJsonStore.register(saveObj)
    }

    private fun loadByIds(
        ids: List<String>,
        ttl: Long = CACHE_TTL_MS,
        callback: (List<DramaProgress>) -> Unit
    ) {
        val listSource = Observable.create<List<DramaInfo>> { emitter ->
            val longIds = ArrayList<Long>()
            for (s in ids) {
                try {
                    longIds.add(s.toLong())
                } catch (e: Exception) {
                }
            }
            ComponentProvider.getInstance().getDramaService()
                .loadDramasByIds(ContextHolder.getContext(), longIds) { list: List<DramaInfo> ->
                    emitter.onNext(list)
                }
        }
        val statusSource = Observable.create<Boolean> { emitter ->
            checkStatus(ttl) { result -> emitter.onNext(result) }
        }
        Observable.zip(listSource, statusSource, buildZipper())
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                UiExecutor.runOnUi { callback.invoke(result ?: ArrayList()) }
            }, { _ ->
                UiExecutor.runOnUi { callback.invoke(ArrayList()) }
            })
    }

    // Copies the items of one type, leaving out excluded ids and moving special items to their configured index
    private fun buildItemListInstance(
        keepIds: List<String>,
        position: Int,
        payStartId: String,
        payRanges: List<UserDramaData.DramaConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?,
        items: List<DramaProgress>
    ): MutableList<DramaProgress> {
        val result = ArrayList<DramaProgress>()
        if (position == 0) {
            items.forEach { item ->
                item.typeId = position
                if (keepIds.contains(item.dramaInfo.id.toString())) {
                    return@forEach
                } else {
                    val copy = DramaProgress.copy(item)
                    result.add(copy)
                }
            }
        } else {
            items.forEach { item ->
                item.typeId = position
                if (item.dramaInfo.typeName == payStartId && !keepIds.contains(item.dramaInfo.id.toString())) {
                    val copy = DramaProgress.copy(item)
                    result.add(copy)
                }
            }
        }
        val removals = ArrayList<DramaProgress>()
        val overlaps = HashMap<Int, DramaProgress>()
        result.forEach { item ->
            payRanges?.forEach { range ->
                if (range != null && range.dramaId == item.dramaInfo.id.toString()) {
                    removals.add(item)
                    overlaps[range.index] = item
                }
            }
        }
        result.removeAll(removals)
        val sortedRanges = TreeSet<Int>()
        sortedRanges.addAll(overlaps.keys)
        for (range in sortedRanges) {
            val item = overlaps[range]
            if (item != null) {
                if (result.size > range) {
                    if (range > 0) {
                        result.add(range - 1, item)
                    }
                } else {
                    result.add(item)
                }
            }
        }
        return result
    }

    private fun findItemCopyById(
        id: String,
        items: List<DramaProgress>
    ): DramaProgress? {
        for (item in items) {
            if (item.dramaInfo.id.toString() == id) {
                return DramaProgress.copy(item)
            }
        }
        return null
    }

    private fun findItemById(
        id: String,
        items: List<DramaProgress>
    ): DramaProgress? {
        for (item in items) {
            if (item.dramaInfo.id.toString() == id) {
                return item
            }
        }
        return null
    }
}
