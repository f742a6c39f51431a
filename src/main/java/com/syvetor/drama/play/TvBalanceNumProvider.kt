/*
 * Each invoke finds the tv_balance_num TextView in the activity and throws if it is not there.
 */
package com.syvetor.drama.play

import android.widget.TextView
import com.syvetor.drama.R

class TvBalanceNumProvider(private val dramaActivity: DramaPlayActivity) : Function0<TextView> {
    override fun invoke(): TextView {
        return dramaActivity.findViewById(R.id.tv_balance_num)!!
    }
}
