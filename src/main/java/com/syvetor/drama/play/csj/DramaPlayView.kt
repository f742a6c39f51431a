/*
 * Declares what a drama-detail request hands back to its screen. That is the loaded drama (null
 * when none came), a listener the view builds for it, and the resulting widget.
 */
package com.syvetor.drama.play.csj

import com.syvetor.basis.componentprovider.thridggsdk.GzDPWidget
import com.syvetor.drama.datacenter.DramaProgress
import unnamed.GzDPDramaListener

/**
 * View contract of [CsjDramaPresenter] (implemented by CSJDramaPlayFragment).
 */
interface DramaPlayView {

    fun requestDramaDetailResult(dramaItem: DramaProgress?)

    fun closeOnClick()

    fun requestDramaDetailOnIGZDPDramaListener(dramaItem: DramaProgress): GzDPDramaListener

    fun requestDramaDetailResultDpWidget(gzDPWidget: GzDPWidget)
}
