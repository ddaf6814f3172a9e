/*
 * Holds the shared state of the add-to-playlist panel: the activity, its views, the video
 * providers and the listener used by its click, observer and dialog helpers. Several properties
 * are only aliases over the same fields.
 */
package app.playlist

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.utils.AppUtils
import org.cylebex.arch.model.GospelVideo
import org.cylebex.cagtv.R
import java.lang.ref.WeakReference

class PlaylistPanel(activity: AppCompatActivity, @JvmField var showCheckbox: Boolean = false) {
    /**
     * Weak, so the panel does not keep the activity alive.
     */
    @JvmField val activityRef = WeakReference(activity)
    @JvmField var itemCount = 0
    @JvmField var onDismiss: (() -> Unit)? = null
    @JvmField var contentView: View? = null
    @JvmField var layout: View? = null
    @JvmField var playlistView: RecyclerView? = null
    var panel: View? = null
    var videoIdProvider: (() -> String?)? = null
    var videoProvider: (() -> GospelVideo?)? = null
    var listener: Listener? = null

    /**
     * Needs panel set; slides it to the side-nav-bar width over 375 ms, then runs
     * ShowViewRunnable.
     */
    fun slideIn() {
        panel!!.animate()
                .translationX(AppUtils.getDimension(activityRef.get(), R.dimen.side_nav_bar_width))
                .withEndAction(ShowViewRunnable(this))
                .setDuration(375)
                .start()
    }

    /**
     * Aliases: keyboardHeight returns itemCount, addToPlaylistView is contentView, and
     * playlistLayout is panel.
     */
    val contextRef get() = activityRef
    val currentVideoProvider get() = videoIdProvider
    val keyboardHeight get() = itemCount
    var addToPlaylistView: View?
        get() = contentView
        set(value) {
            contentView = value
        }
    var playlistLayout: View?
        get() = panel
        set(value) {
            panel = value
        }

    fun getContentView() = contentView

    fun getInput() = layout

    interface Listener {
        fun onPlaylistSelected(videoId: String)
        fun onRefresh()
    }

}
