/*
 * Reports where a laid-out view sits in its window.
 */
package com.syvetor.drama.util

import android.view.View

object ViewBoundsHelper {

    /**
     * Returns [x, y, width, height] in window coordinates, or null while width or height is 0,
     * such as before layout.
     */
    fun getWindowBounds(view: View): IntArray? {
        val location = IntArray(2)

        return if (view.getWidth() > 0 && view.getHeight() > 0) {
            view.getLocationInWindow(location)
            intArrayOf(location[0], location[1], view.getWidth(), view.getHeight())
        } else {
            null
        }
    }
}
