/*
 * Lists the download jobs that are still pending, keeps each visible row's status icon, progress
 * bar and size text in step with download-manager callbacks, and offers a select mode for bulk
 * actions. initViews wires the toolbar clicks, loads the adapter from DownloadManager's pending
 * jobs, then registers a task listener and a child-attach listener on the list. The task listener
 * records each task's latest status byte in taskState and updates only attached rows whose
 * itemView tag equals the task id; bindItem sets that tag. The attach listener reapplies the
 * stored status when a row comes back on screen. refreshPauseState rescans every job to choose the
 * start-all or pause-all label, and completion removes the row, finishing the activity once the
 * list is empty.
 */
package org.cylebex.cagtv.phone.downloadmanaer

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import androidx.recyclerview.widget.RecyclerView

import carbon.widget.ImageView

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.DownloadTask

import com.mcxtzhang.swipemenulib.SwipeMenuLayout

import app.download.listeners.DownloadingBackClick
import app.download.listeners.DownloadItemClick
import app.download.listeners.ItemSelectClick
import app.download.listeners.ItemCheckboxClick
import app.core.phone.download.listeners.CancelAllClick
import app.core.phone.download.listeners.DeleteClick
import app.core.phone.download.listeners.EditClick
import app.core.phone.download.listeners.ChooseAllClick
import app.download.listeners.PauseAllClickListener
import app.download.listeners.StoragePathHelper
import app.download.listeners.DownloadTaskListener

import app.locale.LocaleHelper.isRtlLanguage
import app.utils.setViewHeight
import app.utils.setViewWidth

import app.utils.hideView
import app.utils.setEnabledWithAlpha
import app.utils.show

import app.utils.dp
import app.utils.AppUtils.getQuantityString
import app.utils.getScreenWidth
import app.utils.getFormattedString as getStringFormatted
import app.utils.getResString as getStringWithDefault
import app.utils.isLandscape
import app.utils.log

import java.io.File

import org.cylebex.arch.base.BaseSelectAdapter
import org.cylebex.arch.model.DownJobDiff
import org.cylebex.arch.model.DownloadJob
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BasePhoneActivity
import org.cylebex.cagtv.phone.utils.StorageStateUtil
import org.cylebex.cagtv.phone.views.PhoneThumbnailView
import org.cylebex.cagtv.phone.views.VideoTitleView

class DownloadingActivity : BasePhoneActivity() {
    /**
     * Created on first access; as an inner-class instance it calls back into this activity for
     * counts, buttons and state icons.
     */
    val adapter by lazy {
        DownloadingAdapter()
    }

    /**
     * Maps a download task id to the last status byte a listener callback reported for it. The
     * attach listener reads it, so a row that was off screen when its state changed still shows
     * that state once it reappears. Completed tasks are removed from it.
     */
    val taskState: MutableMap<Int, Byte> by lazy(DownloadingActivityTaskStateClosure2)

    /**
     * needStart stays true only when no job reports status 3 or 1. For example, jobs reporting
     * paused and error give true and the download-all label, while one running job gives false. An
     * empty list also gives true.
     */
    fun refreshPauseState() {
        var needStart = true
        this.adapter.data.forEach {
            val taskStatus = DownloadManager.getInstance().getStatus(it.downloadId, it.savePath)
            if (taskStatus == 3.toByte() || taskStatus == 1.toByte()) {
                needStart = false
            }
        }

        updatePauseAllButton(needStart)
    }

    override fun getLayoutId(): Int {
        return R.layout.p_activity_downloading
    }

