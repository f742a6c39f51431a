/*
 * Takes a Boolean result and discards it, with no side effect.
 */
package com.syvetor.drama.datacenter

import unnamed.ResultCallback

internal object NoopBooleanCallback3 : ResultCallback<Boolean, Unit> {
    override fun invoke(result: Boolean) = Unit
}
