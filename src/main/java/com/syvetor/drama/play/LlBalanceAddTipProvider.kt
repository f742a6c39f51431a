/*
 * Returns the ll_balance_add_tip view from the activity on every call and throws if it is missing.
 */
package com.syvetor.drama.play

import android.view.View
import com.syvetor.drama.R

class LlBalanceAddTipProvider(private val dramaActivity: DramaPlayActivity) : Function0<View> {
    override fun invoke(): View {
        return dramaActivity.findViewById(R.id.ll_balance_add_tip)!!
    }
}
