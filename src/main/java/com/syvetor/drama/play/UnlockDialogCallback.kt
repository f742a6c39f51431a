/*
 * Chooses the mode in which the unlock dialog opens for an episode, passed as the third argument
 * to show.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.util.SettingsStore
import unnamed.ResultCallback3

        class UnlockDialogCallback(
        private val activity: DramaPlayActivity,
        private val episode: DramaProgress.Episode
        ) : ResultCallback3<Boolean, Unit> {
        override fun invoke(isLocked: Boolean) {
        // Mode 3 when the result is true. Mode 1 when it is false, no ksDramaPlayFragment exists
        // and SettingsStore's matchesTertiary() returns false. Mode 2 in every other false case.
        if (isLocked) {
        run {
        activity.unlockDramaDialog.show(activity.dramaItem, episode, 3)
        }
        } else if (activity.ksDramaPlayFragment == null && !SettingsStore.Companion.getInstance()
        .matchesTertiary()
        ) {
        activity.unlockDramaDialog.show(activity.dramaItem, episode, 1)
        } else {
        activity.unlockDramaDialog.show(activity.dramaItem, episode, 2)
        }
        }
        }
