/*
 * Resumes PlayCacheController when the string is non-null and fetchPayInfoAt accepts it; null or
 * rejected input does nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter

object ResumeScanCallback : Function1<String?, Unit> {
    override fun invoke(s: String?) {
        if (s != null && DramaDataCenter.getInstance().fetchPayInfoAt(s)) {
            PlayCacheController.getInstance().resume()
        }
    }
}
