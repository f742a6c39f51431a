/*
 * Wraps the presenter's loadRedpack call as a no-argument function object.
 */
package com.syvetor.drama.play


class RefreshRedpackAction(
        private val activity: DramaPlayActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.presenter.loadRedpack()
    }
}
