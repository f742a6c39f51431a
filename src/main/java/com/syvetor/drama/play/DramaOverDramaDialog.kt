/*
 * A non-cancellable dialog with two buttons. Each button stores its caller-supplied Runnable,
 * dismisses the dialog, and reports the click to Sensors analytics. The stored action then runs
 * from callDismiss. openRunnable and closeRunnable are read only at click time, so they can be set
 * any time before a click.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DramaOverDramaDialog(activity: Activity) :
    AnimationDialog(activity, R.style.drama_common_animation_dialog2) {
    var activity = activity
    /**
     * Null until a button is clicked, so a dismissal without a click runs nothing.
     */
    private var runnable: Runnable? = null
    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_over_drama_dialog
    }

    override fun init() {
        window?.let{
            BarUtils.setNavBarColor(
                it,
                ContextCompat.getColor(it.getContext(), R.color.color_000000)
            );
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_open)?.setOnClickListener { v ->
            runnable = openRunnable
            // The choice is stored before dismiss() because callDismiss reads it.
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener { v ->
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    // Runs the action chosen by the clicked button once the dialog is gone
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

}
