/*
 * Bridges a drama playback view to the shared drama service and the local drama data center, and
 * hands every result to the optional DramaPlayView callback. showDramaWidget asks the service for
 * a widget built from the progress's drama, and loadDramaDetail looks up a local item by id. Both
 * deliver their results later through the callback, which may be null, so each call into it is
 * null-safe. The session lifecycle methods do nothing.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.util.DimensionUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.SessionControl

class CsjDramaPresenter(var callback: DramaPlayView?) : SessionControl {

    /**
     * Margins are read as pixel dimensions and converted to dp, so the service receives dp values.
     */
    private val horizontalMargin =
            SizeUtils.px2dp(DimensionUtils.getDimension(R.dimen.gz_dp_20).toFloat())
    private val verticalMargin =
            SizeUtils.px2dp(DimensionUtils.getDimension(R.dimen.gz_dp_10).toFloat())

    fun showDramaWidget(context: Context, dramaProgress: DramaProgress) {
        val dramaService = ComponentProvider.getInstance().getDramaService()

        // The vertical margin is passed before the horizontal one.
        dramaService.requestDramaWidget(context, dramaProgress.dpDrama,
                verticalMargin,
                horizontalMargin,
                View.OnClickListener {
                    callback?.closeOnClick()
                    // The click is reported to Sensors Data auto-tracking after the close is
                    // forwarded.
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                },
                /* requestDramaDetail */ callback?.requestDramaDetailOnIGZDPDramaListener(
                    dramaProgress
                )
        ) {
            // The trailing lambda receives the built widget and forwards it to the view.
            callback?.requestDramaDetailResultDpWidget(it)
        }
    }

    fun loadDramaDetail(id: String) {
        DramaDataCenter.getInstance().fetchLocalItem(id) {
            callback?.requestDramaDetailResult(it)
        }
    }

    override fun pause() {
    }

    override fun start() {
    }

    override fun resume() {
    }

}
