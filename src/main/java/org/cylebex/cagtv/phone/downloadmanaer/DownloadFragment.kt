/*
 * Shows the download list, whose first row summarises the download in progress and whose other
 * rows are individual jobs. The adapter stores that summary row's view in itemContainer, and the
 * night-mode observer and the download task listener write into that view. Until the row is bound,
 * itemContainer is null and every update to it is skipped by safe calls. Two maps keyed by row tag
 * hold play progress and duration. The observers reach them through the getters, and the
 * child-attach listener applies them when a job row appears.
 */
package org.cylebex.cagtv.phone.downloadmanaer

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import carbon.widget.Button
import cn.like.nightmodel.NightModelManager
import app.locale.LocaleHelper
import app.download.listeners.DownloadFilterClick
import app.download.listeners.DownloadListObserver
import app.download.listeners.DownloadProgressObserver
import app.download.listeners.DownloadTaskListener
import app.utils.getAppContext
import app.utils.getDrawableFromAttr
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.DownloadTask
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.timeStringToInt
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.app.MainModel
import org.cylebex.cagtv.phone.base.BaseLazyFragment

class DownloadFragment: BaseLazyFragment() {
    private val mainModel by activityViewModels<MainModel>()
    override fun getLayoutId(): Int
        = R.layout.p_fragment_download
    /**
     * The custom JVM getter name keeps the delegated property's generated getter from clashing
     * with the explicit getVideoPlayProgressMap() function below.
     */
    @get:JvmName("videoPlayProgressMapLazy")
    private val videoPlayProgressMap:HashMap<String,Int> by lazy{ HashMap<String,Int>() }
    /**
     * Renamed for the same reason as the progress map, so it does not clash with
     * getVideoDurationMap().
     */
    @get:JvmName("videoDurationMapLazy")
    private val videoDurationMap:HashMap<String,String> by lazy{ HashMap<String,String>() }
    override fun initViews() {
        val loadingLayout = view!!.findViewById<LoadingLayout>(R.id.ll_loading)
        loadingLayout.findViewById<Button>(R.id.btn_go_home).setOnClickListener(
            DownloadFilterClick(
                this
            )
        )
        // Each night-mode change reassigns the summary row's progress drawable, so it is resolved
        // again against the current theme resources.
        NightModelManager.observe(viewLifecycleOwner) {

            itemContainer?.findViewById<ProgressBar>(R.id.pb_download_progress)?.progressDrawable =
                R.drawable.p_storage_progress.let { resId ->
                    val context = getAppContext()
                    // the two background attributes take a separate loading path
                    if (resId != com.blankj.utilcode.R.attr.selectableItemBackground
                        && resId != com.blankj.utilcode.R.attr.actionBarItemBackground
                    ) {
                        AppCompatResources.getDrawable(context, resId) as Drawable
                    } else {
                        context.getDrawableFromAttr(resId)
                    }
                }

        }

        // Both database observers live only as long as the view lifecycle. The job list below is
        // instead tied to the fragment itself.
        Db.getInstance().downloadProgressDao().getAll()
            .observe(viewLifecycleOwner, DownloadProgressObserver(this))

        DownloadManager.getInstance().addTaskListener(this, object : DownloadTaskListener {

            // The summary row is updated only when its shown title equals the completed item's
            // title, so a finishing background task cannot overwrite another task's row. Both
            // sides of the size text show the full size, so 5,242,880 bytes gives "5.0MB/5.0MB".
            override fun onCompleted(task: BaseDownloadTask, index: Int) {
                DownloadManager.getInstance().taskManager.getData((task as DownloadTask).id)
                    ?.also { item ->
                        if (itemContainer?.findViewById<TextView>(R.id.tv_video_title)?.text == item.title) {
                            itemContainer?.findViewById<ProgressBar>(R.id.pb_download_progress)
                                ?.progress = 100
                            itemContainer?.findViewById<TextView>(R.id.tv_size_percent)?.text = String.format("%.1fMB/%.1fMB",item.size.toFloat()/1024/1024,item.size.toFloat()/1024/1024)
                        }
                    }
            }

            // The percentage is computed in Long arithmetic and truncated, so 3,000,000 of
            // 10,000,000 bytes gives 30, with the text "2.9MB/9.5MB". Unlike onCompleted, this
            // method does not check the title and replaces it with the reporting task's title.
            override fun onProgress(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {
                TaskManager.getInstance().getData((task as DownloadTask).id)?.also { data ->

                    val progress = soFarBytes * 100 / totalBytes
                    itemContainer?.findViewById<ProgressBar>(R.id.pb_download_progress)?.progress =
                        progress.toInt()
                    itemContainer?.findViewById<TextView>(R.id.tv_size_percent)?.text = String.format("%.1fMB/%.1fMB",soFarBytes/1024f/1024,totalBytes/1024f/1024)

                    itemContainer?.findViewById<TextView>(R.id.tv_video_title)?.text =
                        data.title

                }

            }
        })


        Db.getInstance().downloadJobDao().getJobsByLanguage(
            LocaleHelper.instance.apiLanguage2
        ).observe(this, DownloadListObserver(this))

        // When a row scrolls into view, its tag is looked up in the play-progress map, and rows
        // without an entry are left untouched. Any tag present there must also be in the duration
        // map, or the !! throws.
        view!!.findViewById<RecyclerView>(R.id.rv_download)!!.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener{
            override fun onChildViewAttachedToWindow(view: View) {
                val holder = this@DownloadFragment.view!!.findViewById<RecyclerView>(R.id.rv_download)!!.getChildViewHolder(view)
                val progress = videoPlayProgressMap[view.tag]
                if (holder is ViewHolder && progress != null) {
                    holder.containerView!!.findViewById<ProgressBar>(R.id.pb_video_progress)!!
                        .setProgress(getVideoProgress(progress, videoDurationMap[view.tag]!!))
                    holder.containerView!!.findViewById<View>(R.id.pb_video_progress)!!.visibility =
                        if (progress > 0) View.VISIBLE else View.GONE
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }

        })




    }
    /**
     * Set by the adapter when it binds the statistic row at position 0, and null before that.
     */
    var itemContainer: ViewGroup? = null

    /**
     * The adapter sizes thumbnails from the screen width on every bind, so all rows are rebound to
     * pick up the new width.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        view?.findViewById<RecyclerView>(R.id.rv_download)?.adapter?.notifyDataSetChanged()
    }

     /**
      * Converts a play position into a percentage of the parsed duration. For example, 30 against
      * a duration parsing to 120 gives 25, and a zero or negative duration gives 0 instead of
      * dividing.
      */
     fun getVideoProgress( progress:Int,duration:String ):Int{
        val result = duration.timeStringToInt()
        return if (result > 0) {
            (progress.toFloat() / result * 100).toInt()
        } else {
            0
        }
    }

    fun getVideoDurationMap():HashMap<String,String>{
        return videoDurationMap
    }
    fun getVideoPlayProgressMap():HashMap<String,Int>{
        return videoPlayProgressMap
    }

    /**
     * When the page is hidden, every row except the summary row at position 0 is rebound. With 5
     * items, positions 1 to 4 are refreshed, and with one item or none nothing happens.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isViewCreated && !isVisibleToUser){
            val n = view!!.findViewById<RecyclerView>(R.id.rv_download)!!.adapter?.itemCount ?: 0
            if (n>1){
                view!!.findViewById<RecyclerView>(R.id.rv_download)!!.adapter?.notifyItemRangeChanged(1,n - 1)
            }
         }
    }





    companion object{
        const val defaultIndex = 0
    }

}
