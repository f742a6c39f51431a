/*
 * Each invoke looks up the tv_balance_add TextView in the activity and throws if it is absent.
 */
package com.syvetor.drama.play

import android.widget.TextView
import com.syvetor.drama.R

class TvBalanceAddProvider(private val dramaActivity: DramaPlayActivity) : Function0<TextView> {
    override fun invoke(): TextView {
        return dramaActivity.findViewById(R.id.tv_balance_add)!!
    }
}
