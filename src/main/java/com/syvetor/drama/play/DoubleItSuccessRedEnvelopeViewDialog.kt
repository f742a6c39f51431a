/*
 * Shows a non-cancelable dialog after doubling, with the bean's balance and a total-balance
 * summary fetched asynchronously. On each start it fetches balance details and shows how far the
 * balance is from the withdrawal minimum. Both buttons capture ivRedPocket's window bounds,
 * dismiss the dialog, and pass the bounds or null to their callbacks.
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
import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DoubleItSuccessRedEnvelopeViewDialog(context: Context) : AnimationDialog(context, R.style.drama_common_animation_dialog2) {
    private val ivRedPocket: View? by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum: TextView? by lazy { findViewById<TextView>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc: TextView? by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) }
    
    var progressRedpackBean: ProgressRedpackBean? = null
    /**
     * Both callbacks get the bounds measured before dismiss, or null if ivRedPocket is absent.
     */
    var closeRunnable: ((IntArray?) -> Unit)? = null
    var goRunnable: ((IntArray?) -> Unit)? = null
    override fun getLayoutResource(): Int
        = R.layout.gz_drama_doubleit_red_envelope_double_success_dialog

    override fun init() {
        window?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it.context, R.color.color_000000))
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<View>(R.id.iv_close)?.setOnClickListener { v ->
            val rect = ivRedPocket?.let { ViewBoundsHelper.getWindowBounds(it) }
            dismiss()
            closeRunnable?.invoke(rect)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener { v ->
            val rect = ivRedPocket?.let { ViewBoundsHelper.getWindowBounds(it) }
            dismiss()
            goRunnable?.invoke(rect)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun onStart() {
        super.onStart()
        progressRedpackBean?.let {
            // The balance is shown immediately, before the fetched total arrives.
            tvBalanceNum?.text = DecimalMath.formatNumber(it.balance).toString()
        }
        // The fetch runs on every start, and its texts are filled whenever the callback fires.
        DramaDataCenter.getInstance().fetchBalanceInfoDetail { adInfo ->
            tvTotalBalanceNum?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adInfo.showBalance
            val withdrawMinMoney = adInfo.withdrawMinMoney
            val showBalance = adInfo.showBalance
            // The difference is computed from string values, so withdrawMinMoney 10 and
            // showBalance "3.5" give 6.5. A positive gap shows the hint, while a balance of 12
            // gives -2 and clears it.
            val result = DecimalMath.subtractDecimal(withdrawMinMoney.toString(), showBalance)
            if (result.toDouble() > 0) {
                tvTotalBalanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DecimalMath.formatNumber(result.toDouble()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                // Clearing the text removes a hint left over from an earlier start once the
                // minimum is reached.
                tvTotalBalanceDesc?.text = ""
            }
        }
    }
}
