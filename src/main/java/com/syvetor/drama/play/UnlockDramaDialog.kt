/*
 * Shows a dialog that asks whether to unlock a drama episode, using one of three layouts chosen by
 * the style passed to show. The open and close buttons store their callback and dismiss the
 * dialog, and callDismiss then runs whatever was stored. The member button runs its callback at
 * once and does not dismiss. onStart fills the title text from the drama and episode that show
 * stored.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class UnlockDramaDialog (var activity: Activity): AnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    private val tvUnlockitle: TextView? by lazy { findViewById<TextView?>(R.id.tv_unlock_title) }
    private val tvTitleContent: TextView? by lazy { findViewById<TextView?>(R.id.tv_title_content) }
    private val ivLottieAnimationView: LottieAnimationView? by lazy { findViewById<LottieAnimationView?>(R.id.iv_lottie_animation_view) }
    private var dramaItem: DramaProgress? = null
    private var episode: DramaProgress.Episode? = null
    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    var gotoMemberRunnable: Runnable? = null
    private var runnable: Runnable? = null
    private var style = 1
    /**
     * Styles 2 and 3 have their own layouts; any other value, including the default 1, uses the
     * base layout.
     */
    override fun getLayoutResource(): Int {
        return when (style) {
            2 -> {
                R.layout.gz_drama_un_lock_drama_dialog2
            }
            3 -> {
                R.layout.gz_drama_un_lock_drama_dialog3
            }
            else -> {
                R.layout.gz_drama_un_lock_drama_dialog
            }
        }
    }

    override fun init() {
        window?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it.context, R.color.color_000000))
        }
        // The dialog cannot be cancelled by back or an outside touch, so it is left only through
        // its buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View?>(R.id.iv_open)?.setOnClickListener{ view ->
            runnable = openRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<View?>(R.id.iv_close)?.setOnClickListener{ view ->
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Clearing runnable here means a later dismissal runs no open or close callback.
        findViewById<View?>(R.id.iv_member)?.setOnClickListener{ view ->
            runnable = null
            gotoMemberRunnable?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The fetched value is shown as text in the unlock title.
        DramaDataCenter.getInstance().fetchDramaSourceType {
            tvUnlockitle?.text = "$it"
        }
    }

    override fun onStart() {
        super.onStart()
        var t = dramaItem?.title
        t?.let {
            // Long titles are cut to their first 7 characters plus a suffix
            if(it.length > 8){
                t = it.substring(0,7) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        // A null title or episode appears as the text "null".
        tvTitleContent?.text = "${t} ${episode?.title}"
    }

    override fun callDismiss() {
        super.callDismiss()
        // Runs after the base callDismiss, using the callback chosen by the last open or close
        // click.
        runnable?.run()
    }

    fun show(dramaItem: DramaProgress?, episode: DramaProgress.Episode?, style: Int) {
        this.dramaItem = dramaItem
        this.episode = episode
        // The style is stored before show() so getLayoutResource can read it.
        this.style = style
        show()
    }
}
