/*
 * Asks the activity's presenter to load the red packet again each time it is invoked.
 */
package com.syvetor.drama.play

// 责任：重新加载红包
internal class ApplyRedpackRetryCallback(
    private val activity: DramaPlayActivity
) : () -> Unit {

    override fun invoke() {
        activity.presenter.loadRedpack()
    }
}
