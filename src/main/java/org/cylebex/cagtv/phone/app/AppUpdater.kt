/*
 * Decides whether to show an update notice or a forced-upgrade dialog by comparing the installed
 * version with server data stored in UpdatePreferences. handleUpdateInfo saves a fresh server
 * response and then always calls checkUpdate, which applies the minimum-version, newer-version and
 * seven-day rules. noticePending and the shared updateNoticeData LiveData carry state between
 * these calls. The single instance is built lazily in the companion; its init reads the installed
 * version, deletes the stored apk named after that version, and seeds updateNoticeData from the
 * saved hasUpdate flag.
 */
package org.cylebex.cagtv.phone.app

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.listener.ExitAppListener
import app.listener.UpdateConfirmListener
import app.listener.UpdateDownloadListener
import app.listener.UpdatePreferences
import app.utils.resColor
import app.utils.resString
import app.utils.ActivityHolder
import com.blankj.utilcode.util.FileUtils
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.dialog.DialogBuilder
import org.cylebex.arch.model.UpdateInfoModel
import org.cylebex.cagtv.phone.BuildConfig
import org.cylebex.cagtv.phone.R
import kotlinx.coroutines.Job
import java.io.File
import java.util.Calendar

class AppUpdater {

    // One day in release builds, one minute otherwise.
    var checkInterval = if (BuildConfig.BUILD_TYPE == "release") 86400000 else 60000
    /**
     * Stays 0 if the package lookup fails; checkUpdate still tests for -1.
     */
    var versionCode = 0
    var versionName: String? = null
    var refreshJob: Job? = null
    /**
     * When true, checkUpdate notifies at once and skips the seven-day rule, and handleUpdateInfo
     * does not raise hasUpdate.
     */
    var noticePending = false


