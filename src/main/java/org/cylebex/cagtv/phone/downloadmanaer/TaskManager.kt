package org.cylebex.cagtv.phone.downloadmanaer

import android.content.res.Resources
import android.util.Log
import android.util.SparseIntArray
import androidx.lifecycle.Lifecycle
import app.download.listeners.DownloadTaskListener
import app.dao.DownloadJobDao
import app.locale.LocaleHelper
import g.q.j_2
import g.q.n_2
import java.io.File
import app.utils.h_2
import k.l.a.a
import k.l.a.c
import k.l.a.d
import k.l.a.i_2
import k.l.a.p_2
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.DownloadJob
import org.cylebex.cagtv.phone.R

class TaskManager {
    val downloadDao: DownloadJobDao by lazy { Db.instance.downloadJobDao() }
    val downloadJobs: ArrayList<DownloadJob> = ArrayList()
    val indexMap: SparseIntArray by lazy { SparseIntArray() }
    var listener: i_2 = object : i_2 {
        override fun a(task: a) {
            Log.d("当前下载完成", "")
            var aDownloadJob: DownloadJob? = null
            downloadJobs.forEach {
                if (it.downloadId == (task as c).l()) {
                    it.downloadState = 4
                    it.doneTime = System.currentTimeMillis()
                    downloadDao.insert(it)
                    aDownloadJob = it
                }
            }
            if (aDownloadJob != null) {
                downloadJobs.remove(aDownloadJob!!)
                rebuildIndex()
                val file = File(aDownloadJob!!.getSavePath())
                // Temporary file path: "-temp" is inserted before the last "." part of the save path
                val split = aDownloadJob!!.getSavePath().split(".")
                val strings = StringBuilder()
                for (index in split.indices) {
                    if (index == split.size - 1) strings.append("-temp")
                    if (index > 0) strings.append(".")
                    strings.append(split[index])
                }
                val split1 = strings.toString()
                val file1 = File(split1)
                if (file.exists() || file1.exists()) {
                    if (file1.exists()) {
                        h_2.e(file)
                        h_2.k(file1, file)
                    }
                } else {
                    return
                }
                if (aDownloadJob!!.getSize() == 0) {
                    aDownloadJob!!.setSize(file.length().toInt())
                    Log.d("下载完成", "id:" + aDownloadJob!!.id + " downloadId：" + aDownloadJob!!.getDownloadId() + " title:" + aDownloadJob!!.getTitle() + " size:" + aDownloadJob!!.getSize())
                    downloadDao.insert(aDownloadJob!!)
                }
            }
            observers.forEach {
                val callback = it.key.callback
                if (callback == null) return@forEach
                val downloadId = (task as c).l()
                var index = -1
                try {
                    val value = indexMap.get(downloadId, -1)
                    if (value != -1) index = value
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                callback.onCompleted(task, index)
            }
        }

        override fun b(task: a?, s: String?, b: Boolean, i: Int, i1: Int) {
            downloadJobs.forEach {
                if (it.getDownloadId() == (task as c).l()) {
                    it.setSize(i1)
                    it.setDownloadState(0)
                    downloadDao.insert(it)
                    Log.d("当前下载开始", "connected id：" + it.id + "  downloadId：" + it.downloadId + " " + it.getTitle())
                }
            }
            // Observers are not notified of the connection
            observers.forEach {
                val callback = it.key.callback
                if (callback == null) return@forEach
            }
        }

        override fun c(task: a, e: Throwable) {
            downloadJobs.forEach {
                if (it.downloadId == (task as c).l()) {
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

        override fun d(task: a, i: Int, i1: Int) {
            downloadJobs.forEach {
                if (it.getDownloadId() == (task as c).l()) {
                    it.downloadState = 2
                    downloadDao.insert(it)
                    Log.d("当前下载暂停了", "id:" + it.id + " downloadId：" + it.getDownloadId() + " title:" + it.getTitle())
                }
            }
            observers.forEach {
                val callback = it.key.callback
                if (callback == null) return@forEach
                callback.onPaused(task, i, i1)
            }
        }

        override fun e(task: a, lastCachedBytes: Int, totalBytes: Int) {
            downloadJobs.forEach {
                if (it.downloadId == (task as c).l()) {
                    it.setSize(totalBytes)
                    it.setDownloadState(1)
                    downloadDao.insert(it)
                    Log.d("当前下载等待", "pending id：" + it.id + "  downloadId：" + it.downloadId + " " + it.getTitle())
                }
            }
            observers.forEach {
                val callback = it.key.callback
                if (callback == null) return@forEach
                callback.onPending(task, lastCachedBytes, totalBytes)
            }
        }

        override fun f(task: a, soFarBytes: Int, totalBytes: Int) {
            observers.forEach {
                val callback = it.key.callback
                if (callback == null) return@forEach
                callback.onProgress(task, soFarBytes, totalBytes)
            }
        }

        override fun h(task: a) {
            // Observers are not notified of the warning
            observers.forEach {
                val callback = it.key.callback
                if (callback == null) return@forEach
            }
            Log.d("当前下载warn了", "")
        }
    }

    init {
        downloadJobs.clear()
        downloadJobs.addAll(downloadDao.getJobsForPlaylist(LocaleHelper.getLanguage()))
        rebuildIndex()
    }

    var observers: MutableMap<DownloadObserve, j_2> = mutableMapOf<DownloadObserve, j_2>()

    inner class DownloadObserve(var callback: DownloadTaskListener?) : g.q.i_2 {
        @n_2(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            callback = null
            observers.remove(this)
        }
    }

    companion object {
        val instance: TaskManager by lazy { TaskManager() }
    }

    fun addJob(downloadJob: DownloadJob, msg: Boolean = true) {
        downloadJobs.forEach {
            if (it.id == downloadJob.id) return
        }
        val downloadId = (createTask(downloadJob) as c).t()
        if (msg) {
            val resId = R.string.audio_add_download_to_queue
            // Falls back to showing the resource id when the text cannot be resolved
            try {
                com.hjq.toast.ToastUtils.show(com.hjq.toast.ToastUtils.sApplication.resources.getText(resId))
            } catch (e: Resources.NotFoundException) {
                com.hjq.toast.ToastUtils.show(resId.toString())
            }
        }
        downloadJob.downloadId = downloadId
        downloadDao.insert(downloadJob)
        downloadJobs.add(downloadJob)
        rebuildIndex()
    }

    fun createTask(downloadJob: DownloadJob): a {
        val listener = listener
        // Obtains the downloader singleton before the task is built
        val downloader = p_2.a.a
        val task = c(downloadJob.url)
        val savePath = downloadJob.savePath
        task.e = savePath
        task.g = false
        task.f = File(savePath).name
        task.k_3 = false
        task.j = 100
        (task.a_4 as d).g.a(400)
        task.h = listener
        task.i = 3
        return task
    }

    fun rebuildIndex() {
        indexMap.clear()
        downloadJobs.forEachIndexed { index, job -> indexMap.put(job.downloadId, index) }
    }

    fun startAll(list: List<DownloadJob>) {
        if (!list.isEmpty()) {
            list.forEach {
                val createTask = createTask(it)
                (createTask as c).t()
            }
        }
    }
}
