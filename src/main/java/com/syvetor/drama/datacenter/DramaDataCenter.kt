/*
 * Keeps one process-wide copy of the user's drama status (mode, ticket counts, balance, daily
 * statistics, viewed dramas, server config and membership) and answers callers from it, asking
 * DramaRequest again only when the copy is too old. checkStatus and fetchList merge overlapping
 * requests, so one network call answers every caller queued while it runs. requestStatus fills the
 * fields and writes a trimmed copy of the response to MmkvJsonStore; the save* helpers change a
 * field, then read, patch and rewrite that stored entry. loadDramaItems and loadByIds wait for
 * both the drama list and the status, and buildZipper merges them into DramaProgress items with
 * episode lock and finish state.
 */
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

    /**
     * Checked against a marker string in formatAmount and formatAmountUnit to decide whether
     * amounts are converted by the selected ratio config; every successful status parse overwrites
     * it.
     */
    private var userMode: String? = null
    /**
     * Set only while still null, so the first status that carries a value fixes it for the life of
     * the process; later statuses cannot change it.
     */
    private var dramaSourceType: Int? = null
    /**
     * getViewOrder returns this plus one for dramas that have no view order of their own or from
     * viewedDramas.
     */
    private var lastViewOrder: Int = 0
    /**
     * This and movieTicketTotal come from a status response, the stored entry, reportWatch or
     * fetchMovieBalance, and saveCounts keeps the stored entry in step with them.
     */
    private var movieTicketCount: Int = 0
    private var movieTicketTotal: Int = 0
    /**
     * Read from the stored entry by fetchNewUserFlag before any network request, so a stored value
     * wins over a missing field.
     */
    private var newUserFlag: Boolean? = null
    /**
     * One shared object: saveSelectedEpisode and saveBalance change it in place before writing it
     * back, and fetchBalanceInfoDetail replaces it with the stored copy on each call.
     */
    private var balanceInfo: UserDramaData.BalanceInfo? = null
    private var userStatistics: UserDramaData.UserStatistics? = null
    /**
     * Order as sent by the server; fetchDramaHistory, fetchLastViewedDramaId and buildZipper all
     * read it in that order, and reportWatch replaces it after each report.
     */
    private var viewedDramas: List<UserDramaData.ViewedDrama>? = null
    /**
     * Replaced only by a status request made with refresh set; several getters treat a non-null
     * value as meaning a status has already been loaded.
     */
    private var configInfo: UserDramaData.DramaConfigInfo? = null
    private var memberData: UserDramaData.MemberData? = null

    /**
     * elapsedRealtime of the last successful status request; -1 means none yet, and checkStatus
     * needs a positive stamp before it trusts the cache.
     */
    private var lastFetchTime: Long = -1L
    /**
     * True while one status request is in flight; checkStatus flips it with compareAndSet so only
     * one caller starts a request.
     */
    private val statusLoading = AtomicBoolean(false)
    /**
     * Callbacks waiting for the in-flight status request; the copy-on-write list lets callers add
     * entries while the list is being drained.
     */
    private val statusCallbacks = CopyOnWriteArrayList<((Boolean) -> Unit)?>()

    /**
     * Same scheme as the status fields above, but for the full drama list that fetchList loads.
     */
    private var lastListFetchTime: Long = -1L
    private val listLoading = AtomicBoolean(false)
    private val listCallbacks = CopyOnWriteArrayList<((List<DramaInfo>) -> Unit)?>()
    /**
     * Last list delivered by loadDramaList, handed out by fetchList while it is fresh enough.
     */
    private var cachedList: List<DramaInfo>? = null

    // Answers from the recent status when it is fresh enough, otherwise queues the callback
    // behind a single running status request.
    private fun checkStatus(ttl: Long = CACHE_TTL_MS, callback: (Boolean) -> Unit) {
        // Example: ttl 30000 and a success 10 s ago gives 10000 <= 30000, so the callback gets
        // true at once on the caller's thread. A negative ttl or Long.MIN_VALUE never passes,
        // because the elapsed difference is never negative, so the call always goes to the request
        // path.
        if (lastFetchTime > 0 && SystemClock.elapsedRealtime() - lastFetchTime <= ttl) {
            callback.invoke(true)
            return
        }

        // Only the caller that moves the flag from false to true starts requestStatus; everyone
        // else reaches the else branch and waits in statusCallbacks.
        if (statusLoading.compareAndSet(false, true)) {
            statusCallbacks.add(callback)
            requestStatus(true) { result ->
                if (result) {
                    // Only a success stamps the time, so after a failure the next call asks the
                    // server again instead of trusting stale fields.
                    lastFetchTime = SystemClock.elapsedRealtime()
                }
                // Each for pass walks a snapshot of the copy-on-write list, and the outer while
                // repeats until nothing is left. Callbacks added during the drain, including ones
                // that call checkStatus again, still receive this same result.
                while (statusCallbacks.isNotEmpty()) {
                    for (cb in statusCallbacks) {
                        statusCallbacks.remove(cb)
                        cb?.invoke(result)
                    }
                }
                statusCallbacks.clear()
                // The flag is cleared only after the drain. Until then, new callers join the queue
                // rather than starting a second request.
                statusLoading.set(false)
            }
        } else {
            // Joins the running request and later gets its true or false result, not a cached
            // answer.
            statusCallbacks.add(callback)
        }
    }

    /**
     * Passes straight through to checkStatus with the same ttl, and adds no delay of its own.
     */
    private fun checkStatusDelayed(ttl: Long = CACHE_TTL_MS, callback: (Boolean) -> Unit) {
        checkStatus(ttl, callback)
    }

    /**
     * Hands out cachedList when its stamp is positive and within ttl; otherwise it merges
     * overlapping callers behind one loadDramaList call, the same way checkStatus does.
     */
    private fun fetchList(ttl: Long, callback: (List<DramaInfo>) -> Unit) {
        val cached = cachedList
        if (cached != null && lastListFetchTime > 0 && SystemClock.elapsedRealtime() - lastListFetchTime <= ttl) {
            callback.invoke(cached)
            return
        }

        if (listLoading.compareAndSet(false, true)) {
            listCallbacks.add(callback)
            // The one list passed to this callback is cached and given to every queued caller, so
            // all of them share the same list instance.
            ComponentProvider.getInstance().getDramaService().loadDramaList(ContextHolder.getContext()) { list: List<DramaInfo> ->
                cachedList = list
                while (listCallbacks.isNotEmpty()) {
                    for (cb in listCallbacks) {
                        listCallbacks.remove(cb)
                        cb?.invoke(list)
                    }
                }
                listCallbacks.clear()
                listLoading.set(false)
            }
        } else {
            listCallbacks.add(callback)
        }
    }

    /**
     * The status body is parsed into UserDramaData and copied into the fields. The raw JSON is
     * then stored, so fetchCachedInfo and the other readers can answer on a later start. The
     * callback gets true only when the body was present and parsed.
     */
    private fun requestStatus(refresh: Boolean, callback: (Boolean) -> Unit) {
        DramaRequest.instance.requestFlag(refresh, { response ->
            val dataStr = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (dataStr != null) {
                val parsed = JSON.parseObject(dataStr, UserDramaData::class.java)
                if (parsed != null) {
                    // The only caller in this class, checkStatus, passes true, so configInfo is
                    // replaced on every successful status.
                    if (refresh) {
                        configInfo = parsed.configInfo
                    }
                    // Unlike the other fields, this one is kept once known; see its field comment.
                    if (dramaSourceType == null) {
                        dramaSourceType = parsed.dramaSourceType
                    }
                    userMode = parsed.userMode
                    newUserFlag = parsed.newUser
                    balanceInfo = parsed.balanceInfo
                    movieTicketCount = parsed.currMovieTicket
                    movieTicketTotal = parsed.totalMovieTicket
                    userStatistics = parsed.userStatisticalData
                    viewedDramas = parsed.viewDramaDetails
                    lastViewOrder = parsed.viewOrder
                    memberData = parsed.memberInfo

                    // FlagCache is seeded from the first status only, and later statuses leave it
                    // as it is.
                    if (FlagCache.cachedValue == null) {
                        FlagCache.cachedValue = parsed.newUser
                    }

                    // The group level stored here is the one fetchMemberStatus compares with
                    // requiredLevel.
                    DramaGroupManager.getInstance().setLevelValue(parsed.userGroupPlus)

                    // The stored object pairs a fixed key and value with the status JSON under
                    // dataKey; readers query with the same fixed pair.
                    val saveObj = JSONObject()
                    saveObj.put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    val dataKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // A fresh copy of the raw status with two fields removed is what gets stored,
                    // not the parsed object.
                    val trimmedJson = JSONObject(dataStr)
                    trimmedJson.remove(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    trimmedJson.remove(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    saveObj.put(dataKey, trimmedJson)
                    MmkvJsonStore.write(saveObj)

                    // Returning here keeps the success path from falling through to
                    // callback(false).
                    callback.invoke(true)
                    return@requestFlag
                }
            }
            callback.invoke(false)
        }, {
            // Network failure reports false, so checkStatus leaves lastFetchTime unchanged.
            callback.invoke(false)
        })
    }

    /**
     * Returns the stored status synchronously without waiting for the network, or null when
     * nothing is stored or the stored text fails to parse.
     */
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
                    if (!DateUtils.isSameDay(parsed.userStatisticalData.dataTime, System.currentTimeMillis())) {
                        parsed.userStatisticalData?.let { userStatistics ->
                            userStatistics.todayViewEpisode = 0
                            userStatistics.todayAddTicketTimes = 0
                            userStatistics.todayFinishViewEpisode = 0
                        }
                        // A ttl of -1 never counts as fresh, so this starts a status refresh, or
                        // joins one already running, and ignores its result.
                        checkStatus(-1L) { }
                    }
                    return parsed
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    fun fetchRecommendedByHistory(
        primaryCallback: (List<DramaProgress>) -> Unit,
        secondaryCallback: (List<DramaProgress>) -> Unit
    ) {
        // Stored history ids are sent to the server, which answers with two id lists. Each list is
        // loaded on its own, so the two callbacks may run in either order. A failed request or a
        // missing list calls neither callback.
        val ids = HistoryIdStore.getIds()
        DramaRequest.instance.requestByList(ids, { response ->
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

    /**
     * Fills the counts from the stored entry first, so that a failed status request still answers
     * with the stored numbers.
     */
    fun fetchMovieTicketCounts(callback: (Int, Int) -> Unit) {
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
                    movieTicketCount = parsed.currMovieTicket
                    movieTicketTotal = parsed.totalMovieTicket
                }
            } catch (e: Exception) {
            }
        }
        // 1800000 ms is 30 minutes. A status fetched within that time answers at once; otherwise
        // the callback runs after the request and reads the fields as requestStatus has just set
        // them.
        checkStatusDelayed(1800000L) { callback.invoke(movieTicketCount, movieTicketTotal) }
    }

    /**
     * Updates both in-memory counts first, then patches the stored entry. If nothing is stored
     * yet, or the stored text fails to parse, only memory changes and the error is swallowed.
     */
    private fun saveCounts(d: Int, e: Int) {
        movieTicketCount = d
        movieTicketTotal = e
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // Read, patch and write: the whole stored status is parsed, one part is replaced and the
        // full object is written back. saveWatchRecord, saveSelectedEpisode and saveBalance follow
        // the same pattern.
        val cached = MmkvJsonStore.read(query)
        if (cached != null) {
            try {
                val parsed = JSON.parseObject(cached, UserDramaData::class.java)
                if (parsed != null) {
                    parsed.currMovieTicket = movieTicketCount
                    parsed.totalMovieTicket = movieTicketTotal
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

    /**
     * Stores the server's newest statistics as userStatistics and as the stored entry's
     * userStatisticalData, both in a single call.
     */
    private fun saveWatchRecord(record: UserDramaData.UserStatistics) {
        userStatistics = record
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
                    parsed.userStatisticalData = userStatistics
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

    /**
     * The int is stored as the selected withdraw config id, and that config's withdraw and
     * cashback ratios are copied next to it. -1 means the response had no value, and the method
     * then does nothing.
     */
    private fun saveSelectedEpisode(episode: Int) {
        if (episode != -1) {
            val info = balanceInfo
            if (info != null) {
                val selected = info.userWithdrawInfo
                if (selected != null) {
                    // The id is written even when no config matches it; in that case the previous
                    // ratios stay in place.
                    info.userWithdrawInfo.configId = episode
                    val configs = info.withdrawBalanceRatioConfigs
                    if (configs != null) {
                        // Every matching config overwrites the ratios, so with duplicate ids the
                        // last one in the list wins.
                        for (cfg in configs) {
                            if (cfg != null && episode == cfg.configId) {
                                info.userWithdrawInfo.withdrawRatio = cfg.withdrawRatio
                                info.userWithdrawInfo.cashbackRatio = cfg.cashbackRatio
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

    /**
     * A non-null balance updates the shared balanceInfo and its display text. The stored entry is
     * then rewritten whenever balanceInfo exists, even if balance was null.
     */
    private fun saveBalance(balance: Double?, ratio: Double?) {
        val info = balanceInfo
        if (info != null && balance != null) {
            info.balance = balance
            // The display text goes through formatAmountUnit, so it depends on userMode and the
            // selected config at the moment of the call.
            info.showBalance = formatAmountUnit(info, balance.toString())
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

    /**
     * Reports one viewing event and folds the response into the ticket counts, the selected
     * withdraw config, statistics and viewed dramas. onResult and onError are posted to the UI
     * thread. On any failure one ticket is taken off locally.
     */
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
        DramaRequest.instance.requestDetail(dramaId, episode, type, name, extra, duration, { response ->
            val data = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                // The value passed to onResult; a missing field gives 0.
                val count = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                saveCounts(
                    data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                    data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                )
                // optInt defaults to -1 here, which saveSelectedEpisode treats as no change.
                saveSelectedEpisode(data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))
                try {
                    val statistics = JSON.parseObject(
                        data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        UserDramaData.UserStatistics::class.java
                    )
                    // For type 2 the outcome is judged by whether totalAddTicketTimes changed from
                    // the previous record. With no previous record, neither onResult nor onError
                    // is called.
                    if (type == 2) {
                        val record = userStatistics
                        if (record != null) {
                            // Compares against the old userStatistics, so saveWatchRecord has to
                            // run after this check; storing first would make the two totals always
                            // equal.
                            if (record.totalAddTicketTimes == statistics.totalAddTicketTimes) {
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
                    // Runs only if the statistics parsed; a parse failure skips the callbacks too,
                    // and neither handler is called.
                    saveWatchRecord(statistics)
                } catch (e: Exception) {
                }
                // Replaces the viewed list even when statistics parsing failed, because this sits
                // outside the try.
                viewedDramas = JSON.parseArray(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    UserDramaData.ViewedDrama::class.java
                )
            } else {
                UiExecutor.runOnUi {
                    onError?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                // Example: a count of 3 becomes 2 and 0 stays 0; the total is written back
                // unchanged.
                val decreased = movieTicketCount - 1
                saveCounts(if (decreased >= 0) decreased else 0, movieTicketTotal)
            }
        }, {
            UiExecutor.runOnUi {
                onError?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            val decreased = movieTicketCount - 1
            saveCounts(if (decreased < 0) 0 else decreased, movieTicketTotal)
        })
    }

    /**
     * Parses the balance response, stores its balance and counts, asks for two display strings,
     * and posts onSuccess with the parsed object. An empty body or a network error posts onError
     * instead.
     */
    fun fetchMovieBalance(
        id: Long,
        type: Int,
        onSuccess: ((MovieTicketBalanceBean) -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        DramaRequest.instance.requestEncrypted(id, type, { response ->
            val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // isNullOrEmpty covers both a null response and a missing or empty data field.
            if (!data.isNullOrEmpty()) {
                val parsed = JSON.parseObject(data, MovieTicketBalanceBean::class.java)
                saveBalance(parsed.balance, parsed.ratio)
                // The counts are taken from currentPage and pageSize of the response bean.
                saveCounts(parsed.currentPage, parsed.pageSize)
                fetchFormattedAmount(parsed.ticketAmount.toString()) { text -> parsed.ticketDisplay = text }
                fetchFormattedAmount(parsed.balance.toString()) { text -> parsed.balanceDisplay = text }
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
        // Returned unchanged unless userMode contains the marker and a config matches the selected
        // id.
        var result = amount
        userMode?.let { id ->
            if (id.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                val selectedId = info.userWithdrawInfo?.configId
                if (selectedId != null) {
                    LogUtils.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + selectedId
                    )
                    LogUtils.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result
                    )
                    val configs = info.withdrawBalanceRatioConfigs
                    if (configs != null) {
                        for (cfg in configs) {
                            if (cfg != null && cfg.configId == selectedId) {
                                LogUtils.log(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cfg
                                )
                                // BigDecimal(0.01) takes the exact binary value of the double,
                                // which is a little above 0.01, so these rates carry long
                                // fractions rather than exact hundredths.
                                val rateRebate = BigDecimal(cfg.withdrawRatio).multiply(
                                    BigDecimal(0.01)
                                )
                                val userRebate = BigDecimal(cfg.cashbackRatio).multiply(BigDecimal(0.01))
                                LogUtils.log(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rateRebate
                                )
                                LogUtils.log(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + userRebate
                                )
                                val detailInfo = configInfo
                                if (detailInfo != null) {
                                    // Lower bound: minEcpm times a fixed factor, worked out only
                                    // when configInfo is loaded.
                                    val realAmount = DecimalMath.multiplyDecimal(
                                        detailInfo.minEcpm,
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    ).toString()
                                    // An amount at or below the bound is raised to the bound, so
                                    // the result never starts below it.
                                    if (!DecimalMath.isGreaterThan(result, realAmount)) {
                                        result = realAmount
                                    }
                                }
                                LogUtils.log(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result
                                )
                                // Example: amount 2 with withdrawRatio 50 gives about 1.0; with
                                // cashbackRatio 80 the division below gives about 1.25, shown at
                                // four decimal places, HALF_UP.
                                var amount1 = BigDecimal(result).multiply(rateRebate).toString()
                                LogUtils.log(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount1
                                )
                                val detailInfo2 = configInfo
                                if (detailInfo2 != null) {
                                    // Caps the scaled amount at maxBalanceAward when configInfo is
                                    // loaded.
                                    if (DecimalMath.isGreaterThan(amount1, detailInfo2.maxBalanceAward)) {
                                        amount1 = detailInfo2.maxBalanceAward
                                    }
                                }
                                LogUtils.log(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount1
                                )
                                // A cashbackRatio of 0 makes userRebate zero, and
                                // BigDecimal.divide then throws ArithmeticException, which this
                                // method does not catch.
                                val amount2 = BigDecimal(amount1)
                                    .divide(userRebate, 4, RoundingMode.HALF_UP).toString()
                                LogUtils.log(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount2
                                )
                                // Only this path formats the value; the fallthrough below returns
                                // the input as it came in.
                                return DecimalMath.formatParsed(amount2)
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
        // Like formatAmount without the lower bound, rate or cap: the amount is only divided by
        // the cashback rate. Every path formats the result.
        if (userMode != null && userMode!!.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            val selectedId = info.userWithdrawInfo?.configId
            if (selectedId != null) {
                LogUtils.log(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + selectedId
                )
                LogUtils.log(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount
                )
                val configs = info.withdrawBalanceRatioConfigs
                if (configs != null) {
                    for (cfg in configs) {
                        if (cfg != null && cfg.configId == selectedId) {
                            LogUtils.log(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cfg
                            )
                            // The rate is turned into a string before the division helper gets it,
                            // with the same slightly inexact 0.01 factor as in formatAmount.
                            val userRebate = BigDecimal(cfg.cashbackRatio).multiply(BigDecimal(0.01)).toString()
                            LogUtils.log(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + userRebate
                            )
                            // Example: amount 1.6 with cashbackRatio 80 gives about 2.0000 at
                            // scale 4, before formatParsed.
                            val realAmount = DecimalMath.divideScaledString(amount, userRebate, 4).toString()
                            val display = DecimalMath.formatParsed(realAmount)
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
        // Used when the mode does not match, no config is selected, or no config has the selected
        // id.
        return DecimalMath.formatParsed(amount)
    }

    /**
     * The stored value, when present, takes priority; the network is asked only when neither the
     * stored entry nor memory has a flag.
     */
    fun fetchNewUserFlag(cb: (Boolean) -> Unit) {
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
                    newUserFlag = parsed.newUser
                }
            } catch (e: Exception) {
            }
        }
        val savedFlag = newUserFlag
        if (savedFlag != null) {
            cb.invoke(savedFlag)
            return
        }
        // If the status still has no flag, cb is never called.
        checkStatus { newUserFlag?.let { cb.invoke(it) } }
    }

    /**
     * Reloads balanceInfo from the stored entry, refreshes its display text and posts it to cb on
     * the UI thread. If no balance is known after a status check, cb is not called.
     */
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
            // showBalance is recomputed on every call, so a change of userMode or selected config
            // shows up here.
            info.showBalance = formatAmountUnit(info, info.balance.toString())
            UiExecutor.runOnUi { cb.invoke(info) }
            return
        }
        // Uses the default 30 s ttl, so a recent status answers at once, and the result may still
        // be without balanceInfo.
        checkStatusDelayed {
            val i = balanceInfo
            if (i != null) {
                i.showBalance = formatAmountUnit(i, i.balance.toString())
                UiExecutor.runOnUi { cb.invoke(i) }
            }
        }
    }

    /**
     * With configInfo loaded, cb runs right away on the caller's thread. Otherwise it runs on the
     * thread that finishes the status request, and not at all if configInfo is still missing.
     */
    fun fetchRecommendDramas(cb: (List<UserDramaData.DramaConfigInfo.RecommendDrama>) -> Unit) {
        val detailInfo = configInfo
        if (detailInfo != null) {
            cb.invoke(detailInfo.recommendDramaConfigs)
            return
        }
        checkStatus {
            val current = configInfo
            if (current != null) {
                cb.invoke(current.recommendDramaConfigs)
            }
        }
    }

    /**
     * Fetches the user config anew on each call, with no caching. A missing body, a parse failure
     * or a network error all post null.
     */
    fun fetchUserConfig(cb: (DramaUserConfig?) -> Unit) {
        DramaRequest.instance.requestDefault({ response ->
            if (response != null) {
                val data = response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                try {
                    // parseObject can also return null, for example on empty text, and that null
                    // reaches cb too.
                    val config = JSON.parseObject(data, DramaUserConfig::class.java)
                    UiExecutor.runOnUi { cb.invoke(config) }
                    return@requestDefault
                } catch (e: Exception) {
                }
            }
            UiExecutor.runOnUi { cb.invoke(null) }
        }, {
            UiExecutor.runOnUi { cb.invoke(null) }
        })
    }

    /**
     * Same as the five-argument overload, with no extra value.
     */
    fun addBalance(type: Int, amount: Int, source: Int, cb: (String?) -> Unit) {
        addBalance(type, amount, source, null, cb)
    }

    /**
     * Credits balance on the server, stores the returned balance and gives cb the credited amount
     * as display text. If the response has no data object, cb is not called.
     */
    fun addBalance(type: Int, amount: Int, source: Int, extra: String?, cb: (String?) -> Unit) {
        DramaRequest.instance.requestWithParams(type, amount, source, extra, { response ->
            val data = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                // optDouble without a default yields NaN when the field is missing, and cb then
                // receives null.
                val addedBalance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // -1.0 marks an absent new balance; only a real value is stored.
                val newBalance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                if (newBalance != -1.0) {
                    saveBalance(newBalance, null)
                }
                // The display text is built with the balanceInfo that fetchBalanceInfoDetail
                // loads, so it follows the selected ratio config.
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

    /**
     * The cached mode answers on the caller's thread. Otherwise cb runs after a status check and
     * receives null if the status has no mode.
     */
    fun fetchUserMode(cb: (String?) -> Unit) {
        val id = userMode
        if (id != null) {
            cb.invoke(id)
            return
        }
        checkStatus {
            val current = userMode
            if (current != null) {
                cb.invoke(current)
                return@checkStatus
            }
            cb.invoke(null)
        }
    }

    /**
     * Both paths post cb to the UI thread. When no status supplies a value, cb gets 1.
     */
    fun fetchDramaSourceType(cb: (Int) -> Unit) {
        val savedCount = dramaSourceType
        if (savedCount != null) {
            UiExecutor.runOnUi { cb.invoke(savedCount) }
            return
        }
        checkStatus {
            val item = dramaSourceType
            if (item != null) {
                UiExecutor.runOnUi { cb.invoke(item) }
                return@checkStatus
            }
            UiExecutor.runOnUi { cb.invoke(1) }
        }
    }

    /**
     * Gives the free episode count for all dramas, or 0 when the status has no unlock config; cb
     * is always posted to the UI thread.
     */
    fun fetchGlobalUnlockEpisode(cb: (Int) -> Unit) {
        val freeConfig = configInfo?.unlockEpisodeConfigInfo
        if (freeConfig != null) {
            UiExecutor.runOnUi { cb.invoke(freeConfig.globalUnlockEpisode) }
            return
        }
        checkStatus {
            val f = configInfo?.unlockEpisodeConfigInfo
            if (f != null) {
                UiExecutor.runOnUi { cb.invoke(f.globalUnlockEpisode) }
                return@checkStatus
            }
            UiExecutor.runOnUi { cb.invoke(0) }
        }
    }

    /**
     * A plain substring test on title against a fixed marker, with no network call or cached
     * state.
     */
    fun fetchPayInfoAt(title: String): Boolean {
        return title.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * The item's own positive order is used first. Otherwise the first viewed record with the same
     * drama id or tube id and a positive order is copied into the item, so later calls return at
     * once. With no match the result is lastViewOrder + 1, which is not stored: with lastViewOrder
     * 7 every unmatched item gets 8.
     */
    fun getViewOrder(item: DramaProgress): Int {
        if (item.viewOrder > 0) {
            return item.viewOrder
        } else {
            viewedDramas?.let {
                for (view in it) {
                    if (item.dpDrama != null && (view.dramaId == item.dpDrama.id.toString() && view.viewOrder > 0)) {
                        item.viewOrder = view.viewOrder
                        return item.viewOrder
                    } else if (item.ksDrama != null && (view.dramaId == item.ksDrama.tubeData.tubeId.toString() && view.viewOrder > 0)) {
                        item.viewOrder = view.viewOrder
                        return item.viewOrder
                    }
                }
            }
        }
        return lastViewOrder + 1
    }

    /**
     * True when the loaded status carried member data; a status check runs first only while
     * configInfo is missing.
     */
    fun fetchMemberStatus(cb: (Boolean) -> Unit) {
        if (configInfo != null) {
            cb.invoke(memberData != null)
            return
        }
        checkStatus { cb.invoke(memberData != null) }
    }

    fun getUserMemberInfo(): UserDramaData.MemberData.UserMemberInfo? {
        return memberData?.userMemberInfo
    }

    /**
     * May pass null when the status had no member data.
     */
    fun fetchCarouselDramas(cb: (List<UserDramaData.DramaConfigInfo.RecommendDrama>?) -> Unit) {
        if (configInfo != null) {
            cb.invoke(memberData?.carouselDramas)
            return
        }
        checkStatus { cb.invoke(memberData?.carouselDramas) }
    }

    /**
     * May pass null when the status had no member data or no goods.
     */
    fun fetchMemberGoods(cb: (List<UserDramaData.MemberData.MemberGoods>?) -> Unit) {
        if (configInfo != null) {
            cb.invoke(memberData?.memberGoodsConfigs)
            return
        }
        checkStatus { cb.invoke(memberData?.memberGoodsConfigs) }
    }

    /**
     * Long.MIN_VALUE never counts as fresh, so a status request runs, or the call joins one
     * already running.
     */
    fun refreshMemberActive(cb: ((Boolean) -> Unit)?) {
        fetchMemberStatus(Long.MIN_VALUE, cb)
    }

    /**
     * Long.MAX_VALUE accepts any earlier successful status however old, so the network is used
     * only before the first success.
     */
    fun fetchMemberActive(cb: ((Boolean) -> Unit)?) {
        fetchMemberStatus(Long.MAX_VALUE, cb)
    }

    /**
     * Decides member activity from the user's member info; cb is always posted to the UI thread. A
     * missing configInfo or member info gives false.
     */
    fun fetchMemberStatus(ttl: Long, cb: ((Boolean) -> Unit)?) {
        checkStatus(ttl) {
            if (configInfo != null) {
                val memberInfo = memberData?.userMemberInfo
                if (memberInfo != null) {
                    // Status 20 counts as active and sets needRefresh, so that a later report of
                    // status 0 triggers one forced refresh.
                    if (memberInfo.status == 20) {
                        needRefresh = true
                        UiExecutor.runOnUi { cb?.invoke(true) }
                        return@checkStatus
                    }
                    // Status 0 answers false. When called from the status drain, the forced
                    // refresh queues into statusCallbacks and is answered with the same result,
                    // and needRefresh is already false by the time it runs.
                    if (memberInfo.status == 0) {
                        UiExecutor.runOnUi { cb?.invoke(false) }
                        if (needRefresh) {
                            refreshMemberActive { }
                            needRefresh = false
                        }
                        return@checkStatus
                    }
                    // A group level below requiredLevel also counts as active and asks for the
                    // same follow-up refresh.
                    if (DramaGroupManager.getInstance().getLevelValue() < memberInfo.requiredLevel) {
                        needRefresh = true
                        UiExecutor.runOnUi { cb?.invoke(true) }
                        return@checkStatus
                    }
                }
                // Any other status, at or above the required level, counts as inactive.
                UiExecutor.runOnUi { cb?.invoke(false) }
            } else UiExecutor.runOnUi { cb?.invoke(false) }
        }
    }

    /**
     * Set when fetchMemberStatus answers true, and cleared after one forced refresh on status 0.
     */
    private var needRefresh: Boolean = false

    /**
     * With configInfo loaded, cb runs on the caller's thread; otherwise it runs after the status
     * check, and not at all if configInfo is still missing.
     */
    fun fetchViewFinishRatio(cb: (Double) -> Unit) {
        val detailInfo = configInfo
        if (detailInfo != null) {
            cb.invoke(detailInfo.viewFinishEpisodeRatio)
            return
        }
        checkStatus { configInfo?.let { cb.invoke(it.viewFinishEpisodeRatio) } }
    }

    /**
     * Read by tubeDataSource, so ksItem and getKsConfig follow whatever item is stored here.
     */
    var currentItem: DramaProgress? = null
    var selectedItem: DramaProgress? = null

    /**
     * Same caching and threading as fetchViewFinishRatio, but gives globalAdAwardTicket.
     */
    fun fetchAdAwardTicket(cb: (Int) -> Unit) {
        val detailInfo = configInfo
        if (detailInfo != null) {
            cb.invoke(detailInfo.globalAdAwardTicket)
            return
        }
        checkStatus { configInfo?.let { cb.invoke(it.globalAdAwardTicket) } }
    }

    /**
     * Looks up a single id; cb gets null when it is not found.
     */
    fun fetchLocalItem(title: String, cb: (DramaProgress?) -> Unit) {
        val ids = ArrayList<String>()
        ids.add(title)
        fetchItemsByKey(ids) { items -> cb.invoke(items.firstOrNull()) }
    }

    fun fetchItemsByKey(ids: List<String>, cb: (List<DramaProgress>) -> Unit) {
        // A ttl of -1 forces a status refresh first, unless a status request is already running.
        loadByIds(ids, -1L) { items ->
            val result = ArrayList<DramaProgress>()
            // Results follow the order of ids, not the server's order. Unknown ids are skipped and
            // repeated ids give repeated copies.
            for (id in ids) {
                findItemCopyById(id, items)?.let { result.add(it) }
            }
            cb.invoke(result)
        }
    }

    // Up to 8 recently viewed dramas, newest first (RecentViewedBuilder's job)
    fun fetchDramaHistory(cb: (List<DramaProgress>) -> Unit) {
        // Order follows viewedDramas, and every entry is a copy, so callers may change the items
        // without touching the loaded list.
        loadDramaItems { items ->
            val result = ArrayList<DramaProgress>()
            viewedDramas?.let {
                for (viewed in it) {
                    findItemCopyById(viewed.dramaId, items)?.let { item -> result.add(item) }
                    // Viewed dramas missing from the loaded list do not count towards the 8.
                    if (result.size >= 8) break
                }
            }
            cb.invoke(result)
        }
    }

    // Dramas whose title contains the keyword (DramaNameFilter's job)
    fun fetchItemsByName(keyword: String, cb: (List<DramaProgress>) -> Unit) {
        // A case-sensitive substring test; items without a dpDrama or title are left out.
        loadDramaItems { items -> cb.invoke(items.filter { it.dpDrama?.title?.contains(keyword) == true }) }
    }

    // Users of the test server see every episode of the KS tube page
    fun checkTestUser(cb: (Boolean) -> Unit) {
        // Answers at once on the caller's thread from HostResolver, with no status request.
        cb.invoke(HostResolver.isTestServer())
    }

    /**
     * Exact match of dpDrama.type against typeName, using the 30-minute ttl so that a status up to
     * half an hour old is accepted.
     */
    fun fetchDramasOfType(typeName: String, cb: (List<DramaProgress>) -> Unit) {
        val result = ArrayList<DramaProgress>()
        loadDramaItems(1800000L) { items ->
            for (item in items) {
                if (item.dpDrama.type == typeName) {
                    result.add(item)
                }
            }
            cb.invoke(result)
        }
    }

    fun fetchFormattedAmount(categoryId: String, cb: (String) -> Unit) {
        fetchBalanceInfoDetail { info -> cb.invoke(formatAmount(info, categoryId)) }
    }

    fun fetchFormattedAmountUnit(categoryId: String, cb: (String) -> Unit) {
        fetchBalanceInfoDetail { info -> cb.invoke(formatAmountUnit(info, categoryId)) }
    }

    /**
     * Builds progress for a tube item with source type 2. With tube data, the viewed record for
     * its tube id fills in the episode state after a status check. Without tube data, the bare
     * progress is posted at once.
     */
    fun fetchKsDramaProgress(info: KsDramaItem, cb: (DramaProgress) -> Unit) {
        val progress = DramaProgress()
        progress.sourceType = 2
        progress.ksDrama = info
        val tubeData = info.tubeData
        // Without tube data there is nothing to match against, so the path at the end posts the
        // progress as it stands.
        if (tubeData != null) {
            checkStatus {
                viewedDramas?.let { it ->
                    for (view in it) {
                        if (tubeData.tubeId.toString() == view.dramaId) {
                            progress.lastViewNo = view.lastViewNo
                            progress.receiveAwardNo = view.receiveFinishAwardNo
                            progress.unlockEpisodes = view.unLockEpisodes
                            progress.finishEpisodes = view.finishEpisodes
                            progress.viewOrder = view.viewOrder
                            progress.lastViewTime = view.lastViewTime

                            // Episodes 1..episodeCount start locked (true). Unlocked ones from the
                            // record and the free count then take their place, the same way
                            // buildZipper does it.
                            val episodeCount = tubeData.episodeCount
                            val allEpisodes = TreeSet<DramaProgress.Episode>()
                            // Nothing in this method sets indexUnlock, so the free count used
                            // below is whatever DramaProgress starts with.
                            for (i in 0 until episodeCount) {
                                allEpisodes.add(DramaProgress.Episode.create(i + 1, true))
                            }
                            val unlockedEpisodes = TreeSet<DramaProgress.Episode>()
                            progress.unlockEpisodes?.let { ranges ->
                                for (s in ranges) {
                                    val parts = s.split(*arrayOf<String>())
                                    if (parts.isEmpty()) continue
                                    try {
                                        // An entry that splits into two or more parts is read as
                                        // an inclusive range from its first to its second part;
                                        // otherwise it is read as one episode number. For example,
                                        // a range from 3 to 5 unlocks 3, 4 and 5.
                                        if (parts.size > 1) {
                                            var start = parts[0].toInt()
                                            val end = parts[1].toInt()
                                            // Reversed ranges are skipped. Non-numeric parts throw
                                            // NumberFormatException, which the catch swallows, so
                                            // only that entry is lost.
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
                            // Free episodes 1..indexUnlock are unlocked as well; a count below 1
                            // adds none.
                            val freeCount = progress.indexUnlock
                            if (freeCount >= 1) {
                                var i = 1
                                while (true) {
                                    unlockedEpisodes.add(DramaProgress.Episode.create(i, false))
                                    if (i == freeCount) break
                                    i++
                                }
                            }
                            // Removing and re-adding replaces locked entries with unlocked ones of
                            // the same number. This works only if Episode's ordering treats
                            // entries with equal numbers as equal.
                            allEpisodes.removeAll(unlockedEpisodes)
                            allEpisodes.addAll(unlockedEpisodes)
                            progress.episodes = ArrayList<DramaProgress.Episode>().apply { addAll(allEpisodes) }

                            progress.finishEpisodes?.let { ranges ->
                                for (s in ranges) {
                                    val parts = s.split(*arrayOf<String>())
                                    if (parts.isEmpty()) continue
                                    try {
                                        if (parts.size > 1) {
                                            var start = parts[0].toInt()
                                            val end = parts[1].toInt()
                                            if (start > end) continue
                                            while (true) {
                                                // Episode n is read at index n - 1, which assumes
                                                // the list holds 1..N in order. An out-of-range
                                                // number throws and the catch skips the rest of that
                                                // entry.
                                                progress.episodes[start - 1].finished = true
                                                if (start == end) break
                                                start++
                                            }
                                        } else {
                                            progress.episodes[parts[0].toInt() - 1].finished = true
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                            break
                        }
                    }
                }
                // Posted whether or not a viewed record matched, and whatever the status result
                // was.
                UiExecutor.runOnUi { cb.invoke(progress) }
            }
            return
        }
        UiExecutor.runOnUi {
            cb.invoke(progress)
        }
    }

    /**
     * Groups the loaded dramas by the configured type lists on a TaskExecutor thread and posts the
     * groups to the UI thread. The time taken is logged.
     */
    fun fetchDramaTypeLists(cb: (List<DramaTypeList>) -> Unit) {
        val startTime = SystemClock.elapsedRealtime()
        LogUtils.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startTime
        )
        loadDramaItems { items ->
            TaskExecutor.getInstance().execute {
                val result = ArrayList<DramaTypeList>()
                configInfo?.let {
                    it.dramaTypeConfigs?.let { configs ->
                        val configIterator = configs.withIndex().iterator()
                        while (configIterator.hasNext()) {
                            val indexedValue = configIterator.next()
                            val config = indexedValue.value
                            if (config != null) {
                                // One group per non-null config, in config order. Without
                                // configInfo or type configs, cb gets an empty list.
                                val group = DramaTypeList()
                                group.typeId = config.type
                                group.typeName = config.typeName
                                group.items = buildItemListInstance(
                                    config.excludeIds, config.type, config.typeName,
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

    /**
     * Uses the first viewed record as the latest. cb gets null when no record with an id exists
     * even after a status check.
     */
    fun fetchLastViewedDramaId(cb: (String?) -> Unit) {
        if (viewedDramas != null && viewedDramas!!.isNotEmpty()) {
            viewedDramas!![0].dramaId?.let {
                cb.invoke(it)
                return
            }
        }
        checkStatus {
            viewedDramas?.let {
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
        DramaDataCenter.getInstance().fetchDramaSourceType { mode ->
            if (mode == 2) {
                UiExecutor.runOnUi {
                    cb.invoke(ArrayList<DramaProgress>())
                }
                return@fetchDramaSourceType
            }
            loadDramaItems { items ->
                cb.invoke(items)
            }
        }
    }

    /**
     * Waits for both the drama list and a status check under the same ttl, merges them in
     * buildZipper and posts the result to the UI thread. A failed status or any error gives an
     * empty list.
     */
    private fun loadDramaItems(ttl: Long = CACHE_TTL_MS, cb: (List<DramaProgress>) -> Unit) {
        val listSource = Observable.create<List<DramaInfo>> { emitter ->
            fetchList(ttl) { list -> emitter.onNext(list) }
        }
        val statusSource = Observable.create<Boolean> { emitter ->
            checkStatus(ttl) { result -> emitter.onNext(result) }
        }
        // Each source emits exactly one value, so zip emits once. The zipper runs on whichever
        // thread delivers the second value, and an exception inside it reaches the error branch.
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
        // Builds one DramaProgress per drama in list order. Unlock count and heat come from
        // configInfo, and progress and episodes from the matching viewed record.
        return BiFunction { dramaInfos, fetchSuccess ->
            if (!fetchSuccess) {
                // A failed status gives an empty list even when dramas were loaded, so callers
                // never get items without user state.
                return@BiFunction ArrayList<DramaProgress>()
            } else {
                val list = ArrayList<DramaProgress>()
                for (info in dramaInfos) {
                    val progress = DramaProgress()
                    progress.dpDrama = info
                    list.add(progress)
                    // A drama listed in specialUnlockConfigs takes that idx as its free count;
                    // every other drama takes globalUnlockEpisode.
                    configInfo?.let {
                        it.unlockEpisodeConfigInfo?.let { f ->
                            var matched = false
                            val dramaConfigs = f.specialUnlockConfigs
                            if (dramaConfigs != null) {
                                for (s in dramaConfigs) {
                                    if (s != null && info.id == s.id) {
                                        progress.indexUnlock = s.idx
                                        matched = true
                                        break
                                    }
                                }
                            }
                            if (!matched) {
                                progress.indexUnlock = it.unlockEpisodeConfigInfo.globalUnlockEpisode
                            }
                        }
                        // Every type config is searched; the inner break stops only within one
                        // config, so a later config's match overwrites the heat values from an
                        // earlier one.
                        it.dramaTypeConfigs?.forEach { typeConfig ->
                            typeConfig.specialIdxConfigs?.let { specials ->
                                for (special in specials) {
                                    if (special.id == progress.dpDrama.id.toString()) {
                                        progress.heatType = special.heatType
                                        progress.heatNum = special.heatNum
                                        break
                                    }
                                }
                            }
                        }
                    }
                    // Only dramas with a viewed record get their episodes list built here; the
                    // others keep whatever DramaProgress starts with.
                    viewedDramas?.let { viewedList ->
                        for (viewed in viewedList) {
                            if (info.id.toString() != viewed.dramaId) {
                                continue
                            }
                            progress.dpDrama.current = viewed.lastViewNo
                            progress.lastViewNo = viewed.lastViewNo
                            progress.receiveAwardNo = viewed.receiveFinishAwardNo
                            progress.unlockEpisodes = viewed.unLockEpisodes
                            progress.finishEpisodes = viewed.finishEpisodes
                            progress.viewOrder = viewed.viewOrder
                            progress.lastViewTime = viewed.lastViewTime

                            // N is the drama's total episode count; a total of 0 leaves
                            // allEpisodes empty, so only unlocked numbers end up listed.
                            val N = progress.dpDrama.total
                            val allEpisodes = TreeSet<DramaProgress.Episode>()
                            for (i in 0 until N) {
                                allEpisodes.add(DramaProgress.Episode.create(i + 1, true))
                            }
                            val unlockedEpisodes = TreeSet<DramaProgress.Episode>()
                            progress.unlockEpisodes?.let {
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
                            val freeCount = progress.indexUnlock
                            if (freeCount >= 1) {
                                var i = 1
                                while (true) {
                                    unlockedEpisodes.add(DramaProgress.Episode.create(i, false))
                                    if (i == freeCount) break
                                    i++
                                }
                            }
                            // Same replacement of locked by unlocked entries as in
                            // fetchKsDramaProgress, with the same reliance on Episode ordering.
                            allEpisodes.removeAll(unlockedEpisodes)
                            allEpisodes.addAll(unlockedEpisodes)
                            progress.episodes = ArrayList<DramaProgress.Episode>().apply { addAll(allEpisodes) }

                            progress.finishEpisodes?.let {
                                for (s in it) {
                                    val parts = s.split(*arrayOf<String>())
                                    if (parts.isEmpty()) continue
                                    try {
                                        if (parts.size > 1) {
                                            var start = parts[0].toInt()
                                            val end = parts[1].toInt()
                                            if (start > end) continue
                                            while (true) {
                                                // Same index mapping of episode n to n - 1 as above;
                                                // bad entries are skipped through the catch.
                                                progress.episodes[start - 1].finished = true
                                                if (start == end) break
                                                start++
                                            }
                                        } else {
                                            progress.episodes[parts[0].toInt() - 1].finished = true
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                            // The first record with the same id decides the progress; later
                            // duplicates are ignored.
                            break
                        }
                    }
                }
                return@BiFunction list
            }
        }
    }

    /** The Kuaishou item the play screen is opened with (DramaPlayActivity.openKsDramaPlay hands it on in [currentItem]). */
    val tubeDataSource: KsDramaItem? get() = currentItem?.ksDrama

    /**
     * Plain alias of tubeDataSource, read by getKsConfig.
     */
    val ksItem: KsDramaItem? get() = tubeDataSource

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
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still share one
         * instance.
         */
        private val instanceHolder: DramaDataCenter by lazy { DramaDataCenter() }

        const val MODE_ONE = 1
        const val MODE_TWO = 2
        /**
         * 30 seconds, the ttl used when a caller gives none.
         */
        private const val CACHE_TTL_MS = 30_000L

        fun getInstance(): DramaDataCenter {
            return instanceHolder
        }
    }

    /**
     * Registers the fixed key pair with MmkvJsonStore when the singleton is built, before any
     * method of it can read or write the stored status.
     */
    init {
        val saveObj = JSONObject()
        saveObj.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        MmkvJsonStore.register(saveObj)
    }

    /**
     * Loads only the given ids, not the cached full list, and merges them with the status the same
     * way loadDramaItems does.
     */
    private fun loadByIds(
        ids: List<String>,
        ttl: Long = CACHE_TTL_MS,
        callback: (List<DramaProgress>) -> Unit
    ) {
        val listSource = Observable.create<List<DramaInfo>> { emitter ->
            val longIds = ArrayList<Long>()
            // Ids that are not valid longs are dropped silently; an all-invalid input asks the
            // service with an empty list.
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
        // Takes every item for type 0, or otherwise the items whose type equals the given name.
        // Excluded ids are left out and the rest are copied. Special items are then taken out and
        // reinserted at their configured place.
        val result = ArrayList<DramaProgress>()
        // gzType is set on the shared original before it is copied, so the copy carries this type
        // and the original keeps the last type that was built.
        if (position == 0) {
            items.forEach { item ->
                item.gzType = position
                // For type 0 keepIds only excludes; no type filter applies.
                if (keepIds.contains(item.dpDrama.id.toString())) {
                    return@forEach
                } else {
                    val copy = DramaProgress.copy(item)
                    result.add(copy)
                }
            }
        } else {
            items.forEach { item ->
                item.gzType = position
                if (item.dpDrama.type == payStartId && !keepIds.contains(item.dpDrama.id.toString())) {
                    val copy = DramaProgress.copy(item)
                    result.add(copy)
                }
            }
        }
        // A special matched twice by idx leaves the HashMap with only the later item, while both
        // are removed from result, so only one of them is put back.
        val removals = ArrayList<DramaProgress>()
        val overlaps = HashMap<Int, DramaProgress>()
        result.forEach { item ->
            payRanges?.forEach { range ->
                if (range != null && range.id == item.dpDrama.id.toString()) {
                    removals.add(item)
                    overlaps[range.idx] = item
                }
            }
        }
        result.removeAll(removals)
        val sortedRanges = TreeSet<Int>()
        sortedRanges.addAll(overlaps.keys)
        // Insertions go in ascending idx order, and each one grows result before the next size
        // check.
        for (range in sortedRanges) {
            val item = overlaps[range]
            if (item != null) {
                // Example: 10 items and idx 3 put the special at list position 2, the third slot;
                // with only 2 items the special is appended instead.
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

    /**
     * Returns a copy, so callers can change the result without touching the shared loaded list.
     */
    private fun findItemCopyById(
        id: String,
        items: List<DramaProgress>
    ): DramaProgress? {
        for (item in items) {
            if (item.dpDrama.id.toString() == id) {
                return DramaProgress.copy(item)
            }
        }
        return null
    }

    /**
     * Returns the shared instance, unlike findItemCopyById, so changes to the result show up in
     * the loaded list.
     */
    private fun findItemById(
        id: String,
        items: List<DramaProgress>
    ): DramaProgress? {
        for (item in items) {
            if (item.dpDrama.id.toString() == id) {
                return item
            }
        }
        return null
    }
}
