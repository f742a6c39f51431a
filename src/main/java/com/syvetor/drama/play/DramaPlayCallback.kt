/*
 * Turns playback events from DramaPlayActivity into actions on that activity. Playing pauses the
 * red-packet scan, and pausing or closing the reward panel resumes it. Lock and unlock events
 * query member status through DramaDataCenter, which either grants the episode or falls back to
 * movie tickets. Selecting a drama stores it and then either requests a finish ticket or shows the
 * over-drama dialog.
 */
package com.syvetor.drama.play

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

class DramaPlayCallback(private val dramaActivity: DramaPlayActivity) : DramaPlayActivity.PlayCallBack {
    override fun onPlayStarted() {
        dramaActivity.pauseScanRedPacked()
    }

    override fun onPlayPaused() {
        dramaActivity.resumeScanRedPacked()
    }

    override fun onRewardPanelClosed() {
        dramaActivity.resumeScanRedPacked()
    }

    override fun onEpisodeUnlockRequested(episode: DramaProgress.Episode) {
        DramaDataCenter.getInstance().fetchMemberActive(EpisodeRewardCallback(dramaActivity, episode))
    }

    override fun onPlayFinished() {
        dramaActivity.onBackPressed()
    }

    override fun onDramaSelected(drama: DramaProgress) {
        dramaActivity.dramaItem = drama
        // No award received yet: request the ticket for finishing; otherwise show the finished-drama dialog
        if (drama.receiveAwardNo < 1) {
            // With sourceType 2, the id, episode count and title come from the DramaProgress
            // itself, with an empty type and 2 as the last argument; every other sourceType reads
            // them from dpDrama and passes 1.
            if (drama.sourceType == 2) {
                dramaActivity.presenter.addMovieTicketByOver(
                    drama.dramaId,
                    drama.totalEpisodes,
                    drama.title,
                    "",
                    2
                )
            } else {
                dramaActivity.presenter.addMovieTicketByOver(
                    drama.dpDrama.id,
                    drama.dpDrama.total,
                    drama.dpDrama.title,
                    drama.dpDrama.type,
                    1
                )
            }
        } else {
            // Posts PlayPosition(0) before the dialog is shown. The dialog's closeRunnable later
            // posts PlayPosition(1), and its openRunnable navigates away and finishes the
            // activity.
            EventBus.getDefault().post(PlayPosition(0))
            dramaActivity.dramaOverDramaDialog.closeRunnable = Runnable {
                onOverDramaDialogClosed()
            }
            dramaActivity.dramaOverDramaDialog.openRunnable = Runnable {
                navigateToRouteAndFinish(dramaActivity)
            }
            dramaActivity.dramaOverDramaDialog.show()
        }
    }

    /**
     * Reports the failure to the activity before the membership query; EpisodeUnlockCallback turns
     * the answer into a grant or a ticket check.
     */
    override fun onEpisodeLocked(episode: DramaProgress.Episode) {
        dramaActivity.dramaRewardArrivedFail(episode)
        DramaDataCenter.getInstance().fetchMemberActive(EpisodeUnlockCallback(dramaActivity, episode))
    }

    override fun onDramaChanged(drama: DramaProgress) {
        dramaActivity.dramaItem = drama
    }

    /**
     * Uses INVISIBLE, so the lock overlay keeps its layout space.
     */
    override fun onPlayResumed() {
        dramaActivity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
    }

    companion object {
        private fun onOverDramaDialogClosed() {
            EventBus.getDefault().post(PlayPosition(1))
        }

        private fun navigateToRouteAndFinish(dramaActivity: DramaPlayActivity) {
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                .navigation()
            dramaActivity.finish()
        }
    }
}
