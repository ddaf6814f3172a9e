/*
 * Runnable that writes one log line, tagged initPara, with navigation bar facts. It records
 * whether the device supports a navigation bar, whether it is visible, the virtual bar height and
 * the nav bar height.
 */
package app.player.controls;

import androidx.appcompat.app.AppCompatActivity;

import app.utils.AppUtils;

import com.blankj.utilcode.util.BarUtils;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.cagtv.phone.videoplayer.AbsVideoPlayerHelper;
import org.cylebex.cagtv.phone.videoplayer.VideoPlayerHelperPad;

import app.utils.ImageLoader;

public final class LogPlayerInfoTask implements Runnable {
    public final VideoPlayerHelperPad helper;

    public LogPlayerInfoTask(VideoPlayerHelperPad videoPlayerHelperPad) {
        this.helper = videoPlayerHelperPad;
    }

    @Override
    public final void run() {
        AbsVideoPlayerHelper helper = this.helper;
        boolean sn = BarUtils.isSupportNavBar();
        AppCompatActivity activity = helper.getActivity();
        // checkNotNull throws NullPointerException if the helper has no activity, so this task
        // must run while an activity is attached.
        Intrinsics.checkNotNull(activity);
        boolean sv = BarUtils.isNavBarVisible(activity);
        AppCompatActivity activity1 = helper.getActivity();
        Intrinsics.checkNotNull(activity1);
        AppUtils.log("initPara", "sn:" + sn + "  sv:" + sv + " vbh:" + ImageLoader.getVirtualBarHeight(activity1) + " nbh:" + BarUtils.getNavBarHeight());
    }
}
