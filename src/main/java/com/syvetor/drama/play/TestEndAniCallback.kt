/*
 * Wraps a no-argument end-animation action as a callback that ignores its ids.
 */
package com.syvetor.drama.play

class TestEndAniCallback(private val endAni: Function0<Unit>) : Function1<IntArray?, Unit> {
    override fun invoke(ids: IntArray?) {
        endAni()
    }
}
