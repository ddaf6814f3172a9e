// Stand-in for the JiaoZiVideoPlayer fork (jzvd) jzvd.SimpleVimeoPlayerListener
package jzvd;

public abstract class SimpleVimeoPlayerListener {

    public void onLoaded(String videoId) {
    }

    public void onVideoEnded() {
    }

    public void onError(int error) {
    }
}
