/*
 * When the movie-ticket banner's animation ends, removes the banner from the activity's animations
 * and schedules a hide five seconds later. It then resumes the red-packet scan.
 * flUseMovieTicketHideRunnable holds the pending hide, so a repeated run replaces the hide rather
 * than stacking another. The hide animation clears both the runnable and the tracking entry when
 * it ends.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class TicketHideAnimatorListener(private val dramaActivity: DramaPlayActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        dramaActivity.animations.remove(dramaActivity.flUseMovieTicket)
        // Detaching the listener before cancel keeps the cancel from calling back into this
        // onAnimationEnd.
        dramaActivity.flUseMovieTicket.animate().setListener(null)
        dramaActivity.flUseMovieTicket.animate().cancel()
        // A view without a handler is not attached to a window, so no hide is scheduled; the scan
        // still resumes.
        if (dramaActivity.flUseMovieTicket.handler != null) {
            // Replace any pending hide with a new one, so the banner slides out 5s after it has shown
            if (dramaActivity.flUseMovieTicketHideRunnable != null) {
                dramaActivity.flUseMovieTicket.handler.removeCallbacks(dramaActivity.flUseMovieTicketHideRunnable!!)
            }
            dramaActivity.flUseMovieTicketHideRunnable = Runnable {
                slideTicketOut(dramaActivity)
            }
            dramaActivity.flUseMovieTicket.handler.postDelayed(dramaActivity.flUseMovieTicketHideRunnable!!, 5 * 1000L)
        }
        dramaActivity.resumeScanRedPacked()
    }

    companion object {
        /**
         * Slides the banner down by dp64 over 300 ms.
         */
        private fun slideTicketOut(dramaActivity: DramaPlayActivity) {
            dramaActivity.flUseMovieTicket.animate().translationY(dramaActivity.dp64).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animator: Animator) {
                        dramaActivity.animations.add(dramaActivity.flUseMovieTicket)
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        dramaActivity.flUseMovieTicketHideRunnable = null
                        dramaActivity.animations.remove(dramaActivity.flUseMovieTicket)
                    }
                }).start()
        }
    }
}
