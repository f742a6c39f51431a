/*
 * Callbacks through which MainPresenter drives the main screen.
 */
package com.syvetor.drama.main

interface MainView {

    fun showTabPage(tabs: List<MainTab>)

    fun showNewUserTip()

    fun showNewUserUnLockSuccessTip()

    fun goToInnerBuyPage(isNewUser: Boolean)
}
