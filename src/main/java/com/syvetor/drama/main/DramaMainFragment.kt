/*
 * Shows a bottom tab row and a ViewPager2 of tab pages, both driven by MainPresenter through the
 * MainView callbacks. showTabPage gives one list of MainTab objects to the grid adapter, the pager
 * adapter and the page callback, so the selection flags that refreshTabUI changes are what
 * MainTabAdapter draws. Swiping is off, so pages change only through tab clicks or sticky
 * TextHolder2 events. The purchase fragment and the two new-user tip views are kept in fields, so
 * onBackPressed can close one of them before falling back to the base class.
 */
package com.syvetor.drama.main

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.home.DramaHomeFragment2
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment
import com.syvetor.drama.view.NewUserTipUnlockSuccessView
import com.syvetor.drama.view.NewUserTipView
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsReporter
import unnamed.DelayedTaskUtils
import unnamed.StatusBarHelper
import unnamed.TextHolder2

class DramaMainFragment : BasePresenterFragment<MainPresenter>(), MainView {
    /**
     * Created in showTabPage; until then it is null, so refreshTabUI's notify calls do nothing.
     */
    private var tabAdapter: MainTabAdapter? = null
    /**
     * Read from the fragment's view the first time it is used; lazy caches the result, null
     * included.
     */
    private val viewPager: ViewPager2?
            by lazy { view?.findViewById(R.id.view_pager) }
    private val weatherTabContainer: RecyclerView?
            by lazy { view?.findViewById(R.id.weather_tab_container) }

    /**
     * Non-null only while a purchase page is shown; its finish callback clears it, and
     * onBackPressed checks it first.
     */
    private var innerBuyFragment: DramaInnerBuyFragment? = null

    private var newUserTipView: NewUserTipView? = null

