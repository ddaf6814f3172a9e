/*
 * Launch screen that picks its layout and orientation by device type, then forwards to a main
 * activity. On TV it installs loading-layout and dialog defaults and fonts, then opens the TV
 * MainActivity, after 1500 ms below Android 12 and at once on newer versions. On other devices it
 * opens the phone MainActivity, reusing the launching intent when it carries a non-empty "type"
 * extra. If that activity already exists, or this task was brought to the front, it forwards at
 * once without a delay.
 */
package org.cylebex.cagtv.app

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import app.utils.AppUtils
import app.guide.LoadingLayoutConfigurator
import app.guide.SplashIntentRunnable
import app.guide.SplashNewIntentRunnable
import com.blankj.utilcode.util.BarUtils
import org.cylebex.arch.base.BaseActivity
import org.cylebex.arch.dialog.DialogBuilder
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.R
import org.cylebex.cagtv.phone.app.MainActivity as PhoneMainActivity

class SplashActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return if (App.instance.isTv()) R.layout.activity_splash_tv else R.layout.activity_splash
    }

    override fun initCommon() {
        if (App.instance.isTv()) {
            AppUtils.setScreenOrientation(this, 0)
        } else {
            // Tablets and phones in multi-window mode keep their current orientation.
            if (!AppUtils.isTablet() && !AppUtils.isInMultiWindow(this)) {
                AppUtils.setScreenOrientation(this, 1)
            }
        }

    }

    override fun initViews() {
        if (App.instance.isTv()) {
            LoadingLayout.setsInitializer(LoadingLayoutConfigurator.INSTANCE)
            // Every dialog built afterwards gets the TV dialog background.
            DialogBuilder.initializer = { _, dialogBuild ->
                dialogBuild.backgroundRes = R.drawable.tv_dialog_bg
            }

            App.instance.installFonts(null)

            val intent = Intent(this, MainActivity::class.java)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                Handler().postDelayed(SplashIntentRunnable(this, intent), 1500)
            } else {
                startAndFinish(intent)
            }
        } else {
            BarUtils.setStatusBarLightMode(window, !AppUtils.isDarkMode())
            val delay = 1000
            // When the task was only brought to the front, a "type" extra is forwarded to the
            // phone main activity and the splash always closes, with no delay.
            if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
                if (hasTypeExtra()) {
                    val intent = Intent(intent)
                    intent.component = ComponentName(this, PhoneMainActivity::class.java)
                    startActivity(intent)
                }
                finish()
            } else {
                var oldMainActivity: Activity? = null
                // Keeps the last phone main activity found in the activity list, or null if there
                // is none.
                for (act in AppUtils.getActivityList()) {
                    if (act is PhoneMainActivity) oldMainActivity = act
                }

                // When a phone main activity already exists, a typed intent is delivered at once
                // without the splash delay.
                if (hasTypeExtra() && oldMainActivity != null) {
                    val intent = Intent(intent)
                    intent.component = ComponentName(this, PhoneMainActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    val intent: Intent = if (hasTypeExtra()) {
                        // Copying the launching intent keeps its extras and only retargets the
                        // component.
                        val intent = Intent(intent)
                        intent.component = ComponentName(this, PhoneMainActivity::class.java)
                        intent
                    } else {
                        Intent(this, PhoneMainActivity::class.java)
                    }
                    // Below Android 12 the start waits 1000 ms; on newer versions it happens
                    // immediately.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        Handler().postDelayed(SplashNewIntentRunnable(this, intent), delay.toLong())
                    } else {
                        startAndFinish(intent)
                    }
                }
            }
        }
    }

    /**
     * overridePendingTransition(0, 0) removes the switch animation, and the isFinishing check
     * skips finish() when the activity is already finishing.
     */
    fun startAndFinish(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(0, 0)
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * Left empty so back presses are ignored while the splash is shown.
     */
    override fun onBackPressed() {
    }

    private fun hasTypeExtra(): Boolean {
        val intent = intent
        val sourceTag = intent.getStringExtra("type")
        // True only when the "type" extra exists and is not empty.
        return !TextUtils.isEmpty(sourceTag)
    }

    companion object {
        private const val splashDelayFlag = 0
    }

}
