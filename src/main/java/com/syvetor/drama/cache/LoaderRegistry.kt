/*
 * Process-wide singleton that owns four PageLoader instances, starts them together and fans each
 * loader's success callback out to the registered listeners. Every loader is built with the shared
 * dispatcher, so listeners added after init still receive results. collectValidCaches asks the syh
 * provider for each loader's cache key and merges the results into one sorted set.
 */
package com.syvetor.drama.cache

import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.vipgift.StringDecoder

class LoaderRegistry private constructor() {

    private val loaders = mutableListOf<PageLoader>()
    private val listeners = mutableListOf<(PageLoader) -> Unit>()

    /**
     * Reads the listener list at dispatch time, so registration order sets the call order and a
     * removed listener gets no further calls.
     */
    private val dispatcher: (PageLoader) -> Unit = { task ->
        for (listener in listeners) {
            listener(task)
        }
    }

    init {
        loaders += PageLoader(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dispatcher)
        loaders += PageLoader(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dispatcher)
        loaders += PageLoader(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dispatcher)
        loaders += PageLoader(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dispatcher)
    }

    fun startAll() {
        for (task in loaders) {
            task.load()
        }
    }

    fun collectValidCaches(): Set<ValidCache> {
        // The TreeSet orders caches by their natural ordering and keeps one of any that compare
        // equal, so a cache returned for several keys appears once.
        return sortedSetOf<ValidCache>().apply {
            for (task in loaders) {
                val caches = ComponentProvider.instance.syhProvider.getValidCaches(task.cacheKey, 6)
                if (caches.isNotEmpty()) {
                    addAll(caches)
                }
            }
        }
    }

    fun addListener(listener: (PageLoader) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (PageLoader) -> Unit) {
        listeners.remove(listener)
    }

    companion object {
        /**
         * The lazy delegate is synchronized by default, so the loaders are created once, on first
         * access.
         */
        val instance: LoaderRegistry by lazy { LoaderRegistry() }
    }
}