    private var newUserTipUnlockSuccessView: NewUserTipUnlockSuccessView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check is needed because registering the same subscriber twice makes EventBus throw,
        // and unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        StatusBarHelper.setLightStatusBar(activity)
        viewPager?.isUserInputEnabled = false  //禁止左右滑动
        presenter.loadTabs()
        activity?.let { presenter.initWithActivity(it) }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_main_fragment
    }

    override fun newBasePresenter(): MainPresenter {
        return MainPresenter().also { it.view = this }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.release()
        super.onDestroy()
    }

    override fun showTabPage(tabs: List<MainTab>) {
        val mainTabs = tabs.toMutableList()
        weatherTabContainer?.let {
            // One grid column per tab puts all tabs in one row, so 3 tabs give 3 columns; an empty
            // list gives a span count of 0, which GridLayoutManager rejects.
            it.layoutManager = GridLayoutManager(it.context, mainTabs.size)
            tabAdapter = MainTabAdapter()
            tabAdapter?.setOnItemClickListener { _, _, position ->
                viewPager?.setCurrentItem(position, false)
                AnalyticsReporter.trackEvent(position)
            }
            it.adapter = tabAdapter
            tabAdapter?.setNewData(mainTabs)
        }

        viewPager?.let {
            // Keeps every page alive, so 3 tabs give a limit of 3 and switching tabs never
            // recreates a page.
            it.offscreenPageLimit = mainTabs.size
            it.adapter = TabNewsFragmentFragmentStateAdapter(this, mainTabs)
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refreshTabUI(mainTabs, position)
                }
            })
        }
        // Runs after the pager adapter is set, because the unlock tip casts that adapter.
        presenter.checkUnlock()
    }

    override fun goToInnerBuyPage(isNewUser: Boolean) {
        // Stored here so the finish callback removes the page from the same manager that added it.
        val fm = parentFragmentManager
        val type =
            if (isNewUser) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val buyFragment =
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
                .navigation() as DramaInnerBuyFragment
        innerBuyFragment = buyFragment
        buyFragment.mInnerBuyCallback = object :
            DramaInnerBuyFragment.InnerBuyCallback {
            override fun onInnerBuyFinished(fragment: Fragment, isBuySuccess: Boolean) {
                // Only a failed purchase asks the presenter to check new-user state again; in both
                // cases the page is then removed.
                if (isBuySuccess.not()) {
                    presenter.checkNewUser()
                }
                fm.beginTransaction().remove(buyFragment).commitAllowingStateLoss()
                innerBuyFragment = null
            }

        }
        val transaction: FragmentTransaction = fm.beginTransaction()
        // Added on top of fra_container rather than replacing it, so the tab pages stay
        // underneath; its max lifecycle is capped at RESUMED.
        transaction.add(
            R.id.fra_container,
            buyFragment
        ).setMaxLifecycle(buyFragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    /**
     * Sets isDefaultSelected to true only at position and redraws only the rows whose flag
     * changed: moving from tab 0 to tab 2 of 3 redraws rows 0 and 2.
     */
    private fun refreshTabUI(mainTabs: MutableList<MainTab>, position: Int) {
        mainTabs.forEachIndexed { index, mainTab ->
            val oriSelected = mainTab.isDefaultSelected
            mainTab.isDefaultSelected = (index == position)
            if (oriSelected != mainTab.isDefaultSelected) tabAdapter?.notifyItemChanged(index)
        }
    }

    override fun showNewUserTip() {
        // Tips are added as children of the root view, so without a ViewGroup root or a context
        // nothing is shown.
        if (this.view !is ViewGroup)
            return
        val context = this.context ?: return
        // Runs later through DelayedTaskUtils, so the root is cast again when it is used.
        DelayedTaskUtils.post {
            // Not added here; the tip view calls onTipShown to attach itself full size over the
            // root.
            val tipView = NewUserTipView(context)
            newUserTipView = tipView
            tipView.listener = object : NewUserTipView.TipListener {
                override fun onTipShown(tip: View) {
                    val params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    (this@DramaMainFragment.view as? ViewGroup)?.addView(tip, params)
                }

                override fun onOpenDrama() {
                    // Opening a drama from this tip leads straight into the unlock-success tip;
                    // this tip's field is cleared only by onTipClosed or by back.
                    showNewUserUnLockSuccessTip()
                }

                override fun onTipClosed(tip: View) {
                    tip.visibility = View.GONE
                    (this@DramaMainFragment.view as? ViewGroup)?.removeView(tip)
                    newUserTipView = null
                }
            }
        }
    }

    override fun showNewUserUnLockSuccessTip() {
        if (this.view !is ViewGroup)
            return
        val context = this.context ?: return
        DelayedTaskUtils.post {
            val tipView = NewUserTipUnlockSuccessView(context)
            newUserTipUnlockSuccessView = tipView
            viewPager?.let {
                val currentFragment =
                    (it.adapter as TabNewsFragmentFragmentStateAdapter).getFragment(0)
                if (currentFragment is DramaHomeFragment2) {
                    val margin = currentFragment.dramaDataTop
                    if (margin > 0) {
                        tipView.setTopMargin(margin)
                    }
                }
            }
            tipView.unlockListener = object : NewUserTipUnlockSuccessView.OnUnlockSuccessListener {
                override fun onUnlock(tip: View) {
                    tip.visibility = View.GONE
                    (this@DramaMainFragment.view as? ViewGroup)?.removeView(tip)
                    newUserTipUnlockSuccessView = null
                }
            }
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            (this@DramaMainFragment.view as? ViewGroup)?.addView(tipView, params)
        }
    }

    override fun onBackPressed(): Boolean {
        // A purchase page that is shown and not being removed gets the back press first.
        if (innerBuyFragment?.isAdded == true && innerBuyFragment?.isRemoving == false) {
            innerBuyFragment?.onBackPressed()
            return true
        }
        // Next come the tips, the new-user tip before the unlock tip; each back press removes one
        // overlay.
        if (newUserTipView != null) {
            (view as ViewGroup).removeView(newUserTipView)
            newUserTipView = null
            return true
        }
        if (newUserTipUnlockSuccessView != null) {
            (view as ViewGroup).removeView(
                newUserTipUnlockSuccessView
            )
            newUserTipUnlockSuccessView = null
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Sticky, so an event posted before this fragment registered is delivered as soon as it
     * registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun mainTransitEvent(event: TextHolder2) {
        val text: String = event.text
        // The text is checked against three decoded markers in order, and the first match selects
        // page 0, 1 or 2; if none matches, the page stays the same.
        if (text.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(0, false)
        } else if (text.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(1, false)
        } else if (text.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(2, false)
        }
    }

    /**
     * Each page is the fragment instance stored in its MainTab, so createFragment gives back the
     * same object on every call.
     */
    class TabNewsFragmentFragmentStateAdapter(
        fragment: Fragment,
        val tabs: MutableList<MainTab>
    ) : FragmentStateAdapter(fragment) {

        override fun createFragment(position: Int): Fragment = tabs[position].fragment

        /**
         * Gives the tab's own fragment directly, without asking the fragment manager.
         */
        fun getFragment(position: Int): Fragment = tabs[position].fragment

        override fun getItemCount(): Int = tabs.size
    }
}
