/*
 * Full-size overlay that inflates a tip layout into itself and reports an exposure event each time
 * it is attached to a window. A tap on close reports a tracking event and then hands the view to
 * unlockListener. Construction also sets the navigation bar colour of the host activity, and
 * setTopMargin places the animator view at a caller-given offset.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

class NewUserTipUnlockSuccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    /**
     * Set by the host. If it is null, a close tap still tracks but notifies no one.
     */
    var unlockListener: OnUnlockSuccessListener? = null

    /**
     * Assigned first in init, and the lazy lookups below read it, so none of them may be used
     * before inflation.
     */
    private lateinit var rootView: View

    private val tipRootCl: ViewGroup? by lazy { rootView.findViewById(R.id.tip_root_cl) }

    private val closeV : View? by lazy { rootView.findViewById(R.id.close_v)}

    /**
     * Unlike the other two lookups, this one throws if the layout has no animator_view.
     */
    private val animatorView : KSNewUserTipAnimatorView by lazy { rootView.findViewById<KSNewUserTipAnimatorView>(R.id.animator_view)!! }

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip_kuaishou, this, true)
        // The listener only tracks the click, but setting it makes the tip area clickable, so taps
        // on it are not passed to the views beneath.
        tipRootCl?.apply {
            setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        closeV?.apply {
            setOnClickListener {
                // Tracking runs before the listener, so the event is sent even if the listener
                // removes this view.
                DramaTracker.trackComment(DramaProgress().apply {
                    sourceType = 2
                },StringDecoder.decode(byteArrayOf(), byteArrayOf()),0,"",StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                notifyUnlockListener()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        // Runs once, at construction. If no activity can be found from the context, the bar colour
        // is left unchanged.
        getActivity()?.let { BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000)) }
    }

    /**
     * Fires on every attach, so adding the same view again reports the exposure again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        DramaTracker.trackTag(DramaProgress().apply {
            sourceType = 2
        },StringDecoder.decode(byteArrayOf(), byteArrayOf()),0,"",StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * The margin is reduced by the animator's stroke width and truncated, so a topMargin of 100
     * and a strokeWidth of 4.5 give 95. The cast requires the animator view's parent to be a
     * ConstraintLayout.
     */
    fun setTopMargin(topMargin: Int) {
        var paramsKuaishou = animatorView.layoutParams as ConstraintLayout.LayoutParams
        paramsKuaishou.topMargin = (topMargin - animatorView.strokeWidth).toInt()
        animatorView.layoutParams = paramsKuaishou
    }

    private fun notifyUnlockListener() {
        unlockListener?.onUnlock(this)
    }

    /**
     * Uses the context directly when it is an Activity, and otherwise asks ActivityUtils to find
     * one from it, which can return null.
     */
    private fun getActivity(): Activity? {
        var activity: Activity? = if (context is Activity) context as Activity else null
        return activity ?: ActivityUtils.getActivityByContext(context)
    }

    // 点击关闭按钮时回调
    interface OnUnlockSuccessListener {
        /**
         * param is this tip view, passed in by notifyUnlockListener.
         */
        fun onUnlock(param: View)
    }

    companion object{
        @JvmField
        val TAG : String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

}
