/*
 * When an animation ends, adds two numeric strings with DecimalMath.addFormatted and shows the
 * formatted sum followed by the suffix in the given TextView.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView
import com.syvetor.drama.util.DecimalMath

class AnimatedTextListener(
    private val first: String,
    private val second: String,
    private val view: TextView,
    private val suffix: String
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val result = DecimalMath.addFormatted(first, second)
        view.text = "$result$suffix"
    }
}
