/*
 * Shown by the crash-handling library after an uncaught crash, this screen themes itself, wires a
 * restart button and saves the stack trace carried in the launching intent. In non-release builds
 * the trace is also kept in a preference. Whenever the trace is non-empty, it is written to a
 * timestamped text file under the external cache's crash folder. Any failure while writing is
 * caught and only logged, so the screen still opens.
 */
package org.cylebex.cagtv.phone.app

import android.text.TextUtils
import android.util.Log
import carbon.widget.Button
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.blankj.utilcode.util.PreferencesDelegate
import app.locale.LocaleHelper
import app.listener.ErrorExitListener
import app.utils.AppUtils
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import org.cylebex.cagtv.phone.BuildConfig
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BasePhoneActivity

/**
 * 错误日志堆栈尺
 */
class ErrorActivity : BasePhoneActivity() {

    /**
     * Preference-backed delegate under the key "errorInfo" with an empty default; errorInfo below
     * reads and writes through it.
     */
    private val errorInfoStore = PreferencesDelegate("errorInfo", "", "")
    private var errorInfo by errorInfoStore

    /**
     * The theme is set before super.setContentView so the layout inflates with PhoneActivityTheme;
     * the repair and day/night calls run before both.
     */
    override fun setContentView(layoutResID: Int) {
        AppUtils.repair()
        delegate.applyDayNight()
        setTheme(R.style.PhoneActivityTheme)
        super.setContentView(layoutResID)
    }

    override fun getLayoutId(): Int = R.layout.p_activity_error

    override fun initViews() {
        val intent = intent
        CustomActivityOnCrash.getConfigFromIntent(intent)
        // 点击重启应用后促发该方法
        findViewById<Button>(R.id.btn_crash_restart)!!.setOnClickListener(
            ErrorExitListener(
                this
            )
        )
        val errorStr = CustomActivityOnCrash.getStackTraceFromIntent(intent)
        // 非 release 版本时保存错误信息
        if (BuildConfig.BUILD_TYPE != "release") {
            // With no trace in the intent, toString on the null value stores the text "null".
            errorInfo = errorStr.toString()
        }
        // isEmpty is true for both null and "", so no file is written in either case.
        if (!TextUtils.isEmpty(errorStr)) {
            try {
                val path = externalCacheDir.toString() + "/" + "crash"
                val file = File(path)
                if (!file.exists()) {
                    FileUtils.createOrExistsDir(file)
                }
                val date = System.currentTimeMillis()
                // Names come out as crash_<year>-<month>-<day>_<hh>:<mm>:<ss>.txt; two crashes
                // within the same second map to one file.
                val simpleDateFormat = SimpleDateFormat(
                    "yyyy-MM-dd_HH:mm:ss",
                    LocaleHelper.instance.currentLocale
                )
                val format =
                    simpleDateFormat.format(Date(date))
                val pictureFile = File(file, "crash_" + format + ".txt")
                // writeText replaces any existing content of the file.
                pictureFile.writeText(errorStr.toString())
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("保存文件时出错 ", "   ")
            }
        }
    }
}
