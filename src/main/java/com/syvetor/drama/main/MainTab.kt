/*
 * Holds one tab's fragment with its title, its default-selection flag, and the colour and icon
 * pairs for the selected and unselected states. Equality and hashing cover every property except
 * the fragment.
 */
package com.syvetor.drama.main

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

class MainTab(var fragment: Fragment) {

    var title: String? = null
    var isDefaultSelected = false
    @ColorInt
    var selectedColor: Int = 0
    @ColorInt
    var unselectedColor: Int = 0
    @DrawableRes
    var selectedIcon: Int = 0
    @DrawableRes
    var unselectedIcon: Int = 0

    /**
     * Two tabs holding different fragments are equal when their title, flag, colours and icons all
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MainTab

        if (isDefaultSelected != other.isDefaultSelected) return false
        if (title != other.title) return false
        if (selectedColor != other.selectedColor) return false
        if (unselectedColor != other.unselectedColor) return false
        if (unselectedIcon != other.unselectedIcon) return false
        return selectedIcon == other.selectedIcon
    }

    /**
     * Uses the same fields as equals, so equal tabs hash alike; for example, false and a null
     * title give 0, then 31*0+selectedColor, and so on.
     */
    override fun hashCode(): Int {
        var result = isDefaultSelected.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + selectedColor
        result = 31 * result + unselectedColor
        result = 31 * result + unselectedIcon
        result = 31 * result + selectedIcon
        return result
    }
}
