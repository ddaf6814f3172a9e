package app.player.controls;

import androidx.appcompat.app.AppCompatActivity;

import app.utils.AppUtils;

import g.p.h.s0;

import o.j.b.Intrinsics;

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
        boolean sn = s0.R();
        AppCompatActivity activity = helper.activity;
        Intrinsics.c(activity);
        boolean sv = s0.Q(activity);
        AppCompatActivity activity1 = helper.activity;
        Intrinsics.c(activity1);
        AppUtils.log$default("initPara", "sn:" + sn + "  sv:" + sv + " vbh:" + ImageLoader.getVirtualBarHeight(activity1) + " nbh:" + s0.C(), null, 4);
    }
}
