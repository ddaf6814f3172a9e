package org.cylebex.cagtv.phone.downloadmanaer

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.dao.DownloadJobDao
import app.download.listeners.DownloadTaskListener
import app.download.listeners.PermissionGrantClick
import app.download.listeners.StoragePathHelper
import app.download.listeners.ThumbnailTarget
import app.utils.ActivityHolder
import app.utils.getAppContext
import com.bumptech.glide.Glide
import com.liulishuo.filedownloader.FileDownloader
import okhttp3.OkHttpClient
import okhttp3.Request
import org.cylebex.arch.model.DownloadJob
import org.cylebex.arch.model.GospelVideo
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * Entry point of the downloads: queues videos, reports task progress, removes jobs.
 */
class DownloadManager {
    val downloadDao: DownloadJobDao by lazy(DownloadManagerDownloadDaoClosure2)
    val taskManager: TaskManager get() = TaskManager.instance
    private val client: OkHttpClient by lazy { OkHttpClient() }

    /** Jobs not yet completed. */
    val pendingJobs: List<DownloadJob>
        get() = taskManager.downloadJobs.filter { it.downloadState != STATE_DONE }

    fun download(video: GospelVideo) {
        val activity = ActivityHolder.getTopActivity()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && activity != null &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionGrantClick(activity, arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), this, video)
                .onClick(null, DialogInterface.BUTTON_POSITIVE)
            return
        }
        val url = video.files?.maxByOrNull { it.width }?.link ?: video.videoLink
        if (url.isEmpty()) return
        val lan = video.language
        val dir = if (StoragePathHelper.isPublicStorage()) StoragePathHelper.getPublicDir("videos", lan)
        else StoragePathHelper.getDownloadDir("videos", lan)
        if (dir.isEmpty()) return
        val job = DownloadJob(
            id = video.videoId,
            title = video.title,
            thumbnailUrl = video.thumbnailURL,
            duration = video.duration,
            des = video.description,
            lan = lan,
            url = url,
            savePath = "$dir${File.separator}${video.videoId}.mp4",
            startTime = System.currentTimeMillis()
        )
        // The size is read from the response headers before the task is queued
        client.newCall(Request.Builder().url(url).build())
            .enqueue(DownloadCallback(AtomicReference(job), this, video))
    }

    fun downloadThumbnail(downloadJob: DownloadJob, url: String) {
        Glide.with(getAppContext()).asBitmap().load(url).into(ThumbnailTarget(downloadJob))
    }

    fun addTaskListener(owner: LifecycleOwner, listener: DownloadTaskListener) {
        val observer = taskManager.DownloadObserve(listener)
        taskManager.observers[observer] = owner
        owner.lifecycle.addObserver(observer)
    }

    fun getStatus(downloadId: Int, savePath: String): Byte = FileDownloader.getImpl().getStatus(downloadId, savePath)

    fun getSoFar(downloadId: Int): Long = FileDownloader.getImpl().getSoFar(downloadId)

    fun getSoFarBytes(downloadId: Int): Long = getSoFar(downloadId)

    fun getTotal(downloadId: Int): Long = FileDownloader.getImpl().getTotal(downloadId)

    /** Stops the given jobs and removes them with their files. */
    fun handleJobs(jobs: List<DownloadJob>) {
        jobs.forEach { job ->
            FileDownloader.getImpl().pause(job.downloadId)
            FileDownloader.getImpl().clear(job.downloadId, job.savePath)
            downloadDao.deleteById(job.id)
            File(job.savePath).delete()
            File(StoragePathHelper.getThumbnailPath(job.id, job.lan)).delete()
            taskManager.downloadJobs.remove(job)
        }
        taskManager.rebuildIndex()
    }

    companion object {
        const val STATE_DONE = 4

        @get:JvmName("instance")
        val instance: DownloadManager by lazy(DownloadManagerCompanionInstanceClosure2)

        @JvmStatic
        var lastError = ""

        @JvmStatic
        fun getInstance(): DownloadManager = instance
    }
}
