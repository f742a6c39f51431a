/*
 * Builds a new DramaOverDramaDialog bound to the given activity on every invoke.
 */
package com.syvetor.drama.play

class DramaOverDramaDialogProvider(private val dramaActivity: DramaPlayActivity) : Function0<DramaOverDramaDialog> {
    override fun invoke(): DramaOverDramaDialog {
        return DramaOverDramaDialog(dramaActivity)
    }
}
