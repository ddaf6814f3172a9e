/*
 * Handles the single button that starts or pauses every download. The Boolean tag on tv_pause_all
 * picks the action. When it is true, every job held by TaskManager is started and a toast appears
 * if the network is offline. When it is false, every FileDownloader task is paused. Each branch
 * logs a tracking event with the API language. The button is then refreshed with the negated tag.
 */
package app.download.listeners

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.dialogs.ScreenTracker
import app.locale.LocaleHelper
import app.utils.resString
import com.blankj.utilcode.util.NetworkUtils
import com.hjq.toast.ToastUtils
import com.liulishuo.filedownloader.FileDownloader
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.downloadmanaer.DownloadManager
import org.cylebex.cagtv.phone.downloadmanaer.DownloadingActivity
import org.cylebex.cagtv.phone.downloadmanaer.TaskManager

class PauseAllClickListener(private val activity: DownloadingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.findViewById<TextView>(R.id.tv_pause_all).tag as Boolean) {
            DownloadManager.getInstance()
            val manager = TaskManager.getInstance()
            manager.startAll(manager.downloadJobs)

            // Jobs are started even when offline; the toast only informs the user.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.show(R.string.search_no_wifi_retry.resString())
            }
            ScreenTracker.onEvent("下载管理全部开始", Bundle().apply {
                this.putString("语言", LocaleHelper.getApiLanguage2())
            })
        } else {
            DownloadManager.getInstance()
            FileDownloader.getImpl().pauseAll()
            ScreenTracker.onEvent("下载管理全部暂停", Bundle().apply {
                this.putString("语言", LocaleHelper.getApiLanguage2())
            })
        }
        activity.updatePauseAllButton(!(activity.findViewById<TextView>(R.id.tv_pause_all).tag as Boolean))
    }
}
