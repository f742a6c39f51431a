/*
 * Wraps a no-argument end-without-animation action as a callback that ignores its ids.
 */
package com.syvetor.drama.play

class TestEndNoAniCallback(private val endNoAni: Function0<Unit>) : Function1<IntArray?, Unit> {
    override fun invoke(ids: IntArray?) {
        endNoAni()
    }
}
