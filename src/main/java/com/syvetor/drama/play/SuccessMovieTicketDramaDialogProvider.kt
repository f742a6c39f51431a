/*
 * Creates a fresh SuccessMovieTicketDramaDialog bound to the activity each time it is invoked.
 */
package com.syvetor.drama.play

class SuccessMovieTicketDramaDialogProvider(private val dramaActivity: DramaPlayActivity) : Function0<SuccessMovieTicketDramaDialog> {
    override fun invoke(): SuccessMovieTicketDramaDialog {
        return SuccessMovieTicketDramaDialog(dramaActivity)
    }
}
