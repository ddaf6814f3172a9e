/*
 * Shows the crash screen for CustomActivityOnCrash. It wires the restart button and stores the
 * stack trace carried by the intent in the preference-backed errorInfo property. When a trace is
 * present, it writes that stored text to a timestamped file under the external cache's crash
 * directory.
 */
package org.cylebex.cagtv.app

import android.text.TextUtils
import android.widget.TextView
import app.locale.LocaleHelper
import app.guide.ErrorExitListener
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.blankj.utilcode.util.PreferencesDelegate
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import com.blankj.utilcode.util.FileUtils
import org.cylebex.arch.base.BaseActivity
import org.cylebex.cagtv.R

/**
 * 程序崩溃后的捕捉
 */
class ErrorActivity : BaseActivity() {

    /**
     * Backed by PreferencesDelegate under key "errorInfo". The local val in initViews shadows it,
     * hence the this@ErrorActivity qualifier.
     */
    private var errorInfo: String by PreferencesDelegate("errorInfo", "", "")

    override fun getLayoutId(): Int {
        return 2131492892
    }

    override fun initViews() {
        CustomActivityOnCrash.getConfigFromIntent(intent)
        findViewById<TextView>(R.id.btn_crash_restart).setOnClickListener(ErrorExitListener(this))
        /**
         * Get the error message from here
         */
        val errorInfo = CustomActivityOnCrash.getStackTraceFromIntent(intent)
        /**
         * Save the error message in preferences
         */
        this@ErrorActivity.errorInfo = errorInfo.toString()
        // Checks the intent's trace, not the stored string. A null trace is stored as "null" by
        // toString(), but the file write is skipped.
        if (!TextUtils.isEmpty(errorInfo)) {
            try {
                /**
                 * Crash directory on the application’s external cache storage.
                 */
                val crashDir = File("$externalCacheDir/crash")
                /** Check if the directory already exists */
                if (!crashDir.exists()) {
                    FileUtils.createOrExistsDir(crashDir)
                }
                val currentTimeMillis = System.currentTimeMillis()
                val date = Date(currentTimeMillis)
                // The name has one-second resolution, and writeText overwrites, so two crashes in
                // the same second leave one file.
                val time = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", LocaleHelper.getCurrentLocale()).format(date)
                val crashFile = File(crashDir, "crash_${time}.txt")
                /**
                 * writes the value of the error into the file
                 */
                crashFile.writeText(this@ErrorActivity.errorInfo)
            } catch (e: Exception) {
                // Any directory or write failure is only printed, so the crash screen still shows.
                e.printStackTrace()
            }
        }
    }

    public override fun onResume() {
        super.onResume()
    }
}
