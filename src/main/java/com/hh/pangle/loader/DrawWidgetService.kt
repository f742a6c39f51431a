/*
 * Builds the Pangle draw widget and hands its fragment and the widget to the caller's callback,
 * synchronously and on the calling thread. The SDK's draw events are passed on to the caller's
 * DrawWidgetListener under its own names: page change to onPageChanged, play to onPlay, completion
 * to onComplete and close to onClose.
 */
package com.hh.pangle.loader

import android.content.Context
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.syvetor.basis.componentprovider.ComponentProvider
import unnamed.DrawWidgetListener

/**
 * The draw (vertical short video) widget of the Pangle content SDK: its page is handed to the caller with the
 * widget, and its events go on to the caller's listener.
 */
class DrawWidgetService : ComponentProvider.AdService {

    override fun loadDrawWidget(
        context: Context?, autoPlay: Boolean, count: Int, listener: DrawWidgetListener,
        callback: Function2<Fragment, Any, Unit>
    ) {
        // The listener is fixed in the params before createDraw, so the events go to the caller
        // from the widget's first callback on.
        val widget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain().listener(object : IDPDrawListener() {
            override fun onDPPageChange(position: Int, params: MutableMap<String, Any>?) {
                listener.onPageChanged(position, params)
            }

            override fun onDPVideoPlay(params: MutableMap<String, Any>?) {
                listener.onPlay(params)
            }

            override fun onDPVideoCompletion(params: MutableMap<String, Any>?) {
                listener.onComplete(params)
            }

            override fun onDPClose() {
                listener.onClose()
            }
        }))
        // The widget itself goes second, typed as Any, so the caller keeps a handle to it
        // alongside the fragment it attaches.
        callback.invoke(widget.fragment, widget)
    }
}
