package org.cylebex.cagtv.app

object ExpandState {
    fun reset() {
        val fragmentManager = App.instance.findMainActivity()?.supportFragmentManager ?: return
        val expend = fragmentManager.findFragmentByTag("expend") ?: return
        fragmentManager.beginTransaction().hide(expend).commitAllowingStateLoss()
    }
}
