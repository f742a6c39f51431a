/*
 * Home screen that embeds a content-page fragment from the drama KS service and shows the user's
 * balance. On view creation it shows the loading view and fetches the global unlock-episode count.
 * It then checks whether the user is a test user, builds the content page with the resulting
 * episode limit, swaps it into the container and hides the loading view. Each resume re-resumes
 * the embedded page and asks the presenter for the balance, which arrives through
 * balanceInfoCallback.
 */
package com.syvetor.drama.home.kuaishou

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.net.HostResolver
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.RouteConstants
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.home.DramaHomeFragment2
import com.syvetor.drama.model.UserDramaData
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.vipgift.StringDecoder
import unnamed.ConfigKeys
import unnamed.ProviderManager

class DramaKSHomeFragment : BasePresenterFragment<KSHomePresenter>(), DramaHomeFragment2, KSHomeView {
    private val TAG = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    var ksTubePageFragment: Fragment? = null

    /**
     * Lazy lookups must first run after the view exists. If view is null at that moment, null is
     * cached for good.
     */
    private val amountTv by lazy {
        view?.findViewById<TextView>(R.id.amount_tv)
    }
    private val withdrawTv by lazy {
        view?.findViewById<TextView>(R.id.withdraw_tv)
    }
    private val containerLayout by lazy {
        view?.findViewById<View>(R.id.container_layout)
    }
    private val pageLoadingView by lazy {
        view?.findViewById<View>(R.id.page_loading)
    }

    override fun layoutResID() = R.layout.gz_drama_ks_home_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        showLoading()
        requestData()
    }

    /**
     * The presenter is stored before it is returned, so loadBalanceInfo goes through the same
     * instance that has this fragment as its view.
     */
    override fun newBasePresenter(): KSHomePresenter {
        presenter = KSHomePresenter()
        presenter.view = this
        return presenter
    }

    private fun initView() {
        withdrawTv?.setOnClickListener {
            RouteConstants.openWithdrawPage()
        }
    }

    private fun requestData() {
        DramaDataCenter.getInstance().fetchGlobalUnlockEpisode {
            DramaDataCenter.getInstance().checkTestUser { isTest ->
                try {
                    // Test users get no episode limit. Everyone else uses the count passed in by
                    // fetchGlobalUnlockEpisode.
                    val dramaLimit = if (isTest) {
                        Int.MAX_VALUE
                    } else {
                        it
                    }
                    // A click on an item with non-null info opens the play screen, but only while
                    // the fragment still has a context.
                    val ksPageResult = ComponentProvider.getInstance().getDramaKSService().createContentPage(context, ConfigKeys.configBigP + "_" + HostResolver.resolve(context), ProviderManager.getInstance().provider.getContentPosId().toString(), dramaLimit, 1) {ksDramaInfo ->
                        ksDramaInfo?.let {
                            context?.let {context->
                                DramaPlayActivity.openKsDramaPlay(context,it)
                            }
                        }

                    }

                    ksTubePageFragment = ksPageResult.getFragment()

                    ksTubePageFragment?.let {
                        childFragmentManager.beginTransaction()
                            .replace(R.id.container_layout, it)
                            .commitAllowingStateLoss()
                    }
                }catch (e:Exception){
                    // failures while building the content page are ignored
                }
                // This sits outside the try/catch, so the loading view is hidden whether or not
                // the page was built.
                hideLoading()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The field stays null until requestData finishes, and the child is resumed by hand only
        // once it has been added.
        ksTubePageFragment?.apply {
            if (isAdded){
                onResume()
                setUserVisibleHint(true)
            }
        }
        presenter.loadBalanceInfo()
        LogUtils.log(TAG,StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ))
    }

    override fun balanceInfoCallback(balanceInfo: UserDramaData.BalanceInfo) {
        LogUtils.log(TAG,StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ))
        amountTv?.setText(balanceInfo.showBalance)
    }

    /**
     * Gives the container's top offset in pixels, or 0 when the view is unavailable.
     */
    override fun getDramaDataTop() = containerLayout?.top?:0

    fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

}
