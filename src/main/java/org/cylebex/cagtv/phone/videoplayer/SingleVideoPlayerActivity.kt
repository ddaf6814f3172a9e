/*
 * Shows one video in a player screen built on BaseVideoPlayerActivity, sizing its scroll area from
 * the screen's shorter side and, on tablets only, capping the loading-state images. After the base
 * views are set up, the outer loading layout shows content while the inner one shows its loading
 * state. If the current video has no description, the full record is fetched, and on success it
 * replaces currentVideo before the header text, typefaces, click listeners and chat observer are
 * wired up. A failed fetch passes to the loading layout's network-state update, and
 * showVideoUnavailable switches the outer layout to its error view.
 */
package org.cylebex.cagtv.phone.videoplayer

import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView

import at.blogc.android.views.ExpandableTextView

import carbon.widget.Button

import app.dalvaren.applyDalvaRen
import app.livechat.ChatState
import app.player.controls.SingleAddToPlaylistClickListener
import app.player.controls.SingleBackClickListener
import app.player.controls.SingleChatViewBinder
import app.player.controls.SingleCloseClickListener
import app.player.controls.SingleDownloadClickListener
import app.player.controls.SingleShareClickListener
import app.player.controls.ViewClickListener

import app.utils.AppUtils

import app.utils.hideView

import app.utils.ImageLoader

import app.utils.requestVideo
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R

class SingleVideoPlayerActivity : BaseVideoPlayerActivity() {
    override fun getLayoutId(): Int {
        return R.layout.p_activity_single_video_player
    }

    override fun initViews() {
        super.initViews()

        applyDalvaRen {
            val width = AppUtils.getScreenSize()[0]
            val height = AppUtils.getScreenSize()[1]
            // The shorter screen side drives all sizes, so portrait and landscape give the same
            // result.
            val rightWidth = height.coerceAtMost(width)
            val rootWidth = rightWidth * 0.6f
            // For a 1080-pixel shorter side, rootWidth is 648 and 648 * 16 / 9 is 1152 pixels;
            // that value is converted to dp before 24 is subtracted.
            val rootNsvHeight = AppUtils.px2dp(rootWidth * 16 / 9).toFloat() - 24f
            ImageLoader.adaptViewSize(this, findViewById<NestedScrollView>(R.id.nsv_root)!!, 36f, rootNsvHeight)

            if (AppUtils.isTablet()) {
                // The loading images may be at most half the shorter side wide and 30% of the
                // scroll area tall, so with the 1080-pixel example they are capped at 540 pixels
                // wide.
                val maxLoadingWidth = rightWidth * 0.5f
                val maxLoadingHeight = rootNsvHeight * 0.3f
                ImageLoader.adaptMaxSize(
                    this,
                    findViewById<LoadingLayout>(R.id.ll_loading)!!.findViewById<ImageView>(R.id.iv_load_error)!!,
                    maxLoadingWidth.toInt(),
                    AppUtils.dp2px(maxLoadingHeight)
                )
                ImageLoader.adaptMaxSize(
                    this,
                    findViewById<LoadingLayout>(R.id.ll_loading)!!.findViewById<ImageView>(R.id.iv_no_wifi)!!,
                    maxLoadingWidth.toInt(),
                    AppUtils.dp2px(maxLoadingHeight)
                )
            }
        }

        // The outer layout must show content so that the inner loading layout, which sits inside
        // it, is visible while the fetch runs.
        findViewById<LoadingLayout>(R.id.ll_loading_root).showContent()
        findViewById<LoadingLayout>(R.id.ll_loading).showLoading()
        // Without a description the full video details are loaded first
        if (currentVideo.description.isNullOrEmpty()) {
            // The fetched video replaces currentVideo, so every later line in this block reads the
            // full record rather than the partial one. When a description is already present, none
            // of this block runs in this method.
            requestVideo(currentVideo.videoId, onSuccess = {
                findViewById<LoadingLayout>(R.id.ll_loading)?.showContent()
                currentVideo = it
                if (currentVideo.language == "my") {
                    findViewById<TextView>(R.id.tv_header_title).text =
                        ImageLoader.convertMyanmarText(currentVideo.title, true)
                } else {
                    findViewById<TextView>(R.id.tv_header_title).text = currentVideo.title
                }
                findViewById<TextView>(R.id.tv_header_title).typeface = currentVideo.typeface

                findViewById<ExpandableTextView>(R.id.tv_header_video_des).typeface = currentVideo.typeface

                findViewById<ImageView>(R.id.iv_share).setOnClickListener(
                    SingleShareClickListener(
                        this,
                    )
                )
                findViewById<TextView>(R.id.tv_header_add_to_playlist).setOnClickListener(
                    SingleAddToPlaylistClickListener(
                        this,
                    )
                )
                //download button
                findViewById<ImageView>(R.id.iv_download).setOnClickListener(
                    SingleDownloadClickListener(
                        this,
                    )
                )

                if (currentVideo.language == "my") {
                    findViewById<ExpandableTextView>(R.id.tv_header_video_des).text =
                        ImageLoader.convertMyanmarText(currentVideo.description, true)
                } else {
                    findViewById<ExpandableTextView>(R.id.tv_header_video_des).text =
                        currentVideo.description
                }
                findViewById<TextView>(R.id.tv_header_des_more)!!.setOnClickListener(
                    ViewClickListener.INSTANCE
                )

                ChatState.chatModelLiveData.observe(
                    this,
                    SingleChatViewBinder(
                        this
                    )
                )
                findViewById<SwitchCompat>(R.id.sc_auto_play).hideView()
                findViewById<TextView>(R.id.tv_up_next).hideView()
                findViewById<TextView>(R.id.tv_auto_play).hideView()


            }, onError = { _, _ ->
                findViewById<LoadingLayout>(R.id.ll_loading)?.updateNetworkState()
            })
        }
    }


    override fun showVideoUnavailable() {
        // Unlike the loading failure in initViews, this replaces the whole outer layout with its
        // error view. The back icon on that view uses the close listener, and the OK button uses
        // the back listener.
        findViewById<LoadingLayout>(R.id.ll_loading_root).showError()
        findViewById<LoadingLayout>(R.id.ll_loading_root).findViewById<ImageView>(R.id.iv_player_back2)
            .setOnClickListener(SingleCloseClickListener(this))
        findViewById<LoadingLayout>(R.id.ll_loading_root).findViewById<Button>(R.id.btn_no_video_ok)
            .setOnClickListener(SingleBackClickListener(this))
    }

    companion object {
        const val NO_ID = 0
    }
}
