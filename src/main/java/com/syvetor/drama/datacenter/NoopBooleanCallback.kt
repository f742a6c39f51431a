/*
 * Accepts a Boolean and does nothing; DramaDataCenterFactory passes it to fetchStatus.
 */
package com.syvetor.drama.datacenter

import unnamed.ResultCallback

internal object NoopBooleanCallback : ResultCallback<Boolean, Unit> {
    override fun invoke(result: Boolean) = Unit
}
