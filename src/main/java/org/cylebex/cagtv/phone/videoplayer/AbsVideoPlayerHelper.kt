/*
 * Hosts a video player overlay inside an activity's `fl_video_player_container`. `attachActivity`
 * must run first, because it binds the lateinit root, bottom bar and background views that `start`
 * and `updatePlayerPosition` read. The companion's `start` goes through several gates: a debounce,
 * a local-download check, a connectivity check and a root-width check. It then reuses or creates a
 * player fragment, whose `onLayoutReady` callback hands its layout back so `initViews` can bind
 * the player controls. The companion holds the shared state (`videoList`, `lastStartTime`) and a
 * lazily chosen pad or phone subclass, whose open hooks are no-ops in this class.
 */
package org.cylebex.cagtv.phone.videoplayer

import android.os.Bundle
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.utils.AppUtils
import app.utils.ToastUtils as ToastHelper
import app.utils.isVisible
import app.utils.show
import com.blankj.utilcode.util.NetworkUtils
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.DownloadJob
import org.cylebex.arch.model.GospelVideo
import org.cylebex.cagtv.phone.R
import java.io.File
import kotlin.math.abs

open class AbsVideoPlayerHelper {
    var activity: AppCompatActivity? = null
    var fragment: BaseVideoPlayerFragment? = null
    /**
     * Holds the id returned by the last fragment transaction commit in `start`; stays -1 until one
     * is committed.
     */
    var backStackId = -1

    lateinit var mRoot: FrameLayout
    lateinit var mBottomBar: ViewGroup
    lateinit var mPlayerBG: View

    /**
     * Starts at 8dp and is replaced by the system's scaled touch slop in `attachActivity`.
     */
    var touchSlop = AppUtils.dp2px(8f)

    /**
     * Assigned only through the fragment's `onLayoutReady` callback, so `initViews` or any access
     * before that callback throws `UninitializedPropertyAccessException`.
     */
    lateinit var ytConstraintLayout: ConstraintLayout
    var controls: ViewGroup? = null
    var playerViewContainer: ViewGroup? = null
    var youTubePlayerView: YouTubePlayerView? = null
    var playerContainer: ViewGroup? = null

    var smallControl: View? = null
    var smallProgress: View? = null
    var smallClose: View? = null
    var smallTitle: View? = null
    var smallPause: View? = null
    var disableView: View? = null

    fun updatePlayerPosition() {
        // Docking state is read before `prepareLayout` runs so that it survives the rebuild; the
        // comparison is exact, and with the base `getSmallTranslationY` of 0f a root at 0 counts
        // as small.
        val isSmall = mRoot.translationY == getSmallTranslationY()
        AppUtils.log("onActivityConfigChange", "isSmall:$isSmall")
        prepareLayout()
        if (isVisible(mRoot)) {
            // Keep the minimized player docked after the layout is rebuilt
            if (isSmall) {
                mRoot.translationY = getSmallTranslationY()
            } else {
                mRoot.translationY = 0f
            }
        }
    }

    open fun logConfigChange() {
        AppUtils.log("onActivityConfigChange", "onActivityConfigChange")
    }

