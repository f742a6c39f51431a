/*
 * Hosts the inner-buy screen. onCreate routes to a DramaInnerBuyFragment, passes it
 * activityPageEntry, installs a finish callback and puts the fragment into the container. When the
 * fragment reports it has finished, the activity removes it and goes back. onDestroy then posts
 * InnerBuyDestroyEvent on the default EventBus.
 */
package com.syvetor.drama.innerbuy

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.activity.BaseLoadingActivity
import com.syvetor.drama.R
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

class DramaInnerBuyActivity : BaseLoadingActivity() {

    /**
     * Read once when onCreate builds the route, so any injected value must already be set by then
     * or the fragment receives an empty string.
     */
    @JvmField
    var activityPageEntry = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.common_include_fragment_activity)

        val tmp = ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activityPageEntry
            )
            .navigation()
        // A null navigation result means no target was found, and the screen fails at once instead
        // of showing an empty container.
        if (tmp == null) {
            throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        // Throws ClassCastException if the route resolves to any other type.
        val tmpFragment = (tmp as DramaInnerBuyFragment)
        tmpFragment.mInnerBuyCallback = object : DramaInnerBuyFragment.InnerBuyCallback {
            override fun onInnerBuyFinished(fragment: Fragment, paySuccess: Boolean) {
                // The same removal and back step runs whether paySuccess is true or false.
                supportFragmentManager.beginTransaction().remove(tmpFragment)
                    .commitAllowingStateLoss()
                onBackPressed()
            }
        }

        // commitAllowingStateLoss lets the commit proceed after state is saved, and
        // setMaxLifecycle caps the fragment at RESUMED.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_fl, tmpFragment)
            .setMaxLifecycle(tmpFragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Posted before super.onDestroy, while the activity is still being torn down.
        EventBus.getDefault().post(InnerBuyDestroyEvent())
        super.onDestroy()
    }

}
