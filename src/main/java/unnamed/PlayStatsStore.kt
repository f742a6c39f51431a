/*
 * Keeps app usage data in three MMKV stores. The store under storeId holds per-package counters, a
 * JSON string list, a saved date and a JSON stats record of app starts. The store under
 * settingsStoreId holds three independent string values. The store under episodeStoreId holds
 * per-drama playback progress. Each method opens its store by ID on every call and falls back to a
 * default (0, null, empty list or no write) when MMKV returns no instance.
 */
package unnamed

import android.text.TextUtils
import android.text.format.DateUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.syvetor.basis.utils.date.DateFormatter
import com.syvetor.basis.utils.date.DateStyle
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV
import java.util.Date

object PlayStatsStore {
    private val storeId = StringDecoder.decode(byteArrayOf(), byteArrayOf(),)
    private val statsJsonKey = StringDecoder.decode(byteArrayOf(), byteArrayOf(),)
    private val settingsStoreId = StringDecoder.decode(byteArrayOf(), byteArrayOf(),)
    private val firstValueKey = StringDecoder.decode(byteArrayOf(), byteArrayOf(),)
    private val secondValueKey = StringDecoder.decode(byteArrayOf(), byteArrayOf(),)
    private val thirdValueKey = StringDecoder.decode(byteArrayOf(), byteArrayOf(),)
    private val episodeStoreId = StringDecoder.decode(byteArrayOf(), byteArrayOf(),)
    private val countKeyPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf(),)
    private val listKey = StringDecoder.decode(byteArrayOf(), byteArrayOf(),)
    private val dateKey = StringDecoder.decode(byteArrayOf(), byteArrayOf(),)

    /**
     * The value is read through getCount and written back one higher, so a package never seen
     * before goes from the default 0 to 1, and a stored 4 becomes 5.
     */
    fun incrementCount(packageName: String) {
        val kv: MMKV = MMKV.mmkvWithID(storeId) ?: return
        val currentCount: Long = getCount(packageName)
        val newCount: Long = currentCount + 1
        // The key is countKeyPrefix followed directly by the package name, the same key that
        // getCount reads.
        kv.encode("$countKeyPrefix$packageName", newCount)
    }

    fun getCount(packageName: String): Long {
        val kv: MMKV = MMKV.mmkvWithID(storeId) ?: return 0L
        return kv.decodeLong("$countKeyPrefix$packageName", 0L)
    }

    fun saveList(list: List<String>) {
        val kv: MMKV = MMKV.mmkvWithID(storeId) ?: return
        // The list is stored as a JSON array string under a single key, so each call replaces the
        // whole previously saved list.
        val jsonStr: String = JSONArray.toJSONString(list)
        kv.encode(listKey, jsonStr)
    }

    fun getList(): List<String> {
        val kv: MMKV = MMKV.mmkvWithID(storeId) ?: return emptyList()
        val jsonStr: String? = kv.decodeString(listKey, "")
        // A missing key yields the empty default, so nothing saved means an empty list rather than
        // a parse attempt.
        if (TextUtils.isEmpty(jsonStr)) {
            return emptyList()
        }
        return try {
            val list: List<String> = JSONArray.parseArray(jsonStr, String::class.java)
            list
        } catch (ex: Exception) {
            emptyList()
        }
    }

    // Stored per drama as "<current episode>,<progress>"
    fun saveEpisodeProgress(drama: DramaProgress?, progress: Long) {
        val kv: MMKV = MMKV.mmkvWithID(episodeStoreId) ?: return
        if (drama == null) {
            return
        }
        // Without dpDrama there is no id to key by, so nothing is stored.
        val dramaInfo: DramaInfo = drama.dpDrama ?: return
        val dramaId = dramaInfo.id
        val currentEpisodeIndex = dramaInfo.current
        val value: String = "${currentEpisodeIndex},${progress}"
        kv.encode(dramaId.toString(), value)
        // HistoryIdStore.addId is called only after the progress value has been written.
        HistoryIdStore.addId(dramaId.toString())
    }

    fun getEpisodeProgress(drama: DramaProgress?): Long {
        val kv: MMKV = MMKV.mmkvWithID(episodeStoreId) ?: return 0L
        if (drama == null) {
            return 0L
        }
        val dramaInfo: DramaInfo = drama.dpDrama ?: return 0L
        val dramaId = dramaInfo.id
        val currentEpisodeIndex = dramaInfo.current
        val storedValue: String? = kv.decodeString(dramaId.toString(), "")
        if (TextUtils.isEmpty(storedValue)) {
            return 0L
        }
        // For a stored "3,1200", parts is ["3", "1200"].
        val parts: List<String> = storedValue!!.split(",", ignoreCase = true)
        val storedEpisodeIndex: String = parts[0]
        // Progress only counts for the episode it was saved on. With "3,1200" stored and current
        // 3, this returns 1200. With current 4, it returns 0.
        if (storedEpisodeIndex != currentEpisodeIndex.toString()) {
            return 0L
        }
        // A value without a comma makes parts[1] throw, and a non-numeric second part makes toLong
        // throw. Both are caught here and give 0.
        return try {
            parts[1].toLong()
        } catch (ex: Exception) {
            0L
        }
    }

    fun setFirstValue(value: String) {
        val kv: MMKV = MMKV.mmkvWithID(settingsStoreId) ?: return
        kv.encode(firstValueKey, value)
    }

    fun getFirstValue(): String? {
        val kv: MMKV = MMKV.mmkvWithID(settingsStoreId) ?: return null
        return kv.decodeString(firstValueKey, null)
    }

    fun setSecondValue(value: String) {
        val kv: MMKV = MMKV.mmkvWithID(settingsStoreId) ?: return
        kv.encode(secondValueKey, value)
    }

    fun getSecondValue(): String? {
        val kv: MMKV = MMKV.mmkvWithID(settingsStoreId) ?: return null
        return kv.decodeString(secondValueKey, null)
    }

    fun setThirdValue(value: String) {
        val kv: MMKV = MMKV.mmkvWithID(settingsStoreId) ?: return
        kv.encode(thirdValueKey, value)
    }

    fun getThirdValue(): String? {
        val kv: MMKV = MMKV.mmkvWithID(settingsStoreId) ?: return null
        return kv.decodeString(thirdValueKey, null)
    }

    fun saveToday() {
        val kv: MMKV = MMKV.mmkvWithID(storeId) ?: return
        val todayStr: String = DateFormatter.format(Date(), DateStyle.YYYY_MM_DD)
        kv.encode(dateKey, todayStr)
    }

    fun getSavedDate(): String? {
        val kv: MMKV = MMKV.mmkvWithID(storeId) ?: return null
        return kv.decodeString(dateKey, null)
    }

    /**
     * Returns false when no date was ever saved, since a null never equals the formatted string.
     */
    fun isToday(): Boolean {
        val savedDate: String? = getSavedDate()
        // The date is formatted with the same style as in saveToday, so the string comparison only
        // matches when the day is the same.
        val todayStr: String = DateFormatter.format(Date(), DateStyle.YYYY_MM_DD)
        return todayStr == savedDate
    }

    fun getStats(): AppStartStats? {
        val kv: MMKV? = MMKV.mmkvWithID(storeId)
        if (kv != null) {
            try {
                val str: String? = kv.decodeString(statsJsonKey, "")
                // Parse errors are swallowed, so a corrupt record reads as null and recordUsage
                // starts over from a fresh AppStartStats.
                if (!TextUtils.isEmpty(str)) {
                    return JSON.parseObject(str, AppStartStats::class.java)
                }
            } catch (ignore: Exception) {
            }
        }
        return null
    }

    fun recordUsage() {
        var stats: AppStartStats? = getStats()
        if (stats == null) {
            stats = AppStartStats()
        }
        val tmpTodayCount: Int = stats.todayAppStartCount
        val tmpTotalCount: Int = stats.totalAppStartCount
        if (!DateUtils.isToday(stats.missInsertTime)) {
            stats.todayAppStartCount = 1
        } else {
            stats.todayAppStartCount = tmpTodayCount + 1
        }
        stats.totalAppStartCount = tmpTotalCount + 1
        stats.missInsertTime = System.currentTimeMillis()
        saveStats(stats)
    }

    private fun saveStats(stats: AppStartStats?) {
        val kv: MMKV = MMKV.mmkvWithID(storeId) ?: return
        // The whole record is serialized and replaces the previous JSON under statsJsonKey.
        kv.encode(statsJsonKey, JSON.toJSONString(stats))
    }
}
