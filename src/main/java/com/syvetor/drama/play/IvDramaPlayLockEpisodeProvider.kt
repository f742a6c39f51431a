/*
 * Each invoke looks up the iv_drama_play_lock_episode view in the activity and throws if it is
 * absent.
 */
package com.syvetor.drama.play

import android.view.View
import com.syvetor.drama.R

class IvDramaPlayLockEpisodeProvider(private val dramaActivity: DramaPlayActivity) : Function0<View> {
    override fun invoke(): View {
        return dramaActivity.findViewById(R.id.iv_drama_play_lock_episode)!!
    }
}
