/*
 * Turns each emitted list of download jobs into the rows of the download screen. On every change
 * it switches the loading layout between error and content, then splits jobs into finished (state
 * 4) and unfinished ones. It fills the fragment's duration and play-progress maps, reading stored
 * history only for finished jobs not yet cached, and copies that progress onto the finished jobs.
 * A statistic header goes in at index 0 of the finished list, which then either seeds a new
 * adapter or replaces the existing adapter's items.
 */
package app.download.listeners

import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import org.cylebex.arch.base.BaseMultiTypeListAdapter
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.DownJobDiff
import org.cylebex.arch.model.DownloadJob
import org.cylebex.arch.model.DownloadStatistic
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.downloadmanaer.DownloadFragment
import org.cylebex.cagtv.phone.downloadmanaer.DownloadFragmentInitViewClosure5x3

class DownloadListObserver(private val fragment: DownloadFragment) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        // The observed value is treated as a list of DownloadJob; an empty list still produces a
        // header row below.
        val downloadJobs = it as List<DownloadJob>

        // 加载空页调整
        if (downloadJobs.isEmpty()) {
            fragment.view?.findViewById<LoadingLayout?>(R.id.ll_loading)?.showError()
        } else {
            fragment.view?.findViewById<LoadingLayout?>(R.id.ll_loading)?.showContent()
        }

        // 状态 4：已下载
        val finishJobs = downloadJobs.filter { j -> j.downloadState == 4 }
        // Ascending downloadState order decides which unfinished job supplies the header's title,
        // id and size.
        val unFinishJobs = downloadJobs
                .filter { j -> j.downloadState != 4 }
                .sortedWith(DownloadStateComparator())

        // Only finished jobs without a cached progress entry are queried, so repeated emissions
        // skip history already held in the map.
        val needQueryIds = finishJobs.filter { fragment.getVideoPlayProgressMap()[it.id] == null }
        val map = Db.getInstance()
                .progressDao()
                .getHistoryByIds(needQueryIds.mapTo(arrayListOf()) { it.id })
                .associate { it.videoId to it.progress }
        // Durations are stored for every job, finished or not, replacing earlier values under the
        // same id.
        fragment.getVideoDurationMap().putAll(downloadJobs.associate { it.id to it.duration })
        fragment.getVideoPlayProgressMap().putAll(map)

        finishJobs.forEach {
            // A job with no stored history shows progress 0.
            it.progress = fragment.getVideoPlayProgressMap()[it.id]?.toInt() ?: 0
        }

        // 构建下载统计 “加入首行”
        val statistic = DownloadStatistic()
        statistic.downloadedCount = finishJobs.size
        // For example, 5 jobs of which 2 are in state 4 give downloadedCount 2 and
        // downloadingCount 3.
        statistic.downloadingCount = downloadJobs.size - finishJobs.size
        // With no unfinished job, title, downloadId and size keep the DownloadStatistic defaults.
        if (unFinishJobs.isNotEmpty()) {
            val firstUnFinish = unFinishJobs.first()
            statistic.title = firstUnFinish.title
            statistic.downloadId = firstUnFinish.downloadId
            statistic.size = firstUnFinish.size
        }
        (finishJobs as MutableList<Any>).add(0, statistic)

        //更新视图adapter
        if (fragment.view?.findViewById<RecyclerView?>(R.id.rv_download)?.adapter == null) {
            (fragment.view?.findViewById<RecyclerView?>(R.id.rv_download))?.let {
                val manager = DownJobDiff()
                // The header layout comes first and the job layout second, matching the statistic
                // at index 0 followed by jobs.
                val recyclerViewAdapter = DownloadFragmentInitViewClosure5x3(finishJobs, fragment, manager,
                        intArrayOf(R.layout.p_item_download_job_head, R.layout.p_item_download_job))
                it.adapter = recyclerViewAdapter
            }

        } else {
            val listAdapter = fragment.view?.findViewById<RecyclerView>(R.id.rv_download)!!.adapter
                    as BaseMultiTypeListAdapter<DownloadJob>
            // The list handed over still begins with the statistic header row.
            listAdapter.setItems(finishJobs as MutableList<DownloadJob>)
        }
    }
}
