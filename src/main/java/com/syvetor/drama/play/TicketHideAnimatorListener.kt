package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class TicketHideAnimatorListener(private val dramaActivity: DramaPlayActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        dramaActivity.flUseMovieTicket.animate().setListener(null)
        dramaActivity.flUseMovieTicket.animate().cancel()
        if (dramaActivity.flUseMovieTicket.handler != null) {
            // Replace any pending hide with a new one, so the banner slides out 2s after it has shown
            if (dramaActivity.flUseMovieTicketHideRunnable != null) {
                dramaActivity.flUseMovieTicket.handler.removeCallbacks(dramaActivity.flUseMovieTicketHideRunnable!!)
            }
            dramaActivity.flUseMovieTicketHideRunnable = Runnable {
                slideTicketOut(dramaActivity)
            }
            dramaActivity.flUseMovieTicket.handler.postDelayed(dramaActivity.flUseMovieTicketHideRunnable!!, 2000)
        }
        dramaActivity.resumeScanRedPacked()
    }

    companion object {
        private fun slideTicketOut(dramaActivity: DramaPlayActivity) {
            dramaActivity.flUseMovieTicket.animate().translationY(dramaActivity.flUseMovieTicket.height.toFloat()).setDuration(300).start()
        }
    }
}
