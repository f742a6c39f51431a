/*
 * Shows a result dialog for converting a movie ticket balance. Before it is shown, the host sets
 * movieTicketBalanceBean and the two public callbacks. init wires the go and close buttons so that
 * each one picks a callback and then dismisses the dialog. onStart picks the title from isOver,
 * then fetches balance info asynchronously and fills in the ticket count, the balance gain and the
 * withdraw-threshold hint. When the dialog is dismissed, callDismiss measures where the ticket
 * image (and the red-pocket image, if shown) sits in the window and passes those bounds to the
 * chosen callback.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.util.DecimalMath
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 电影票结果弹窗，关闭时回传票和红包图标的位置
 */
class SuccessMovieTicketDramaDialog(var activity: Activity) :
    AnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    /**
     * Set to goRunnable or closeRunnable by the button that was tapped; if the dialog is dismissed
     * any other way it stays null and no callback fires.
     */
    private var runnable: ((ivMoveTickectLocation: IntArray?, ivRedPocketLocation: IntArray?) -> Unit)? =
        null
    var goRunnable: ((ivMoveTickectLocation: IntArray?, ivRedPocketLocation: IntArray?) -> Unit)? =
        null
    var closeRunnable: ((ivMoveTickectLocation: IntArray?, ivRedPocketLocation: IntArray?) -> Unit)? =
        null

    private var ivGo: TextView? = null
    private var ivSuccessOverTitle: ImageView? = null
    private var ivTitle: ImageView? = null
    private var ivMoveTickect: ImageView? = null
    private var ivMoveTickect2: ImageView? = null
    private var ivRedPocket: ImageView? = null
    private var tvTickectNum: TextView? = null
    private var tvTickectNum2: TextView? = null
    private var tvBalanceNum: TextView? = null
    private var tvBalanceDesc: TextView? = null

    /**
     * Lazy, so the lookup happens on first use, after the layout has been inflated; each group
     * toggles the visibility of the views it references.
     */
    private val gTickectBalance: Group? by lazy {
        findViewById<Group>(R.id.g_tickect_balance)
    }
    private val gTickect: Group? by lazy {
        findViewById<Group>(R.id.g_tickect)
    }


    var movieTicketBalanceBean: MovieTicketBalanceBean? = null

    /**
     * Filled in callDismiss as [x, y, width, height] in window coordinates, or null when the view
     * has not been measured yet.
     */
    private var ivMoveTickectLocation: IntArray? = null
    private var ivRedPocketLocation: IntArray? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog
    }

    /**
     * Cancel and outside-touch are disabled, so the dialog closes only through the go or close
     * buttons.
     */
    override fun init() {
        window?.run {
            val color = ContextCompat.getColor(context, R.color.color_000000);
            BarUtils.setNavBarColor(this, color)
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        ivSuccessOverTitle = findViewById(R.id.iv_success_over_title)
        ivTitle = findViewById(R.id.iv_title)
        ivMoveTickect = findViewById(R.id.iv_move_tickect)
        ivMoveTickect2 = findViewById(R.id.iv_move_tickect2)
        ivRedPocket = findViewById(R.id.iv_red_pocket)

        tvTickectNum = findViewById(R.id.tv_tickect_num)
        tvTickectNum2 = findViewById(R.id.tv_tickect_num2)
        tvBalanceNum = findViewById(R.id.tv_balance_num)
        tvBalanceDesc = findViewById(R.id.tv_balance_desc)

        ivGo = findViewById(R.id.iv_go)
        ivGo?.setOnClickListener {
            // Must be assigned before dismiss(), because callDismiss reads runnable to decide
            // which callback to invoke.
            runnable = goRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }


    override fun onStart() {
        super.onStart()
        movieTicketBalanceBean?.let {
            if (it.isOver) {
                ivTitle?.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ivSuccessOverTitle?.visibility = View.VISIBLE
            } else {
                ivTitle?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title)
                ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // INVISIBLE rather than GONE, so the layout keeps the space reserved.
                ivSuccessOverTitle?.visibility = View.INVISIBLE
            }
        }

        // The views are filled only when the fetch returns, and only if a bean is set by then;
        // values come from the bean, except withdrawMinMoney.
        DramaDataCenter.getInstance().fetchBalanceInfoDetail { balanceInfo ->
            movieTicketBalanceBean?.run {
                // For example, a remainingBalance of 0.0 switches to the ticket-only group;
                // otherwise both groups keep their visibility from the layout.
                if (this.remainingBalance <= 0.0) {
                    //全部转换成票
                    gTickectBalance?.visibility = View.INVISIBLE
                    gTickect?.visibility = View.VISIBLE

                    gTickectBalance?.requestLayout()
                    gTickect?.requestLayout()
                }


                tvTickectNum?.text = "" + this.ticketCount
                tvTickectNum2?.text = "" + this.ticketCount
                tvBalanceNum?.text = "+" + this.balanceIncrease

                //与提现门槛的差额大于0时显示提示，否则清空
                val diff = DecimalMath.subtract2(balanceInfo.withdrawMinMoney, this.amount)
                if (diff > 0) {
                    tvBalanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + diff +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    tvBalanceDesc?.text = ""
                }
            }
        }
    }


    /**
     * 获取目标视图在窗口中的位置和尺寸，视图未完成测量时返回null
     * @param targetView 目标视图
     */
    private fun getTargetViewPosition(targetView: View): IntArray? {
        val targetLocation = IntArray(2)
        // A zero size means the view has not been laid out yet, so its position would mean
        // nothing.
        if (targetView.width <= 0 || targetView.height <= 0) {
            return null
        }
        // For example, a 120x80 view placed at (40, 300) in the window returns [40, 300, 120, 80].
        targetView.getLocationInWindow(targetLocation)
        return intArrayOf(
            targetLocation[0],
            targetLocation[1],
            targetView.width,
            targetView.height
        )
    }

    /**
     * Positions are read before super.callDismiss, while the views are still attached. Which image
     * is measured follows the layout shown: the ticket and red pocket in the balance layout, or
     * the second ticket image in the ticket-only layout, where the red-pocket bounds are not
     * measured.
     */
    override fun callDismiss() {
        gTickectBalance?.run {
            if (this.visibility == View.VISIBLE) {
                ivMoveTickect?.let { ivMoveTickectLocation = getTargetViewPosition(it) }
                ivRedPocket?.let { ivRedPocketLocation = getTargetViewPosition(it) }
            } else {
                ivMoveTickect2?.let { ivMoveTickectLocation = getTargetViewPosition(it) }
            }
        }
        runnable?.invoke(ivMoveTickectLocation,ivRedPocketLocation)
        super.callDismiss()
    }
}
