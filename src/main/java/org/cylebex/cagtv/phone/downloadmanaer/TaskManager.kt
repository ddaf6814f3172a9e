/*
 * Keeps the in-memory list of unfinished download jobs for the current language and drives their
 * FileDownloader tasks. Every task built by createTask shares one listener. Each callback finds
 * jobs by downloadId, sets a state code (connected 0, pending 1, paused 2, error 3, completed 4),
 * saves the job through the DAO and forwards the event to observer callbacks that are still set.
 * indexMap maps downloadId to list position and is rebuilt after every add or remove. The class is
 * used as a lazy singleton, and observers remove themselves when their lifecycle is destroyed.
 */
package org.cylebex.cagtv.phone.downloadmanaer

import android.content.res.Resources
import android.util.Log
import android.util.SparseIntArray
import androidx.lifecycle.Lifecycle
import app.download.listeners.DownloadTaskListener
import app.dao.DownloadJobDao
import app.locale.LocaleHelper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import java.io.File
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.hjq.toast.ToastUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.DownloadJob
import org.cylebex.cagtv.phone.R

class TaskManager {
    val downloadDao: DownloadJobDao by lazy { Db.instance.downloadJobDao() }
    /**
     * Holds jobs that are still being handled; a completed job is removed from it.
     */
    val downloadJobs: ArrayList<DownloadJob> = ArrayList()
    /**
     * Maps downloadId to a position in downloadJobs; lookups use -1 as the default for unknown
     * ids.
     */
    val indexMap: SparseIntArray by lazy { SparseIntArray() }
    var listener: FileDownloadListener = object : FileDownloadListener() {
        override fun completed(task: BaseDownloadTask) {
            Log.d("当前下载完成", "")
            var aDownloadJob: DownloadJob? = null
            // This is read before the job is removed below. Observers therefore get the position
            // the job had in downloadJobs, or -1 if it was not listed.
            val completedIndex = indexMap.get(task.id, -1)
            // Each listed job with this downloadId is marked done and saved with its finish time.
            // If several match, the last one is the job cleaned up below.
            downloadJobs.forEach {
                if (it.downloadId == task.id) {
                    it.downloadState = 4
                    it.doneTime = System.currentTimeMillis()
                    downloadDao.insert(it)
                    aDownloadJob = it
                }
            }
            if (aDownloadJob != null) {
                downloadJobs.remove(aDownloadJob!!)
                rebuildIndex()
                val file = File(aDownloadJob!!.savePath)
                // Temporary file path: "-temp" is inserted before the last "." part of the save path
                val split = aDownloadJob!!.savePath.split(".")
                // For example, "/d/v.mp4" splits into "/d/v" and "mp4". At the last part "-temp"
                // is appended before the dot, giving "/d/v-temp.mp4".
                val strings = StringBuilder()
                for (index in split.indices) {
                    if (index == split.size - 1) strings.append("-temp")
                    if (index > 0) strings.append(".")
                    strings.append(split[index])
                }
                val split1 = strings.toString()
                val file1 = File(split1)
                // A leftover temp file replaces the final file. If neither file exists the method
                // returns here, so observers are not told of the completion.
                if (file.exists() || file1.exists()) {
                    if (file1.exists()) {
                        FileUtils.delete(file)
                        FileUtils.move(file1, file)
                    }
                } else {
                    return
                }
                // A job queued without a known size takes the length of the saved file and is then
                // saved again.
                if (aDownloadJob!!.size == 0) {
                    aDownloadJob!!.size = file.length().toInt()
                    Log.d("下载完成", "id:" + aDownloadJob!!.id + " downloadId：" + aDownloadJob!!.downloadId + " title:" + aDownloadJob!!.title + " size:" + aDownloadJob!!.size)
                    downloadDao.insert(aDownloadJob!!)
                }
            }
            observers.forEach {
                val callback = it.key.callback
                if (callback == null) return@forEach
                var index = -1
                try {
                    val value = completedIndex
                    if (value != -1) index = value
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                callback.onCompleted(task, index)
            }
        }

        // The last argument becomes the job's stored size, and matching jobs are marked 0 and
        // saved.
        override fun connected(task: BaseDownloadTask, s: String?, b: Boolean, i: Int, i1: Int) {
            downloadJobs.forEach {
                if (it.downloadId == task.id) {
                    it.size = i1
                    it.downloadState = 0
                    downloadDao.insert(it)
                    Log.d("当前下载开始", "connected id：" + it.id + "  downloadId：" + it.downloadId + " " + it.title)
                }
            }
            // Observers are not notified of the connection
            observers.forEach {
                val callback = it.key.callback
                if (callback == null) return@forEach
            }
        }

        // Matching jobs are marked 3 and saved before observers receive the throwable.
        override fun error(task: BaseDownloadTask, e: Throwable) {
            downloadJobs.forEach {
                if (it.downloadId == task.id) {
                    it.downloadState = 3
                    downloadDao.insert(it)
                }
            }
            Log.d("当前下载error了", "")
            e.printStackTrace()
            observers.forEach {
                val callback = it.key.callback
                if (callback == null) return@forEach
                callback.onError(task, e)
            }
        }

        // Matching jobs are marked 2 and saved; observers receive both byte counts unchanged.
        override fun paused(task: BaseDownloadTask, i: Int, i1: Int) {
            downloadJobs.forEach {
                if (it.downloadId == task.id) {
                    it.downloadState = 2
                    downloadDao.insert(it)
                    Log.d("当前下载暂停了", "id:" + it.id + " downloadId：" + it.downloadId + " title:" + it.title)
                }
            }
            observers.forEach {
                val callback = it.key.callback
                if (callback == null) return@forEach
                callback.onPaused(task, i, i1)
            }
        }

        // totalBytes becomes the stored size, and matching jobs are marked 1.
        override fun pending(task: BaseDownloadTask, lastCachedBytes: Int, totalBytes: Int) {
            downloadJobs.forEach {
                if (it.downloadId == task.id) {
                    it.size = totalBytes
                    it.downloadState = 1
                    downloadDao.insert(it)
                    Log.d("当前下载等待", "pending id：" + it.id + "  downloadId：" + it.downloadId + " " + it.title)
                }
            }
            observers.forEach {
                val callback = it.key.callback
                if (callback == null) return@forEach
                callback.onPending(task, lastCachedBytes, totalBytes)
            }
        }

        // Progress is not stored. Only observers see it, with both counts widened to Long.
        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            observers.forEach {
                val callback = it.key.callback
                if (callback == null) return@forEach
                callback.onProgress(task, soFarBytes.toLong(), totalBytes.toLong())
            }
        }

        override fun warn(task: BaseDownloadTask) {
            // Observers are not notified of the warning
            observers.forEach {
                val callback = it.key.callback
                if (callback == null) return@forEach
            }
            Log.d("当前下载warn了", "")
        }
    }

