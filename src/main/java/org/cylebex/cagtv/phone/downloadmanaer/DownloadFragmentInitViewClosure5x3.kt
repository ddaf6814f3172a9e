/*
 * Adapter for the download list. The view type is chosen by position: position 0 gets type 0 and
 * every other position gets viewType. Binding instead branches on whether the item is a
 * DownloadStatistic, so the list is expected to hold that statistic at index 0. The statistic row
 * hands its view to the fragment so the fragment's progress listeners can update it. Each job row
 * is tagged with its job id, which the fragment's attach listener uses to look up play progress.
 */
package org.cylebex.cagtv.phone.downloadmanaer

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.utils.AppUtils
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import app.locale.LocaleHelper
import app.utils.setViewHeight
import app.utils.setViewWidth
import app.download.listeners.DownloadDeleteClick
import app.download.listeners.DownloadPlayClick
import app.download.listeners.OpenDownloadingClick
import org.cylebex.arch.base.BaseMultiTypeListAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.model.DownJobDiff
import org.cylebex.arch.model.DownloadJob
import org.cylebex.arch.model.DownloadStatistic
import org.cylebex.arch.model.percentProgress
import org.cylebex.arch.views.BadgeView
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.views.PhoneThumbnailView
import java.io.File

/**
 * The jobs are added once at construction, and later changes go through the base adapter.
 */
class DownloadFragmentInitViewClosure5x3(
    private val jobs: List<DownloadJob>,
    val fragment: DownloadFragment,
    diff: DownJobDiff,
    layoutIds: IntArray
) :
    BaseMultiTypeListAdapter<DownloadJob>(diff, *layoutIds) {
    val viewType = 1


    init {
        addItems(jobs)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else viewType
    }

    /**
     * Statistic rows show live download totals, and all other rows show a finished or pending job
     * with its thumbnail, play progress and actions.
     */
    override fun bindItem(holder: ViewHolder, item: DownloadJob) {
        item.also { downloadJob ->

            if (downloadJob is DownloadStatistic) {
                (holder.itemView as ViewGroup).also {
                    // Storing this row's view lets the fragment's task listener and night-mode
                    // observer update it directly.
                    fragment.itemContainer = it
                }

                // The thumbnail takes 25% of the screen width on large screens and 42% otherwise,
                // at 16:9. For example, a 1080 px phone gives a width of 453 and a height of 254.
                val width = (AppUtils.getScreenWidth() * (if (AppUtils.isLargeScreen()) 0.25f else 0.42f)).toInt()
                holder.containerView!!.apply {
                    findViewById<View>(R.id.iv_video_thumbnail).setViewWidth(width)
                    findViewById<View>(R.id.iv_video_thumbnail).setViewHeight(width * 9 / 16)
                    findViewById<BadgeView>(R.id.tv_downloading_count).number =
                        (downloadJob as DownloadStatistic).downloadingCount
                    findViewById<TextView>(R.id.tv_downloaded_count).text = AppUtils.getQuantityString(
                        R.plurals.number_of_video,
                        downloadJob.downloadedCount,
                        fragment.requireContext()
                    )
                    // The downloading section is hidden while no download is running.
                    findViewById<View>(R.id.cl_downloading).visibility =
                        if ((downloadJob as DownloadStatistic).downloadingCount > 0) View.VISIBLE else View.GONE

                    findViewById<TextView>(R.id.tv_video_title).text = downloadJob.title

                    var percent: Long
                    // If the byte count cannot be read, zero bytes is shown instead of failing the
                    // bind.
                    try {
                        percent = DownloadManager.getInstance().getSoFarBytes(downloadJob.downloadId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        percent = 0L
                    }
                    // A size of 0 is replaced by 1 so the division cannot fail. For example,
                    // 2,621,440 of 10,485,760 bytes gives 25.
                    findViewById<ProgressBar>(R.id.pb_download_progress).progress =
                        (percent * 100 / (if (downloadJob.size==0) 1 else downloadJob.size)).toInt()

                    findViewById<TextView>(R.id.tv_size_percent).text = String.format(
                        "%.1fMB/%.1fMB",
                        (percent.toFloat() / 1024 / 1024),
                        (downloadJob.size.toFloat() / 1024 / 1024)
                    )
                    holder.itemView.setOnClickListener(OpenDownloadingClick.INSTANCE)


                }
            } else {
                // The fragment's attach listener reads this tag to find the job's play progress.
                holder.itemView.tag = downloadJob.id

                // The thumbnail depends on whether the saved file exists, and any error counts as
                // not downloaded.
                val isDownloaded =  try {
                    File(downloadJob.savePath).exists()
                } catch (e: Exception) {
                    e.printStackTrace()
                   false
                }




                val width = (AppUtils.getScreenWidth() * (if (AppUtils.isLargeScreen()) 0.25f else 0.42f)).toInt()
                holder.containerView!!.apply {
                    findViewById<View>(R.id.iv_video_thumbnail).setViewWidth(width)
                    findViewById<View>(R.id.iv_video_thumbnail).setViewHeight(width * 9 / 16)

                    if(isDownloaded){
                        // The image path is derived from the video path by replacing every
                        // occurrence of each folder name and the extension. For example,
                        // ".../Movies/x/videos/a.mp4" becomes ".../Pictures/x/images/a.jpg", which
                        // is loaded with the memory cache turned off.
                        findViewById<PhoneThumbnailView>(R.id.iv_video_thumbnail).loadImage(downloadJob.savePath.replace("Movies","Pictures").replace("/videos/","/images/").replace(".mp4",".jpg"),
                            R.drawable.p_ic_default_video,
                            useMemoryCache = false
                        )
                    }else{
                        findViewById<PhoneThumbnailView>(R.id.iv_video_thumbnail).loadImage("",R.drawable.p_ic_downloaded_default)
                    }

                    findViewById<PhoneThumbnailView>(R.id.iv_video_thumbnail)!!.duration = downloadJob.duration
                    findViewById<TextView>(R.id.tv_video_title).text = downloadJob.title
                    findViewById<ProgressBar>(R.id.pb_video_progress).setProgress(
                        downloadJob.percentProgress
                    )
                    // The play-progress bar is shown only once playback has passed zero.
                    findViewById<View>(R.id.pb_video_progress).visibility =
                        if (downloadJob.progress > 0) View.VISIBLE else View.GONE

                    findViewById<TextView>(R.id.tv_size_percent).text = String.format(
                        "%.1fMB",
                        downloadJob.size.toFloat() / 1024 / 1024
                    )

                    findViewById<SwipeMenuLayout>(R.id.sml_item_root).apply {
                        LocaleHelper.isRtlLanguage()
                    }


                    // Each click handler gets both the job and the fragment, so its action can
                    // reach the fragment's state.
                    findViewById<TextView>(R.id.tv_delete).setOnClickListener(
                        DownloadDeleteClick(
                            downloadJob,
                            fragment
                        )
                    )
                    findViewById<ConstraintLayout>(R.id.main_content).setOnClickListener(
                        DownloadPlayClick(
                            downloadJob,
                            fragment
                        )
                    )

                }
            }


        }
    }

}
