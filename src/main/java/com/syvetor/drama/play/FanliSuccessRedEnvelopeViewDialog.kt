/*
 * Shows a dialog that cannot be cancelled, reporting an award amount and the user's total balance,
 * then hands the red pocket image's window bounds to a caller-supplied callback when either button
 * is tapped. Callers set awardNumber and both callbacks before the dialog starts. onStart writes
 * the award text, then asks DramaDataCenter for balance details and fills in the total and the
 * amount still needed to reach the withdrawal minimum.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FanliSuccessRedEnvelopeViewDialog constructor(context: Context) :
    AnimationDialog(context, R.style.drama_common_animation_dialog2) {

    /**
     * These views are resolved on first access and may be null if the layout lacks the id.
     */
    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum by lazy { findViewById<TextView>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) }
    var awardNumber: String? = null

    /**
     * Receives the red pocket's window bounds, or null when that view is missing, and is invoked
     * after dismiss.
     */
    var closeRunnable: ((IntArray?) -> Unit)? = null
    var goRunnable: ((IntArray?) -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success2_dialog
    }

    override fun init() {
        window?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it.context, R.color.color_000000))
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            val rect = ivRedPocket?.let { it1 -> ViewBoundsHelper.getWindowBounds(it1) }
            dismiss()
            closeRunnable?.invoke(rect)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val rect = ivRedPocket?.let { it1 -> ViewBoundsHelper.getWindowBounds(it1) }
            dismiss()
            goRunnable?.invoke(rect)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // A null awardNumber leaves the layout's own text in place.
        if (awardNumber != null) {
            tvBalanceNum?.text = awardNumber
        }
        DramaDataCenter.getInstance().fetchBalanceInfoDetail { userAssertData ->
            tvTotalBalanceNum?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + userAssertData.showBalance.toString()
            // The shortfall is withdrawMinMoney minus showBalance: 10 minus 3.5 gives 6.5, which
            // is shown, while zero or a negative result clears the description.
            val i = DecimalMath.subtractDecimal(userAssertData.withdrawMinMoney.toString(),userAssertData.showBalance).toDouble()
            if (i > 0) {
                tvTotalBalanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DecimalMath.formatNumber(i) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                tvTotalBalanceDesc?.text = ""
            }
        }
    }
}
