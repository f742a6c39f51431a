/*
 * Builds a new UnlockDramaDialog for the play activity on every invocation.
 */
package com.syvetor.drama.play

internal class UnlockDramaDialogLambda(private val activity: DramaPlayActivity) : () -> UnlockDramaDialog {
    override fun invoke(): UnlockDramaDialog {
        return UnlockDramaDialog(activity)
    }
}
