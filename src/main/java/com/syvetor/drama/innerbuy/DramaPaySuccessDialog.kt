/*
 * Shows a pay-success dialog that closes on outside tap, back press, or a tap on close_iv or
 * sure_tv. Both buttons also record the click with SensorsData. An optional closeRunnable runs
 * after callDismiss and after back presses.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.view.View
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DramaPaySuccessDialog(var activity: Activity) :
    AnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    var closeRunnable: Runnable? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_pay_success_drama_dialog
    }

    override fun init() {
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)


        findViewById<View>(R.id.close_iv)?.setOnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<View>(R.id.sure_tv)?.setOnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

    /**
     * The runnable runs only after the base class has handled dismissal, and is skipped when null.
     */
    override fun callDismiss() {
        super.callDismiss()
        closeRunnable?.run()
    }

    /**
     * Back also runs closeRunnable directly, separate from callDismiss.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        closeRunnable?.run()
    }
}
