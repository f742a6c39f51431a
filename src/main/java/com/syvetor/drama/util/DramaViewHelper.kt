/*
 * Turns configured recommendation entries into DramaProgress records for one of two drama sources,
 * and styles the rank badge and type tag of a drama item. toDramaItems maps each entry through
 * toDramaItem, which fills either a DramaInfo or a KsDramaItem and derives a heat number when none
 * is configured. The public view methods choose a style from the rank or tag text, then hand the
 * view change to DelayedTaskUtils.post, so it runs later rather than inside the call. The private
 * style methods set a drawable from ContextHolder's context, and for tags a text color, then show
 * the view.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.utils.ContextHolder
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserDramaData
import com.syvetor.vipgift.StringDecoder
import unnamed.DelayedTaskUtils
import unnamed.DramaInfo

object DramaViewHelper {

    /**
     * Keeps input order; an empty list yields an empty list.
     */
    fun toDramaItems(sourceType: Int, configDramas: List<UserDramaData.DramaConfigInfo.RecommendDrama>): List<DramaProgress> {
        val dramaItems = ArrayList<DramaProgress>()
        configDramas.forEach { configDrama ->
            dramaItems.add(toDramaItem(sourceType, configDrama))
        }
        return dramaItems
    }

    /**
     * Only sourceType 1 builds a DramaInfo; every other value, such as 0 or 3, takes the second
     * branch and is recorded as sourceType 2.
     */
    fun toDramaItem(sourceType: Int, configDrama: UserDramaData.DramaConfigInfo.RecommendDrama): DramaProgress {
        val drama = DramaProgress()
        if (sourceType == 1) { // DP drama
            val dpDrama = DramaInfo()
            // A null dramaId is replaced by a decoded fallback string before parsing; if the text
            // is not a valid long, the exception is swallowed and id keeps the value DramaInfo
            // starts with.
            try {
                dpDrama.id = (configDrama.dramaId ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
            } catch (ignore: NumberFormatException) {
            }
            dpDrama.coverImage = configDrama.coverUrl
            dpDrama.title = configDrama.dramaName
            dpDrama.desc = configDrama.recommendation
            drama.sourceType = 1
            drama.dpDrama = dpDrama
            // A configured heat of 0 counts as unset, so the heat is derived from the title's hash
            // code instead of staying zero.
            drama.heatNum = if (configDrama.heatNum != 0L) configDrama.heatNum else DramaProgress.hashToHeat(
                dpDrama.title.hashCode()
            )
        } else {
            val dpDrama = KsDramaItem.Drama()
            // Same parsing and silent fallback as the first branch.
            try {
                dpDrama.id = (configDrama.dramaId ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
            } catch (ignore: NumberFormatException) {
            }
            dpDrama.coverUrl = configDrama.coverUrl
            dpDrama.title = configDrama.dramaName
            dpDrama.desc = configDrama.recommendation
            val ksDrama = KsDramaItem()
            ksDrama.drama = dpDrama
            drama.sourceType = 2
            drama.ksDrama = ksDrama
            drama.heatNum = if (configDrama.heatNum != 0L) configDrama.heatNum else DramaProgress.hashToHeat(
                dpDrama.title.hashCode()
            )
        }
        return drama
    }

    /**
     * rank is zero-based: 0, 1 and 2 get the first, second and third badge backgrounds, and any
     * other value, negative included, hides the view with GONE. The view only shows the new rank
     * once the posted task has run.
     */
    fun applyRankStyle(typeView: View, rank: Int) {
        when (rank) {
            0 -> {
                DelayedTaskUtils.post { showRankOne(typeView) }
            }
            1 -> {
                DelayedTaskUtils.post { showRankTwo(typeView) }
            }
            2 -> {
                DelayedTaskUtils.post { showRankThree(typeView) }
            }
            else -> {
                DelayedTaskUtils.post { hideRank(typeView) }
            }
        }
    }

    /**
     * VISIBLE is set again here because hideRank may have set GONE on the same view earlier.
     */
    private fun showRankOne(typeView: View) {
        typeView.visibility = View.VISIBLE
        typeView.background = AppCompatResources.getDrawable(ContextHolder.getContext(),R.drawable.drama_no1_bg)
    }
    private fun showRankTwo(typeView: View) {
        typeView.visibility = View.VISIBLE
        typeView.background = AppCompatResources.getDrawable(ContextHolder.getContext(),R.drawable.drama_no2_bg)
    }
    private fun showRankThree(typeView: View) {
        typeView.visibility = View.VISIBLE
        typeView.background = AppCompatResources.getDrawable(ContextHolder.getContext(),R.drawable.drama_no3_bg)
    }
    private fun hideRank(typeView: View) {
        typeView.visibility = View.GONE
    }


    /**
     * Only typeTipSwitch 0 shows the tag; any other value hides it. The text is set at once, but
     * background and color are posted. typeTip is compared with four decoded strings in order, and
     * the first equal one picks the style.
     */
    fun setTypeTag(typeView: TextView, typeTipSwitch: Int, typeTip: String) {
        if (typeTipSwitch == 0) {
            typeView.text = typeTip
            when (typeTip) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    DelayedTaskUtils.post {
                        styleTypeTagOne(typeView)
                    }
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    DelayedTaskUtils.post {
                        styleTypeTagTwo(typeView)
                    }
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    DelayedTaskUtils.post {
                        styleTypeTagThree(typeView)
                    }
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    DelayedTaskUtils.post {
                        styleTypeTagFour(typeView)
                    }
                }
                else -> {
                    DelayedTaskUtils.post {
                        styleTypeTagDefault(typeView)
                    }
                }
            }
        } else {
            DelayedTaskUtils.post {
                hideTypeTag(typeView)
            }
        }
    }

    /**
     * Each styleTypeTag method sets its own background and a text color from Color.parseColor on a
     * decoded string, which throws IllegalArgumentException if the string is not a color it
     * accepts.
     */
    private fun styleTypeTagOne(typeView: TextView) {
        typeView.background = AppCompatResources.getDrawable(
            ContextHolder.getContext(),
            R.drawable.drama_type_tip_bg_1
        )
        typeView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        typeView.visibility = View.VISIBLE
    }

    private fun styleTypeTagTwo(typeView: TextView) {
        typeView.background = AppCompatResources.getDrawable(
            ContextHolder.getContext(),
            R.drawable.drama_type_tip_bg_2
        )
        typeView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        typeView.visibility = View.VISIBLE
    }

    private fun styleTypeTagThree(typeView: TextView) {
        typeView.background = AppCompatResources.getDrawable(
            ContextHolder.getContext(),
            R.drawable.drama_type_tip_bg_3
        )
        typeView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        typeView.visibility = View.VISIBLE
    }

    private fun styleTypeTagFour(typeView: TextView) {
        typeView.background = AppCompatResources.getDrawable(
            ContextHolder.getContext(),
            R.drawable.drama_type_tip_bg_4
        )
        typeView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        typeView.visibility = View.VISIBLE
    }


    /**
     * Used for tag text matching none of the four strings, so unknown values are still shown
     * rather than hidden.
     */
    private fun styleTypeTagDefault(typeView: TextView) {
        typeView.background = AppCompatResources.getDrawable(
            ContextHolder.getContext(),
            R.drawable.drama_type_tip_bg_default
        )
        typeView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        typeView.visibility = View.VISIBLE
    }

    /**
     * GONE frees the tag's layout space; the style methods set VISIBLE again.
     */
    private fun hideTypeTag(typeView: TextView) {
        typeView.visibility = View.GONE
    }
}
