/*
 * Builds a new LoadingV2Dialog for the activity with R.color.color_000000 and makes it
 * non-cancelable, so the back key does not dismiss it.
 */
package com.syvetor.drama.play

import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R

class LoadingV2DialogProvider(private val dramaActivity: DramaPlayActivity) : Function0<LoadingV2Dialog> {
    override fun invoke(): LoadingV2Dialog {
        return LoadingV2Dialog(dramaActivity, R.color.color_000000).apply {
            setCancelable(false)
        }
    }
}