    /**
     * Adapter callbacks are set before setItems, and refreshPauseState runs after the items are
     * loaded, so the job count and label cover the loaded jobs.
     */
    override fun initViews() {

        findViewById<android.widget.ImageView>(R.id.iv_cancel).setOnClickListener(DownloadingBackClick(this))
        findViewById<android.widget.ImageView>(R.id.iv_edit).setOnClickListener(EditClick(this))
        findViewById<android.widget.ImageView>(R.id.iv_delete).setOnClickListener(DeleteClick(this))
        findViewById<CheckBox>(R.id.cb_choose_all).setOnClickListener(ChooseAllClick(this))

        adapter.apply {
            onEmpty = {
                finish()
            }

            onCountChanged = {
                updateSelectedCount(it)
                updateDeleteButton(it > 0)
            }

            onItemRemoved = DownloadingActivityInitViewClosure5x2
        }

        val jobs = DownloadManager.getInstance().pendingJobs
        // With no pending jobs the loading layout shows its error state and editing is disabled.
        // The RecyclerView gets no adapter in this branch.
        if (jobs.isEmpty()) {
            findViewById<LoadingLayout>(R.id.ll_loading).showError()
            setEnabledWithAlpha(findViewById<android.widget.ImageView>(R.id.iv_edit), false)
        } else {
            findViewById<LoadingLayout>(R.id.ll_loading).showContent()
            setEnabledWithAlpha(findViewById<android.widget.ImageView>(R.id.iv_edit), true)
            adapter.setItems(jobs)
            findViewById<RecyclerView>(R.id.rv_downloading).adapter = adapter
        }
        // Runs in both branches; with no jobs it shows the download-all label and a count of (0).
        refreshPauseState()

        findViewById<LinearLayout>(R.id.rl_pause_all).setOnClickListener(PauseAllClickListener(this))
        findViewById<TextView>(R.id.tv_cancel_all).setOnClickListener(CancelAllClick(this))

        DownloadManager.getInstance().addTaskListener(this, object : DownloadTaskListener {
            override fun onPending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                // The cast gives access to the task id; a task of any other type throws
                // ClassCastException here.
                task as DownloadTask
                log("downloading", " pending: " + task.id)
                // The state is stored before the row update so that rows attached later can pick
                // it up from taskState.
                taskState[task.id] = 1
                val container = findViewById<RecyclerView>(R.id.rv_downloading) as ViewGroup
                // Only children currently attached are visited; rows off screen get their state
                // from taskState when they are attached.
                container.forEach { child ->
                    val tempHolder = findViewById<RecyclerView>(R.id.rv_downloading).getChildViewHolder(child)
                    if (tempHolder is org.cylebex.arch.base.ViewHolder) {
                        // The tag holds the download id set in bindItem, so this matches a row to
                        // its task.
                        if (child.tag == task.id) {
                            updateDownloadState(this@DownloadingActivity, tempHolder, 1)
                            updatePauseAllButton(false)
                        }
                    }
                }
            }

            override fun onPaused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                task as DownloadTask
                log("downloading", " paused: " + task.id)
                // Unlike pending and progress, a pause does not force the label; whether anything
                // is still running depends on the other jobs.
                taskState[task.id] = -2
                val container = findViewById<RecyclerView>(R.id.rv_downloading) as ViewGroup
                container.forEach { child ->
                    val tempHolder = findViewById<RecyclerView>(R.id.rv_downloading).getChildViewHolder(child)
                    if (tempHolder is org.cylebex.arch.base.ViewHolder) {
                        if (child.tag == task.id) {
                            updateDownloadState(this@DownloadingActivity, tempHolder, -2)
                        }
                    }
                }
                // The whole list is rescanned because other jobs may still be running or pending.
                refreshPauseState()
            }

            override fun onProgress(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {
                task as DownloadTask
                log("downloading", " progress: " + task.id)
                taskState[task.id] = 3
                val container = findViewById<RecyclerView>(R.id.rv_downloading) as ViewGroup
                container.forEach { child ->
                    val tempHolder = findViewById<RecyclerView>(R.id.rv_downloading).getChildViewHolder(child)
                    if (tempHolder is org.cylebex.arch.base.ViewHolder) {
                        if (child.tag == task.id) {
                            val progress = tempHolder.itemView.findViewById<ProgressBar>(R.id.pb_download_progress)
                            // Integer Long arithmetic; for example, 5242880 of 20971520 bytes
                            // gives 100 * 5242880 / 20971520 = 25. totalBytes must be non-zero
                            // here, unlike bindItem, which divides by 1 when the size is 0.
                            progress!!.progress = (100 * soFarBytes / totalBytes).toInt()
                            tempHolder.itemView.findViewById<TextView>(R.id.tv_size_percent).text =
                                String.format("%.1fMB/%.1fMB", soFarBytes / 1024f / 1024f, totalBytes / 1024f / 1024f)
                            updateDownloadState(this@DownloadingActivity, tempHolder, 3)
                            // A progress report means at least one job is running, so the button
                            // is set to pause-all without a rescan.
                            updatePauseAllButton(false)
                        }
                    }
                }
            }

            override fun onError(task: BaseDownloadTask, e: Throwable) {
                task as DownloadTask
                log("downloading", " error: " + task.id)
                // Errors are stored like pauses, and the label is recomputed from all jobs below.
                taskState[task.id] = -1
                val container = findViewById<RecyclerView>(R.id.rv_downloading) as ViewGroup
                container.forEach { child ->
                    val tempHolder = findViewById<RecyclerView>(R.id.rv_downloading).getChildViewHolder(child)
                    if (tempHolder is org.cylebex.arch.base.ViewHolder) {
                        if (child.tag == task.id) {
                            updateDownloadState(this@DownloadingActivity, tempHolder, -1)
                        }
                    }
                }
                refreshPauseState()
            }

            override fun onCompleted(task: BaseDownloadTask, state: Int) {
                task as DownloadTask
                log("downloading", " completed: " + task.id)

                // The finished task's state entry is dropped so it cannot be reapplied to a
                // recycled row.
                taskState.remove(task.id)
                // Gives -1 when no listed job has this id, for example one already deleted, and
                // then the list is left untouched.
                val position = adapter.data.indexOfLast { it.downloadId == task.id }
                if (position != -1) {
                    adapter.notifyItemRemoved(position)
                    val job = adapter.data.removeAt(position)
                    // onEmpty finishes the activity, so completing the last job closes the screen.
                    if (adapter.data.isEmpty()) {
                        adapter.onEmpty?.invoke()
                    }
                    // The completed job is also dropped from the selection, so the selected count
                    // and delete button match the remaining jobs.
                    adapter.selectedItems.remove(job)
                    updateSelectedCount(adapter.selectedItems.size)
                    updateDeleteButton(adapter.selectedItems.size > 0)
                }
                // A finished download changes free space, so the storage line is refreshed.
                updateStorageState()
                refreshPauseState()
            }
        })

