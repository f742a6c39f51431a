/*
 * Presenter for the main screen. It asks DramaDataCenter and FlagCache for values asynchronously.
 * In their callbacks it tells the attached MainView which tabs to show, whether to show the
 * new-user tip, or whether to open the inner buy page. The only shared state is the nullable view,
 * which each callback reads when its answer arrives, so answers that come after pause or release
 * are dropped. start and resume do nothing.
 */
package com.syvetor.drama.main

import android.app.Activity
import android.graphics.Color
import com.syvetor.basis.componentprovider.syh.bean.TipConfig
import com.syvetor.basis.utils.UserPrefs
import com.syvetor.drama.R
import com.syvetor.drama.cache.TipController
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.mine.DramaMineFragment
import com.syvetor.drama.util.FlagCache
import com.syvetor.vipgift.StringDecoder
import unnamed.PlayStatsStore
import unnamed.SessionControl

class MainPresenter : SessionControl {

    /**
     * Set by the owning screen and cleared by pause and release; every callback reads it with ?.,
     * so a missing view skips the work.
     */
    var view: MainView? = null

    override fun start() {

    }

    override fun resume() {

    }

    override fun pause() {
        view = null
    }

    // The destroyed screen is let go: status answers arriving later reach no view
    fun release() {
        view = null
    }

    fun loadTabs() {
        // Builds three tabs in a fixed order (home, fuli, mine) and hands them to the view. If the
        // view is gone when the answer arrives, nothing is built. Only the home tab is marked as
        // selected by default.
        val onPage: (page: Int) -> Unit = { page ->
            view?.run {
                val tabs = mutableListOf<MainTab>()
                // A source type of 1 picks DramaHomeFragment; any other value, such as 0 or 2,
                // picks DramaKSHomeFragment with the same kind of title, colours and icons.
                if (page == 1) {
                    tabs.add(MainTab(DramaHomeFragment()).apply {
                        title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        isDefaultSelected = true
                        selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                        unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                    })
                } else {
                    tabs.add(MainTab(DramaKSHomeFragment()).apply {
                        title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        isDefaultSelected = true
                        selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                        unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                    })
                }
                tabs.add(MainTab(DramaFuliFragment()).apply {
                    title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    selectedIcon = R.drawable.drama_main_tab_icon_fuli_selected
                    unselectedIcon = R.drawable.drama_main_tab_icon_fuli_unselected
                })
                tabs.add(MainTab(DramaMineFragment()).apply {
                    title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    selectedIcon = R.drawable.drama_main_tab_icon_mine_selected
                    unselectedIcon = R.drawable.drama_main_tab_icon_mine_unselected
                })
                showTabPage(tabs)
            }
        }
        // The source type comes back through a callback, so the tabs appear only after
        // DramaDataCenter answers.
        DramaDataCenter.getInstance().fetchDramaSourceType {
            onPage(it)
        }
    }

    fun checkNewUser() {
        // Shows the new-user tip only when FlagCache reports true; false does nothing.
        val f: (isNewUser: Boolean) -> Unit = {
            if (it) {
                view?.showNewUserTip()
            }
        }
        FlagCache.requestValue { isNewUser ->
            f(isNewUser)
        }
    }

    fun checkUnlock() {
        // If the flag is false, or it is true and PlayStatsStore.isToday() is true, this falls
        // back to checkNewUser. If the flag is true and it is not today, fetchMemberActive is
        // asked, and only an unlocked answer opens the buy page. A locked answer ends the chain
        // with neither the buy page nor the new-user tip.
        val f: (isNewUser: Boolean) -> Unit = {
            if (it) {
                if (!PlayStatsStore.isToday()) {
                    DramaDataCenter.getInstance().fetchMemberActive { locked ->
                        if (!locked) {
                            // The buy page gets FlagCache's value, not the flag checked above.
                            FlagCache.requestValue { isNewUser ->
                                view?.goToInnerBuyPage(isNewUser)
                            }
                        }
                    }
                } else {
                    checkNewUser()
                }
            } else {
                checkNewUser()
            }
        }
        DramaDataCenter.getInstance().fetchNewUserFlag { isVipFlag ->
            f(isVipFlag)
        }
    }

    /**
     * When UserPrefs says a tip should be shown, builds a TipConfig bound to this activity and a
     * fixed key, then calls dismiss on a TipController for it. Otherwise nothing happens.
     */
    fun initWithActivity(activity: Activity) {
        if (UserPrefs.getInstance().shouldShowTip()) {
            val params = TipConfig()
            params.setContext(activity)
            params.setKey(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            TipController(params).dismiss()
        }
    }
}
