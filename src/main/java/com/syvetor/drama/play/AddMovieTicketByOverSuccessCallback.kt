/*
 * Reacts to the outcome of adding a movie ticket by picking one of two dialogs on the activity,
 * based on whether the drama is over. In the over case it sets the over dialog's close and open
 * actions and shows it. Otherwise it hands the balance bean to the success dialog, sets its close
 * and go actions around the ticket animation, and shows it. Both navigating actions route to a
 * destination with one string extra and then finish the activity.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.DelayedTaskUtils

// 责任：接收电影票结果并处理
internal class AddMovieTicketByOverSuccessCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : (Boolean) -> Unit {

    override fun invoke(isDramaOver: Boolean) {
        if (isDramaOver) {
            // Closing the over dialog only posts PlayPosition(1) on the default EventBus and stays
            // on this screen.
            activity.dramaOverDramaDialog.closeRunnable = Runnable {
                EventBus.getDefault().post(PlayPosition(1))
            }

            activity.dramaOverDramaDialog.openRunnable = Runnable {
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ).navigation()
                // Finish runs right after navigation is requested, so the user does not return to
                // this screen.
                activity.finish()
            }
            activity.dramaOverDramaDialog.show()

        } else {
            if (movieTicketBalanceBean.movieTicketBalance == 0) {
                return
            }
            // The bean is marked shown and attached to the dialog before show() is called.
            movieTicketBalanceBean.shown = true
            activity.successMovieTicketDramaDialog.movieTicketBalanceBean = movieTicketBalanceBean

            // Close posts PlayPosition(1), then plays the ticket animation from the x and y arrays
            // the dialog supplies.
            activity.successMovieTicketDramaDialog.closeRunnable = { x, y ->
                EventBus.getDefault().post(PlayPosition(1))
                activity.showSuccessMovieTicketAni(x, y, movieTicketBalanceBean)
            }

            // Go starts the animation first and delays navigation and finish by 1000 ms; unlike
            // close, it posts no PlayPosition event.
            activity.successMovieTicketDramaDialog.goRunnable = { x, y ->
                activity.showSuccessMovieTicketAni(x, y, movieTicketBalanceBean)
                DelayedTaskUtils.postDelayed({
                    ARouter.getInstance()
                        .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        ).navigation()
                    activity.finish()
                }, 1000)
            }
            activity.successMovieTicketDramaDialog.show()
        }
    }
}
