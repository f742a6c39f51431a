package com.syvetor.drama.play

import kotlin.jvm.functions.Function0

        class HideLoadingAction(
        private val activity: DramaPlayActivity
        ) : Function0<Unit> {
        override fun invoke() {
        activity.hideLoading()
        }
        }
