package com.syvetor.drama.play

import kotlin.jvm.functions.Function0

class RefreshRedpackAction(
        private val activity: DramaPlayActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.presenter.loadRedpack()
    }
}
