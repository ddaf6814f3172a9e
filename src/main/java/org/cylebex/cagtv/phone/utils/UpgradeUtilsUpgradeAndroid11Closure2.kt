/*
 * Runs as a suspending block in a fixed order: it rewrites stored job paths, moves the old
 * folders, clears temporary video files, and only then queues the dialog dismissal through
 * AppHandler. The database step does not depend on the folder moves, so job paths are rewritten
 * even if a move later fails.
 */
package org.cylebex.cagtv.phone.utils

import android.os.Environment
import androidx.appcompat.app.AlertDialog
import app.dialogs.DismissDialogTask
import app.dialogs.TempVideoCleaner
import kotlinx.coroutines.CoroutineScope
import app.utils.AppUtils
import app.utils.AppHandler
import com.blankj.utilcode.util.FileUtils
import org.cylebex.arch.database.Db
import java.io.File

/**
 * Moves the old image and video folders into the public Pictures and Movies folders,
 * updates the stored download jobs to match and finally dismisses [dialog].
 */
class UpgradeUtilsUpgradeAndroid11Closure2(
    private val oldImagesFolder: File,
    private val oldVideoFolder: File,
    private val dialog: AlertDialog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val jobDao = Db.getInstance().downloadJobDao()
        val jobs = jobDao.getAllJobs()
        // A null or empty job list skips the database write.
        jobs?.let {
            if (it.isNotEmpty()) {
                for (job in it) {
                    // Paths inside the app's own Android/data folder, or already under Pictures,
                    // are left alone, so a second run does not nest the folder twice; for example
                    // ".../CAG TV/images/a.jpg" becomes ".../Pictures/CAG TV/images/a.jpg".
                    if (!job.thumbnailUrl.contains("/Android/data/" + AppUtils.getApp().packageName) && !job.thumbnailUrl.contains("/Pictures/")) {
                        job.thumbnailUrl = job.thumbnailUrl
                            .replace("CAG TV/images", "Pictures/CAG TV/images")
                    }
                    if (!job.savePath.contains("/Android/data/" + AppUtils.getApp().packageName) && !job.savePath.contains("/Movies/")) {
                        job.savePath = job.savePath
                            .replace("CAG TV/videos", "Movies/CAG TV/videos")
                    }
                }
                // Every job is written back, whether or not its paths changed.
                jobDao.insertAll(it)
            }
        }
        try {
            if (oldImagesFolder.exists()) {
                if (FileUtils.move(oldImagesFolder, File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/CAG TV/images"))) {
                    // The old folder is deleted only when the move reports success.
                    FileUtils.delete(oldImagesFolder)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Separate try blocks keep a failed image move from stopping the video move and the
        // cleanup.
        try {
            if (oldVideoFolder.exists()) {
                if (FileUtils.move(oldVideoFolder, File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString() + "/CAG TV/videos"))) {
                    FileUtils.delete(oldVideoFolder)
                }
            }
            TempVideoCleaner.cleanTempFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString() + "/CAG TV/videos")
            val storageInfos = StorageStateUtil.listStorages(true)
            if (storageInfos.isNotEmpty()) {
                for (info in storageInfos) {
                    val path = info.path
                    // Only storages inside the app's Android/data folder get their videos
                    // subfolder cleaned.
                    if (path != null && path.contains("Android/data/" + AppUtils.getApp().packageName)) {
                        TempVideoCleaner.cleanTempFiles(info.path + "/videos")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The public CAG TV folder is deleted only when both old folders are gone.
        if (!oldImagesFolder.exists() && !oldVideoFolder.exists()) {
            FileUtils.delete(File(Environment.getExternalStoragePublicDirectory("CAG TV").absolutePath))
        }
        AppHandler.post(DismissDialogTask(dialog))
    }
}
