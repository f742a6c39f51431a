/*
 * Creates a DramaDataCenter and starts fetchStatus on it at once, passing -1 and a callback that
 * ignores the outcome.
 */
package com.syvetor.drama.datacenter

import unnamed.Function0

internal object DramaDataCenterFactory : Function0<DramaDataCenter> {
    override fun invoke(): DramaDataCenter {
        return DramaDataCenter().apply {
            DramaDataCenter.fetchStatus(this, -1L, NoopBooleanCallback)
        }
    }
}