    /**
     * Loads unfinished jobs for the current language and indexes them. observers is initialized
     * after this block, so nothing run here may reach the listener's observer loops.
     */
    init {
        downloadJobs.clear()
        downloadJobs.addAll(downloadDao.getUnfinishedByLan(LocaleHelper.getLanguage()))
        rebuildIndex()
    }

    var observers: MutableMap<DownloadObserve, LifecycleOwner> = mutableMapOf<DownloadObserve, LifecycleOwner>()

    /**
     * Wraps a callback as a lifecycle observer. On ON_DESTROY it clears the callback and removes
     * itself from observers, so a destroyed owner gets no further events.
     */
    inner class DownloadObserve(var callback: DownloadTaskListener?) : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            callback = null
            observers.remove(this)
        }
    }

    companion object {
        /**
         * The instance is built on first access; getInstance exposes the same object to Java
         * callers.
         */
        @get:JvmName("instance")
        val instance: TaskManager by lazy { TaskManager() }

        @JvmStatic
        fun getInstance(): TaskManager = instance
    }

    /**
     * A job whose id is already listed is ignored. The task starts first, and its returned id is
     * stored afterwards. The listener and getData can find the job only once the insert and add
     * below have run. Passing msg = false skips the queue toast.
     */
    fun addJob(downloadJob: DownloadJob, msg: Boolean = true) {
        downloadJobs.forEach {
            if (it.id == downloadJob.id) return
        }
        val downloadId = createTask(downloadJob).start()
        if (msg) {
            val resId = R.string.audio_add_download_to_queue
            // Falls back to showing the resource id when the text cannot be resolved
            try {
                ToastUtils.show(Utils.getApp().resources.getText(resId))
            } catch (e: Resources.NotFoundException) {
                ToastUtils.show(resId.toString())
            }
        }
        downloadJob.downloadId = downloadId
        downloadDao.insert(downloadJob)
        downloadJobs.add(downloadJob)
        rebuildIndex()
    }

    /**
     * Passing false makes savePath a file path rather than a folder. Finished files are not
     * forcibly downloaded again. Progress is reported up to 100 times with speed updates at least
     * 400 ms apart, and a failed download is retried up to 3 times.
     */
    fun createTask(downloadJob: DownloadJob): BaseDownloadTask {
        return FileDownloader.getImpl().create(downloadJob.url)
            .setPath(downloadJob.savePath, false)
            .setForceReDownload(false)
            .setCallbackProgressTimes(100)
            .setMinIntervalUpdateSpeed(400)
            .setListener(listener)
            .setAutoRetryTimes(3)
    }

    /**
     * An unknown id yields -1 from indexMap, which getOrNull turns into null.
     */
    fun getData(downloadId: Int): DownloadJob? = downloadJobs.getOrNull(indexMap.get(downloadId, -1))

    /**
     * If two jobs share a downloadId, the later position wins.
     */
    fun rebuildIndex() {
        indexMap.clear()
        downloadJobs.forEachIndexed { index, job -> indexMap.put(job.downloadId, index) }
    }

    /**
     * Starts a fresh task for each job, using the shared listener. The ids returned by start are
     * not stored, and the jobs are not added to downloadJobs.
     */
    fun startAll(list: List<DownloadJob>) {
        if (!list.isEmpty()) {
            list.forEach {
                val createTask = createTask(it)
                createTask.start()
            }
        }
    }
}
