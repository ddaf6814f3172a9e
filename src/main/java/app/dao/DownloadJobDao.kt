/*
 * Declares storage operations for DownloadJob records: single and bulk insert, bulk update, and
 * deletion by id or of unfinished jobs. Lookups work by id, download id, video id or language,
 * some returning LiveData lists per language.
 */
package app.dao

import androidx.lifecycle.LiveData
import org.cylebex.arch.model.DownloadJob

interface DownloadJobDao {
    fun insert(job: DownloadJob): Long

    fun update(downloadJob: List<DownloadJob>)

    fun deleteById(id: String)

    fun deleteUnfinished()

    fun getById(id: String): DownloadJob?

    fun getByDownloadId(downloadId: Int): DownloadJob?

    fun observeByLan(lan: String): LiveData<List<DownloadJob>>

    fun getUnfinishedByLan(lan: String): List<DownloadJob>

    fun getAll(): List<DownloadJob>

    fun findJob(id: String): DownloadJob?

    fun findByVideoId(id: String): DownloadJob?

    fun getByVideoId(id: String): DownloadJob?

    fun getJobsByLanguage(lan: String): LiveData<List<DownloadJob>>

    fun getAllJobs(): List<DownloadJob>

    fun insertAll(jobs: List<DownloadJob>)
}
