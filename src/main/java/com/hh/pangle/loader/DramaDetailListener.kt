/*
 * Adapts the Pangle SDK's drama-detail listener to the app's IGZDPDramaListener, which the
 * constructor takes and to which every callback is forwarded. Playback and page events pass
 * through unchanged. The two drama-bearing callbacks first convert the SDK drama with
 * DramaLoader.toDrama. The ad callback also wraps the SDK's reward callback, so the app signals a
 * reward through its own Callback type.
 */
package com.hh.pangle.loader

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPDramaListener
import unnamed.GzDPDramaListener
import unnamed.IGZDPDramaListener

/**
 * Hands the Pangle drama-detail widget's events on to the app's own listener, with the SDK drama mapped
 * to DramaInfo and the SDK reward callback wrapped in the app's one.
 */
class DramaDetailListener(private val listener: IGZDPDramaListener) : IDPDramaListener() {

    override fun onPageChange(index: Int, params: MutableMap<String, Any>?) {
        listener.onPageChange(index, params)
    }

    override fun onVideoPlay(params: MutableMap<String, Any>?) {
        listener.onVideoPlay(params)
    }

    override fun onVideoPause(params: MutableMap<String, Any>?) {
        listener.onVideoPause(params)
    }

    override fun onVideoContinue(params: MutableMap<String, Any>?) {
        listener.onVideoContinue(params)
    }

    override fun onVideoCompletion(params: MutableMap<String, Any>?) {
        listener.onVideoCompletion(params)
    }

    override fun onSeekTo(index: Int, timeMillis: Long) {
        listener.onSeekTo(index, timeMillis)
    }

    override fun isNeedBlock(drama: DPDrama?, index: Int, params: MutableMap<String, Any>?): Boolean {
        // The app's answer is returned unchanged to the SDK. It decides whether the episode at
        // this index is blocked.
        return listener.isNeedBlock(DramaLoader.toDrama(drama), index, params)
    }

    override fun showAdIfNeeded(drama: DPDrama?, callback: Callback?, params: MutableMap<String, Any>?) {
        // A null SDK callback stays null rather than being wrapped. When the app calls
        // onRewardArrived on the wrapper, the SDK's own callback is called.
        listener.showAdIfNeeded(
            DramaLoader.toDrama(drama),
            if (callback == null) null else object : GzDPDramaListener.Callback {
                override fun onRewardArrived() {
                    callback.onRewardArrived()
                }
            },
            params
        )
    }
}
