package app.dao

import androidx.lifecycle.LiveData
import org.cylebex.arch.model.DownloadJob

interface DownloadJobDao {
    fun getAllJobs(): List<DownloadJob>

    fun observeJobs(key: String): LiveData<List<DownloadJob>>

    fun getJob(id: String): DownloadJob?

    fun getJobAt(id: Int): DownloadJob

    fun insert(job: DownloadJob): Long

    fun insertAll(jobs: List<DownloadJob>)

    fun clearJobs()

    fun getJobsForPlaylist(playlistName: String): List<DownloadJob>

    fun deleteJob(playlistName: String)
}
