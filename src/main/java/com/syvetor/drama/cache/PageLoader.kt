/*
 * Wraps one TipController load for a cache key and reports each successful load through the given
 * callback. Each failure schedules another load on the main thread after RELOAD_DELAY_MS, so
 * loading repeats until it succeeds. taskResult reads the controller's current info.
 */
package com.syvetor.drama.cache

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.syh.LoadCallback
import com.syvetor.basis.componentprovider.syh.bean.LoadOptions
import com.syvetor.basis.componentprovider.syh.bean.TaskResult
import com.syvetor.basis.utils.ContextHolder

class PageLoader(
    var cacheKey: String,
    var callback: (PageLoader) -> Unit
) {

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * The options are built during construction, so they keep the cacheKey value of that moment;
     * assigning cacheKey later does not change the key the controller uses.
     */
    private var task = TipController(LoadOptions().apply {
        context = ContextHolder.getContext()
        key = cacheKey
        flag = true
        listener = object : LoadCallback() {
            override fun onSuccess() {
                super.onSuccess()
                callback.invoke(this@PageLoader)
            }

            override fun onFail(error: String?) {
                super.onFail(error)
                // Each failure queues one retry 60 seconds later on the main looper. The pending
                // message keeps this loader referenced until it runs.
                mainHandler.postDelayed({
                    this@PageLoader.load()
                }, RELOAD_DELAY_MS)
            }
        }
    })

    private var listener: LoadCallback? = null

    val taskResult: TaskResult?
        get() = task.info

    fun load() {
        task.load()
    }

    fun loadFromActivity(activity: Activity) {
        // The activity is handed to the controller before the load starts.
        task.showActivity(activity)
        task.load()
    }

    companion object {
        private const val RELOAD_DELAY_MS = 60_000L
    }
}