        updateStorageState()

        // Attachment happens after binding, so the status from taskState overrides the one
        // bindItem read from DownloadManager.
        findViewById<RecyclerView>(R.id.rv_downloading).addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val viewHolder = findViewById<RecyclerView>(R.id.rv_downloading).getChildViewHolder(view)
                if (viewHolder is org.cylebex.arch.base.ViewHolder) {
                    // There is no entry when no callback has arrived for this id since the screen
                    // opened; the row then keeps its bound state.
                    if (taskState[view.tag] != null) {
                        updateDownloadState(this@DownloadingActivity, viewHolder, taskState[view.tag]!!)
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })
    }

    /**
     * Uses the external storage path when StoragePathHelper reports public storage, otherwise the
     * app storage path. A null, empty or missing directory shows 0.00 for both values. Otherwise
     * free and total bytes are shown in GiB with two decimals, for example 16106127360 bytes gives
     * 15.00.
     */
    private fun updateStorageState() {
        var directory: String? = if (StoragePathHelper.isPublicStorage()) {
            StorageStateUtil.externalStoragePath
        } else StorageStateUtil.getInstance().storagePath
        if (directory.isNullOrEmpty() || !File(directory).exists()) {
            findViewById<TextView>(R.id.tv_storage_state).text = getStringFormatted(
                R.string.audio_storage_capacity_info,
                this@DownloadingActivity,
                String.format("%.2f", 0f),
                String.format("%.2f", 0f)
            )
        } else {
            findViewById<TextView>(R.id.tv_storage_state).text = getStringFormatted(
                R.string.audio_storage_capacity_info,
                this@DownloadingActivity,
                String.format("%.2f", StorageStateUtil.getFreeBytes(directory) / 1024.0 / 1024.0 / 1024.0),
                String.format("%.2f", StorageStateUtil.getTotalBytes(directory) / 1024.0 / 1024.0 / 1024.0)
            )
        }
    }

    /**
     * Selectable list of DownloadJob rows. As an inner class it reaches the activity for state
     * icons and click handlers.
     */
    inner class DownloadingAdapter : BaseSelectAdapter<DownloadJob>(DownJobDiff()) {
        override fun getLayoutId(): Int {
            return R.layout.p_item_downloading_job
        }

        override fun bindItem(holder: org.cylebex.arch.base.ViewHolder, item: DownloadJob) {
            // The thumbnail takes 25% of screen width in landscape and 42% in portrait, with a
            // 16:9 height. For example, 1080 px in portrait gives 453 px wide and 453 * 9 / 16 =
            // 254 px high.
            val imageWidth = ((getScreenWidth() * (if (isLandscape()) 0.25f else 0.42f))).toInt()
            holder.itemView.findViewById<PhoneThumbnailView>(R.id.iv_video_thumbnail).setViewWidth(imageWidth)
            holder.itemView.findViewById<PhoneThumbnailView>(R.id.iv_video_thumbnail)
                .setViewHeight(imageWidth * 9 / 16)
            holder.itemView.findViewById<PhoneThumbnailView>(R.id.iv_video_thumbnail).loadImage(
                item.thumbnailUrl, R.drawable.p_ic_default_video
            )
            holder.itemView.findViewById<PhoneThumbnailView>(R.id.iv_video_thumbnail).duration = item.duration
            // The tag ties the row to its task id for listener lookups.
            holder.itemView.tag = item.downloadId
            holder.itemView.findViewById<VideoTitleView>(R.id.tv_video_title).text = item.title
            val status = DownloadManager.getInstance().getStatus(item.downloadId, item.savePath)
            // A job whose stored size is 0 falls back to the manager's total byte count.
            val size = if (item.size == 0) DownloadManager.getInstance().getTotal(item.downloadId) else item.size.toLong()
            val progress = DownloadManager.getInstance().getSoFar(item.downloadId)
            holder.itemView.findViewById<ProgressBar>(R.id.pb_download_progress).progress =
                (100 * progress / if (size == 0L) 1L else size).toInt()
            // Only status 3 shows downloaded/total; every other status shows only the total size.
            if (status == 3.toByte()) {
                holder.itemView.findViewById<TextView>(R.id.tv_size_percent).apply {
                    text = String.format("%.1fMB/%.1fMB", progress / 1024f / 1024f, size / 1024f / 1024f)
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_size_percent).apply {
                    text = String.format("%.1fMB", size / 1024f / 1024f)
                }
            }
            updateDownloadState(this@DownloadingActivity, holder, status)
            holder.itemView.findViewById<SwipeMenuLayout>(R.id.sml_item_root).apply {
                // Right-to-left languages turn on left swipe; other languages turn it off.
                if (isRtlLanguage()) {
                    setLeftSwipe(true)
                } else {
                    setLeftSwipe(false)
                }
            }
            // New click handlers are attached on each bind so they refer to the current holder and
            // item.
            holder.itemView.findViewById<TextView>(R.id.tv_delete).setOnClickListener(ItemSelectClick(this, holder))
            holder.itemView.findViewById<ConstraintLayout>(R.id.main_content).setOnClickListener(
                DownloadItemClick(
                    this,
                    holder,
                    item,
                    this@DownloadingActivity
                )
            )
        }

        /**
         * An empty payload list triggers a full bind; a call with payloads skips it. Either way
         * the selection UI is applied afterwards, so select-mode changes can be pushed without a
         * full bind.
         */
        override fun onBindViewHolder(holder: org.cylebex.arch.base.ViewHolder, position: Int, payloads: List<Any>) {
            val item = getItem(position)
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            }
            if (selectMode) {
                holder.itemView.findViewById<View>(R.id.cb_choose).show()
                holder.itemView.findViewById<PhoneThumbnailView>(R.id.iv_video_thumbnail)
                    .setMarginStart(dp(8f))
                holder.itemView.findViewById<CheckBox>(R.id.cb_choose).isChecked = selectedItems.contains(item)
                holder.itemView.findViewById<CheckBox>(R.id.cb_choose)
                    .setOnClickListener(ItemCheckboxClick(this, item, holder))
                holder.itemView.findViewById<SwipeMenuLayout>(R.id.sml_item_root).apply {
                    // If this row's swipe layout is the one held in SwipeMenuLayout.mViewCache, it
                    // is closed, scrolled back and the cache is cleared, so no swipe menu stays
                    // open in select mode.
                    if (this == SwipeMenuLayout.mViewCache) {
                        this!!.quickClose()
                        SwipeMenuLayout.mViewCache?.scrollTo(0, 0)
                        SwipeMenuLayout.mViewCache = null
                    }
                }
            } else {
                holder.itemView.findViewById<PhoneThumbnailView>(R.id.iv_video_thumbnail).setMarginStart(0)
                holder.itemView.findViewById<CheckBox>(R.id.cb_choose).isChecked = false
                holder.itemView.findViewById<View>(R.id.cb_choose).hideView()
            }

            holder.itemView.findViewById<SwipeMenuLayout>(R.id.sml_item_root).apply {
                // Swiping is allowed only outside select mode.
                setSwipeEnable(!selectMode)
            }
        }
    }

    /**
     * A disabled delete icon is drawn at alpha 128, about half of the full 255.
     */
    private fun updateDeleteButton(enabled: Boolean) {
        findViewById<android.widget.ImageView>(R.id.iv_delete).isEnabled = enabled
        findViewById<android.widget.ImageView>(R.id.iv_delete).drawable.alpha = if (enabled) 255 else 128
    }

    /**
     * Turning select mode on resets the count to 0, disables delete, shows flipper child 1 and
     * pins the list to the parent's top. Turning it off shows child 0 and places the list below
     * rl_top_action again. The storage text, delete icon and top bar visibility switch in both
     * directions.
     */
    fun toggleSelectMode(selectMode: Boolean) {
        if (selectMode) {
            updateSelectedCount(0)
            adapter.setSelectMode(true)
            updateDeleteButton(false)
            findViewById<ViewFlipper>(R.id.vp_tools).displayedChild = 1
            (findViewById<RecyclerView>(R.id.rv_downloading).layoutParams as RelativeLayout.LayoutParams).apply {
                removeRule(RelativeLayout.BELOW)
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
        } else {
            // setSelectMode(false) is called only when the adapter is still in select mode.
            if (adapter.selectMode) {
                adapter.setSelectMode(false)
            }
            findViewById<ViewFlipper>(R.id.vp_tools).displayedChild = 0
            (findViewById<RecyclerView>(R.id.rv_downloading).layoutParams as RelativeLayout.LayoutParams).apply {
                removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                addRule(RelativeLayout.BELOW, R.id.rl_top_action)
            }
        }
        findViewById<TextView>(R.id.tv_storage_state).visibility = if (selectMode) View.GONE else View.VISIBLE
        findViewById<android.widget.ImageView>(R.id.iv_delete).visibility = if (selectMode) View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(R.id.rl_top_action).visibility = if (selectMode) View.GONE else View.VISIBLE
    }

    /**
     * The flag is kept in the view's tag along with the matching label. The job count is shown in
     * parentheses, for example (4).
     */
    fun updatePauseAllButton(needStartAll: Boolean) {
        findViewById<TextView>(R.id.tv_pause_all).apply {
            tag = needStartAll
            text = getStringWithDefault(
                if (needStartAll) R.string.audio_taskManager_download_all else R.string.audio_taskManager_pause_all
            )
        }
        findViewById<TextView>(R.id.tv_job_count).apply {
            text = String.format("(%s)", adapter?.data?.size)
        }
    }

    /**
     * Choose-all is checked only when the count equals the adapter's item count; with 0 items and
     * a count of 0 it is also checked.
     */
    private fun updateSelectedCount(count: Int) {
        findViewById<CheckBox>(R.id.cb_choose_all).apply {
            isChecked = count == adapter.itemCount
            text = getQuantityString(R.plurals.item_select, count)
        }
    }

    /**
     * While in select mode, back leaves select mode instead of closing the screen.
     */
    override fun onBackPressed() {
        if (adapter.selectMode) {
            toggleSelectMode(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A full rebind makes bindItem recompute thumbnail sizes for the new orientation.
        findViewById<RecyclerView>(R.id.rv_downloading).adapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * Evaluates to 0.
         */
        const val ZERO_VALUE = 0.toChar().toInt()

        // States: 3 = running, 1 = pending, -2 = paused, -1 = error
        fun updateDownloadState(activity: DownloadingActivity, holder: org.cylebex.arch.base.ViewHolder, state: Byte) {
            // Status 3 clears both the background and the icon (resource 0); every other status
            // gets the state background.
            holder.itemView.findViewById<ImageView>(R.id.iv_download_state)
                .setBackgroundResource(if (state == 3.toByte()) 0 else R.drawable.p_bg_download_state)

            // Any status byte not listed above, for example 0, gets the pause icon like -2.
            val stateDrawable = if (state == 3.toByte()) {
                0
            } else if (state == 1.toByte()) {
                R.drawable.p_ic_pengding
            } else if (state == (-2).toByte()) {
                R.drawable.p_ic_download_pause
            } else if (state == (-1).toByte()) {
                R.drawable.p_ic_error
            } else {
                R.drawable.p_ic_download_pause
            }

            holder.itemView.findViewById<ImageView>(R.id.iv_download_state).setImageResource(stateDrawable)
        }
    }
}