    open fun attachActivity(mActivity: AppCompatActivity) {
        activity = mActivity
        mRoot = mActivity.findViewById(R.id.fl_video_player_container)
        mBottomBar = mActivity.findViewById(R.id.bottomBar)
        mPlayerBG = mActivity.findViewById(R.id.v_video_player_container_bg)
        // The root starts at the small translation before any video has been started.
        mRoot.translationY = getSmallTranslationY()
        touchSlop = ViewConfiguration.get(mActivity).scaledTouchSlop
        // Drop player fragments left over from a previous activity instance
        try {
            // Popping with `POP_BACK_STACK_INCLUSIVE` removes the entry named after each fragment
            // class and everything above it; these names match the ones `start` passes to
            // `addToBackStack`. Any failure is only printed.
            mActivity.supportFragmentManager.popBackStackImmediate(SingleVideoPlayerFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            mActivity.supportFragmentManager.popBackStackImmediate(VideoListPlayerFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun initViews() {
        playerViewContainer = ytConstraintLayout.findViewById(R.id.rl_player_view)
        controls = ytConstraintLayout.findViewById(R.id.controls)
        ytConstraintLayout.findViewById<ImageView>(R.id.iv_player_back).setOnClickListener { activity?.onBackPressed() }
        youTubePlayerView = ytConstraintLayout.findViewById(R.id.player_view)
        // `setOnClickListener` replaces the listener set above, so tapping back runs `fadeOut`
        // rather than `onBackPressed`.
        ytConstraintLayout.findViewById<ImageView>(R.id.iv_player_back).setOnClickListener { fadeOut() }
        smallControl = ytConstraintLayout.findViewById(R.id.rl_small_control)
        smallProgress = ytConstraintLayout.findViewById(R.id.pb_smaller)
        smallClose = ytConstraintLayout.findViewById(R.id.iv_smaller_close)
        smallPause = ytConstraintLayout.findViewById(R.id.iv_smaller_pause)
        smallTitle = ytConstraintLayout.findViewById(R.id.tv_smaller_title)
        smallClose?.setOnClickListener { reset() }
        // `rl_player_view` must exist in the fragment layout, or `!!` throws here.
        disableView = playerViewContainer!!.findViewById(R.id.v_disable)
    }

    companion object {
        @JvmField
        val companion = this

        var isPlaybackStarted = false

        var lastStartTime = 0L

        /**
         * Shared across calls; it is replaced only when `start` receives a non-null list, and the
         * same instance is refilled.
         */
        var videoList: ArrayList<GospelVideo>? = null

        /**
         * The subclass is picked once per process from `isPad` on first access.
         */
        val instance: AbsVideoPlayerHelper by lazy { if (AppUtils.isPad()) VideoPlayerHelperPad() else VideoPlayerHelperPhone() }

        fun start(currentVideo: GospelVideo, list: ArrayList<GospelVideo>? = null, listId: String = "", nextPagerToken: String = "", playlist: Boolean = false, wifiRequired: Boolean = true) {
            // Calls within 1000 ms of the last accepted call are dropped; for example, last at
            // 5000 and a call at 5600 gives 600, which returns. `abs` also drops calls when the
            // clock has moved back by less than a second.
            if (abs(System.currentTimeMillis() - lastStartTime) < 1000L) return
            lastStartTime = System.currentTimeMillis()
            var needNetwork = wifiRequired
            // When a downloaded file exists, its path is used and no network is needed; otherwise
            // `savePath` is cleared so a stale path is not reused.
            val job: DownloadJob? = Db.getInstance().downloadJobDao().findByVideoId(currentVideo.videoId)
            if (job != null && File(job.savePath).exists()) {
                currentVideo.savePath = job.savePath
                needNetwork = false
            } else {
                currentVideo.savePath = ""
            }
            // With `wifiRequired` false, or a local file found, the connectivity check is skipped.
            if (needNetwork && !NetworkUtils.isConnected()) {
                ToastHelper.showToast(AppUtils.getString(R.string.search_no_wifi_retry))
                return
            }

            if (list != null) {
                if (videoList == null) {
                    videoList = ArrayList()
                }
                // Clearing and refilling the same list keeps any existing reference to `videoList`
                // current.
                videoList!!.clear()
                videoList!!.addAll(list)
            }
            val helper = instance
            // A width of 0 (root not measured yet) passes; otherwise a root narrower or wider than
            // the screen makes `start` return silently, after `lastStartTime` was already updated.
            if (helper.mRoot.width != 0 && helper.mRoot.width != AppUtils.getScreenWidth()) {
                return
            }

            val activity = helper.activity
            if (activity != null) {
                // For example, an empty list with `listId` "PL" selects the list fragment; only a
                // null or empty list together with an empty `listId` selects the single-video
                // fragment.
                val isSingleVideoFragment = (list == null || list.isEmpty()) && listId.isEmpty()
                val fragmentName = if (isSingleVideoFragment) SingleVideoPlayerFragment::class.java.name else VideoListPlayerFragment::class.java.name
                val fragment: BaseVideoPlayerFragment?

                val existFragment = activity.supportFragmentManager.findFragmentByTag(fragmentName)
                var existed = false
                if (existFragment != null && existFragment is BaseVideoPlayerFragment) {
                    // The fragment was found by the tag `fragmentName`, so `existed` is true when
                    // its class name matches that tag. `loadArguments` then rereads the bundle
                    // just set.
                    existed = existFragment::class.java.name == fragmentName
                    fragment = existFragment
                    helper.fragment = fragment
                    val builder = Bundle()
                    builder.putParcelable("current_video", currentVideo)
                    builder.putString("list_id", listId)
                    builder.putString("next_pager_token", nextPagerToken)
                    builder.putBoolean("playlist", playlist)
                    fragment.arguments = builder

                    if (existed) {
                        existFragment.loadArguments()
                    }

                    // The callbacks are reassigned on every `start` so a reused fragment reports
                    // to this helper.
                    fragment.onLayoutReady = { constrain: ConstraintLayout, ll: ViewGroup ->
                        helper.ytConstraintLayout = constrain
                        helper.playerContainer = ll
                        helper.initViews()
                    }
                    fragment.fullScreenCheck = { helper.canRequestOriOnPhone() }
                    fragment.onRotateCallback = { helper.onConfigChange() }
                    fragment.nightModeListener = { helper.onNightChange(it) }
                    activity.supportFragmentManager.beginTransaction().also {
                        // The same name serves as both tag and back-stack name, which lets the
                        // `findFragmentByTag` call above and the pops in `attachActivity` locate
                        // this entry.
                        it.replace(R.id.fl_video_player_container, fragment, fragmentName)
                        it.addToBackStack(fragmentName)
                        helper.backStackId = it.commit()
                    }
                } else {
                    // Mirrors the reuse branch, except that a fresh fragment reads its arguments
                    // itself, so `loadArguments` is not called.
                    fragment = if (isSingleVideoFragment) SingleVideoPlayerFragment() else VideoListPlayerFragment()
                    helper.fragment = fragment
                    val builder = Bundle()
                    builder.putParcelable("current_video", currentVideo)
                    builder.putString("list_id", listId)
                    builder.putString("next_pager_token", nextPagerToken)
                    builder.putBoolean("playlist", playlist)
                    fragment.arguments = builder

                    fragment.onLayoutReady = { constrain: ConstraintLayout, ll: ViewGroup ->
                        helper.ytConstraintLayout = constrain
                        helper.playerContainer = ll
                        helper.initViews()
                    }
                    fragment.fullScreenCheck = { helper.canRequestOriOnPhone() }
                    fragment.onRotateCallback = { helper.onConfigChange() }
                    fragment.nightModeListener = { helper.onNightChange(it) }
                    activity.supportFragmentManager.beginTransaction().also {
                        it.replace(R.id.fl_video_player_container, fragment, fragmentName)
                        it.addToBackStack(fragmentName)
                        helper.backStackId = it.commit()
                    }
                }
            }

            // These steps run even when no activity is attached, so the root is shown and faded in
            // without a fragment transaction.
            helper.mRoot.translationX = 0f
            show(helper.mRoot)
            helper.fadeIn()
        }
    }

    /**
     * Always true here; it is wired as the fragment's `fullScreenCheck`.
     */
    open fun canRequestOriOnPhone() = true

    open fun onConfigChange() {}

    open fun onNightChange(night: Boolean) {}

    open fun onStart() {}

    open fun onStop() {}

    open fun fadeIn(fast: Long = 375) {}

    open fun fadeOut(fast: Long = 375) {}

    open fun reset() {}

    /**
     * The base value of 0f makes the docked and full positions coincide in `updatePlayerPosition`
     * and `attachActivity`.
     */
    open fun getSmallTranslationY() = 0f

    open fun prepareLayout() {}

    val root get() = mRoot

    val bottomBar get() = mBottomBar

    val playerBackground get() = mPlayerBG

    /**
     * Delegates to the `backStackId` property reference, so reads and writes of either property
     * see the same value.
     */
    var fragmentTransactionId by ::backStackId

}