    init {
        val context = ArchApp.getInstance()
        val packageManager = context.packageManager
        try {
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            versionCode = packageInfo.versionCode
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        deleteOldApk(versionName)
        updateNoticeData.value = UpdatePreferences.hasUpdate
    }

    fun checkUpdate(onUpdateNotice: (() -> Unit)?, onCancel: (() -> Unit)?) {
        // A version below the server minimum always gets the blocking dialog and onCancel,
        // whatever the other settings are.
        if (versionCode < UpdatePreferences.minVersionCode) {
            showVersionLowDialog()
            onCancel?.invoke()
            noticePending = false
            return
        }
        // Nothing to offer when either code is unknown (-1) or the installed version is already at
        // or above the offered one.
        if (versionCode == -1
                || UpdatePreferences.updateVersionCode == -1
                || versionCode >= UpdatePreferences.updateVersionCode) {
            onCancel?.invoke()
            noticePending = false
            return
        }
        if (noticePending) {
            onUpdateNotice?.invoke()
        } else {
            //Notice again only if the last notice is more than 7 days old.
            if (!UpdatePreferences.doNotNoticeAgain) {
                val upgradeNoticeDay = UpdatePreferences.noticeDay
                if (upgradeNoticeDay == -1) {
                    onUpdateNotice?.invoke()
                } else {
                    val calendar = Calendar.getInstance()
                    val current = calendar.get(Calendar.DAY_OF_YEAR)
                    // Day-of-year difference across a year boundary: a notice on day 360 checked
                    // on day 3 gives -357, plus 365 for a 365-day previous year, which is 8. That
                    // is more than 7, so the notice is shown; exactly 7 days is not enough.
                    var diff = current - upgradeNoticeDay
                    if (diff < 0) {
                        calendar.add(Calendar.YEAR, -1)
                        diff += calendar.getActualMaximum(Calendar.DAY_OF_YEAR)
                    }
                    if (diff > 7) {
                        onUpdateNotice?.invoke()
                    }
                }
            } else {
                //Do nothing for not notice any more.
                return
            }
        }
        // Reached after either notice branch, whether or not a callback ran.
        noticePending = false
    }

    fun deleteOldApk(versionName: String?) {
        try {
            val context = ArchApp.getInstance()
            // Failures are caught and printed, so the constructor never fails on file access.
            val path = context.getExternalFilesDir("apk")?.path
            val oldApkFile = File("$path/EasyBible_$versionName.apk")
            if (oldApkFile.exists()) {
                FileUtils.delete(oldApkFile) // 删除更新文件
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun openMarket(context: Activity) {
        try {
            // Non-release builds open the store page of a fixed package id instead of this app's
            // own.
            val appPackageName = if(BuildConfig.BUILD_TYPE!="release"){
                "org.example.videoapp"
            }else{
                context.applicationContext.packageName
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
            context.startActivityForResult(intent, 999)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun handleUpdateInfo(updateInfoData: UpdateInfoModel, onUpdateNotice: (() -> Unit)?, onCancel: (() -> Unit)?) {
        val preferences = UpdatePreferences
        val diff = preferences.updateVersionCode - updateInfoData.code
        // A negative diff means the server offers a newer code than the one stored, for example
        // stored 40 and server 42. The day and do-not-notice settings are then reset so the new
        // version is announced.
        if (diff < 0) {
            UpdatePreferences.doNotNoticeAgain = false
            UpdatePreferences.noticeDay = -1
            if (!noticePending) {
                // On the first check (stored -1), hasUpdate is set only if the installed version
                // is really older; after that, any newer server code sets it.
                if (preferences.updateVersionCode == -1) {
                    if (versionCode < updateInfoData.code) {
                        UpdatePreferences.hasUpdate = true
                        updateNoticeData.value = true
                    }
                } else {
                    UpdatePreferences.hasUpdate = true
                    updateNoticeData.value = true
                }
            }
        }
        // Stored before checkUpdate runs, so the checks there compare against this response; the
        // minimum comes from lastCode.
        UpdatePreferences.updateVersionCode = updateInfoData.code
        UpdatePreferences.versionName = updateInfoData.name ?: ""
        UpdatePreferences.downloadUrl = updateInfoData.url ?: ""
        UpdatePreferences.updateInfo = (updateInfoData.info ?: "")
        UpdatePreferences.minVersionCode = updateInfoData.lastCode
        UpdatePreferences.lastCheckTime = System.currentTimeMillis()
        checkUpdate(onUpdateNotice, onCancel)
    }

    //Show update dialog.
    fun showUpgradeNoticeDialog() {
        val currentActivity = ActivityHolder.getTopActivity()
        // A top activity must exist when this is called.
        val builder = DialogBuilder(currentActivity!!)
        builder.accentColor = R.color.p_mainColor.resColor(currentActivity)
        builder.setTitle(R.string.check_update_upgrade_notice.resString())
        builder.params.message = UpdatePreferences.updateInfo
        builder.setPositiveButton(R.string.check_update_upgrade.resString(), UpdateConfirmListener(this, currentActivity))
        builder.setNegativeButton(R.string.app_cancel.resString(), null)
        builder.params.cancelable = false
        builder.show()
    }

    // Back from the store: a version below the minimum must still be upgraded.
    fun startUpdate() {
        if (versionCode < UpdatePreferences.minVersionCode) {
            showVersionLowDialog()
        }
    }

    /**
     * Cannot be dismissed: the positive button exits the app, and the negative button starts the
     * upgrade through UpdateDownloadListener.
     */
    fun showVersionLowDialog() {
        val currentActivity = ActivityHolder.getTopActivity()
        val builder = DialogBuilder(currentActivity!!)
        builder.accentColor = R.color.p_mainColor.resColor(currentActivity)
        builder.setTitle(R.string.check_update_notice_title.resString())
        builder.setMessage(R.string.check_update_version_low.resString())
        builder.setPositiveButton(R.string.app_ok.resString(), ExitAppListener(currentActivity))
        builder.setNegativeButton(R.string.check_update_upgrade.resString(), UpdateDownloadListener(this, currentActivity))
        builder.setCancelable(false)
        builder.create().show()
    }

    /**
     * instance and getInstance return the same object, created on first access through Kotlin's
     * synchronized lazy.
     */
    companion object {

        @get:JvmName("instance")
        val instance: AppUpdater get() = instanceLazy.value

        @JvmStatic
        fun getInstance(): AppUpdater = instance

        val updateNoticeData = MutableLiveData<Boolean>()

        private val instanceLazy = lazy {
            AppUpdater()
        }

    }
}
