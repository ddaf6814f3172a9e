/*
 * Shows a bottom sheet for adding the current video to playlists or removing it from them, and
 * sets it up fully in the constructor. The init block inflates the layout, fixes the peek height
 * and hands this dialog to ImageLoader.setupPlaylist as the AddToCallback for the list. It also
 * seeds sheetHeight from the stored playlist count, so the done button can be placed before the
 * list reports its real height. updateButtonPosition recomputes the button's vertical offset from
 * slideOffset and sheetHeight, so both must be current before it runs.
 */
package org.cylebex.cagtv.phone.addto

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.addto.AddToCallback
import app.addto.BottomSheetCallback
import app.addto.DialogDismissClickListener
import app.utils.ImageLoader
import app.locale.LocaleHelper
import app.utils.AppUtils
import com.blankj.utilcode.util.BarUtils
import app.utils.ActivityHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.p_layout_add_to_playlist.*
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.Playlist
import org.cylebex.cagtv.phone.R
import razerdp.custom.EmptyView

/**
 * CAGTV
 * 手机端专用
 */
class AddToPlaylistDialog(
    context: Context,
    override var onAdd: ((playlist: Playlist, video: GospelVideo) -> Unit)?,
    override var onRemove: ((playlist: Playlist, video: GospelVideo) -> Unit)?,
    isCompact: Boolean,
): BottomSheetDialog(context, R.style.p_MainColorDialogStyle), AddToCallback {

    private val contentContainer: ViewGroup = LayoutInflater.from(context).inflate(R.layout.p_layout_add_to_playlist, null, false) as ViewGroup
    /**
     * Slide fraction read by updateButtonPosition: 0 and above means the sheet is at or above
     * peek, and a negative value means it is collapsing below peek.
     */
    var slideOffset = 0f
    /**
     * Expected content height in pixels; it stays an estimate until setListHeight supplies a
     * measured value.
     */
    private var sheetHeight = 0
    override var currentVideo: (() -> GospelVideo)? = null
    private val addToPlaylistDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.p_ic_create_playlist)?.apply {
            setBounds(0, 0, AppUtils.dp(24f), AppUtils.dp(24f))
        }
    }
    private val buttonHeightPx = AppUtils.dp(48f)

    init {
        behavior.peekHeight = (AppUtils.getScreenHeight() * 0.618f).toInt()
        setContentView(contentContainer)

        // The top activity is cast to LifecycleOwner, so the dialog can only be built while that
        // activity is one.
        ImageLoader.setupPlaylist(this, rv_playlist, ActivityHolder.topActivity() as LifecycleOwner, addToPlaylistDrawable!!, isCompact)
        val playlistCount = run {
            Db.instance.playlistDao().count(LocaleHelper.apiLanguage2)
        }
        // One 48dp row per playlist, one extra row, and 105dp for the rest of the layout; for 3
        // playlists that is 4 × 48dp + 105dp = 297dp.
        sheetHeight = AppUtils.dp(48f) * (playlistCount + 1) + AppUtils.dp(105f)
        updateButtonPosition()
        behavior.addBottomSheetCallback(BottomSheetCallback(this))
        tv_done.setOnClickListener(DialogDismissClickListener(this))
        // This 1×1 view is added to the root only so that its onConfigChange can rebind every list
        // row.
        EmptyView(context).apply {
            this.layoutParams = RelativeLayout.LayoutParams(1, 1)
            this.onConfigChange = {
                rv_playlist?.adapter?.notifyDataSetChanged()
            }
        }.also { contentContainer.addView(it) }
    }

    override fun show() {
        super.show()
        AppUtils.log("currentVideo=> ", "videoId:" + currentVideo?.invoke()?.videoId + "  title:" + currentVideo?.invoke()?.title)
        // Rebinds all rows with a "refreshCheck" payload each time the sheet opens, because
        // currentVideo may have changed since the last show.
        rv_playlist.adapter?.notifyItemRangeChanged(0, rv_playlist.adapter!!.itemCount, "refreshCheck")
    }

    fun updateButtonPosition() {
        val containerTop = behavior.peekHeight.coerceAtMost(sheetHeight)
        // Example with peekHeight 1000, sheetHeight 800 and a 144px button: containerTop is 800,
        // so an offset of 0 gives 656, and an offset of -0.5 gives -400 + 800 - 144 = 256.
        tv_done.translationY = if (slideOffset >= 0) {
            // sheet sliding up: move towards the bottom of the fully expanded sheet
            val containerBottom = sheetHeight.coerceAtMost(AppUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - ImageLoader.getNavigationBarHeight(context))
            (containerBottom - behavior.peekHeight) * slideOffset + containerTop - buttonHeightPx
        } else {
            // sheet sliding down: follow the collapsing sheet
            slideOffset * containerTop + containerTop - buttonHeightPx
        }
    }

    override fun setListHeight(height: Int) {
        sheetHeight = height
        updateButtonPosition()
    }
    override fun dismiss2() {
        dismiss()
    }
    companion object {
        const val DEFAULT_INT = 0
    }
}
