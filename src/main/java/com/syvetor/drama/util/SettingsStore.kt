/*
 * Holds three persisted string settings and checks whether the stored digit appears in any of
 * them. Each property reads PlayStatsStore only while its field is null and writes through on
 * non-null assignment, keeping store and memory in step. Each matches method passes one property
 * to containsProcessName.
 */
package com.syvetor.drama.util

import android.text.TextUtils
import com.syvetor.vipgift.StringDecoder
import kotlin.text.Regex
import unnamed.CodeUtils
import unnamed.PlayStatsStore

class SettingsStore private constructor(){

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create one
         * instance.
         */
        private val lazyInstance = lazy { SettingsStore() }
        fun getInstance(): SettingsStore {
            return lazyInstance.value
        }
    }

    /**
     * Assigning null clears only the in-memory copy; PlayStatsStore keeps the old value, which the
     * getter loads back on the next read. The other two properties follow the same rule.
     */
    var primaryCache: String? = null
        get() {
            if (field == null) {
                field = PlayStatsStore.getFirstValue()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                PlayStatsStore.setFirstValue(value)
            }
        }

    var secondaryCache: String? = null
        get() {
            if (field == null) {
                field = PlayStatsStore.getSecondValue()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                PlayStatsStore.setSecondValue(value)
            }
        }

    var tertiaryCache: String? = null
        get() {
            if (field == null) {
                field = PlayStatsStore.getThirdValue()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                PlayStatsStore.setThirdValue(value)
            }
        }

    fun matchesPrimary(): Boolean {
        return containsProcessName(primaryCache)
    }

    fun matchesSecondary(): Boolean {
        return containsProcessName(secondaryCache)
    }

    fun matchesTertiary(): Boolean {
        return containsProcessName(tertiaryCache)
    }

    /**
     * Null or empty input returns false. The value is split with a decoded regex, trailing empty
     * entries are dropped, and an entry must equal the stored digit's text exactly: with digit 7,
     * "7" matches but "17" does not. Exceptions from the split or loop return false.
     */
    fun containsProcessName(value: String?): Boolean {
        if (value == null || TextUtils.isEmpty(value)) {
            return false
        }
        val processName = CodeUtils.readStoredDigit().toString()
        try {
            val list: List<String> = value.split(Regex(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            val array = list.dropLastWhile { it.isEmpty() }.toTypedArray()
            for (name in array) {
                if (processName == name) {
                    return true
                }
            }
        } catch (ignore: Exception) {

        }
        return false
    }
}
