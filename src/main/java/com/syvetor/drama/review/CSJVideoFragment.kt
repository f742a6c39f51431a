/*
 * Hosts a draw-style video widget fragment, supplied by the ad service, inside this fragment's
 * container. Once the view exists, the service is asked to load the widget, and the fragment it
 * returns is stored and swapped into the container. onVideoPause and onVideoResume then pass
 * visibility to that child through onHiddenChanged, and do nothing until it has arrived. The
 * listener handed to the service ignores every event and only supplies an empty FrameLayout as its
 * view.
 */
package com.syvetor.drama.review

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.drama.R
import unnamed.DrawWidgetListener

/**
 * 穿山甲短视频类
 */
class CSJVideoFragment : LayoutBaseFragment() {

    /**
     * Null until the service delivers the widget fragment, so pause and resume calls made before
     * then have no effect.
     */
    private var csjFragment: Fragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_csj_video_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts here because the result is placed into R.id.container, which exists only
        // after the layout is inflated.
        buildDrawWidget()
    }

    private fun buildDrawWidget() {
        val adService =
            ComponentProvider.getInstance().getAdService()
        // context is passed as-is and can be null if the fragment is detached.
        adService.loadDrawWidget(context, true, 2,
            CsjDrawListener(), { fragment: Fragment, _ ->
                csjFragment = fragment
                addFragment(fragment)
            }
        )
    }

    fun onVideoPause() {
        csjFragment?.onHiddenChanged(true)
    }

    fun onVideoResume() {
        csjFragment?.onHiddenChanged(false)
    }

    private fun addFragment(fragment: Fragment) {
        // commitAllowingStateLoss lets the swap go through even if the callback arrives after
        // state was saved; setMaxLifecycle caps the child at RESUMED.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    class CsjDrawListener : DrawWidgetListener {
        override fun onPageChanged(i: Int, map: Map<String, Any>?) {
        }

        override fun onReport(
            view: View,
            viewGroup: List<String>,
            i: Int,
            i2: Int,
            callback: DrawWidgetListener.ClickCallback,
            map: Map<String, Any>
        ) {

        }

        override fun onClose() {

        }

        /**
         * This is the only listener method with an effect: it returns a blank FrameLayout in the
         * parent's context.
         */
        override fun createView(viewGroup: ViewGroup): View {
            return FrameLayout(
                viewGroup.context
            )
        }

        override fun onShow(map: Map<String, Any>?) {

        }

        override fun onPlay(map: Map<String, Any>) {

        }

        override fun onComplete(map: Map<String, Any>) {

        }
    }
}
