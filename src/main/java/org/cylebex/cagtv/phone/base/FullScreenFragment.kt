/*
 * Shows a layout either as a floating dialog on tablets or, on phones, as a fragment added over
 * android.R.id.content with its own back stack entry, and showDialog picks the path. onViewCreated
 * styles the inflated view for the device, wires the toolbar and key listeners that close it,
 * moves the toolbar below a see-through status bar and logs pageName. showDialog records the page
 * underneath as parentPageName, which onPause logs again. updateDialogSize resizes tablet dialogs
 * on every resume and configuration change.
 */
package org.cylebex.cagtv.phone.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.dialogs.ScreenTracker
import app.fullscreen.listeners.FullScreenBackKeyListener
import app.fullscreen.listeners.FullScreenCloseClick
import app.fullscreen.listeners.NoOpFullScreenClick
import app.fullscreen.listeners.ToolbarDialogDismisser
import app.utils.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import app.utils.ActivityHolder
import com.blankj.utilcode.util.KeyboardUtils
import app.utils.setTopMargin
import org.cylebex.arch.base.BaseActivity
import org.cylebex.cagtv.phone.R

open class FullScreenFragment(
    @LayoutRes val layoutResId: Int
) : DialogFragment() {

  /**
   * Parent page name, in the normal condition, it's equivalent to activity's name.
   * While, the activity can contain multiple fragments, in this circumstance, we need to know what fragment
   * called this [FullScreenFragment] at the front.
   */
  var parentPageName: String? = null

  /**
   * Empty by default, so nothing is logged on view creation. showDialog also reads it from a
   * FullScreenFragment already on top to set the new one's parentPageName.
   */
  open val pageName = ""

  override fun onCancel(dialog: DialogInterface) {}

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (dialog != null && dialog!!.window != null) {
      dialog!!.window!!.attributes.windowAnimations = R.style.p_DialogFragmentAnimation
    }

    val margin: Int
    if (dialog != null && dialog!!.window != null) {
      dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    // A layout without its own background gets one from resources. On tablets, a bitmap background
    // is instead wrapped with 8dp rounded corners.
    if (view.background == null) {
      if (AppUtils.isTablet()) {
        view.background = resources.getDrawable(R.drawable.p_bg_small_dialog)
      } else {
        view.setBackgroundColor(resources.getColor(R.color.p_background1))
      }
    } else if (view.background is BitmapDrawable && AppUtils.isTablet()) {
      val bp = (view.background as BitmapDrawable).bitmap
      val rd = RoundedBitmapDrawableFactory.create(resources, bp)
      margin = AppUtils.dpToPx(8f)
      rd.cornerRadius = margin.toFloat()
      view.background = rd
    }

    val toolbar = view.findViewById<View>(R.id.toolbar)
    if (toolbar is Toolbar) {
      // On tablets the toolbar gets 16dp content insets on both sides, no title margins and no
      // navigation icon.
      if (AppUtils.isTablet()) {
        (toolbar as Toolbar).setContentInsetsAbsolute(AppUtils.dpToPx(16f), AppUtils.dpToPx(16f))
        toolbar.setTitleMarginStart(0)
        toolbar.setTitleMarginEnd(0)
        toolbar.navigationIcon = null
      }
      (toolbar as Toolbar).setNavigationOnClickListener(FullScreenCloseClick(this))
      toolbar.setOnMenuItemClickListener(ToolbarDialogDismisser(this))
    }

    if (toolbar != null && AppUtils.isTablet()) {
      toolbar.background = resources.getDrawable(R.drawable.p_bg_dialog_toolbar)
    }

    if (!AppUtils.isTablet() && context != null) {
      val activity = requireActivity()
      var transparent = false
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // Phones only: the toolbar is shifted when the activity lays out under the status bar,
        // which is read from SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN on Lollipop and later.
        transparent = (activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        val w = activity.window
        val attrs = w.attributes
        // True when FLAG_TRANSLUCENT_STATUS is set: inverting the flags clears that bit, so the
        // AND gives 0.
        transparent = (attrs.flags.inv() and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0
      }
      if (transparent && toolbar != null) {
        // Tag -123 marks a toolbar whose top margin already includes the status bar height.
        val padded: Boolean = toolbar.getTag(-123) as? Boolean ?: false
        if (!padded) {
          // For example, a top margin of 8px with a 24px status bar becomes 32px. The tag keeps
          // this from being added twice to the same toolbar.
          toolbar.setTopMargin((toolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin + BarUtils.getStatusBarHeight())
          toolbar.setTag(- 123, true)
        }
        onToolbarPadded()
      }
    }

    // A click listener makes the root clickable, so taps on it are consumed instead of reaching
    // the views behind the fragment.
    view.setOnClickListener(NoOpFullScreenClick.INSTANCE)

    if (context != null && !TextUtils.isEmpty(pageName)) {
      ScreenTracker.trackScreenName(pageName)
    }
  }

  fun onToolbarPadded() {
  }

  /**
   * Touching outside cancels the dialog, and back key handling goes to FullScreenBackKeyListener.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val d = super.onCreateDialog(savedInstanceState)
    d.setCanceledOnTouchOutside(true)
    // 隐藏标题栏
    d.requestWindowFeature(Window.FEATURE_NO_TITLE)
    d.setOnKeyListener(FullScreenBackKeyListener(this))
    return d
  }

  override fun onResume() {
    super.onResume()
    updateDialogSize()
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    updateDialogSize()
  }

  @SuppressWarnings("unchecked")
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Inflates with the top activity's inflater and no parent, so the layout root's XML layout
    // parameters are not applied. If there is no top activity, this throws.
    return ActivityHolder.getTopActivity()!!.layoutInflater.inflate(layoutResId, null, false)
  }

  open fun updateDialogSize() {
    // Tablets only: on a 1080x1920 portrait screen the dialog becomes 615x1344, and on a 1920x1080
    // landscape screen it becomes 1401x667. Phones keep the default size.
    if (AppUtils.isTablet()) {
      if (dialog != null && dialog!!.window != null) {
        if (AppUtils.isPortrait()) {
          dialog!!.window!!.setLayout((AppUtils.screenWidth() * 0.57f).toInt(), (AppUtils.screenHeight() * 0.7f).toInt())
        } else {
          dialog!!.window!!.setLayout((AppUtils.screenWidth() * 0.73f).toInt(), (AppUtils.screenHeight() * 0.618f).toInt())
        }
      }
    }
  }

  override fun onPause() {
    // Logs the page beneath again as this one goes out of view.
    if (context != null && !TextUtils.isEmpty(parentPageName)) {
      ScreenTracker.trackScreenName(parentPageName)
    }
    super.onPause()
  }

  override fun dismiss() {

    // The keyboard is hidden through the dialog's focused view and then again through the
    // activity, covering both windows.
    if (dialog != null && dialog!!.currentFocus != null) {
      val imm = dialog!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(dialog!!.currentFocus!!.windowToken, 0)
    }

    if (context != null) KeyboardUtils.hideSoftInput(requireActivity())

    super.dismiss()
  }

  fun showDialog(fragmentManager: FragmentManager) {
    // The parent name comes from a FullScreenFragment already on top, or otherwise from the top
    // activity's tracked title.
    if (FragmentUtils.getTop(fragmentManager) is FullScreenFragment) {
      parentPageName = (FragmentUtils.getTop(fragmentManager) as FullScreenFragment).pageName
    } else if (ActivityHolder.getTopActivity() is BaseActivity) {
      parentPageName = ScreenTracker.getPageTitle(ActivityHolder.getTopActivity()!!.javaClass)
    }

    // Any fragment already under this class's name is dismissed first, so only one instance per
    // class is shown. The phone path uses the same name as its tag.
    fragmentManager.findFragmentByTag(this::class.java.name).let {
      if (it is DialogFragment) {
        it.dismiss()
      }
    }

    if (AppUtils.isTablet()) {
      show(fragmentManager, this::class.java.name)
    } else {
      val ft = fragmentManager.beginTransaction()
      ft.setCustomAnimations(R.anim.p_dialog_fragment_enter,
          R.anim.p_dialog_fragment_out,
          R.anim.p_dialog_fragment_enter,
          R.anim.p_dialog_fragment_out)
      ft.setTransition(FragmentTransaction.TRANSIT_NONE)
      try {
        val name = javaClass.name
        ft.add(android.R.id.content, this, name)
        ft.addToBackStack(name)
        // commit returns the back stack entry id because addToBackStack was called. Any exception
        // here, including a reflection failure, is only printed.
        val id = ft.commit()

        // Hands the commit id to DialogFragment's private back stack id field.
        val mBackStackIdField = DialogFragment::class.java.getDeclaredField("mBackStackId")
        mBackStackIdField.isAccessible = true
        mBackStackIdField.set(this, id)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  fun show(fragmentManager: FragmentManager) = showDialog(fragmentManager)

  companion object {
    const val DEFAULT_ID = 0
  }
}
