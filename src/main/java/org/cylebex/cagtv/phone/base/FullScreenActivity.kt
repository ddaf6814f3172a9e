/*
 * Runs a screen's layout inside a FullScreenFragment rather than as the activity's own content.
 * setContentView only records the layout id and installs an empty FrameLayout. Once super.onCreate
 * has returned, onCreate adds a fragment with that layout to android.R.id.content on the back
 * stack, and findViewById then searches the fragment's view. Back presses finish the activity, and
 * the enter and exit animations are applied in onResume and finish.
 */
package org.cylebex.cagtv.phone.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.commit
import app.fullscreen.listeners.BackStackFinisher
import org.cylebex.cagtv.phone.R

abstract class FullScreenActivity : BasePhoneActivity() {
  /**
   * DEFAULT_ID means no layout was set, so onCreate adds no fragment and fragment stays
   * uninitialized, which makes findViewById throw.
   */
  var layoutResId = DEFAULT_ID

  lateinit var fragment: FullScreenFragment

  override fun setupStatusBar() {
    super.setupStatusBar()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window.statusBarColor = Color.TRANSPARENT
    }
  }

  override fun setContentView(layoutResId: Int) {
    this.layoutResId = layoutResId
    super.setContentView(FrameLayout(this), ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
  }

  override fun initViews() {
  }

  override fun setupToolbar() {
  }

  override fun <T : View?> findViewById(id: Int): T? = fragment.requireView().findViewById(id)

  override fun finish() {
    super.finish()
    overridePendingTransition(0, R.anim.p_video_activity_exit)
  }

  override fun onBackPressed() {
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (layoutResId != DEFAULT_ID) {
      // The block runs inside commit, so fragment is assigned before onCreate returns even though
      // the transaction itself executes later.
      supportFragmentManager.commit(allowStateLoss = false) {
        fragment = object : FullScreenFragment(layoutResId = layoutResId) {
          override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            this@FullScreenActivity.javaClass
          }
        }
        add(android.R.id.content, fragment, fragment.javaClass.name)
        addToBackStack(null)
      }
    }
    supportFragmentManager.addOnBackStackChangedListener(BackStackFinisher(this))
  }

  override fun onResume() {
    super.onResume()
    overridePendingTransition(R.anim.p_video_activity_enter, R.anim.p_activity_keep)
  }

  companion object {
    const val DEFAULT_ID = 0
  }
}
