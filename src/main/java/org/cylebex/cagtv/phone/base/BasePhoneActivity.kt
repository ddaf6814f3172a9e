/*
 * Base activity for phone screens. During onCreate it applies the phone theme and status bar
 * styling. It keeps non-tablets in portrait unless they are already landscape, and after each
 * setContentView(Int) it turns the layout's toolbar into the action bar. Pressing home finishes
 * the activity, page tracking goes through ScreenTracker by class, and configuration changes are
 * passed to the callbacks in configListeners, which are dropped in onDestroy.
 */
package org.cylebex.cagtv.phone.base

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.dialogs.ScreenTracker
import app.utils.AppUtils
import com.blankj.utilcode.util.BarUtils
import org.cylebex.arch.base.BaseActivity
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.addto.AddToPlayListHelper

abstract class BasePhoneActivity : BaseActivity() {

  val addToPlayListHelper by lazy { AddToPlayListHelper(this) }

  var homeAsUpEnabled = true

  open fun isHomeAsUpEnabled(): Boolean = homeAsUpEnabled

  override fun initCommon() {
    if (!AppUtils.isTablet() && !AppUtils.isLandscape(this)) {
      AppUtils.setScreenOrientation(this, Configuration.ORIENTATION_PORTRAIT)
    }
  }

  open fun setupStatusBar() {
    // True when the app is not in dark mode, so light status bar mode, with dark icons, is used on
    // light backgrounds.
    val dark = !AppUtils.isDarkMode()
    BarUtils.setStatusBarLightMode(window, dark)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window.statusBarColor = AppUtils.getColor(R.color.p_bg_status_bar, this)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The theme is set before super.onCreate so it is already in place when the base class's
    // creation steps run.
    setTheme(R.style.PhoneActivityTheme)
    super.onCreate(savedInstanceState)
    setupStatusBar()
  }

  override fun setContentView(layoutResId: Int) {
    super.setContentView(layoutResId)
    setupToolbar()
  }

  /**
   * Uses the layout's toolbar, if there is one, as the action bar.
   */
  open fun setupToolbar() {
    findViewById<Toolbar>(R.id.toolbar)?.let {
      it.setNavigationIcon(R.drawable.p_ic_back)
      setSupportActionBar(it)
      supportActionBar?.apply {
        setDisplayHomeAsUpEnabled(isHomeAsUpEnabled())
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      finish()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun trackPage() {
    ScreenTracker.trackScreenClass(javaClass)
  }

  override fun onDestroy() {
    configListeners.clear()
    super.onDestroy()
  }

  /**
   * These callbacks run in insertion order from onConfigurationChanged and are cleared in
   * onDestroy, so none outlives the activity.
   */
  val configListeners = arrayListOf<((newConfig: Configuration) -> Unit)>()

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    configListeners.forEach {
      if (it != null) {
        it.invoke(newConfig)
      }
    }
  }
}
