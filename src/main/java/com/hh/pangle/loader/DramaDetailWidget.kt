/*
 * Wraps an optional Pangle IDPWidget behind the ThirdDramaWidget interface; when the widget is
 * null, getters return null or 0 and the other calls do nothing.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.IDPWidget
import com.syvetor.basis.componentprovider.thridggsdk.ThirdDramaWidget

/**
 * The Pangle drama-detail widget behind the app's ThirdDramaWidget face.
 */
class DramaDetailWidget(private val widget: IDPWidget?) : ThirdDramaWidget {

    override fun getFragment(): Fragment? = widget?.fragment

    /**
     * With no widget the index reads as 0, so callers always get a number.
     */
    override fun getCurrentIndex(): Int = widget?.currentIndex ?: 0

    override fun setCurrentIndex(index: Int) {
        widget?.currentIndex = index
    }

    override fun seekTo(index: Int, timeMillis: Long) {
        widget?.seekTo(index, timeMillis)
    }

    override fun destroy() {
        widget?.destroy()
    }
}
