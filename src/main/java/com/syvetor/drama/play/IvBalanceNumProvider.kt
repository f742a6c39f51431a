/*
 * Returns the iv_balance_num view from the activity on every call and throws if it is missing.
 */
package com.syvetor.drama.play

import android.view.View
import com.syvetor.drama.R

class IvBalanceNumProvider(private val dramaActivity: DramaPlayActivity) : Function0<View> {
    override fun invoke(): View {
        return dramaActivity.findViewById(R.id.iv_balance_num)!!
    }
}
