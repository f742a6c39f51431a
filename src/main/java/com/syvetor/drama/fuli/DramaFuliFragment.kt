/*
 * Hosts one child fragment obtained through ARouter navigation and places it in the layout's
 * container once the view exists. The route receives the wallet URL and a true flag.
 */
package com.syvetor.drama.fuli

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.RouteConstants
import com.syvetor.vipgift.StringDecoder

class DramaFuliFragment: LayoutBaseFragment() {
    override fun layoutResID() = R.layout.gz_drama_fuli_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navigation() returns an untyped result, so the cast below throws if the route yields
        // null or something that is not a Fragment.
        val fragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),RouteConstants.walletUrl)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()),true)
            .navigation()
        addFragment(fragment as Fragment)
    }

    private fun addFragment(fragment: Fragment) {
        // setMaxLifecycle lets the child reach RESUMED. commitAllowingStateLoss permits the commit
        // even after state has been saved, but the change may then be lost on restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }
}
