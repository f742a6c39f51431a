/*
 * Each invoke looks up the fl_drama_play_ani FrameLayout in the activity and throws if it is
 * absent.
 */
package com.syvetor.drama.play

import android.widget.FrameLayout
import com.syvetor.drama.R

class FlAniViewProvider(private val dramaActivity: DramaPlayActivity) : Function0<FrameLayout> {
    override fun invoke(): FrameLayout {
        return dramaActivity.findViewById(R.id.fl_drama_play_ani)!!
    }
}
