/*
 * Presents the same add-to-playlist list as a centered fragment dialog instead of a bottom sheet.
 * onViewCreated places the done button below the list and wires the list through
 * ImageLoader.setupPlaylist, with this fragment as the AddToCallback. It also adds a view that
 * listens for configuration changes. The AddToCallback properties simply pass through to private
 * fields. Both updateDialogSize and setListHeight end in updateLayout, which caps the window
 * height and re-anchors the button once the list grows past the cap.
 */
package org.cylebex.cagtv.phone.addto

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.addto.AddToCallback
import app.fullscreen.listeners.FullScreenCloseClick
import app.utils.ImageLoader
import app.utils.AppUtils
import kotlinx.android.synthetic.main.p_layout_add_to_playlist.*
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.Playlist
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.FullScreenFragment
import razerdp.custom.EmptyView

/**
 * CAGTV
 * 手机端专用
 */
class AddToPlaylistDialog2(private val isCompact: Boolean = false): FullScreenFragment(R.layout.p_layout_add_to_playlist), AddToCallback {
    private var sheetHeight = 0
    private var onAddCallback: ((Playlist, GospelVideo) -> Unit)? = null
    private var onRemoveCallback:((Playlist, GospelVideo) -> Unit)? = null
    private var currentVideoProvider: (() -> GospelVideo)? = null

    override var currentVideo: (() -> GospelVideo)?
        get() = currentVideoProvider
        set(value) { currentVideoProvider = value }

    override var onAdd: ((Playlist, GospelVideo) -> Unit)?
        get() = onAddCallback
        set(value) {
            onAddCallback = value
        }

    override var onRemove: ((Playlist, GospelVideo) -> Unit)?
        get() = onRemoveCallback
        set(value) {
            onRemoveCallback = value
        }

    private val addToPlaylistDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.p_ic_create_playlist)?.apply {
            setBounds(0, 0, AppUtils.dp(24f), AppUtils.dp(24f))
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Keeps the soft keyboard hidden and stops it from resizing or panning the dialog.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        // done button sits below the list
        (tv_done.layoutParams as RelativeLayout.LayoutParams).apply {
            addRule(RelativeLayout.BELOW, R.id.rv_playlist)
        }.also { tv_done.layoutParams = it }

        tv_done.setOnClickListener(FullScreenCloseClick(this))
        // This call uses viewLifecycleOwner, so it has to stay in onViewCreated or later.
        ImageLoader.setupPlaylist(this, rv_playlist, viewLifecycleOwner, addToPlaylistDrawable!!, isCompact)

        EmptyView(requireContext()).apply {
            layoutParams = RelativeLayout.LayoutParams(1, 1)
            onConfigChange = {
                rv_playlist?.adapter?.notifyDataSetChanged()
            }
        }.also {
            rl_root.addView(it)
        }
    }

    override fun setListHeight(height: Int) {
        sheetHeight = height
        updateLayout()
    }

    override fun dismiss2() = dismiss()

    override fun updateDialogSize() {
        // The window is 57% of the screen width in landscape and 73% in portrait. The -2 is
        // WRAP_CONTENT, so the height follows the content until updateLayout caps it.
        dialog?.window?.setLayout((AppUtils.getAppScreenWidth() * (if(AppUtils.isLandscape()) 0.57f else 0.73f)).toInt(), -2)
        updateLayout()
    }

    private fun updateLayout() {
        val maxHeight = (AppUtils.getAppScreenHeight() * (if(AppUtils.isLandscape()) 0.70f else 0.618f)).toInt()
        // Without a window there is nothing to size, so the method returns early.
        val currentHeight = dialog?.window?.attributes?.height ?: return

        // 高度超过限制时调整布局
        if(sheetHeight > maxHeight && currentHeight != maxHeight) {
            dialog?.window?.setLayout((AppUtils.getAppScreenWidth() * (if(AppUtils.isLandscape()) 0.57f else 0.73f)).toInt(), maxHeight)
            (tv_done.layoutParams as RelativeLayout.LayoutParams).apply {
                removeRule(RelativeLayout.BELOW)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }.run { tv_done.layoutParams = this }

            (rv_playlist.layoutParams as RelativeLayout.LayoutParams).apply {
                addRule(RelativeLayout.ABOVE, R.id.tv_done)
            }.run { rv_playlist.layoutParams = this }
        }
    }
}
